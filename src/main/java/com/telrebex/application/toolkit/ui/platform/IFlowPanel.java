/*
 * A panel that takes drawables one at a time and has an alignment and horizontal and vertical
 * gaps.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IFlowPanel extends IPanel
{
	public void add(IDrawable drawable);
	public void setAlignment(int alignment);
	public void setHGap(int gap);
	public void setVGap(int gap);
}
