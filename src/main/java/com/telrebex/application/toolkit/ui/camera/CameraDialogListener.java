package com.telrebex.application.toolkit.ui.camera;

import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;

/**
 * @see CameraDialog
 */
public interface CameraDialogListener extends ContainerListener
{
    /**
     * Called when the camera has captured an image
     */
    public void onImageCaptured();
    
    /**
     * Called when a picture that was requested has been taken.
     * 
     * @param imageData The encoded image data.
     * @param image The image object.  This may be null.
     */
    public void onImageTaken(IImageData imageData, IImage image);
    
    /**
     * Called when a camera error has occurred.
     * @param error Error message.
     */
    public void onError(String error);
    
    /**
     * Called when the camera interface has been cancelled.
     */
    public void onCancel();
    
}
