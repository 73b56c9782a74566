/*
 * Creates the platform side of each toolkit panel kind. Each method takes the toolkit panel object
 * and returns the matching platform interface, such as an IStackPanel for a StackPanel. Table
 * panels are built from a plain Panel with a fill-horizontally flag, in a regular form and a
 * canvas form. Form panels take a flag for a top separator, and animated panels take a duration in
 * milliseconds.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.panel.AnimatedPanel;
import com.telrebex.application.toolkit.ui.panel.FlowPanel;
import com.telrebex.application.toolkit.ui.panel.FormPanel;
import com.telrebex.application.toolkit.ui.panel.GridPanel;
import com.telrebex.application.toolkit.ui.panel.PageableHorizontalPanel;
import com.telrebex.application.toolkit.ui.panel.Panel;
import com.telrebex.application.toolkit.ui.panel.StackPanel;
import com.telrebex.application.toolkit.ui.panel.TabbedPanel;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;

public interface IPanelFactory
{
	public IStackPanel createStackPanel(StackPanel stackPanel);
	public IFlowPanel createFlowPanel(FlowPanel flowPanel);
	public IPageableHorizontalPanel createPageableHorizontalPanel(PageableHorizontalPanel pageableHorizontalPanel);
	public ITabbedPanel createTabbedPanel(TabbedPanel tabbedPanel);
	public ITableViewCell createTableViewCell(TableViewCell tableViewCell);
	public ITableViewPanel createTableViewPanel(TableViewPanel tableViewPanel);
	public ITablePanel createTablePanel(Panel panel, boolean fillHorizontally);
	/**
	 * Returns the same ITablePanel type as createTablePanel, so the canvas form cannot be told
	 * apart by its return type.
	 */
	public ITablePanel createTablePanelCanvas(Panel panel, boolean fillHorizontally);
	public IGridPanel createGridPanel(GridPanel gridPanel);
	public IFormPanel createFormPanel(FormPanel formPanel, boolean showTopSeparator);
	public IAnimatedPanel createAnimatedPanel(AnimatedPanel animatedPanel, int durationMillis);
}
