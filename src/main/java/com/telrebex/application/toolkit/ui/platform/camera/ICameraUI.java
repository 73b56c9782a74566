package com.telrebex.application.toolkit.ui.platform.camera;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

/**
 * The interface definition for {@link IPhotoGallery}. A camera ui insances must be disposed when no longer needed.
 */
public interface ICameraUI extends IWidget {

	/**
	 * Closes the UI when it is shown.
	 */
	public void close();

	/**
	 * @return
	 * true if the UI's control buttons are shown, false otherwise.
	 */
	public boolean getShowsCameraControls();

	/**
	 * Displays the UI if it hasn't been shown.
	 * 
	 * @param animate If flagged then displays with a transition 
	 * that is appropriate for the {@code IPhotoGallery}'s parent screen.
	 */
	public void open(boolean animate);

	/**
	 * Overlays the gallery at the bottom.
	 * 
	 * @param pane
	 */
	public void setBottomOverlayPane(IDrawable pane);

	/**
	 * Overlays the background of the gallery.
	 * This method can be used to overlay the gallery with a transparent {@link IPainter} or to
	 * give it different dimensions than those of the screen.
	 * @param pane
	 * @param left Horizontal offset in pixels.
	 * @param top Vertical offset in pixels.
	 * @param width Width in pixels.
	 * @param height Height in pixels.
	 * @param background
	 * */
	public void setMainOverlayPane(IDrawable pane, int left, int top, int width, int height, ApplicationColor background);

	/**
	 * Overrides the gallery's orientation.
	 * 
	 * @param orientation One of the {@code ScreenOrientation} values.
	 */
	public void setOverlayOrientation(int orientation);

	/**
	 * Post-processes the image by scaling it to this new dimension prior to saving it to the disk.
	 * 
	 * @param width
	 * The scaled image's width. Zero assumes the image's original width.
	 * @param height
	 * The scaled image's height. Zero assumes the image's original height.
	 */
	public void setPostProcessScaling(int width, int height);

	/**          
	 * Sets the value of the field {@code qualityType} of the default picture from the available options.
	 * 
	 * @param qualityType One of the {@code ImageQualityType} values
	 */
	public void setQuality(int qualityType);

	/**
	 * Shows or hides the UI's control buttons displayed at the top of the screen.
	 * 
	 * @param value
	 */
	public void setShowsCameraControls(boolean value);

	/**
	 * Sets the available camera orientations that the user is allowed to rotate the device.
	 * The supported orientations are the {@code IPhotoGallery.ScreenOrientation} fields bitwise ORed.
	 * 
	 * @param cameraOrientations
	 */
	public void setSupportedCameraOrientations(int cameraOrientations);

	/**
	 * value switches thumbnail creation on or off, and targetWidth and targetHeight give the
	 * thumbnail size in pixels. This is separate from setPostProcessScaling, which resizes the
	 * saved image itself.
	 */
	public void setThumbnailCreationParams(boolean value, int targetWidth, int targetHeight);

	/**
	 * Changes the appearance of the gallery's default tile-bar.
	 * @param style
	 */
	public void setTitleBarStyle(TitleBarStyle style);

	/**
	 * Overlays the gallery at the top.
	 * @param pane
	 */
	public void setTopOverlayPane(IDrawable pane);

	/**
	 * Takes a picture with the color phone camera if available  
	 * or launches the call to the select image from library UI and hides the camera UI. Non-blocking call 
	 * that sends the ApplicationNotification.PHOTO_GALLERY_IMAGES_SELECTED notification to the owner
	 * upon successful completion.
	 */
	public void takePicture();

}
