package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IFlowPanel;

/** Flow panel arranges it's children in left-to-right flow paradigm. 
 */
public class FlowPanel extends Panel
{
	/**
	 * Copies of values pushed to the widget; the getters return these, not values read back from
	 * it.
	 */
	private int m_align;
	private int m_hgap;
	private int m_vgap;

	/** Align components left of the center */
	public static final int LEFT   = 0;

	/** Align components in the center */
	public static final int CENTER = 1;

	/** Align components right of the center */
	public static final int RIGHT  = 2;


	/** Creates a new flow panel. 
	 */
	public FlowPanel(final UIApplication application, final String name)
	{
		super(application, name);
		// The widget must exist before the setters below, since they forward to it.
		m_widget = UIPlatform.getPanelFactory().createFlowPanel(this);
		// Defaults are centered alignment and 5-pixel gaps.
		setAlignment(CENTER);
		setHgap(5);
		setVgap(5);
	}

	/** Provides access to the internal platform-depended realization (in fact, an explicit cast). 
	 * 
	 * @return IFlowPanel object
	 */
	private IFlowPanel getFlowPanel() {return ((IFlowPanel)m_widget);}

	/** Internal method that binds the UI implementation of a panel 
	 * to the generically privacy-protected UI class.
	 *
	 * @return instance of <code>FlowPanel</code>
	 */
	protected FlowPanel _I_FlowPanel() {return (FlowPanel)_I_Panel();}

	/** Adds a drawable to this panel. 
	 * 
	 * @param drawable to add
	 */
	public void add(final Drawable drawable)
	{
		// Elements appear in the order of the add calls, left to right.
		addChild(drawable);
		getFlowPanel().add(drawable.getDrawable());
	}

	/** Gets the panel's alignment. 
	 * 
	 * @return alignment of the panel
	 */
	public int getAlignment() {return m_align;}

	/** Sets the panel's alignment.
	 * 
	 * @param align the new alignment
	 */
	public void setAlignment(final int align)
	{
		// Expects LEFT, CENTER or RIGHT; the value is passed on without checks.
		this.m_align = align;
		getFlowPanel().setAlignment(align);
	}

	/**  Get the horizontal spacing between components. 
	 * 
	 * @return this value in pixels
	 */
	public int getHgap() {return m_hgap;}

	/** Set the horizontal spacing between components.
	 * 
	 * @param hgap the horizontal gap (in pixels)
	 */
	public void setHgap(final int hgap)
	{
		this.m_hgap = hgap;
		getFlowPanel().setHGap(hgap);
	}

	/**  Get the vertical spacing between components.
	 * 
	 * @return this value in pixels
	 */
	public int getVgap() {return m_vgap;}

	/** Set the vertical space between components.
	 * 
	 * @param vgap the vertical gap (in pixels)
	 */
	public void setVgap(final int vgap)
	{
		this.m_vgap = vgap;
		getFlowPanel().setVGap(vgap);
	}
}
