/*
 * Text entry control whose platform widget the control factory builds with a style value chosen by
 * the constructor. Its setters and getters forward straight to the widget, cast to
 * ITextInputControl or IEditControl, and hold no state of their own. Soft-keyboard settings are
 * forwarded only when the widget implements UsesSoftKeyboard and are silently dropped otherwise.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.UsesSoftKeyboard;
import com.telrebex.application.toolkit.ui.platform.IEditControl;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.ITextInputControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TextFieldStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class EditControl extends TextControl {

	/**
	 * Subclasses pass their own style value here; the public constructor uses 0.
	 */
	protected EditControl(UIApplication application, String name, int style) {
		super(application, name);
		m_widget = UIPlatform.getControlFactory().createEditControl(this, style);
	}

	public EditControl(UIApplication application, String name) {
		this(application, name, 0);
	}
	
	public void setClearMode(int mode) {
		((ITextInputControl) m_widget).setClearMode(mode);
	}

	public int getClearMode() {
		return ((ITextInputControl) m_widget).getClearMode();
	}

	/**
	 * Passes the label's own platform control, so the label must be non-null and backed by an
	 * ILabelControl.
	 */
	public void setLabel(LabelControl label) {
		((ITextInputControl) m_widget).setLabel((ILabelControl) label.getControl());
	}

	public final String getTextHint() {
		return ((ITextInputControl) m_widget).getTextHint();
	}

	public final void setTextHint(String hint) {
		((ITextInputControl) m_widget).setTextHint(hint);
	}
	
	public void setDoneButton(SoftKeyboardButton button) {
		if (m_widget instanceof UsesSoftKeyboard) {
			((UsesSoftKeyboard) m_widget).setDoneButton(button);
		}
	}
	
	public void enableDoneButton(boolean enabled) {
		if (m_widget instanceof UsesSoftKeyboard) {
			((UsesSoftKeyboard) m_widget).enableDoneButton(enabled);
		}
	}

	public void setHidesKeyboardOnFinishEditing(boolean dismiss) {
		if (m_widget instanceof UsesSoftKeyboard) {
			((UsesSoftKeyboard) m_widget).setHidesKeyboardOnFinishEditing(dismiss);
		}
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		// Base styling runs first. The font and TextField entry of a ContainerStyle are then
		// applied on top, and a style of neither type passes null to applyEditableControlStyle.
		super.setVisualStyle(hider);
		TextFieldStyle style = null;
		VisualStyle visualStyle = hider.getStyle();
		if (visualStyle instanceof ContainerStyle) {
			ContainerStyle cs = (ContainerStyle) visualStyle;
			applyFont(cs.getFont());
			style = cs.TextField;
		} else if (visualStyle instanceof TextFieldStyle) {
			style = (TextFieldStyle) visualStyle;
		}
		applyEditableControlStyle(style);
	}

	/**
	 * These four modes go to the IEditControl interface, while the calls above use
	 * ITextInputControl.
	 */
	public void setInputMode(int style) {
		((IEditControl)m_widget).setInputMode(style);
	}

	public void setCapitalizationMode(int capitalization) {
		((IEditControl)m_widget).setCapitalizationMode(capitalization);		
	}

	public void setCorrectionMode(int correction) {
		((IEditControl)m_widget).setCorrectionMode(correction);	
	}

	public void setPredictionMode(int prediction) {
		((IEditControl)m_widget).setPredictionMode(prediction);		
	}

}
