/*
 * A visible container whose children are panels, each added with a text label.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ISectionedPanel extends IVisible, IContainer
{
	public void add(IPanel child, String label);
}
