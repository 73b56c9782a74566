/*
 * Supplies drawables by logical index, the preferred content size, and component layout for a
 * given device size.
 */
package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.Dimension;

public interface ViewLayoutDelegate
{
	public DrawableImpl getDrawableComponent(int logicalIndex);
	public Dimension getPrefContentDimensions();
	public void layoutComponents(int deviceWidth, int deviceHeight);
}
