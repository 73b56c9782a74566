/*
 * Places a row of tab buttons above the stack panel's animator in a vertical LinearLayout, which
 * replaces the animator as the panel's view. add puts the panel into the stack and then adds its
 * header button, so button and panel indices stay aligned. Button clicks, show and the first
 * header all go through TabView.select, which marks the button and calls setSelected with the
 * configured animation type. Preferred size stacks the tab row above the selected panel.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.views.HorizontalRadioGroupView;
import com.telrebex.android.core.ui.views.RadioGroupSelectionListener;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.ButtonElement;
import com.telrebex.application.toolkit.ui.panel.MultiPanel;
import com.telrebex.application.toolkit.ui.panel.TabHeader;
import com.telrebex.application.toolkit.ui.platform.IPanel;
import com.telrebex.application.toolkit.ui.platform.ITabbedPanel;

/**
 * Android implementation of the tabbed panel
 */
public class TabbedPanelImpl extends StackPanelImpl implements ITabbedPanel {

    /**
     * Sizes in density-independent units; TabView converts both with Display.adjustSizeForDensity.
     */
    public static final int DEFAULT_SPACING = 2;
    public static final int DEFAULT_PADDING = 5;
	/**
	 * Transition code passed on every tab switch; 0 means no animation in
	 * StackPanelImpl.setSelected.
	 */
	private int m_animationType = 0;
    
    private class TabView extends LinearLayout implements RadioGroupSelectionListener {
    	private HorizontalRadioGroupView m_tabButtonView;
    	private int m_padding = Display.adjustSizeForDensity(DEFAULT_PADDING);
    	private int m_spacing = Display.adjustSizeForDensity(DEFAULT_SPACING);

    	public TabView(Context context) {
    		super(context);
    		setOrientation(VERTICAL);
    		m_tabButtonView = new HorizontalRadioGroupView(context, null);
        	m_tabButtonView.setSelectionListener(this);
    		m_tabButtonView.setButtonSpacing(m_spacing);
    		addView(m_tabButtonView);
    		// m_viewAnimator comes from the StackPanelImpl constructor, so a TabView can only be
    		// built after super has run.
    		addView(m_viewAnimator);
    	}
    	
    	public int addTabHeader(TabHeader header) {
    		// Headers with text and default spacing get the density-scaled padding on all four
    		// sides; a default horizontal alignment is replaced with 1.
    		if(header.getText() != null) {
    			if (header.getSpacing().isDefault())
    				header.setSpacing(m_padding, m_padding, m_padding, m_padding);
        		if (header.getOptions().isDefaultHorizontalTextAlignment()) {
        			header.setHorizontalTextAlignment(1);
        		}
    		}
    		int index = m_tabButtonView.addButton(header);
    		// The first tab is selected as soon as its button exists.
    		if(index == 0) {
    			select(index);
    		}    		
    		return index;
    	}
    	
    	public void select(int index) {
    		m_tabButtonView.setButtonVisibile(index, true);
    		m_tabButtonView.setSelectedIndex(index);    		
    		// The button index is used directly as the panel index.
    		TabbedPanelImpl.this.setSelected((IPanel) m_panels.get(index), m_animationType);    		
    	}
    	
    	public void hide(int index) {
    		m_tabButtonView.setButtonVisibile(index, false);
    		// Hiding the selected tab makes its panel invisible but keeps it selected; selecting
    		// it again makes it visible.
    		if(m_selected == m_panels.get(index)) {
    			m_selected.setVisible(false);
    		}
    		requestLayout(); 		
    	}    	
    	
        @Override
        protected void onLayout(boolean bChanged, int l, int t, int r, int b) {
        	
        	// Example: with bounds 0,0,480,800 and a 60-pixel tab row, the buttons span 0 to 60
        	// and the animator spans 60 to 800.
        	final int tabViewHeight = m_tabButtonView.getMeasuredHeight();
        	
        	// Layout the tab view first
        	m_tabButtonView.layout(0, 0, r - l, tabViewHeight);
        	// Now layout the view animator just below the tab view with the given height
        	m_viewAnimator.layout(0, tabViewHeight, r - l, b - t);
        }

		public int getPreferredTabViewWidth() {
    		return m_tabButtonView.getMeasuredWidth();
    	}

		public int getPreferredTabViewHeight() {
    		return m_tabButtonView.getMeasuredHeight();
    	}

		@Override
		public void onButtonSelected(int index, ButtonElement el) {
			select(index);
		}    	
    }
    
    private TabView m_tabView;
	
	/**
	 * @param parent the parent container
	 * @param autoScrolling true if autoscrolling is desired
	 */
	public TabbedPanelImpl(final MultiPanel parent, final boolean autoScrolling) {
		super(parent, autoScrolling);
		
		Activity parentActivity = ((ApplicationUI)(parent.getApplication().getUI())).getContext();
		m_tabView = new TabView(parentActivity);
		// Replaces the animator that the superclass set as the view with the column holding tabs
		// and animator.
		m_view = m_tabView;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITabbedPanel#add(IPanel, TabHeader)
	 */
	@Override
	public int add(IPanel panel, final TabHeader header) {
		// Adding the panel before the header keeps indices aligned, so that select(0), triggered
		// by the first header, finds its panel.
		super.add(panel);
		return m_tabView.addTabHeader(header);
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITabbedPanel#setAnimationType(int)
	 */
	@Override
	public void setAnimationType(int type) {
		m_animationType = type;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITabbedPanel#show(int)
	 */
	@Override
	public void show(int index) {
		m_tabView.select(index);
	}

	@Override
	public void hide(int index) {
		m_tabView.hide(index);
	}
	
	@Override
	public Dimension getPreferredDimensions() {
		Dimension dimension = super.getPreferredDimensions();
		// Example: a 300 by 400 selected panel under a 320 by 50 tab row gives 320 by 450.
		return new Dimension(Math.max(dimension.getWidth(), m_tabView.getPreferredTabViewWidth()),
				dimension.getHeight() + m_tabView.getPreferredTabViewHeight());
	}	
	
	@Override
	public void setSelected(final IPanel panel, final int view_transition) {

		super.setSelected(panel, view_transition);
		// Runs even when super returns early for the same panel, so show after hide makes the
		// panel visible again.
		m_selected.setVisible(true);
		
		/* Request a layout of the tab view so the tab headers reflect the selected panel */
		m_tabView.requestLayout();

	}
	
}
