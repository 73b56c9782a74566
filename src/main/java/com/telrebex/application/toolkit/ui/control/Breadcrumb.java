/*
 * A trail entry: a button element that carries a value string and maps normal, focused and
 * selected colors onto state indices 0 to 2. A BreadcrumbsControl attaches it on add and detaches
 * it when the trail is cut back before it.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public final class Breadcrumb extends ButtonElement {

	private BreadcrumbsControl m_control;
	private String m_value;
	
	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	/**
	 * Attaching makes the control's shared breadcrumb element this crumb's defaults, so
	 * control-level fonts and colors apply unless set on the crumb itself; passing null also
	 * clears the defaults.
	 */
	void setControl(BreadcrumbsControl control) {
		m_control = control;
		setDefaults(m_control == null ? null : m_control.m_breadcrumbVisualElement);
	}

	public Breadcrumb() {
	}

	// color state indices: 0 normal, 1 focused, 2 selected
	public ApplicationColor getBackColor() {
		return getBackColor(0);
	}

	public void setBackColor(ApplicationColor backColor) {
		setBackColor(0, backColor);
	}

	public ApplicationColor getBorderColor() {
		return getBorderColor(0);
	}

	public void setBorderColor(ApplicationColor color) {
		setBorderColor(0, color);
	}

	public ApplicationColor getFocusedBackColor() {
		return getBackColor(1);
	}

	public void setFocusedBackColor(ApplicationColor backColor) {
		setBackColor(1, backColor);
	}

	public ApplicationColor getFocusedBorderColor() {
		return getBorderColor(1);
	}

	public void setFocusedBorderColor(ApplicationColor color) {
		setBorderColor(1, color);
	}
	
	public ApplicationColor getSelectedBackColor() {
		return getBackColor(2);
	}
	
    public void setSelectedBackColor(ApplicationColor color) {
		setBackColor(2, color);
    }

	public ApplicationColor getSelectedBorderColor() {
		return getBorderColor(2);
	}

	public void setSelectedBorderColor(ApplicationColor color) {
		setBorderColor(2, color);
	}
    
	/**
	 * Removes every crumb after this one; a detached crumb does nothing.
	 */
	public void navigate() {
		if(m_control != null) {
			m_control.navigateTo(Breadcrumb.this);
		}
	}
}
