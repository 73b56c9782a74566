/*
 * A visible container that selects a panel, given both the panel and its index.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IMultiPanel extends IVisible, IContainer
{
	public void setSelected(IPanel panel, int selectedPanelIndex);
}
