package com.telrebex.application.toolkit.ui.control;

/**
 * This interface declares fireXXXX methods for InteractiveImageControl.
 */
public interface InteractiveImageControlActionCallback extends
		ControlActionCallback {
	/**
	 * This method is used to fire the "onClick" event on a hotspot.
	 * 
	 * @param hotspotElement The hotspot. Must be not null.
	 */
	void fireOnHotspotClick(HotspotElement hotspotElement);
}
