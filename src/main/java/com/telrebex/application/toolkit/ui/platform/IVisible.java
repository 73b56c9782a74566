package com.telrebex.application.toolkit.ui.platform;

/**
 * Single-method interface for any element whose visibility can be switched.
 */
public interface IVisible {

	/**
	 * controls the visibility of this element
	 * 
	 * @param	visible
	 */	
	public void setVisible(boolean visible);

}
