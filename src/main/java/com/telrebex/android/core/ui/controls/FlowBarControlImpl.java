/*
 * Toolbar control whose view is a FlowView, which reports selections back to this control as its
 * listener.
 */
package com.telrebex.android.core.ui.controls;

import android.view.View;

import com.telrebex.android.core.ui.views.FlowView;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IFlowBar;

public class FlowBarControlImpl extends BaseToolBarControlImpl implements IFlowBar
{
	public FlowBarControlImpl(Control toolbar)
	{
		super(toolbar, true);
		m_toolbarView = new FlowView(getContext(), this);
		m_view = (View)m_toolbarView;
		m_toolbarView.setSelectionListener(this);
	}
}
