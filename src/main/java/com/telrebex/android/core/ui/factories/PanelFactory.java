/*
 * Supplies the Android peer for each toolkit panel model, as the platform side of the panel
 * factory interface. Each create method wraps the model object it receives in the matching Android
 * panel implementation and returns that as the platform interface. The class holds no fields, so
 * calls may come in any order and one instance can serve every caller. The animated, form and
 * canvas-table requests return null, so their callers receive no Android peer.
 */
package com.telrebex.android.core.ui.factories;

import com.telrebex.android.core.ui.panels.FlowPanelImpl;
import com.telrebex.android.core.ui.panels.GridPanelImpl;
import com.telrebex.android.core.ui.panels.PageableHorizontalPanelImpl;
import com.telrebex.android.core.ui.panels.StackPanelImpl;
import com.telrebex.android.core.ui.panels.TabbedPanelImpl;
import com.telrebex.android.core.ui.panels.TablePanelImpl;
import com.telrebex.android.core.ui.panels.TableViewCellImpl;
import com.telrebex.android.core.ui.panels.TableViewPanelImpl;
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
import com.telrebex.application.toolkit.ui.platform.IAnimatedPanel;
import com.telrebex.application.toolkit.ui.platform.IFlowPanel;
import com.telrebex.application.toolkit.ui.platform.IFormPanel;
import com.telrebex.application.toolkit.ui.platform.IGridPanel;
import com.telrebex.application.toolkit.ui.platform.IPageableHorizontalPanel;
import com.telrebex.application.toolkit.ui.platform.IPanelFactory;
import com.telrebex.application.toolkit.ui.platform.IStackPanel;
import com.telrebex.application.toolkit.ui.platform.ITabbedPanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;
import com.telrebex.application.toolkit.ui.platform.ITableViewCell;
import com.telrebex.application.toolkit.ui.platform.ITableViewPanel;

public class PanelFactory implements IPanelFactory
  {

  public IAnimatedPanel createAnimatedPanel(AnimatedPanel panel, int animation)
    {
    return null;
    }

  public IFlowPanel createFlowPanel(FlowPanel panel)
    {
    // The false passed here is also the value given by the grid, stack and tabbed factories below.
    return new FlowPanelImpl(panel, false);
    }

  public IFormPanel createFormPanel(FormPanel panel, boolean horizontalFillPolicyForced)
    {
    return null;
    }

  public IGridPanel createGridPanel(GridPanel panel)
    {
    return new GridPanelImpl(panel, false);
    }

  public IPageableHorizontalPanel createPageableHorizontalPanel(PageableHorizontalPanel panel)
    {
    return new PageableHorizontalPanelImpl(panel);
    }

  public IStackPanel createStackPanel(StackPanel panel)
    {
    return new StackPanelImpl(panel, false);
    }

  public ITabbedPanel createTabbedPanel(TabbedPanel panel)
    {
    return new TabbedPanelImpl(panel, false);
    }

  public ITablePanel createTablePanel(Panel panel, boolean horizontalFillPolicyForced)
    {
    // This is the only factory method that forwards its boolean argument instead of passing false.
    // The two trailing zeros are the same pair of ints that the table view cell and table view
    // panel factories pass.
    return new TablePanelImpl(panel, horizontalFillPolicyForced, 0, 0);
    }

  // not implemented
  public ITablePanel createTablePanelCanvas(Panel panel, boolean p_fillUp)
    {
    return null;
    }

  public ITableViewCell createTableViewCell(TableViewCell cell)
    {
    // The cell is built with the same fixed arguments as the table view panel below.
    return new TableViewCellImpl(cell, false, 0, 0);
    }

  public ITableViewPanel createTableViewPanel(TableViewPanel panel)
    {
    return new TableViewPanelImpl(panel, false, 0, 0);
    }
  }
