/*
 * Scrollable vertical panel that repeats one child panel over a number of table rows. It relays
 * row focus and row paint events from the platform to every registered
 * RecurringVerticalPanelActionListener. A listener that throws is logged, and the remaining
 * listeners still run.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class RecurringVerticalPanel extends ScrollableVerticalPanel implements RecurringVerticalPanelActionCallback
{
	public RecurringVerticalPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id);
	}

	protected RecurringVerticalPanel _I_RecurringVerticalPanel()
	{
		return (RecurringVerticalPanel) _I_Panel();
	}

	public void addPanel(Panel pnl, int numRows)
	{
		// A count of zero or less sends a clearAll directive to the table instead of adding rows,
		// and the given panel is ignored.
		if (numRows <= 0)
		{
			getTablePanel().add(null, "clearAll");
		}
		else
		{
			// The panel is registered as a child only once, but its drawable is added once per
			// row; with numRows 3 the same drawable fills three consecutive rows, each followed by
			// a new row.
			if (!this.m_widgets.contains(pnl)) addChild(pnl);
			while (numRows > 0)
			{
				getTablePanel().add(pnl.getDrawable(), "hfill=fill,valign=fill");
				getTablePanel().startNewRow();
				numRows--;
			}
		}
	}

	public void fireFocusInRow(int row)
	{
		for (ContainerListener current : getListeners())
		{
			if (current instanceof RecurringVerticalPanelActionListener)
			{
				try
				{
					((RecurringVerticalPanelActionListener) current).onFocusInRow(this, row);
				}
				catch (Exception ex)
				{
					getLog().println(LogConstants.ERROR, "Exception in RecurringVerticalPanel.fireFocusInRow", ex);
				}
			}
		}
	}

	public void fireRowPaint(int row)
	{
		for (ContainerListener current : getListeners())
		{
			if (current instanceof RecurringVerticalPanelActionListener)
			{
				try
				{
					((RecurringVerticalPanelActionListener) current).onRowPaint(this, row);
				}
				catch (Exception ex)
				{
					getLog().println(LogConstants.ERROR, "Exception in RecurringVerticalPanel.fireRowPaint", ex);
				}
			}
		}
	}
}
