package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImageButtonControl;

/**
 * The class ImageButtonControl implements image button controls. ImageButton
 * should be used instead of a button for creating buttons with a clickable
 * image thumbnail.
 */
public class ImageButtonControl extends BaseSelectableControl {
	/**
	 * Class constructor. This constructor creates an image button control. The
	 * new button will have no image.
	 * 
	 * @param application The application object.
	 * @param name The name of the control.
	 */
	public ImageButtonControl(UIApplication application, String name) {
		super(application, name);

		// The button starts with no image. The widget must implement IImageButtonControl, because
		// every accessor below casts to it.
		m_widget = UIPlatform.getControlFactory().createImageButtonControl(
				this);
	}

	/**
	 * Method to Get the imageButtonControl object
	 * 
	 * @return imageButtonControl
	 */
	private IImageButtonControl getImageButtonControl() {
		return (IImageButtonControl) m_widget;
	}

	/**
	 * Set how the image is drawn.
	 * 
	 * @param drawInfo The drawing mode.
	 */
	public void setImageDrawMode(int drawInfo) {
		// Passed to the widget unchanged, unlike ImageControl, which remaps MODE_STRETCH.
		getImageButtonControl().setImageDrawMode(drawInfo);
	}

	/**
	 * Get the image drawing mode.
	 * 
	 * @return imagedrawmode
	 */
	public int getImageDrawMode() {
		return getImageButtonControl().getImageDrawMode();
	}

}
