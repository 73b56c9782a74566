/*
 * Lets a toolkit object hand out the platform IDrawable that backs it.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IDrawable;

public interface Drawable
{
   IDrawable getDrawable();
}
