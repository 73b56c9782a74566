package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IAnimatedPanel;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/** Panel with animated transitions between inner containers. */
public abstract class AnimatedPanel extends Container implements AnimatedPanelCallback
{
	/**
	 * Style codes passed to the panel factory; each subclass fixes one, e.g. EyelidPanel uses
	 * EYELID_STYLE and NotePanel uses CURL_STYLE.
	 */
	public static final int EYELID_STYLE    = 0;
	public static final int PULL_DOWN_STYLE = 1;
	public static final int FLIP_STYLE      = 2;
	public static final int CURL_STYLE      = 3;
	public static final int SHRINK_STYLE    = 4;
	private int m_style;
	/**
	 * Kept apart from the widget so isVisible still answers after disposal.
	 */
	private boolean m_visible = true;

	// Following fields are here because they can be used in different implementations
	AnimationStateButton m_button;

	/** Creates animated panel.
	 * 
	 * @param style style of the panel
	 */
	protected AnimatedPanel(final UIApplication application, final String name, final int style)
	{
		super(application, name);
		this.m_style = style;
		// The widget is created here, so getAnimatedPanel and getDrawable, which only cast
		// m_widget, work right after construction.
		m_widget = UIPlatform.getPanelFactory().createAnimatedPanel(this, style);
	}
	
	public int getStyle() {return m_style;}

	public boolean isVisible() {return this.m_visible;}

	/** Show or hide a panel. It is suggested to apply changes to the whole form
	 * via enclosing ScreenForm.
	 */
	public void setVisible(final boolean visible)
	{
		this.m_visible = visible;
		// After disposal only the flag changes and the widget is not touched.
		if (!isDisposed())
			getDrawable().setVisible(visible);
	}
	
	@Override
	public final void fireOnAnimationStarted(final boolean extended)
	{
		// Only AnimatedPanelListener instances are notified; a listener that throws is logged and
		// the remaining ones still run.
		for (final ContainerListener l :getListeners())
			if (l instanceof AnimatedPanelListener)
				try {((AnimatedPanelListener)l).onAnimationStarted(this, extended);}
				catch (final Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in AnimatedPanel.fireOnAnimationStarted", e);
				}
	}
	
	@Override
	public final void fireOnAnimationFinished()
	{
		for (final ContainerListener l :getListeners())
			if (l instanceof AnimatedPanelListener)
				try {((AnimatedPanelListener)l).onAnimationFinished(this);}
				catch (final Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in AnimatedPanel.fireOnAnimationStarted", e);
				}
	}
	
	public void fireOnModeChange(final boolean extended, final boolean immediate)
	{
		for (final ContainerListener l :getListeners())
			if (l instanceof AnimatedPanelListener)
				try {((AnimatedPanelListener)l).onModeChange(this, extended, immediate);}
				catch (final Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in AnimatedPanel.fireOnExpand", e);
				}
	}
	
	@Override
	public final IAnimatedPanel getAnimatedPanel() {return (IAnimatedPanel)m_widget;}

	@Override
	public IDrawable getDrawable() {return (IDrawable) m_widget;}
	
	/** Shows primary or extended state 
	 * 
	 * @param extended <code>true</code> to expand the panel, <code>false</code> to collapse 
	 */
	public final void setMode(final boolean extended) {getAnimatedPanel().setMode(extended);}
	
	/** Check is panel in extended state 
	 * 
	 * @return <code>true</code> if panel is in extended state, <code>false</code> if in primary state
	 */
	public final boolean isExtendedMode() {return getAnimatedPanel().isExtendedMode();}
	
	/** Sets the UI element which is shown in primary state
	 * 
	 * @param drawable the 'primary' drawable 
	 */
	public final void setPrimaryModeElement(final Drawable drawable)
	{
		addChild(drawable);
		getAnimatedPanel().setPrimary(drawable.getDrawable());
	}

	/** Sets the UI element which will be shown in extended state
	 * 
	 * @param drawable the 'extended' drawable
	 */
	public final void setExtendedModeElement(final Drawable drawable)
	{
		addChild(drawable);
		getAnimatedPanel().setExtended(drawable.getDrawable());
	}

	/** Sets animation state push button
	 * 
	 * @param anBtn push button that can have only two values
	 */
	public final void setButton(final AnimationStateButton anBtn)
	{
		// Detach the previous button first, so it stops driving this panel.
		resetButton();
		this.m_button = anBtn;
		anBtn.setPanel(this);
		getAnimatedPanel().setButton(anBtn);
	}

	private void resetButton()
	{
		if (m_button != null)
			if (m_button.getPanel() == this) m_button.setPanel(null);
		this.m_button = null;
	}
	
	@Override
	public void destroy() 
	{
		// Unbind the button before teardown; its setPrimaryMode and setExtendedMode then do
		// nothing.
		resetButton();
		super.destroy();
	}
}
