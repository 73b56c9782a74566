/*
 * Lets a background change its corner rounding after it is built, from four per-corner values or
 * from a border.
 */
package com.telrebex.android.core.ui.backgrounds;

import com.telrebex.android.core.ui.BorderImpl;

public interface HasSettableCornerRadii
{
	public void setCornerRadii(final int topLeft, final int topRight, final int bottomRight, final int bottomLeft);
	public void setCornerRadii(final BorderImpl border);
}
