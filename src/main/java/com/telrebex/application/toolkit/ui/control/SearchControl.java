/*
 * An EditControl, built with a fixed third argument of 10, that passes cancel-button display and
 * the value-changing-paused delay to its widget only when the widget is an ISearchBar; otherwise
 * those calls do nothing. When a pause is fired, every registered action listener that implements
 * ValueChangingPausedActionListener is notified with this control, and all other listeners are
 * skipped.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.ISearchBar;

public class SearchControl extends EditControl implements ValueChangingPausedActionCallback {
	public SearchControl(UIApplication application, String styleName){
		super(application, styleName, 10);
	}
	
	public void showsCancelButton(boolean shows, boolean animated) {
		showCancelButton(shows, animated);
	}

	public void showCancelButton(boolean shows, boolean animated) {
		if(m_widget instanceof ISearchBar)
			((ISearchBar)m_widget).showCancelButton(shows, animated);
	}

	public void setOnValueChangingPausedDelay(int delay) {
		if (m_widget instanceof ISearchBar) {
			((ISearchBar) m_widget).setOnValueChangingPausedDelay(delay);
		}
	}

	@Override
	public final void fireControlValueChangingPausedEvent() {
		callOnValueChangingPaused();
	}

	private void callOnValueChangingPaused() {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof ValueChangingPausedActionListener) {
				((ValueChangingPausedActionListener) listener).onValueChangingPaused(this);
			}
		}
		
	}
}
