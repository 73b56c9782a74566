package com.telrebex.application.toolkit.ui.camera;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.application.toolkit.ui.platform.camera.ICameraUI;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * A full screen UI that displays a camera preview and optional overlay.
 */
public class CameraDialog extends Container implements CameraDialogCallback
{
    /**
     * Stored here so getTitleBarStyle returns the value that was last set without querying the
     * platform.
     */
    private TitleBarStyle m_titleBarStyle;
    private ICameraUI m_camera;

    /**
     * Creates new CameraDialog.
     * 
     * @param name name of the application screen.
     */
    public CameraDialog(UIApplication application, String name) {
        super(application, name);

        // One platform object serves as both the generic widget and the camera interface. This
        // dialog is passed in to receive its event callbacks.
        m_widget = m_camera = getApplication().getUI().createCameraUI(this);
    }

    protected CameraDialog _I_CameraDialog(){
        return this;
    }

    protected CameraDialog _D_CameraDialog(){
        return this;
    }
    
    public boolean isValid()
    {
        // False once the widget has been disposed, or if the platform returned no camera UI.
        return m_widget != null && !m_widget.isDisposed();
    }
    
    /**
     * Sets the view orientations for views to generate images.
     * 
     * @param orientations
     */
    public void setSupportedCameraOrientations(int orientations) {
        m_camera.setSupportedCameraOrientations(orientations);
    }

    /**
     * Sets the orientation of the overlay with respect to the orientation of
     * the device.
     * 
     * @param mode
     */
    public void setOverlayOrientation(int mode) {
        m_camera.setOverlayOrientation(mode);
    }

    /**
     * Adds an item to the camera UI. The item will be added to the pane at the
     * top of the screen.
     * 
     * @param drawable
     */
    public void setTopOverlayPane(Drawable drawable) {
        // The drawable becomes a child of this container, and its platform drawable is handed to
        // the camera. A null drawable throws a NullPointerException.
        addChild(drawable);
        m_camera.setTopOverlayPane(drawable.getDrawable());
    }

    /**
     * Adds an item to the camera UI. The item will be added to the pane at the
     * bottom of the screen.
     * 
     * @param drawable
     */
    public void setBottomOverlayPane(Drawable drawable) {
        addChild(drawable);
        m_camera.setBottomOverlayPane(drawable.getDrawable());
    }

    /**
     * Sets an optional view that will be placed within the camera view.
     * 
     * @param drawable
     *            Optional Drawable to add to the camera view
     * @param zoomFactor
     *            Default zoom factor to use
     * @param width
     *            Width for the viewfield
     * @param height
     *            Height for the viewfield
     * @param mode
     *            Display mode passed on to the platform camera view
     * @param backgroundColor
     *            Optional background color for the camera view
     */
    public void setMainOverlayPane(Drawable drawable, int zoomFactor,
            int width, int height, int mode, ApplicationColor backgroundColor) {
        if (drawable != null) {
            addChild(drawable);
        }
        m_camera.setMainOverlayPane(drawable != null ? drawable.getDrawable() : null, zoomFactor, width, height, mode, backgroundColor);
    }

    /**
     * Takes a picture; the result is delivered to the listeners through
     * CameraDialogListener.onImageTaken().
     */
    public void takePicture() {
        m_camera.takePicture();
    }

    /**
     * Displays or hides the default camera controls.
     *
     * @param showCameraControls 
     */
    public void setShowsCameraControls(boolean showCameraControls){
        m_camera.setShowsCameraControls(showCameraControls);
    }
    
    /**
     * Returns whether or not the default camera controls are displayed.
     */
    public boolean getShowsCameraControls(){
        return m_camera.getShowsCameraControls();
    }

    
    /**
     * Opens the camera for use.
     * 
     * To receive callbacks of user interaction add a CameraDialogListener.
     * 
     * @see CameraDialogListener
     * 
     * @param useFrontFacingCamera
     */
    public void open( boolean useFrontFacingCamera ) {
        m_camera.open(useFrontFacingCamera);
    }

    /**
     * Closes the camera.
     * 
     */
    public void close() {
        m_camera.close();
    }

    /**
     * Sets whether a thumbnail is created and at which size.
     *
     * @param createThumbnail
     * @param width
     * @param height
     */
    public void setThumbnailCreationParams(boolean createThumbnail,
            int width, int height) {
        m_camera.setThumbnailCreationParams(createThumbnail, width, height);

    }

    /**
     * Set the parameters for scaling the output image.
     *
     * @param width
     * @param height
     */
    public void setPostProcessScaling(int width, int height) {
        m_camera.setPostProcessScaling(width, height);
    }



    /**
     *
     * Set the quality of the output image as a factor between 0-100 where 100
     * is the most detailed. Values outside that range are replaced by 0.
     *
     * @param quality Quality of the output image.
     */
    public void setQuality(int quality) {
        // Out-of-range values become 0 rather than being clamped to the nearest limit. For
        // example, 150 is sent as 0, the least detailed setting.
        m_camera.setQuality(quality < 0 || quality > 100 ? 0 : quality);
    }
    
    public final void setTitleBarStyle(TitleBarStyle style)
    {
        m_titleBarStyle = style;
        m_camera.setTitleBarStyle(style);
    }
    
    public final TitleBarStyle getTitleBarStyle()
    {
        return m_titleBarStyle;
    }

    @Override
    public void fireImageCaptured() {
        // Only CameraDialogListener listeners are notified. Each call is isolated, so an exception
        // is logged and the remaining listeners still run.
        for(ContainerListener listener:getListeners())
        {
            if(listener instanceof CameraDialogListener)
            {
                try
                {
                    ((CameraDialogListener)listener).onImageCaptured();
                }
                catch(Exception e)
                {
                    getLog().println(LogConstants.ERROR, "Exception in ApplicationCameraUI.fireImageCaptured", e);
                }
            }
        }
    }

    @Override
    public void fireImageTaken(IImageData data, IImage image) {
        for(ContainerListener listener:getListeners())
        {
            if(listener instanceof CameraDialogListener)
            {
                try
                {
                    ((CameraDialogListener)listener).onImageTaken(data, image);
                }
                catch(Exception e)
                {
                    getLog().println(LogConstants.ERROR, "Exception in ApplicationCameraUI.fireImageTaken", e);
                }    
            }
        }
    }

    @Override
    public void fireError(String error) {
        for(ContainerListener listener:getListeners())
        {
            if(listener instanceof CameraDialogListener)
            {
                try
                {
                    ((CameraDialogListener)listener).onError(error);
                }
                catch(Exception e)
                {
                    getLog().println(LogConstants.ERROR, "Exception in ApplicationCameraUI.fireError", e);
                }
            }
        }
    }

    @Override
    public void fireCancel() {
        for(ContainerListener listener:getListeners())
        {
            if(listener instanceof CameraDialogListener)
            {
                try
                {
                    ((CameraDialogListener)listener).onCancel();
                }
                catch(Exception e)
                {
                    getLog().println(LogConstants.ERROR, "Exception in ApplicationCameraUI.fireCancel", e);
                }
            }
        }
    }
    
    @Override
    public void destroy()
    {
        // Once this runs, any camera method called on this dialog throws a NullPointerException.
        m_camera = null;
        super.destroy();
    }
}
