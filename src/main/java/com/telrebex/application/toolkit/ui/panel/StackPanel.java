/*
 * Multi-panel backed by a platform stack widget, which is created in createIControl, and it stacks
 * child panels. A single control is first wrapped in its own table panel, so only panels are ever
 * handed to the platform stack.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Sizing;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IStackPanel;

public class StackPanel extends MultiPanel
{
	public StackPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id);
	}

	void createIControl()
	{
		m_widget = UIPlatform.getPanelFactory().createStackPanel(this);
	}

	protected StackPanel _I_StackPanel()
	{
		onCreate();
		return this;
	}

	private IStackPanel getStackPanel()
	{
		return (IStackPanel) m_widget;
	}

	public final void add(Control control)
	{
		// The holder id joins this panel's id and the control's id with an underscore, for example
		// stack1 and name give stack1_name. One preferred-size column and one preferred-size row
		// hold the control, which fills the cell and is aligned to the top.
		TablePanel holder = new TablePanel(getApplication(), this.getId() + "_" + control.getId());
		holder.setColumnWidth(0, Sizing.PREFERRED, 1);
		holder.setRowHeight(0, Sizing.PREFERRED, 1);
		holder.add(control, "hfill=fill,vfill=fill,valign=top");
		add(holder);
	}

	public final void add(Panel panel)
	{
		// The panel is registered as a child before its UI goes to the platform stack.
		addChild(panel);
		getStackPanel().add(panel.getUI());
	}

}
