/*
 * Builds a screen with a banner row (a back button and a follow button between separators) above a
 * table of feed entries drawn as custom cells. `_FacebookPanel_` must be called after
 * construction: it creates every control, model and message box, registers this panel as their
 * listener, and then initialises the superclass. Framework callbacks arrive through the generic
 * listener methods, which compare the source by identity and forward to the matching per-control
 * handler. `setRows` binds the entry model to a fresh query, and `destroy` removes the listener
 * registrations before the superclass is torn down.
 */
package DORVEVIK.MobileSavers.FacebookPanel;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.MobileSavers.FacebookCell.FacebookCell_;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * One object plays four listener roles, for container, message box, control and table view events,
 * so each generic callback must check which instance fired it before acting.
 */
public class FacebookPanel_ extends com.telrebex.application.toolkit.ui.panel.TablePanel implements com.telrebex.application.toolkit.ui.ContainerListener, com.telrebex.application.toolkit.ui.MessageBoxListener, com.telrebex.application.toolkit.ui.control.ControlActionListener, com.telrebex.application.toolkit.ui.control.TableViewActionListener {

    /**
     * Cached in `_FacebookPanel_` by casting `getApplication()`; every handler below dereferences
     * it, so none may run before initialisation.
     */
    public DORVEVIK.DORVEVIK_ _DORVEVIK;
    public com.telrebex.application.toolkit.ui.control.StickyTableViewControl tblEntries;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxGotoFacebook;
    public com.telrebex.application.toolkit.ui.component.RowSetComponent mdlEntries;
    public com.telrebex.application.toolkit.ui.panel.TablePanel tblPnlBanner;
    public com.telrebex.application.toolkit.ui.control.BackgroundButtonControl btnFollow;
    public com.telrebex.application.toolkit.ui.control.BackgroundButtonControl btnBack;
    public FacebookPanel_(com.telrebex.application.toolkit.ui.UIApplication app, String s) {
        super(app, s);
    }

    public String strFacebookHerf;

    @Override
    public void destroy() {
        try {
            _D_FacebookPanel_();
            super.destroy();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("destroy", t);
        }
    }

    /**
     * Mirrors the five `addListener` calls in `_FacebookPanel_` one for one; if a listener is
     * added there, it should be removed here too.
     */
    public FacebookPanel_ _D_FacebookPanel_() {
        try {
            btnFollow.removeListener(this);

            tblEntries.removeListener(this);

            msgBxGotoFacebook.removeListener(this);

            btnBack.removeListener(this);
            this.removeListener(this);

            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_D_FacebookPanel_", t);
        }
    }

    /**
     * Must run before the panel is created, because `FacebookPanel__onCreate` and every handler
     * use the fields assigned here. It returns `this` so construction and initialisation can be
     * chained.
     */
    public FacebookPanel_ _FacebookPanel_() {
        try {
            //create and init controls and components
            _DORVEVIK = (DORVEVIK.DORVEVIK_)getApplication();

            tblPnlBanner = new com.telrebex.application.toolkit.ui.panel.TablePanel(getApplication(),"tblPnlBanner");
            btnFollow = new com.telrebex.application.toolkit.ui.control.BackgroundButtonControl(getApplication(),"btnFollow");
            btnBack = new com.telrebex.application.toolkit.ui.control.BackgroundButtonControl(getApplication(),"btnBack");
            tblEntries = new com.telrebex.application.toolkit.ui.control.StickyTableViewControl(getApplication(),"tblEntries");
            mdlEntries = new com.telrebex.application.toolkit.ui.component.RowSetComponent(getApplication(), "mdlEntries");
            msgBxGotoFacebook = new com.telrebex.application.toolkit.ui.MessageBox(getApplication(),"msgBxGotoFacebook");
            //bind events
            btnFollow.addListener(this);

            tblEntries.addListener(this);

            msgBxGotoFacebook.addListener(this);

            // `this.addListener(this)` is what routes `onCreate` and the other container callbacks
            // back to this panel's own handlers.
            btnBack.addListener(this);
            this.addListener(this);

            //init super
            _I_TablePanel();

            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_FacebookPanel_", t);
        }
    }

