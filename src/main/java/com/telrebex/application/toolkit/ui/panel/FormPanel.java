package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IFormPanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/** This panel composite arranges its children in rows of label and control,
 * so that they look like a good labeled control screen.
 */
public class FormPanel extends Panel
{
	/** Default control constraints */
	private static final String strDefCtrlConstr = "hfill=fill,valign=middle";
	
	/** Default label constraints */
	private static final String strDefLabelConstr = "halign=right,valign=middle";
	
	/**
	 * True when the factory returned a form panel; otherwise m_widget is a table panel, with
	 * column 0 holding labels and column 1 controls.
	 */
	private boolean m_isSupportedByPlatform;

	/** Creates a new form panel; falls back to a table panel if the platform has no form panel. 
	 */
	protected FormPanel(final UIApplication application, final String name, final boolean imitateHeterogeneity)
	{
		super(application, name);
		m_widget = UIPlatform.getPanelFactory().createFormPanel(this, imitateHeterogeneity);
		// A null result means the platform has no form panel.
		if (m_widget != null) m_isSupportedByPlatform = true;
		else m_widget = UIPlatform.getPanelFactory().createTablePanel(this, imitateHeterogeneity);
		// Labels get size 0 and weight 0 while controls get weight 1, so the control column takes
		// the spare width; gaps are 3 pixels.
		setLabelColumnWidth(0, 0);
		setControlColumnWidth(0, 1);
		setVGap(3);
		setHGap(3);
	}
	
	/** Creates a new form panel. 
	 */
	public FormPanel(final UIApplication application, final String name)
	{
		this(application, name, false);
	}

	public final void setLabelColumnWidth(final int size, final int weight)
	{
		if (m_isSupportedByPlatform) ((IFormPanel)m_widget).setLeftColumnWidth(size, weight);
		else ((ITablePanel)m_widget).setColumnWidth(0, size, weight);
	}

	public final void setControlColumnWidth(final int size, final int weight)
	{
		if (m_isSupportedByPlatform) ((IFormPanel)m_widget).setRightColumnWidth(size, weight);
		else ((ITablePanel)m_widget).setColumnWidth(1, size, weight);
	}

	public final void setRowHeight(final int idx, final int size, final int weight)
	{
		if (m_isSupportedByPlatform) ((IFormPanel)m_widget).setRowHeight(idx, size, weight);
		else ((ITablePanel)m_widget).setRowHeight(idx, size, weight);
	}
	
	/** Internal method that binds the UI implementation of a panel 
	 * to the generically privacy-protected UI class.
	 *
	 * @return instance of <code>FormPanel</code> object.
	 */
	protected FormPanel _I_FormPanel() {return (FormPanel)_I_Panel();}

	public final int add(final Control leftControl, final String leftconstraints,
			final Control rightControl, final String rightconstraints)
	{
		addChild(leftControl);
		addChild(rightControl);
		// Null or empty constraints fall back to the defaults: right-aligned labels and filling
		// controls.
		final String leftConstr = (leftconstraints == null || leftconstraints.length() < 1) ? strDefLabelConstr : leftconstraints;
		final String rightConstr = (rightconstraints == null || rightconstraints.length() < 1) ? strDefCtrlConstr : rightconstraints;
				
		int rowNum;
		// The platform form panel reports the row index itself.
		if (m_isSupportedByPlatform) rowNum = ((IFormPanel)m_widget).add(leftControl.getControl(), leftConstr, rightControl.getControl(), rightConstr);
		else {
			((ITablePanel)m_widget).add(leftControl.getControl(), leftConstr);
			((ITablePanel)m_widget).add(rightControl.getControl(), rightConstr);
			// startNewRow gives the next row's index, so minus one is the row just filled; e.g. 3
			// gives row 2.
			rowNum = ((ITablePanel)m_widget).startNewRow()-1;
		}
		return rowNum;
	}
	
	public final int add(final Control leftControl, final Control rightControl)
	{
		return add(leftControl, strDefLabelConstr, rightControl, strDefCtrlConstr);
	}
}
