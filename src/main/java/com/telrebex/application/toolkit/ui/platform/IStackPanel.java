/*
 * A drawable multi-panel that takes child panels through add.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IStackPanel extends IMultiPanel, IDrawable
{
	public void add(IPanel child);
}
