/*
 * Binds a selectable button widget, built by the control factory with this control passed in, to
 * application code. The control keeps the caption, applies a resolved visual style, and relays
 * long presses to the listeners that can take them.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IBackgroundButtonControl;
import com.telrebex.application.toolkit.ui.styles.BackgroundButtonStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * A selectable button control with a background that notifies its listeners of long presses.
 */
public class BackgroundButtonControl extends SelectableControl implements BackgroundButtonControlActionCallback {
	/**
	 * Caption last set through setText; the getter returns this copy rather than reading the
	 * widget.
	 */
	private String         				m_txt;
	public BackgroundButtonControl(UIApplication appl, String name) {
		super(appl, name);
		m_widget 	= UIPlatform.getControlFactory().createBackgroundButtonControl(this);
	} 
	
	public final String getText() {
		return m_txt;
	}
	public final void setText(String value) {
		m_txt	= value;
		getButtonControl().setText(value);
	}
	public final void setText(StringResource value) {
		setText(value.getString());
	}
	
	private IBackgroundButtonControl getButtonControl() {
		return (IBackgroundButtonControl)m_widget;
	}
	
	@Override
	public void setVisualStyle(VisualStyleHider ref) {
		baseSetStyle(ref);
		
    	BackgroundButtonStyle style = null;
    	
	    // A container style contributes its font and its nested BackgroundButton style; a
	    // BackgroundButtonStyle is used as is; any other style leaves style null for both apply
	    // calls.
	    VisualStyle vs = ref.getStyle();
	    if(vs instanceof ContainerStyle) {
	    	applyFont(((ContainerStyle)vs).getFont());
	    	style = ((ContainerStyle)vs).BackgroundButton;
	    } else if(vs instanceof BackgroundButtonStyle) {
	    	style = (BackgroundButtonStyle)vs;
	    }
	    applyControlStyle(style);
	    applySelectableControlStyle(style);
	}

	@Override
	public void fireOnLongPress() {
        // Only listeners that also implement BackgroundButtonControlActionListener are notified;
        // plain action listeners are skipped.
        for (ControlActionListener cal : getActionListeners()) {
            if (cal instanceof BackgroundButtonControlActionListener) {
                ((BackgroundButtonControlActionListener) cal).onLongPress(this);
            }
        }
    }
}
