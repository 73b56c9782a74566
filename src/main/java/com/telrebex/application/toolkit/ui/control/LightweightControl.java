package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.ILightweightControl;

/**
 * This class represents the base class for all UI Toolkit end-user lightweight
 * components. Lightweight controls are controls that are drawn manually
 * instead of natively.
 */
public abstract class LightweightControl extends Control {
	/**
	 * The three backgrounds are kept here as well as in the widget, so the getters keep working
	 * after disposal.
	 */
	private Background m_background;

	private Background m_focusedBackground;

	private Background m_disabledBackground;

	/**
	 * Class constructor.
	 * 
	 * @param application The application object.
	 * @param name The name of the control.
	 */
	protected LightweightControl(UIApplication application, String name) {
		super(application, name);
	}

	/**
	 * Method to return the ILightweightControl object
	 * 
	 * @return the lightweight control
	 */
	private ILightweightControl getLightweightControl() {
		// m_widget must implement ILightweightControl whenever a setter runs on a control that is
		// not disposed.
		return (ILightweightControl) m_widget;
	}

	/**
	 * Set the background of the control.
	 * <p>
	 * This background is used when the widget isn't focused or disabled.
	 * </p>
	 * 
	 * @param background The background. No background if this parameter is null.
	 */
	public final void setBackground(Background background) {
		m_background = background;
		// The value is stored even when the control is disposed; only forwarding to the widget is
		// skipped.
		if (!isDisposed()) {
			getLightweightControl().setBackground(background);
		}
	}

	/**
	 * Get the background of the lightweightControl.
	 * 
	 * @return the background
	 */
	public final Background getBackground() {
		return m_background;
	}

	/**
	 * Set the focused background of the control.
	 * <p>
	 * This background is used when the widget is focused.
	 * </p>
	 * 
	 * @param background The background.
	 */
	public final void setFocusedBackground(Background background) {
		m_focusedBackground = background;
		if (!isDisposed()) {
			getLightweightControl().setFocusedBackground(background);
		}
	}

	/**
	 * Get the background that will be used when the LightweightControl is
	 * focused.
	 * 
	 * @return focusedBackground
	 */
	public final Background getFocusedBackground() {
		return m_focusedBackground;
	}

	/**
	 * Set the disabled background of the control.
	 * <p>
	 * This background is used when the widget is disabled.
	 * </p>
	 * 
	 * @param background The background.
	 */
	public final void setDisabledBackground(Background background) {
		m_disabledBackground = background;
		if (!isDisposed()) {
			getLightweightControl().setDisabledBackground(background);
		}
	}

	/**
	 * Returns the background that will be used when the LightweightControl is
	 * disabled.
	 * 
	 * @return disabledBackground
	 */
	public final Background getDisabledBackground() {
		return m_disabledBackground;
	}
}
