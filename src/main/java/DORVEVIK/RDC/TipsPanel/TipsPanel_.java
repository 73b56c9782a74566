/*
 * Builds a panel that shows an "Instructions" title bar above a scrollable list of six tip rows.
 * The constructor only passes its arguments to the base panel; `_TipsPanel_` must then be called
 * to create the child widgets and register the panel as its own container listener. The create
 * event for this panel then reaches `TipsPanel__onCreate`, which fills the rows and lays out the
 * children. `destroy` unregisters the listener before the base teardown, and each method rethrows
 * any failure as a `VScriptRuntimeException` tagged with its own name.
 */
package DORVEVIK.RDC.TipsPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class TipsPanel_ extends TablePanel implements ContainerListener {
    public DORVEVIK_ _DORVEVIK;
    public TablePanel tblPnlTips;
    public TitleTablePanel_ tblPnlTitle;
    public ScrollableTablePanel scrTblPnlTipsContainer;

    public void destroy() {
        try {
            // Listener removal runs before the base class teardown, so the panel is detached from
            // its own events first.
            this._D_TipsPanel_();
            super.destroy();
        } catch (Throwable th) {
            throw new VScriptRuntimeException("destroy", th);
        }
    }

    public TipsPanel_ _D_TipsPanel_() {
        try {
            removeListener((ContainerListener)this);
            return this;
        } catch (Throwable th) {
            throw new VScriptRuntimeException("_D_TipsPanel_", th);
        }
    }

    /**
     * Until this runs, the child fields and `_DORVEVIK` are null, and no create event reaches this
     * panel because the listener is not yet registered.
     */
    public TipsPanel_ _TipsPanel_() {
        try {
            // The cast needs the application to be a `DORVEVIK_`; otherwise the
            // `ClassCastException` is wrapped like any other failure here.
            this._DORVEVIK = (DORVEVIK_)getApplication();
            this.tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            this.scrTblPnlTipsContainer = new ScrollableTablePanel(getApplication(), "scrTblPnlTipsContainer");
            this.tblPnlTips = new TablePanel(getApplication(), "tblPnlTips");
            addListener((ContainerListener)this);
            _I_TablePanel();
            return this;
        } catch (Throwable th) {
            throw new VScriptRuntimeException("_TipsPanel_", th);
        }
    }

    public TipsPanel_(UIApplication uIApplication, String str) {
        super(uIApplication, str);
    }

    public void onCreate(Container container) {
        // The listener may be told about other containers; only this panel's own creation triggers
        // the setup.
        if (container == this) {
            TipsPanel__onCreate(container);
        }
    }

    public void onOpen(Container container) {
    }

    public void onClose(Container container) {
    }

    public void onActivate(Container container) {
    }

    public void onDeactivate(Container container) {
    }

    public void TipsPanel__onCreate(Container container) {
        try {
            setBackground(Background.createImageRectangleBackground(this._DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
            this._DORVEVIK.logApp.log(30, "oncreate");
            this.tblPnlTitle.setAllTitleBar("Instructions", null);
            // The template is stored on the shared application object, so later readers of
            // `verifyPnlTemplate` get the one fetched here.
            this._DORVEVIK.verifyPnlTemplate = this._DORVEVIK.vInit.getVerifyTemplate();
            this._DORVEVIK.verifyPnlTemplate.setSummaryPanelUI(this.tblPnlTips);
            // Rows are added in order, tips 1 through 6, all with the same font. The first five
            // pass true and the last passes false.
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_1.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, true);
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_2.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, true);
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_3.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, true);
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_4.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, true);
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_5.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, true);
            this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlTips, this._DORVEVIK.Strings.RDC_IMAGE_TIP_6.getString(), this._DORVEVIK.styDefault.fntTransferConfirmationMsg, false);
            // Places the tips table inside the scroll container; only the scroll container is
            // added to this panel below.
            this._DORVEVIK.verifyPnlTemplate.setContainerPanel(this.scrTblPnlTipsContainer, this.tblPnlTips);
            setColumnWidth(0, 0, 1);
            setRowHeight(0, 0, 0);
            setRowHeight(1, 0, 1);
            // The title takes the first row across three columns; `startNewRow` puts the scroll
            // container in the second row.
            add(this.tblPnlTitle, "colspan=3, hfill=fill, vfill=fill");
            startNewRow();
            add(this.scrTblPnlTipsContainer, "hfill=fill, vfill=fill");
        } catch (Throwable th) {
            throw new VScriptRuntimeException("TipsPanel__onCreate", th);
        }
    }

    /**
     * Empty on purpose in effect: this panel applies no extra style of its own.
     */
    public void applyVisualStyle(Widget widget, Stylizable stylizable) {
    }
}
