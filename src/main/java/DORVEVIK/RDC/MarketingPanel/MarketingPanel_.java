/*
 * Builds a check-capture panel made of a title bar, a white marketing image with a Tips button
 * under it, a shadow strip and a Take Picture button whose height is derived from the screen size.
 * The constructor does nothing beyond TablePanel; `_MarketingPanel_` must then be called to create
 * the controls, register listeners and run `_I_TablePanel`, and layout happens when the create
 * event reaches onCreate. There are two input paths: menu actions dispatch through onRun and
 * buttons through onClick. Each button and its matching action converge on showTips or
 * takePicture. takePicture either shows the terms-and-conditions panel or starts the camera,
 * depending on a flag on the shared check-images utility.
 */
package DORVEVIK.RDC.MarketingPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.RDC.Util.Util_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MarketingPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener,
        ControlActionListener {

    /**
     * The application cast to `DORVEVIK_` in `_MarketingPanel_`; handlers reach the shared
     * strings, images, UI helpers and check state through it.
     */
    public DORVEVIK_ _DORVEVIK;

    /* visual controls */

    public BackgroundButtonControl btnTips;
    public ButtonControl btnSnapPicture;
    public TablePanel tblPnlMarketing;
    public TitleTablePanel_ tblPnlTitle;
    public ImageControl picBxMarketing;

    /**
     * Menu counterparts of the two buttons; MarketingPanel__onCreate adds them to menu with the
     * same label strings the buttons use.
     */
    public ApplicationAction actTips;
    public ApplicationAction actTakePicture;
    public Menu menu;

    /**
     * Creates an instance of MarketingPanel_.
     *
     * @param	pUIApplication 	The parent UI application
     * @param	pName 			The name of this component
     */
    public MarketingPanel_(UIApplication pUIApplication, String pName) {
        super(pUIApplication, pName);
    }

    public void destroy() {
        try {
            _D_MarketingPanel_();
            super.destroy();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("destroy", e);
        }
    }

    /**
     * Removes each of the five listener registrations made in `_MarketingPanel_`, in a different
     * order, and returns this.
     */
    public MarketingPanel_ _D_MarketingPanel_() {
        try {
            actTakePicture.removeListener(this);
            btnTips.removeListener(this);
            actTips.removeListener(this);
            btnSnapPicture.removeListener(this);
            removeListener((ContainerListener) this);
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("_D_MarketingPanel_", e);
        }
        return this;
    }

    /**
     * tblPnlTitle is the only child that gets its own second-step initializer chained after new;
     * the other children are plain toolkit objects. This object listens to both actions, both
     * buttons and its own container events.
     */
    public MarketingPanel_ _MarketingPanel_() {
        try {
            _DORVEVIK = (DORVEVIK_) getApplication();
            tblPnlTitle = (new TitleTablePanel_(getApplication(), "tblPnlTitle"))._TitleTablePanel_();
            tblPnlMarketing = new TablePanel(getApplication(), "tblPnlMarketing");
            picBxMarketing = new ImageControl(getApplication(), "picBxMarketing");
            btnSnapPicture = new ButtonControl(getApplication(), "btnSnapPicture");
            btnTips = new BackgroundButtonControl(getApplication(), "btnTips");
            menu = new Menu(getApplication(), "menu");
            actTakePicture = new ApplicationAction(getApplication(), "actTakePicture");
            actTips = new ApplicationAction(getApplication(), "actTips");
            actTakePicture.addListener(this);
            btnTips.addListener(this);
            actTips.addListener(this);
            btnSnapPicture.addListener(this);
            addListener((ContainerListener) this);
            _I_TablePanel();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("_MarketingPanel_", e);
        }
        return this;
    }

    /**
     * Runs manually on user action
     *
     * @param	action	The ApplicationAction firing the event
     */
    public void actTakePicture_onRun(ApplicationAction action) {
        try {
            // Menu path: the side is reset to front on every run, so the preview screen's Use
            // handler treats a capture started here as a front capture, whatever side was set
            // before.
            _DORVEVIK.rdcUtil.currentCheckSide = _DORVEVIK.rdcUtil.CHECK_FRONT;
            takePicture();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("actTakePicture_onRun", e);
        }
    }

    /**
     * Runs manually on user action
     *
     * @param	action	The ApplicationAction firing the event
     */
    public void actTips_onRun(ApplicationAction action) {
        try {
            showTips();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("actTips_onRun", e);
        }
    }

    /**
     * The two checks are independent, but an action can equal at most one field, so at most one
     * handler fires per call.
     */
    public void onRun(ApplicationAction a) {
        if (a == actTips) actTips_onRun(a);
        if (a == actTakePicture) actTakePicture_onRun(a);
    }

    public void onFocusLost(Control c) {
    }

    public void onFocusGained(Control c) {
    }

    public void onClick(Control c) {
        if (c == btnTips) btnTips_onClick(c);
        if (c == btnSnapPicture) btnSnapPicture_onClick(c);
    }

    /**
     * Fires when the container is created
     *
     * @param	container	The container that was created
     */
    public void MarketingPanel__onCreate(Container container) {
        try {
            setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgDiabledFFFBackground
                    .getImage(), 1, 2));
            // The menu entries use the same strings as the buttons set below, so the menu and
            // on-screen labels match.
            _DORVEVIK.uiUtil.addMenuAction(menu, actTakePicture, _DORVEVIK.Strings.BUTTON_TAKE_PICTURE.getString());
            _DORVEVIK.uiUtil.addMenuAction(menu, actTips, _DORVEVIK.Strings.BUTTON_RDC_IMAGE_TIPS.getString());
            setMenu(menu);
            tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_RDC_MARKETING.getString(), null);
            btnSnapPicture.setText(_DORVEVIK.Strings.BUTTON_TAKE_PICTURE.getString());
            btnTips.setText(_DORVEVIK.Strings.BUTTON_RDC_IMAGE_TIPS.getString());
            btnTips.setBackground(Background.createHorizontalTiledImageRectangleBackground(
                    _DORVEVIK.Images.imgBtnBlue_u.getImage(), _DORVEVIK.styDefault.leftCapButtonRight,
                    _DORVEVIK.styDefault.rightCapButtonRight));
            btnTips.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(
                    _DORVEVIK.Images.imgBtnOrange_f.getImage(), _DORVEVIK.styDefault.leftCapButtonRight,
                    _DORVEVIK.styDefault.rightCapButtonRight));
            picBxMarketing.setImage(_DORVEVIK.Images.imgRdcMarketing.getImage());
            tblPnlMarketing.setBackColor(ApplicationColors.White);
            // The marketing grid has three columns with the values 37, 26 and 37, which add up to
            // 100. The image spans all three, and on the second row the Tips button takes the
            // middle column between two empty separators.
            tblPnlMarketing.setColumnWidth(0, 2, 37);
            tblPnlMarketing.setColumnWidth(1, 2, 26);
            tblPnlMarketing.setColumnWidth(2, 2, 37);
            tblPnlMarketing.setInsets(0, 0, 15, 0);
            tblPnlMarketing.add(picBxMarketing, "colspan=3, halign=center, vfill=fill");
            tblPnlMarketing.startNewRow();
            tblPnlMarketing.add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");
            tblPnlMarketing.add(btnTips, "hfill=fill, vfill=fill");
            tblPnlMarketing.add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");
            // button height as a percentage of the largest screen dimension
            int buttonPercent = (ApplicationDevice.isBlackberry()) ? 8 : 10;
            int buttonHeight = (_DORVEVIK.uiUtil.getLargestDimension() * buttonPercent) / 100;
            setInsets(0, 0, 15, 0);
            // Outer grid: columns 0 and 2 share one setting around a middle column with a
            // different one; the title, marketing panel and shadow span all three columns through
            // colspan.
            setColumnWidth(0, 1, 15);
            setColumnWidth(1, 0, 1);
            setColumnWidth(2, 1, 15);
            // Rows 0 to 4 hold, in add order, the title, the marketing panel, the shadow panel, a
            // lone separator and the button row; only row 4 is given the computed buttonHeight.
            setRowHeight(0, 0, 0);
            setRowHeight(1, 0, 0);
            setRowHeight(2, 0, 0);
            setRowHeight(3, 0, 1);
            setRowHeight(4, 1, buttonHeight);
            add(tblPnlTitle, "colspan=3, hfill=fill, vfill=fill");
            startNewRow();
            add(tblPnlMarketing, "colspan=3, hfill=fill, vfill=fill");
            startNewRow();
            add(_DORVEVIK.uiUtil.getShadowPanel(), "colspan=3, hfill=fill, vfill=fill");
            startNewRow();
            // Row 3 holds a single separator, with no colspan, so only column 0 is filled on that
            // row.
            add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");
            startNewRow();
            add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");
            // Take Picture sits in the middle column between two separators, mirroring the Tips
            // row inside tblPnlMarketing.
            add(btnSnapPicture, "hfill=fill, vfill=fill");
            add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("MarketingPanel__onCreate", e);
        }
    }

    public void applyVisualStyle(Widget widget, Stylizable styleObject) {
    }

    /**
     * Starts taking a picture of the check front
     *
     * @param	control	The control that was left clicked
     */
    public void btnSnapPicture_onClick(Control control) {
        try {
            // The button path, like the menu action, resets the side to the front before taking a
            // picture. The preview screen reads this value to decide whether to restore portrait
            // orientation.
            _DORVEVIK.rdcUtil.currentCheckSide = _DORVEVIK.rdcUtil.CHECK_FRONT;
            takePicture();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("btnSnapPicture_onClick", e);
        }
    }

    /**
     * Shows the image tips panel
     *
     * @param	control	The control that was left clicked
     */
    public void btnTips_onClick(Control control) {
        try {
            showTips();
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("btnTips_onClick", e);
        }
    }

    public void onCreate(Container c) {
        if (c == this) MarketingPanel__onCreate(c);
    }

    public void onOpen(Container c) {
    }

    public void onClose(Container c) {
    }

    public void onDeactivate(Container c) {
    }

    public void onActivate(Container c) {
    }

    /**
     * Opens the tips panel through vInit, passing "Back" as showPanel's second argument; btnTips
     * and actTips both end here.
     */
    public void showTips() {
        try {
            _DORVEVIK.vInit.showPanel(_DORVEVIK.vInit.getRdcImageTipsPanel(), "Back");
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("showTips", e);
        }
    }

    /**
     * Shared by the button and menu paths after each has set the front side. The utility's terms
     * flag gates the camera: while it is false, every attempt opens the terms-and-conditions panel
     * instead, and startCamera is reached only once the flag is true.
     */
    public void takePicture() {
        try {
            Util_ util = _DORVEVIK.vInit.getRdcCheckImagesUtil();
            if (!util.isTermsConditionsAccepted) {
                _DORVEVIK.vInit.showPanel(_DORVEVIK.vInit.getRdcTermsConditionsPanel(), "Back");
            }
            else {
                util.startCamera();
            }
        }
        catch (Throwable e) {
            throw new VScriptRuntimeException("takePicture", e);
        }
    }
}
