/*
 * Combo box form of ChoiceControl: it creates its choice widget with 0 as the second factory
 * argument and applies combo box styles.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.styles.ComboBoxStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class ComboBoxControl extends ChoiceControl {
	
	public ComboBoxControl(final UIApplication application, final String name) {
		super(application, name);
		m_widget = UIPlatform.getControlFactory().createChoiceControl(this, 0);
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		super.setVisualStyle(hider);
		
		ComboBoxStyle comboBoxStyle=null;
		VisualStyle style = hider.getStyle(); 
		
		// A container style supplies the font and its nested ComboBox style, and a ComboBoxStyle
		// is used directly. Any other style passes null to applyEditableControlStyle.
		if (style instanceof ContainerStyle) {
			applyFont(((ContainerStyle)style).getFont());
			comboBoxStyle = ((ContainerStyle)style).ComboBox;
		} else if (style instanceof ComboBoxStyle) {
			comboBoxStyle =(ComboBoxStyle)style;
		}

		applyEditableControlStyle(comboBoxStyle);
	}
}
