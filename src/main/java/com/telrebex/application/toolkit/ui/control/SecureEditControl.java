/*
 * A single-line password field that wraps the platform password widget; its text is read and
 * written through IPasswordControl's password calls. When the data model is a TextDataModel,
 * setValueFromDataModel copies the model text into the widget, and setModelValueFromControl copies
 * the widget text back into the model. Soft-keyboard settings take effect only when the widget
 * implements UsesSoftKeyboard, and Enter and Escape key events go only to EnterKeyActionListener
 * listeners.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.UsesSoftKeyboard;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.TextDataModel;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.IPasswordControl;
import com.telrebex.application.toolkit.ui.platform.ITextInputControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TextFieldStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Class <CODE>SecureEditControl</CODE> is representing single line
 * password edit control.
 */
public class SecureEditControl extends HeavyweightControl implements EnterKeyActionCallback {
	/**
	 * Same object as the data model when that model is a TextDataModel, otherwise null.
	 */
	private TextDataModel m_model;

	protected SecureEditControl(UIApplication application, String id, int options) {
		super(application, id);
		// The factory receives this object as the callback that later raises the Enter and Escape
		// key events.
		m_widget = UIPlatform.getControlFactory().createPasswordControl(this, options);
	}

	/**
	 * Class constructor.
	 * @param application
	 *            - owning application
	 * @param id
	 *            - password edit control Id
	 * 
	 */
	public SecureEditControl(UIApplication application, String id) {
		this(application, id, 0);
	}

	/**
	 * Passes the label's own platform control to the widget, which assumes both casts hold.
	 */
	public void setLabel(LabelControl label) {
		((ITextInputControl) m_widget).setLabel((ILabelControl) label.getControl());
	}
	
	public final String getTextHint() {
		return ((ITextInputControl)m_widget).getTextHint();
	}

	public final void setTextHint(String value) {
		((ITextInputControl)m_widget).setTextHint(value);
	}

	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException {
		// m_model is updated before the superclass call, so it already matches the new model while
		// that call runs.
		if(dataModel instanceof TextDataModel) {
			m_model = (TextDataModel)dataModel;
		} else {
			m_model = null;
		}
		super.setDataModel(dataModel);
	}

	@Override
	protected void setModelValueFromControl(int reason) {
		// Does nothing when no text model is set; the reason value is not used.
		if(m_model != null) {
			m_model.setText(getText());
		}
	}
	
	public void setDoneButton(SoftKeyboardButton doneButton) {
		// Widgets without a soft keyboard ignore this call; the two methods below behave the same
		// way.
		if(m_widget instanceof UsesSoftKeyboard){
			((UsesSoftKeyboard)m_widget).setDoneButton(doneButton);
		}
	}
	
	/**
	 * @param enable - If <CODE>true</CODE> then it enables done button of soft keyboard, otherwise - it disables it.
	 */
	public void enableDoneButton(boolean enable) {
		if(m_widget instanceof UsesSoftKeyboard){
			((UsesSoftKeyboard)m_widget).enableDoneButton(enable);
		}
	}
	
	public void setHidesKeyboardOnFinishEditing(boolean hidesKeyboard) {
		if(m_widget instanceof UsesSoftKeyboard){
			((UsesSoftKeyboard)m_widget).setHidesKeyboardOnFinishEditing(hidesKeyboard);
		}
	}

	@Override
	protected void setValueFromDataModel() {
		// The superclass runs first, and the model text is then pushed into the widget when a text
		// model is present.
		super.setValueFromDataModel();
		if(m_model != null) {
			setText(m_model.getText());
		}
	}

	private IPasswordControl getPasswordControl() {
		return (IPasswordControl)m_widget;
	}

	/**
	 * Method returns text string, containing in this password control.
	 * 
	 * @return <CODE>String</CODE>
	 * 			 text string of this password control.
	 */
	public String getText() {
		return getPasswordControl().getPassword();
	}

	/**
	 * Method sets new <CODE>text</CODE> for this <CODE>SecureEditControl</CODE> widget.
	 * 
	 * @param text -
	 *            new string to be set as text value for this edit control.
	 */
	public void setText(String text) {
		getPasswordControl().setPassword(text);
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider visualStyleHider) {
		super.setVisualStyle(visualStyleHider);
		TextFieldStyle style = null;
		VisualStyle vStyle = visualStyleHider.getStyle();
		
		if(vStyle instanceof ContainerStyle) {
			applyFont(((ContainerStyle)vStyle).getFont());
			style = ((ContainerStyle)vStyle).TextField;
		} else if(vStyle instanceof TextFieldStyle) {
			style = (TextFieldStyle)vStyle;
		}
		applyControlStyle(style);
	}
	@Override
	public final void fireEnterKeyPressed() {
		// Both key methods are final and notify only EnterKeyActionListener listeners; Escape goes
		// to the same listener type as Enter.
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof EnterKeyActionListener) {
				((EnterKeyActionListener)listener).onEnterKeyPressed(this);
			}
		}
	}
	
	@Override
	public final void fireEscapeKeyPressed() {
		for(ControlActionListener listener : getActionListeners()) {
			if(listener instanceof EnterKeyActionListener) {
				((EnterKeyActionListener)listener).onEscapeKeyPressed(this);
			}
		}
	}

}
