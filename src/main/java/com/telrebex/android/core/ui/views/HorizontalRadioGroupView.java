/*
 * Wraps a horizontal RadioGroup in a scroll view so that a row of ButtonElementView buttons can
 * scroll sideways, and passes each click to a single selection listener. A button is addressed by
 * its child index: addButton returns that index and also sets it as the view id. Every other
 * method, the RadioGroup check call and the id given to the listener therefore all use the same
 * number. Spacing is copied into a button's margins only when the button is added, so it must be
 * set first.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.ButtonElement;

public class HorizontalRadioGroupView extends HorizontalScrollView 
 implements IRadioGroupView, View.OnClickListener{

	/**
	 * Receives this view's measured size after each measure pass; when null, the size is not
	 * reported.
	 */
	private DrawableImpl m_drawable;	
	private RadioGroupSelectionListener m_listener;
	private RadioGroup m_radioGroup;
	private int        m_buttonSpacing;	
	
	public HorizontalRadioGroupView(Context context, DrawableImpl drawable) {
		super(context);
		setHorizontalScrollBarEnabled(false);
		m_drawable = drawable;
		m_radioGroup = new RadioGroup(context);
		m_radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		addView(m_radioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This is the scroll view's own measured size, not the width of the whole button row.
		Dimension d = new Dimension(getMeasuredWidth(), getMeasuredHeight());
		if (m_drawable != null) {
			m_drawable.setPreferredDimensions(d);
		}		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	public void setSelectionListener(RadioGroupSelectionListener listener) {
		m_listener = listener;
	}

	public void setButtonSpacing(int spacing) {
		m_buttonSpacing = spacing;
	}
	
	@Override
	public int addButton(ButtonElement button) {
		ButtonElementView btnView = new ButtonElementView(getContext(), button);
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		// Half the spacing goes on each side, so two neighbours end up about one spacing apart;
		// odd values lose a pixel (5 gives 2 + 2 = 4).
		layoutParams.leftMargin = layoutParams.rightMargin = m_buttonSpacing / 2; 
		m_radioGroup.addView(btnView, layoutParams);
		// The new child's index serves as both its id and its handle for the other methods; ids
		// equal positions because buttons are only ever appended here.
		int buttonId = m_radioGroup.getChildCount() - 1;
		btnView.setOnClickListener(this);
		btnView.setId(buttonId);
		return buttonId;
	}

	@Override
	public void setButtonVisibile(int id, boolean visible) {
		getToolBarButton(id).setVisibility(visible ? View.VISIBLE: View.GONE);
	}

	@Override
	public boolean isButtonVisible(int id) {
		return getToolBarButton(id).getVisibility() == View.VISIBLE;
	}

	@Override
	public void setButtonEnabled(int id, boolean enabled) {
		getToolBarButton(id).setEnabled(enabled);
	}

	@Override
	public boolean isButtonEnabled(int id) {
		return getToolBarButton(id).isEnabled();
	}

	@Override
	public void setFocusedIndex(int id) {
		getToolBarButton(id).requestFocus();
	}
	
	@Override
	public void setBackground(Background background) {		
		BackgroundImpl imp = (BackgroundImpl) background;		
		setBackgroundDrawable(imp.getDrawable());
	}
	
	/**
	 * getChildAt returns null for an index outside 0..count-1, so callers would then throw a
	 * NullPointerException.
	 */
	private ButtonElementView getToolBarButton(int id) {		
		return (ButtonElementView)m_radioGroup.getChildAt(id);
	}

	@Override
	public int getButtonCount() {
		return m_radioGroup.getChildCount();
	}
	
	/**
	 * Scrolls only as far as needed: a button cut off on the left is aligned to the left edge
	 * minus one spacing, and one cut off on the right is aligned flush right. For example, with
	 * width 300, scrollX 0 and a button spanning 280–360, it scrolls to 60. Otherwise nothing
	 * moves.
	 */
	private void scrollBtnIntoView(int position) {
		View targetView = m_radioGroup.getChildAt(position);
		int leftEdge = targetView.getLeft();
		int rightEdge = targetView.getRight();
		int viewWidth = getWidth();
		int scrollLeft = getScrollX();

		if (leftEdge < scrollLeft)
		{
			scrollTo(leftEdge - m_buttonSpacing, 0);
		}
		else if (rightEdge > scrollLeft + viewWidth)
		{
			scrollTo(rightEdge - viewWidth, 0);
		}
	}
	
	@Override
	public void setSelectedIndex(int index) {
		scrollBtnIntoView(index);
		m_radioGroup.check(index);		
	}
		
	@Override
	public void onClick(View v) {
		// Clicks are ignored while no listener is set; the view id equals its index, so the
		// listener gets the number addButton returned.
		if (m_listener!=null) {
			ButtonElementView btnView = (ButtonElementView)v;
			m_listener.onButtonSelected(btnView.getId(), btnView.getButtonElement());
		}
	}
}
