/*
 * Connects a CameraDialog from the toolkit to an Android CameraActivity. open() runs the dialog's
 * onCreate and onOpen and then asks ApplicationUI to start the camera activity, and setActivity
 * attaches the activity instance. Most setters keep their value in a field and also forward it
 * when an activity is attached, so settings made before attaching stay available through getters
 * and package-private fields. The fire and callOn methods carry capture results, errors and
 * lifecycle steps back to the dialog, while takePicture and close call the activity directly and
 * so need setActivity to have run first.
 */
package com.telrebex.android.core.ui.media;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.ImageDataImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.camera.CameraDialog;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.platform.camera.ICameraUI;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public class CameraUI implements ICameraUI {
	
	/**
	 * Null until setActivity runs; repaint and every setter that forwards to the activity check it
	 * before use.
	 */
	private CameraActivity m_cameraActivity;
	private CameraDialog m_cameraDialog;
	/**
	 * Either 1 to 100 or 0; setQuality maps any other input to 0.
	 */
	int m_quality = 0;
	/**
	 * Stays -1 until setSupportedCameraOrientations stores a value.
	 */
	private int m_orientations =  -1;
	private DrawableImpl m_topDrawable;
	private DrawableImpl m_bottomDrawable; 
	private DrawableImpl m_mainAreaDrawable; 
	int m_mainAreaWidth;
	int m_mainAreaHeight;
	int m_mainAreaWidthType; 
	int m_mainAreaHeightType; 
	/**
	 * Int value taken from the ApplicationColor passed to setMainOverlayPane.
	 */
	int m_mainAreaColor;
	
	boolean m_createThumbnail;
	int m_scaleWidth; 
	int m_scaleHeight; 
	int m_scaleWidthThumbnail; 
	int m_scaleHeightThumbnail; 
	
	private boolean m_showsCameraControls = true;
	
	public CameraUI(CameraDialog cameraDialog) {
		m_cameraDialog = cameraDialog;
	}
	
	public void setActivity(CameraActivity cameraActivity) {
		m_cameraActivity = cameraActivity;
	}
	@Override
	public void create(IWidget parent) {
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isDisposed() {
		return false;
	}

	@Override
	public void repaint() {
		if(m_cameraActivity!=null)
			m_cameraActivity.refresh();
	}

	@Override
	public void setSupportedCameraOrientations(int orientations) {
		m_orientations = orientations;
	}

	int getSupportedCameraOrientations()
	{
		return m_orientations;
	}

	@Override
	public void setOverlayOrientation(int value) {

	}

	@Override
	public void setTitleBarStyle(TitleBarStyle style) {

	}

	@Override
	public void setTopOverlayPane(IDrawable drawable) {
		// Drawables of any other type are ignored, leaving the previous pane in place.
		if(drawable instanceof DrawableImpl) {
			m_topDrawable = (DrawableImpl) drawable;
			if(m_cameraActivity!=null)
				m_cameraActivity.setTopOverlayView(m_topDrawable.getView());
		}
	}
	
	public DrawableImpl getTopOverlayPanel() {
		return m_topDrawable;
	}

	@Override
	public void setBottomOverlayPane(IDrawable drawable) {
		if(drawable instanceof DrawableImpl) {
			m_bottomDrawable = (DrawableImpl) drawable;
			if(m_cameraActivity!=null)
				m_cameraActivity.setBottomOverlayView(m_bottomDrawable.getView());
		}
	}
	
	public DrawableImpl getBottomOverlayPanel() {
		return m_bottomDrawable;
	}

	@Override
	public void setMainOverlayPane(IDrawable drawable, int widthType, int width, int heightType, int height, ApplicationColor color) {
		// The size types, sizes and color are stored only when the drawable is a DrawableImpl;
		// otherwise the whole call has no effect.
		if(drawable instanceof DrawableImpl) {
			m_mainAreaDrawable = (DrawableImpl) drawable;
			m_mainAreaWidth = width;
			m_mainAreaHeight = height;
			m_mainAreaWidthType = widthType; 
			m_mainAreaHeightType = heightType; 
			m_mainAreaColor = color.getValue();
			if(m_cameraActivity!=null)
				m_cameraActivity.setMainAreaOverlayView(m_mainAreaDrawable.getView());
		}
	}
	
	public DrawableImpl getMainAreaOverlayPanel() {
		return m_mainAreaDrawable;
	}

	@Override
	public void takePicture() {
		m_cameraActivity.takePicture();
	}
	
	public void fireImageCaptured()
	{
		m_cameraDialog.fireImageCaptured();
	}
	
	public void firePictureTaken(ImageDataImpl imageData, ImageImpl image)
	{
		m_cameraDialog.fireImageTaken(imageData, image);
	}
	
	public void fireError(String message)
	{
		m_cameraDialog.fireError(message);
	}

	@Override
	public void setShowsCameraControls(boolean value) {
		m_showsCameraControls = value;
		if(m_cameraActivity!=null)
			m_cameraActivity.setShowsCameraControls(value);
	}

	@Override
	public boolean getShowsCameraControls() {
		return m_showsCameraControls;
	}

	@Override
	public void setQuality(int value) {
		// Values outside 1..100 become 0, e.g. 85 stays 85 while 150, 0 and -5 all become 0; the
		// clamped value is what reaches the activity.
		m_quality = (value > 0 && value <= 100) ? value : 0;
		if(m_cameraActivity!=null)
			m_cameraActivity.setQuality(m_quality);
	}

	public int getQuality() {
		return m_quality;
	}
	
	@Override
	public void open(boolean animated)
	{
		// The dialog gets onCreate and then onOpen before the activity is started.
		m_cameraDialog.onCreate();
		m_cameraDialog.onOpen();

		// Requires the application's UI to be the Android ApplicationUI, since the cast throws
		// otherwise.
		ApplicationUI appUi = (ApplicationUI)m_cameraDialog.getApplication().getUI();
		appUi.startCameraActivity();
	}
	
	public void callOnActivate()
	{
		m_cameraDialog.onActivate();
	}
	
	public void callOnClose()
	{
		m_cameraDialog.onClose();
	}
	
	public void callOnDeactivate()
	{
		m_cameraDialog.onDeactivate();
	}

	@Override
	public void close() {
		m_cameraActivity.close();
	}

	@Override
	public void setThumbnailCreationParams(boolean createThumbnail, int width, int height) {
		// Only stored here and not forwarded to the activity, unlike the overlay, quality and
		// camera-controls setters.
		m_createThumbnail = createThumbnail;
		m_scaleWidthThumbnail = width;
		m_scaleHeightThumbnail = height;
	}

	@Override
	public void setPostProcessScaling(int width, int height) {
		m_scaleWidth = width;
		m_scaleHeight = height;
	}
}
