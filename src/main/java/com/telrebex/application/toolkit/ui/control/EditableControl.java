/*
 * Adds editability and an edit border to heavyweight controls. Editability is read from and
 * written to the widget directly, and is taken from a ValueDataModel when one is attached. The
 * edit border is cached so that style application can tell whether one was already set.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.application.toolkit.ui.platform.HasEditBorder;
import com.telrebex.application.toolkit.ui.platform.IHeavyweightControl;
import com.telrebex.application.toolkit.ui.styles.EditableControlStyle;

public abstract class EditableControl extends HeavyweightControl {

    private Border m_editBorder;
	
	protected EditableControl(UIApplication application, String name) {
		super(application, name);
	}

	@Override
	protected void setEditableFromDataModel() {
		if (getDataModel() instanceof ValueDataModel) {
			setEditable(((ValueDataModel) getDataModel()).isEditable());
		}
	}
	
	/**
	 * Indicates whether the control is editable.
	 * 
	 * @return true if the control is editable, else false.
	 */
	public final boolean isEditable() {
		// There is no cached field; the widget alone holds the editable state.
		return ((IHeavyweightControl) m_widget).isEditable();
	}
	
	/**
	 * Determines whether the control is editable.
	 * 
	 * @param editable <code>true</code> if the control should be editable, else <code>false</code>.
	 */
	public final void setEditable(boolean editable) {
		if (!isDisposed()) {
			((IHeavyweightControl) m_widget).setEditable(editable);
		}
	}
	
	protected final void applyEditableControlStyle(EditableControlStyle style) {
		this.applyControlStyle(style);
		if (style != null) {
		    if (m_editBorder == null) {
		        if (style.getEditBorder() != null) {
		            // A style border fills in only when none has been set through setEditBorder.
		            setEditBorder(style.getEditBorder());
		        }
		    }
		}
	}

    public final void setEditBorder(Border editBorder) {
        // A widget lacking HasEditBorder makes this cast throw ClassCastException before
        // m_editBorder changes.
        HasEditBorder hasBorder = (HasEditBorder) m_widget;
        m_editBorder = editBorder;
        hasBorder.setEditBorder(m_editBorder);
    }
    
    public final Border getEditBorder() {
        return m_editBorder;
    }
    
}
