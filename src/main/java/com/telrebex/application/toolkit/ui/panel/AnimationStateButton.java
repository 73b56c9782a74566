package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.control.ButtonElement;

/** Support class for implementation of push buttons, that
 * have only two values: primary or extended
 */
public class AnimationStateButton extends ButtonElement 
{
	/**
	 * Null until AnimatedPanel.setButton binds it; cleared when that panel gets another button or
	 * is destroyed.
	 */
	private AnimatedPanel m_panel;

	/** Gets panel bound to this push button */
	AnimatedPanel getPanel() {return m_panel;}
	/**
	 * Package-private so that only AnimatedPanel changes the binding.
	 */
	void setPanel(final AnimatedPanel panel) {this.m_panel = panel;}

	/** Default action */
	public void setPrimaryMode() {if (m_panel != null) m_panel.setMode(false);}
	
	/** Default action */
	public void setExtendedMode() {if (m_panel != null) m_panel.setMode(true);}

	/** Get intended mode of the form. If form is primary, it returns
	 * true, else returns false.
	 * @return boolean - opposite to real mode of the form. 
	 */
	public boolean isExtendedMode() {return m_panel != null && !m_panel.isExtendedMode();}
}
