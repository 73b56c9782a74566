/*
 * Adapts a ToolBar control to an IRadioGroupView: the toolbar operations pass through to
 * m_toolbarView, and selection events from the view come back through onButtonSelected, which
 * fires the toolbar's button-click event. The constructor does not assign m_toolbarView, so it
 * must be set before any forwarding method is called. Each index-based operation first checks the
 * index against the view's current button count. Selection is tracked in m_selectedIndex, which
 * both setSelectedIndex and onButtonSelected read and write.
 */
package com.telrebex.android.core.ui.controls;

import com.telrebex.android.core.ui.views.IRadioGroupView;
import com.telrebex.android.core.ui.views.RadioGroupSelectionListener;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.ButtonElement;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ToolBar;
import com.telrebex.application.toolkit.ui.control.ToolBarButton;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IRadioGroup;

/**
 * Supports the Android core implementation for a ToolBar Controls.
 */
public abstract class BaseToolBarControlImpl extends ControlImpl implements IRadioGroup, RadioGroupSelectionListener
{
	/**
	 * Starts at -1, meaning no button is selected yet. Both selection paths compare against it to
	 * tell a new selection from a repeat.
	 */
	protected int m_selectedIndex = -1;
	
	/**
	 * Radio group view.
	 */
	protected IRadioGroupView m_toolbarView;
	
	/**
	 * Constructor.
	 * 
	 * @param control The control linked to this IControl.
	 */
	public BaseToolBarControlImpl(Control control, boolean isDynamic)
	{		
		super(control);
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setBackImage(com.telrebex.application.toolkit.ui.platform.IImage)
	 */
	public void setBackImage(IImage image)
	{
		// A null image leaves the current background as it is, because no background is built.
		if (image != null)
		{
			m_toolbarView.setBackground(Background.createImageRectangleBackground(image, 1));
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setBackgroundGradient(boolean)
	 */
	public void setBackgroundGradient(boolean useGradient)
	{
		// Not implemented.
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#addButton(com.telrebex.application.toolkit.ui.control.ToolBarButton)
	 */
	public int addButton(ToolBarButton toolBarButton)
	{
		return m_toolbarView.addButton(toolBarButton);
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#getButtonCount()
	 */
	public int getButtonCount()
	{
		return m_toolbarView.getButtonCount();
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setNavigationType(int)
	 */
	public void setNavigationType(int navigationType)
	{
		// Not implemented.
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#enableInitialAnimation(boolean)
	 */
	public void enableInitialAnimation(boolean enable)
	{
		// Not implemented.
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setFocusedIndex(int)
	 */
	public void setFocusedIndex(int index)
	{
		// Out-of-range indices are ignored. For example, with 3 buttons an index of 3 or -1 does
		// nothing.
		if ((index >= 0) && index < m_toolbarView.getButtonCount())
		{
			m_toolbarView.setFocusedIndex(index);
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setAlignmentIfExtraSpace(int, int)
	 */
	public void setAlignmentIfExtraSpace(int alignment, int alignmentWidth)
	{
		// Not implemented.
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#setButtonSpacing(int)
	 */
	public void setButtonSpacing(int spacing)
	{
		m_toolbarView.setButtonSpacing(spacing);
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#showButton(int)
	 */
	public void showButton(int buttonIndex)
	{
		// The same range guard as setFocusedIndex: for an invalid index nothing changes and
		// nothing is thrown.
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			m_toolbarView.setButtonVisibile(buttonIndex, true);
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#hideButton(int)
	 */
	public void hideButton(int buttonIndex)
	{
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			m_toolbarView.setButtonVisibile(buttonIndex, false);
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#isButtonHidden(int)
	 */
	public boolean isButtonHidden(int buttonIndex)
	{
		boolean result = false;
		
		// An out-of-range index reports false (not hidden) rather than failing, so callers can't
		// tell it from a visible button.
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			result = !m_toolbarView.isButtonVisible(buttonIndex);
		}
		
		return result;
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#enableButton(int)
	 */
	public void enableButton(int buttonIndex)
	{
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			m_toolbarView.setButtonEnabled(buttonIndex, true);
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#disableButton(int)
	 */
	public void disableButton(int buttonIndex)
	{
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			m_toolbarView.setButtonEnabled(buttonIndex, false);
		}
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IToolBarControl#isButtonDisabled(int)
	 */
	public boolean isButtonDisabled(int buttonIndex)
	{
		boolean result = false;
		
		// As in isButtonHidden, an invalid index returns false, which reads as enabled.
		if ((buttonIndex >= 0) && buttonIndex < m_toolbarView.getButtonCount())
		{
			result = !m_toolbarView.isButtonEnabled(buttonIndex);
		}
		
		return result;
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IRadioGroup#getSelectedIndex()
	 */
	public int getSelectedIndex()
	{
		return m_selectedIndex;
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IRadioGroup#setSelectedIndex(int)
	 */
	public void setSelectedIndex(int index)
	{
		// Only a changed index reaches the view, so setting the current index again does nothing.
		// This path updates state and view but fires no toolbar event; only onButtonSelected does.
		if (index != m_selectedIndex)
		{
			m_selectedIndex = index;
			
			m_toolbarView.setSelectedIndex(index);
		}
	}
	
	/**
	 * Invoked when a button gets selected by interacting with the UI.
	 * This method does not perform any action on the holding control, it only
	 * updates the implementation state and fires the ToolBar event.
	 * 
	 * @param buttonIndex Index of the selected button.
	 * @param button Button selected.
	 */
	public void onButtonSelected(int buttonIndex, ButtonElement button)
	{
		// A new selection is stored and reported with true; tapping the already-selected button
		// reports false. For example, with index 1 selected, tapping 3 sets m_selectedIndex to 3
		// and fires (3, button, true); tapping 3 again fires (3, button, false). The casts assume
		// m_control is a ToolBar and button a ToolBarButton; otherwise a ClassCastException is
		// thrown.
		if (buttonIndex != m_selectedIndex)
		{
			m_selectedIndex = buttonIndex;
			
			((ToolBar)m_control).fireToolBarButtonClicked(buttonIndex, (ToolBarButton)button, true);
		}
		else
		{
			((ToolBar)m_control).fireToolBarButtonClicked(buttonIndex, (ToolBarButton)button, false);
		}
	}
}
