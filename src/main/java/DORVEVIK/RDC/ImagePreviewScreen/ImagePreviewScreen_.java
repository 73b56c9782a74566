/*
 * Shows a captured check image full-screen in landscape, with an overlay bar holding Retake, a
 * centered Preview label and Use. The screen is built in two steps: the constructor only hands the
 * application and name to Screen, and `_ImagePreviewScreen_` must then create the controls and
 * register this object as a listener; the container create event then lays them out. Clicks arrive
 * through onClick and container events through onCreate and onClose, each routed by identity to
 * its handler. Retake and Use both call the check-images utility reached through the application's
 * vInit and close the screen. Each non-empty method wraps any Throwable in a
 * VScriptRuntimeException that carries its own name.
 */
package DORVEVIK.RDC.ImagePreviewScreen;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ImagePreviewScreen_ extends Screen implements ContainerListener, ControlActionListener {

    /**
     * The application cast to `DORVEVIK_` in `_ImagePreviewScreen_`; it is null until then, and
     * every handler reaches shared check state and utilities through it.
     */
    public DORVEVIK_ _DORVEVIK;

    /* visual controls */

    public ImageControl picBxImage;
    public ButtonControl btnRetake;
    public LabelControl lblPreview;
    public ButtonControl btnUse;
    public TablePanel tblPnlImage;
    public TablePanel tblPnlOverlay;

    /**
     * Creates an instance of ImagePreviewScreen_.
     *
     * @param	pUIApplication 	The parent UI application
     * @param	pName 			The name of this component
     */
    public ImagePreviewScreen_(UIApplication pUIApplication, String pName) {
        super(pUIApplication, pName);
    }

    /**
     * Listeners are unregistered through `_D_ImagePreviewScreen_` before Screen's own destroy;
     * because that step dereferences btnUse and btnRetake, destroy on an instance whose
     * `_ImagePreviewScreen_` never ran ends in a wrapped NullPointerException.
     */
    public void destroy() {
        try {
            _D_ImagePreviewScreen_();
            super.destroy();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("destroy", e);
        }
    }

    /**
     * Reverse of `_ImagePreviewScreen_`: it calls `_D_Screen` first, then removes the three
     * listener registrations that setup added, and returns this.
     */
    public ImagePreviewScreen_ _D_ImagePreviewScreen_() {
        _D_Screen();
        try {
            btnUse.removeListener(this);
            removeListener((ContainerListener) this);
            btnRetake.removeListener(this);
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("_D_ImagePreviewScreen_", e);
        }
        return this;
    }

    /**
     * Second construction step, returning this so it can be chained after new. The controls must
     * exist before the create event, because `ImagePreviewScreen__onCreate` configures them. The
     * listener registrations here are what route clicks and container events to this object, and
     * `_I_Screen` runs only after every field is assigned.
     */
    public ImagePreviewScreen_ _ImagePreviewScreen_() {
        try {
            _DORVEVIK = (DORVEVIK_) getApplication();
            tblPnlImage = new TablePanel(getApplication(), "tblPnlImage");
            tblPnlOverlay = new TablePanel(getApplication(), "tblPnlOverlay");
            picBxImage = new ImageControl(getApplication(), "picBxImage");
            lblPreview = new LabelControl(getApplication(), "lblPreview");
            btnRetake = new ButtonControl(getApplication(), "btnRetake");
            btnUse = new ButtonControl(getApplication(), "btnUse");
            btnUse.addListener(this);
            addListener((ContainerListener) this);
            btnRetake.addListener(this);
            _I_Screen();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("_ImagePreviewScreen_", e);
        }
        return this;
    }

    public void onFocusLost(Control c) {
    }

    public void onFocusGained(Control c) {
    }

    /**
     * Dispatch is by reference identity; a click from any control other than the two buttons is
     * ignored.
     */
    public void onClick(Control c) {
        if (c == btnUse) btnUse_onClick(c);
        if (c == btnRetake) btnRetake_onClick(c);
    }

    /**
     * Fires when the container is closed
     *
     * @param	container	The container that is closing
     */
    public void ImagePreviewScreen__onClose(Container container) {
        // Clearing the application's scrRdcCheckPreview drops the shared reference to this screen;
        // picBxImage is also nulled, so a later setCheckImage call fails with a wrapped
        // NullPointerException.
        try {
            picBxImage = null;
            _DORVEVIK.scrRdcCheckPreview = null;
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("ImagePreviewScreen__onClose", e);
        }
    }

    /**
     * Fires when the container is created
     *
     * @param	container	The container that was created
     */
    public void ImagePreviewScreen__onCreate(Container container) {
        try {
            lblPreview.setText("Preview");
            lblPreview.setForeColor(ApplicationColors.DarkGray);
            // Retake gets dark-gray text on the light-gray palette color and Use gets white text
            // on navy; setButtonUI gives both the same orange selected background.
            setButtonUI(btnRetake, ApplicationColors.DarkGray, Colors_.ING_LIGHTGRAY, "Retake");
            setButtonUI(btnUse, ApplicationColors.White, Colors_.ING_NAVY, "Use");
            picBxImage.setImageDrawMode(2);
            tblPnlOverlay.setInsets(8, 5, 8, 5);
            // The two outer overlay columns get identical settings and the middle one differs, and
            // the add order below fills columns 0, 1 and 2, so the buttons flank the centered
            // Preview label.
            tblPnlOverlay.setColumnWidth(0, 2, 30);
            tblPnlOverlay.setColumnWidth(1, 0, 1);
            tblPnlOverlay.setColumnWidth(2, 2, 30);
            tblPnlOverlay.add(btnRetake, "hfill=fill, valign=center");
            tblPnlOverlay.add(lblPreview, "halign=center, valign=center");
            tblPnlOverlay.add(btnUse, "hfill=fill, valign=center");
            tblPnlImage.setColumnWidth(0, 2, 100);
            tblPnlImage.setRowHeight(0, 0, 1);
            tblPnlImage.add(picBxImage, "hfill=fill, vfill=fill");
            // This screen is locked to landscape here; only btnUse_onClick switches back to
            // portrait, and only after a back-side capture, so front captures and Retake leave
            // landscape in force.
            setSupportedScreenOrientations(ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE);
            setRowHeight(0, 0, 1);
            setRowHeight(1, 0, 0);
            add(tblPnlImage, "hfill=fill, vfill=fill");
            add(tblPnlOverlay, "hfill=fill, vfill=fill");
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("ImagePreviewScreen__onCreate", e);
        }
    }

    public void applyVisualStyle(Widget widget, Stylizable styleObject) {
    }

    /**
     * Discards the current check image and closes the preview
     *
     * @param	control	The control that was left clicked
     */
    public void btnRetake_onClick(Control control) {
        try {
            // retakeImage runs before close, and orientation is not touched on this path.
            _DORVEVIK.vInit.getRdcCheckImagesUtil().retakeImage();
            close();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("btnRetake_onClick", e);
        }
    }

    /**
     * Accepts the current check image, closes the preview and sends the image
     *
     * @param	control	The control that was left clicked
     */
    public void btnUse_onClick(Control control) {
        try {
            //if the back side was captured
            if (_DORVEVIK.rdcUtil.currentCheckSide == _DORVEVIK.rdcUtil.CHECK_BACK) {
                //restore portrait screen orientation
                setSupportedScreenOrientations(ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_PORTRAIT);
                // Layout is re-run immediately after the orientation change, while the screen is
                // still open and before close.
                layout();
            }
            // The screen closes before the image is handed on; useImage is given null rather than
            // picBxImage's image, and sendImage is called last.
            close();
            _DORVEVIK.vInit.getRdcCheckImagesUtil().useImage(null);
            _DORVEVIK.vInit.getRdcCheckImagesUtil().sendImage();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("btnUse_onClick", e);
        }
    }

    public void onCreate(Container c) {
        if (c == this) ImagePreviewScreen__onCreate(c);
    }

    public void onOpen(Container c) {
    }

    public void onClose(Container c) {
        if (c == this) ImagePreviewScreen__onClose(c);
    }

    public void onDeactivate(Container c) {
    }

    public void onActivate(Container c) {
    }

    /**
     * Shared styling for both overlay buttons: text and normal colors come from the caller, while
     * the selected background is always the orange palette color.
     */
    public void setButtonUI(ButtonControl btn, ApplicationColor foreColor, ApplicationColor backColor, String txt) {
        try {
            btn.setText(txt);
            btn.setForeColor(foreColor);
            btn.setBackColor(backColor);
            btn.setSelectedBackColor(Colors_.ING_ORANGE);
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("setButtonUI", e);
        }
    }

    /**
     * Puts the captured image into the preview. It is valid only between `_ImagePreviewScreen_`
     * and close, because picBxImage is null outside that span.
     */
    public void setCheckImage(IImage _Image) {
        try {
            picBxImage.setImage(_Image);
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("setCheckImage", e);
        }
    }
}
