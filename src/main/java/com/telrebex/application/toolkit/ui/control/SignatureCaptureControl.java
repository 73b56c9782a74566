/*
 * Wraps a platform signature capture widget created in the constructor. Line width and line colour
 * are forwarded, and the captured drawing is read back as an image or as image data. clear()
 * resets the drawing surface. Nothing is cached here; every call goes to the widget.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.application.toolkit.ui.platform.ISignatureCaptureControl;

public class SignatureCaptureControl extends HeavyweightControl {

    public SignatureCaptureControl(UIApplication application, String name) {
        super(application, name);
        // The widget is created after super returns, so it exists only once the base constructor
        // has finished.
        m_widget = UIPlatform.getControlFactory().createSignatureCaptureControl(this);
    }

    private ISignatureCaptureControl getSignatureCaptureControl() {
        return (ISignatureCaptureControl) m_widget;
    }

    public void setLineWidth(int width) {
        getSignatureCaptureControl().setLineWidth(width);
    }

    public void setLineColor(ApplicationColor color) {
        getSignatureCaptureControl().setLineColor(color);
    }

    /**
     * Both read methods return whatever the widget currently holds, with no copy made here.
     */
    public IImage getImage() {
        return getSignatureCaptureControl().getImage();
    }

    public IImageData getImageData() {
        return getSignatureCaptureControl().getImageData();
    }

    public void clear() {
        getSignatureCaptureControl().clear();
    }

    /**
     * Empty, so capture results never flow into a data model automatically; callers must read them
     * with getImage or getImageData.
     */
    @Override
    protected void setModelValueFromControl(int modelId) {
    }

}
