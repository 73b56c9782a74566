package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/** Panel that contains elements in one row and allows to configure their widths 
 * dynamically.
 */ 
public class HorizontalPanel extends Panel
{
	/** Creates panel without a platform widget.
	 * 
	 * @param imitateHeterogeneity boolean Default: <code>false</code>
	 */
	protected HorizontalPanel(final UIApplication application, final String name, final boolean imitateHeterogeneity)
	{
		// Creates no widget; a subclass using this constructor must assign m_widget before any
		// other method, since they all cast it.
		super(application, name);
	}

	/** Creates panel */
	public HorizontalPanel(final UIApplication application, final String name)
	{
		this(application, name, false);
		// Always a plain table panel, created with false.
		m_widget = UIPlatform.getPanelFactory().createTablePanel(this, false);
	}

	/** Provides access to the internal platform-depended realization (in fact, an explicit cast). 
	 * 
	 * @return ITablePanel object
	 */
	private ITablePanel getTablePanel()
	{
		return ((ITablePanel)m_widget);
	}

	/** Internal method that binds the UI implementation of a panel 
	 * to the generally privacy-protected UI class.
	 *
	 * @return instance of <code>HorizontalPanel</code> object.
	 */
	protected HorizontalPanel _I_HorizontalPanel()
	{
		return (HorizontalPanel)_I_Panel();
	}

	/** Set the column width
	 * 
	 * @param colNum index of the column
	 * @param widthSize size of the column
	 * @param widthWeight weight of the column
	 */
	public final void setColumnWidth(final int colNum, final int widthSize, final int widthWeight)
	{
		// Columns are numbered in add order, starting at 0.
		getTablePanel().setColumnWidth(colNum, widthSize, widthWeight);
	}

	/** Set default height
	 * 
	 * @param heightSize size of height
	 * @param heightWeight weight of height
	 */
	public final void setPanelHeight(final int heightSize, final int heightWeight) {getTablePanel().setRowHeight(0, heightSize, heightWeight);}

	/** Adds component without specifying constraints.
	 * 
	 * @param drawable drawable to add
	 */
	public final void add(final Drawable drawable)
	{
		addChild(drawable);
		// Centers vertically; every element goes into one row, because this class never starts a
		// new row.
		getTablePanel().add(drawable.getDrawable(), "valign=center");
	}

	/** Adds component with given constraints
	 * 
	 * @param drawable drawable to add
	 * @param constraints string with constraints (hfill=namedvalue,halign=namedvalue)
	 */
	public final void add(final Drawable drawable, final String constraints)
	{
		addChild(drawable);
		// Use the supplied constraints
		getTablePanel().add(drawable.getDrawable(), constraints);
	}
}
