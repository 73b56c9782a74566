/*
 * Wraps a platform animation-button widget, created by the control factory in the constructor, and
 * forwards animation, text, alignment and spacing calls to it. A flag set by startAnimating and
 * cleared by stopAnimating makes setAnimation fail while an animation runs, so the animation can
 * only be changed between a stop and the next start.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.AnimationInfo;
import com.telrebex.application.toolkit.ui.platform.IAnimationButtonControl;
import com.telrebex.clientvdsc.application.strings.StringResource;

public class AnimationButtonControl extends LightweightControl {

	/**
	 * True from the start call until the stop call has returned; only setAnimation checks it.
	 */
	private boolean					m_isAnimating;
	private String         			m_txt;
			
	public AnimationButtonControl(UIApplication appl, String name) {
		super(appl, name);
		m_widget 	= UIPlatform.getControlFactory().createdAnimationButtonControl(this);
	} 
	
	@Override
	protected void setModelValueFromControl(int complexIndex) {}
	
	private IAnimationButtonControl getAnimationButtonControl() {
		return (IAnimationButtonControl)m_widget;
	}
	
	public void setAnimation(AnimationInfo info) {
		if(m_isAnimating) {
			// Replacing the animation while it runs is refused with an unchecked exception;
			// stopAnimating must come first.
			throw new RuntimeException();
		}
		getAnimationButtonControl().setAnimation(info);
	}
	
	public void startAnimating() {
		m_isAnimating = true;
		getAnimationButtonControl().startAnimating();
	}
	
	public void stopAnimating() {
		getAnimationButtonControl().stopAnimating();
		m_isAnimating = false;
	}
	
	public void setHorizontalAnimationAlignment(int alignment) {
		getAnimationButtonControl().setHorizontalAnimationAlignment(alignment);
	}
	
	public void setVerticalAnimationAlignment(int alignment) {
		getAnimationButtonControl().setVerticalAnimationAlignment(alignment);
	}
	
	public final String getText() {
		// Returns the last text passed to setText, not a value read back from the widget.
		return m_txt;
	}

	public final void setText(String value) {
		m_txt	= value;
		getAnimationButtonControl().setText(m_txt);
	}

	public final void setText(StringResource value) {
		// The resource is resolved to a plain string at call time and stored as that string.
		setText(value.getString());
	}
	
	public void setHorizontalTextAlignment(int alignment) {
		getAnimationButtonControl().setHorizontalTextAlignment(alignment);
	}
	
	public void setVerticalTextAlignment(int alignment) {
		getAnimationButtonControl().setVerticalTextAlignment(alignment);
	}
	
	public void setSpacing(int top, int left, int right, int bottom) {
		getAnimationButtonControl().setSpacing(top, left, right, bottom);
	}
}