    /**
     * Most table callbacks below are deliberate no-ops; only cell configure, cell size and cell
     * create info are forwarded, and only when the source is `tblEntries`.
     */
    public void onHeaderInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.panel.TableViewPanel cell, com.telrebex.application.toolkit.ui.component.HeaderInfo headerInfo, int section){}
    public void onCellConfigure(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.CellConfigurationInfo cellInfo, int row) {
        if (table == tblEntries)
            tblEntries_onCellConfigure(table, cellInfo, row);
    }

    public void onHeaderEnterKey(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section){}
    public void onFooterConfigure(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.CellConfigurationInfo cellInfo, int section){}
    public void onEnterKey(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onEditEnd(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onFooterEnterKey(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section){}
    public void onAccessory(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onCellSize(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.Dimension sizeInfo, int row, int col) {
        if (table == tblEntries)
            tblEntries_onCellSize(table, sizeInfo, row, col);
    }

    public void onFooterCreateInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.TableViewPanelCreateInfo cellCreateInfo, int section){}
    public void onEditStart(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onCellInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.panel.TableViewCell cell, com.telrebex.application.toolkit.ui.component.CellInfo cellInfo, int row, int col){}
    public void onEditAction(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onCellCreateInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.TableViewCellCreateInfo cellCreateInfo, int row, int col) {
        if (table == tblEntries)
            tblEntries_onCellCreateInfo(table, cellCreateInfo, row, col);
    }

    public void onCellType(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.CellType cellType, int row, int col){}
    public void onFooterInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.panel.TableViewPanel cell, com.telrebex.application.toolkit.ui.component.FooterInfo footerInfo, int section){}
    public void onSelectionChanged(com.telrebex.application.toolkit.ui.control.TableViewControl table, int section, int row){}
    public void onHeaderCreateInfo(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.TableViewPanelCreateInfo cellCreateInfo, int section){}
    public void onHeaderConfigure(com.telrebex.application.toolkit.ui.control.TableViewControl table, com.telrebex.application.toolkit.ui.control.CellConfigurationInfo cellInfo, int section){}
    public void onMove(com.telrebex.application.toolkit.ui.control.TableViewControl table, int sectionFrom, int rowFrom, int sectionTo, int rowTo){}
    /**
     * Only `msgBxGotoFacebook` is forwarded; dismissals from any other message box are ignored.
     */
    public void onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int contextId, int dismissalType, int result, String value) {

        if (messageBox == msgBxGotoFacebook)
            msgBxGotoFacebook_onDismissed(messageBox, contextId, dismissalType, result, value);
    }

    public void onFocusLost(com.telrebex.application.toolkit.ui.control.Control control){}
    public void onFocusGained(com.telrebex.application.toolkit.ui.control.Control control){}
    /**
     * The two checks are independent `if`s, but a control is one object, so at most one handler
     * runs per click.
     */
    public void onClick(com.telrebex.application.toolkit.ui.control.Control control) {

        if (control == btnFollow)
            btnFollow_onClick(control);
        if (control == btnBack)
            btnBack_onClick(control);
    }

    public void FacebookPanel__onCreate(com.telrebex.application.toolkit.ui.Container container) {
        try {
            // Timing markers bracket the layout work so its duration shows up in the application's
            // debug output.
            _DORVEVIK.debugTime("Facebook OnCreate Start");
            btnBack.setText("   Back");
            btnBack.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackBlue_u.getImage(), 14, 4));
            btnBack.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackOrange_f.getImage(), 14, 4));
            tblPnlBanner.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgFacebookWallPostsBanner.getImage(), 1, 2));
            // Given the add order below (separator, back, separator, follow, separator), indexes
            // 0, 2 and 4 are the separator columns; the outer two share one setting and the middle
            // one gets another.
            tblPnlBanner.setColumnWidth(0, 1, 5);
            tblPnlBanner.setColumnWidth(2, 0, 1);
            tblPnlBanner.setColumnWidth(4, 1, 5);
            tblPnlBanner.add(new SeparatorControl(getApplication(), ""));
            tblPnlBanner.add(btnBack);
            tblPnlBanner.add(new SeparatorControl(getApplication(), ""));
            // The follow button's cap widths come from the shared default style, unlike the back
            // button, which passes fixed cap values.
            btnFollow.setText("Like");
            btnFollow.setHorizontalSpacing(17);
            btnFollow.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBlue_u.getImage(),
                    _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
            btnFollow.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnOrange_f.getImage(),
                    _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
            // Android has its own back key, so the back button is hidden there
            if (ApplicationDevice.isAndroid()) {
                btnBack.setVisible(false);
                // With the back button hidden, the follow button gets larger horizontal spacing,
                // 26 instead of the 17 set above.
                btnFollow.setHorizontalSpacing(26);
            }
            tblPnlBanner.add(btnFollow);
            tblPnlBanner.add(new SeparatorControl(getApplication(), ""));
            tblPnlBanner.setRowHeight(0, 0, 1);
            add(tblPnlBanner, "vfill=fill,hfill=fill");
            // The banner row's height equals the banner image's height, so the background image is
            // not cut off or stretched vertically.
            setRowHeight(0, 1, _DORVEVIK.Images.imgFacebookWallPostsBanner.getImage().getHeight());
            setColumnWidth(0, 0, 1);
            // The table reads its rows from `mdlEntries`, which stays empty until `setRows` binds
            // a query.
            tblEntries.setDataModel(mdlEntries);
            tblEntries.setGridLineThickness(1);
            tblEntries.setGridLineStyle(1);
            tblEntries.setGridLineColor(Colors_.ING_GRAY);
            // `startNewRow()` opens a second row for the table beneath the banner row; that row is
            // then given its size settings.
            setRowHeight(startNewRow(), 0, 1);
            add(tblEntries, "vfill=fill,hfill=fill");
            _DORVEVIK.debugTime("Facebook OnCreate END");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("FacebookPanel__onCreate", t);
        }
    }

    /**
     * Returns to the landing view only when the landing screen exists; otherwise the click does
     * nothing.
     */
    public void btnBack_onClick(com.telrebex.application.toolkit.ui.control.Control c) {
        try {
            if (_DORVEVIK.scrMobileSavers != null) {
                _DORVEVIK.scrMobileSavers.showLanding();
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("btnBack_onClick", t);
        }
    }

    public void btnFollow_onClick(com.telrebex.application.toolkit.ui.control.Control c) {
        try {
            // Opens the page directly, with no confirmation step, unlike the message box path
            // below.
            _DORVEVIK.goToWebPage("http://www.facebook.com/examplebank");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("btnFollow_onClick", t);
        }
    }

    public void msgBxGotoFacebook_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int ContextId, int dismissalType, int result, String value) {
        // Only a dismissal result of 0 opens the page; any other result leaves the panel as it is.
        if (result == 0) {
            try {
                _DORVEVIK.goToWebPage("http://www.facebook.com/examplebank");
            } catch (Throwable t) {
                throw new VScriptRuntimeException("msgBxGotoFacebook_onDismissed", t);
            }
        }
    }

    /**
     * The identity check limits the layout work to this panel's own creation event.
     */
    public void onCreate(com.telrebex.application.toolkit.ui.Container self) {
        if (self == this)
            FacebookPanel__onCreate(self);
    }

    public void onOpen(com.telrebex.application.toolkit.ui.Container self){}
    public void onClose(com.telrebex.application.toolkit.ui.Container self){}
    public void onDeactivate(com.telrebex.application.toolkit.ui.Container self){}
    public void onActivate(com.telrebex.application.toolkit.ui.Container self){}

    /**
     * Clearing the model first means that if building the query throws, the table is left empty
     * rather than showing rows from a previous query. The new query comes from the application's
     * remote entries source.
     */
    public void setRows() {
        try {
            mdlEntries.setRows(null);
            MutableDataQuery q = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.createQuery();
            mdlEntries.setRows(q);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("setRows", t);
        }
    }

    public void tblEntries_onCellConfigure(com.telrebex.application.toolkit.ui.control.TableViewControl c, com.telrebex.application.toolkit.ui.control.CellConfigurationInfo cell, int group) {
        try {
            // Zero is set for both cell dimensions here; the row height the table uses comes from
            // `tblEntries_onCellSize` instead.
            cell.setHeight(0, 0);
            cell.setWidth(0, 0);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("tblEntries_onCellConfigure", t);
        }
    }

    public void tblEntries_onCellCreateInfo(com.telrebex.application.toolkit.ui.control.TableViewControl c, com.telrebex.application.toolkit.ui.control.TableViewCellCreateInfo info, int group, int row) {
        try {
            // A new cell panel is built and initialised for each create request; its initialiser
            // returns the instance, so it can be passed straight to `setPanel`.
            info.setPanel(new FacebookCell_(getApplication(), "")._FacebookCell_());
        } catch (Throwable t) {
            throw new VScriptRuntimeException("tblEntries_onCellCreateInfo", t);
        }
    }

    public void tblEntries_onCellSize(com.telrebex.application.toolkit.ui.control.TableViewControl c, com.telrebex.application.toolkit.ui.Dimension sizeInfo, int group, int row) {
        try {
            // Each entry row gets a fixed base height of 95, run through the application's scaling
            // helper so it adapts to the device; the `row` and `group` arguments do not affect it.
            sizeInfo.setHeight(_DORVEVIK.uiUtil.getScaledValue(95));
        } catch (Throwable t) {
            throw new VScriptRuntimeException("tblEntries_onCellSize", t);
        }
    }

    public void applyVisualStyle(com.telrebex.application.toolkit.ui.Widget panelToStyle, com.telrebex.application.toolkit.ui.styles.Stylizable designtimeStyle){}
}
