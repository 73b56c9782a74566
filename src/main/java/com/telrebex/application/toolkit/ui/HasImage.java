/*
 * Lets a toolkit object expose the platform IImage it shows.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IImage;

public interface HasImage
{
	IImage getImage();
}
