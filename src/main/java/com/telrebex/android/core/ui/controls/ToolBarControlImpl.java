/*
 * Builds a toolbar on a horizontal radio group view and registers itself as that view's selection
 * listener; the toggleable flag is passed straight to the base toolbar.
 */
package com.telrebex.android.core.ui.controls;

import android.view.View;

import com.telrebex.android.core.ui.views.HorizontalRadioGroupView;
import com.telrebex.application.toolkit.ui.control.Control;

public class ToolBarControlImpl extends BaseToolBarControlImpl {

    public ToolBarControlImpl(Control control, boolean toggleable) {
        super(control, toggleable);

        m_toolbarView = new HorizontalRadioGroupView(getContext(), this);
        // The same object is stored in both fields, so the generic view field and the toolbar
        // field stay in step.
        m_view = (View) m_toolbarView;
        m_toolbarView.setSelectionListener(this);
    }
}
