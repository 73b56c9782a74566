/*
 * Checkbox control backed by a platform checkbox widget and bound to a BooleanDataModel. The
 * checked state is written from the widget into the model and read back from the model into the
 * widget. Visual styles supply a font and a control style.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.BooleanDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.ICheckboxControl;
import com.telrebex.application.toolkit.ui.styles.CheckBoxStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class CheckboxControl extends HeavyweightControl {

	private BooleanDataModel m_model;

	public CheckboxControl(final UIApplication application, final String name) {
		super(application, name);
		m_widget = UIPlatform.getControlFactory().createCheckControl(this);
	}
	
	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException {
		// Any other model type leaves this control unbound, although the superclass still receives
		// the model.
		if (dataModel instanceof BooleanDataModel) {
			m_model = (BooleanDataModel)dataModel; 
		} else {
			m_model = null;
		}
		super.setDataModel(dataModel);
	}
	
	@Override
	protected void setModelValueFromControl(int type) {
		// An unbound control writes nothing.
		if (m_model != null) m_model.setBoolean(getChecked());
	}
	
	@Override
	protected void setValueFromDataModel() {
		// The superclass update runs first, and then the checked state is copied into the widget.
		super.setValueFromDataModel();
		if (m_model != null) setChecked(m_model.getBoolean());
	}

	
	private ICheckboxControl getCheckboxControl() {
		return (ICheckboxControl) m_widget;
	}
	
	public IBoolean getChecked() {
		return getCheckboxControl().getChecked();
	}
	
	public void setChecked(final IBoolean checked) {
		getCheckboxControl().setChecked(checked);
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		super.setVisualStyle(hider);
		
		CheckBoxStyle checkBoxStyle=null;
		VisualStyle style = hider.getStyle(); 
		
		// A container style supplies the font and its nested CheckBox style, and a CheckBoxStyle
		// is used directly. Any other style leaves checkBoxStyle null for the apply calls.
		if (style instanceof ContainerStyle) {
			applyFont(((ContainerStyle)style).getFont());
			checkBoxStyle = ((ContainerStyle)style).CheckBox;
		} else if (style instanceof CheckBoxStyle) {
			checkBoxStyle =(CheckBoxStyle)style;
		}
		
		applyControlStyle(checkBoxStyle);
		applyCheckBoxStyle(checkBoxStyle);
	}

	private void applyCheckBoxStyle(CheckBoxStyle checkBoxStyle) {
	}

}
