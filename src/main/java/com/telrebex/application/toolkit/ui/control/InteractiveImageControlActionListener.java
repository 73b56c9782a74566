package com.telrebex.application.toolkit.ui.control;

/**
 * This interface declares callback methods for InteractiveImageControl.
 */
public interface InteractiveImageControlActionListener extends
		ControlActionListener {
	/**
	 * This method is used to enforce a behavior when a click event occurs on a
	 * hotspot element. The event handler is called by the fireOnHotspotClick
	 * implemented in the InteractiveImageControlActionCallback interface.
	 * 
	 * @param control The interactive image control.
	 * @param hotSpotElement The hotspot element that was clicked. Must be not
	 *            null.
	 */
	void onHotspotClick(InteractiveImageControl control,
			HotspotElement hotSpotElement);
}
