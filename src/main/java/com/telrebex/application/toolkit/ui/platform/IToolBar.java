package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.control.ToolBarButton;

/**
 * Buttons are addressed by the index that addButton returns, so every index-based call depends on
 * the order of adding. Hidden and disabled are separate states, each set and queried on its own.
 * setAlignmentIfExtraSpace takes TextDrawingOptions.TEXT_ALIGNMENT_* values and matters only when
 * the buttons do not fill the bar. setFocusedIndex applies only to a navigational toolbar.
 */
public interface IToolBar extends IHeavyweightControl {

	/**
	 * adds a button to the tool bar and returns its index 
	 * 
	 * @param button
	 * @return
	 */	
	public int addButton(ToolBarButton button);

	/**
	 * disables a button
	 * 
	 * @param index
	 */
	public void disableButton(int index);

	/**
	 * enables a button
	 * 
	 * @param index
	 */
	public void enableButton(int index);

	/**
	 * enables/disables the sliding down animation of the back image
	 * 
	 * @param enable
	 */
	public void enableInitialAnimation(boolean enable);

	/**
	 * returns the number of buttons in the tool bar
	 * 
	 * @return
	 */
	public int getButtonCount();

	/**
	 * hides a button
	 * 
	 * @param index
	 */
	public void hideButton(int index);

	/**
	 * returns true when a button is disabled, false if not
	 * 
	 * @param index
	 * @return
	 */
	public boolean isButtonDisabled(int index);

	/**
	 * returns true when a button is hidden, false if not
	 * 
	 * @param index
	 * @return
	 */
	public boolean isButtonHidden(int index);

	/**
	 * sets the text alignment of the toolbar item with the given index if the toolbar is not filled fully. 
	 * 	 	
	 * @param index
	 * @param alignment One of the TextDrawingOptions.TEXT_ALIGNMENT_* values.
	 */
	public void setAlignmentIfExtraSpace(int index, int alignment);

	/**
	 * sets the tool bar's back image  
	 * 
	 * @param backImage
	 */
	public void setBackImage(IImage backImage);
	
	/**
	 * enables/disables background gradient on the toolbar
	 * 
	 * @param useGradient
	 */
	public void setBackgroundGradient(boolean useGradient);
	
	/**
	 * sets the horizontal space between two adjacent buttons
	 * @param space
	 */
	public void setButtonSpacing(int space);

	/**
	 * sets the button to be focused in case of navigational toolbar.
	 */
	public void setFocusedIndex(int index);	
	
	/**
	 * sets the navigation type of the tool bar
	 * 
	 * @param navigationType
	 */
	public void setNavigationType(int navigationType);

	/**
	 * shows a button
	 * 
	 * @param index
	 */
	public void showButton(int index);

}
