package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Sizing;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/**
 * Displays an array of manager-dependent controls.
 * <p>
 * Access to the first column, width of which is set to 1, is prohibited.
 * </p>
 */
public class VerticalPanel extends Panel
{
	public VerticalPanel(UIApplication application, String id, boolean onePanelForOneDrawable)
	{
		super(application, id);
		// onePanelForOneDrawable goes into the same factory argument that TablePanel passes as
		// forVariousRowsPanel.
		m_widget = UIPlatform.getPanelFactory().createTablePanel(this, onePanelForOneDrawable);
		// The weight of column 0 is set once here and never changed in this class.
		getTablePanel().setColumnWidth(0, Sizing.PREFERRED, 1);
	}

	public VerticalPanel(UIApplication application, String id)
	{
		this(application, id, false);
	}

	protected ITablePanel getTablePanel()
	{
		return (ITablePanel)m_widget;
	}

	protected VerticalPanel _I_VerticalPanel()
	{
		return (VerticalPanel) _I_Panel();
	}

	/**
	 * Adds item to the panel and starts a new row after it.
	 * @param drawable item to add
	 */
	public final void add(Drawable drawable)
	{
		addChild(drawable);
		// Each item fills horizontally, then a new row starts, so every row holds exactly one item
		// and is never empty when startNewRow runs.
		getTablePanel().add(drawable.getDrawable(), "hfill=fill,valign=fill");
		getTablePanel().startNewRow();
	}
}
