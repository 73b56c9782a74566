/*
 * Four notifications for camera events. CameraDialog implements them, hands itself to
 * createCameraUI, and forwards each one to its registered CameraDialogListener listeners, logging
 * any exception a listener throws.
 */
package com.telrebex.application.toolkit.ui.camera;

import com.telrebex.application.toolkit.ui.ContainerListenerCallback;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;

public interface CameraDialogCallback extends ContainerListenerCallback
{
    public void fireImageCaptured();
    
    public void fireImageTaken(IImageData data, IImage image);
    
    public void fireError(String error);
    
    public void fireCancel();
}
