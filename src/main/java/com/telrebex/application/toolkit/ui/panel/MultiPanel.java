package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IMultiPanel;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/** Panel with separated inner containers */
public abstract class MultiPanel extends Container implements MultiPanelActionCallback
{
	private static final MultiPanelSelectionListener[] EMPTY = new MultiPanelSelectionListener[0];
	private boolean m_visible = true;
	
	public MultiPanel(final UIApplication application, final String name)
	{
		super(application, name);
		// Runs the subclass's createIControl before that subclass's field initializers, so it must
		// set m_widget without relying on subclass fields.
		this.createIControl();
	}
	
	public boolean isVisible() {return this.m_visible;}
	
	/** Show or hide a panel. It is suggested to apply changes to the whole form
	 * via enclosing ScreenForm.
	 */
	public void setVisible(final boolean visible)
	{
		this.m_visible = visible;
		
		// After disposal only the flag changes.
		if (!isDisposed()) getDrawable().setVisible(visible);
	}
	
	@Override
	public final void fireSelectionChangedEvent(final int index) 
	{
		callOnSelectionChanged(index);
	}

	/**
	 * This method must be called in the subclass code to
	 * notify the observers of this panel about selection
	 * change event.
	 */
	protected void callOnSelectionChanged(final int index)
	{
		// Only MultiPanelSelectionListener instances are notified; a listener that throws is
		// logged and the others still run.
		for (final ContainerListener l :getListeners())
			if (l instanceof MultiPanelSelectionListener)
				try {((MultiPanelSelectionListener)l).onSelectionChanged(this, index);}
				catch (final Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in Panel.callOnOpen", e);
				}
	}

	@Override
	public final IMultiPanel getMultiPanel() {return (IMultiPanel)m_widget;}
	
	@Override
	public IDrawable getDrawable() {return (IDrawable) m_widget;}

	/**
	 * Select the child panel with specified index
	 *
	 * @param panel reference to the panel
	 * @param index new index for this panel
	 */
	public final void select(final Panel panel, final int index)
	{
		// The panel must already be a child; otherwise the toolkit's IllegalArgumentException is
		// thrown before the widget is touched.
		if (!hasChild(panel))
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Panel should be added first!");
		getMultiPanel().setSelected(panel.getUI(), index);
	}

	/** Select the child panel with index 0
	 *
	 * @param panel reference to the panel
	 */
	public final void select(final Panel panel)
	{
		if (!hasChild(panel))
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Panel should be added first!");
		getMultiPanel().setSelected(panel.getUI(), 0);
	}
	
	/**
	 * Package-private, so only classes in this package can implement it and subclass MultiPanel.
	 */
	abstract void createIControl();
}
