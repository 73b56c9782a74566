/*
 * Shows a list of feed entries, each with a thumbnail, date and title, and loads the thumbnails
 * one at a time over the image-content VRPC request into the application-wide list
 * arrYouTubeThumbImages, where index i holds row i's image or null. After construction,
 * _YouTubePanel_ must run to create the child widgets and register listeners. onCreate then lays
 * them out, and setRows binds the entries and starts the fetch chain. Each reply, timeout, bounce
 * or failure stores an image or a placeholder at nCurrentRow and then calls getNextThumbImage with
 * the cursor's next row, so a chain sends one request at a time and nCurrentRow moves in step with
 * m_rsEntries. Enter on a row, or the banner button, asks before opening a web page, and Back
 * drops the row set and the cache.
 */
package DORVEVIK.MobileSavers.YouTubePanel;

import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.collections.MutableImageList;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.component.ImageComponent;
import com.telrebex.application.toolkit.ui.component.MultiRowSectionComponent;
import com.telrebex.application.toolkit.ui.component.SectionedTableComponent;
import com.telrebex.application.toolkit.ui.component.TextComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.GroupedTableControl;
import com.telrebex.application.toolkit.ui.control.SectionedTableActionListener;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Section;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.services.Service;

/**
 * The panel is its own listener for the table, both buttons, both message boxes, its container
 * events and the image request; the on* callbacks route by object identity to the named handlers
 * and ignore everything else.
 */
public class YouTubePanel_ extends TablePanel implements VRPCDataRequestListener, ContainerListener, MessageBoxListener, ControlActionListener, SectionedTableActionListener {

    public DORVEVIK_ _DORVEVIK;

    /**
     * Placeholder drawn for a row whose cache slot is missing or null.
     */
    public IImage imgNull;
    /**
     * Link of the entry chosen with Enter, kept from the moment the question is asked until
     * msgBxGotoYoutube is dismissed.
     */
    public String sLink;

    /**
     * Passes over the rows that have ended; getNextThumbImage starts another pass only while this
     * is below 2.
     */
    public int nAttemptsDone;
    /**
     * Row index of the entry whose thumbnail is being fetched, and the cache index the reply
     * handlers write to; -1 before a pass starts.
     */
    public int nCurrentRow;
    /**
     * Panel row index returned by startNewRow for the entries table; -1 until onCreate runs.
     */
    public int nRowList;
    /**
     * Cursor over the entries shared by getNextThumbImage and the reply handlers; null means no
     * list is active, which ends the fetch chain.
     */
    public DataRowSet m_rsEntries;

    public TablePanel tblPnlBack;
    public BackgroundButtonControl btnBack;
    public TablePanel tblPnlBanner;
    public BackgroundButtonControl btnYoutubeTop;
    public TablePanel tblPnlContainer;
    
    /**
     * One shared component draws every row's thumbnail, so tblEntries_onCellInfo must set its
     * image on each call.
     */
    public ImageComponent imgMdlThumbnail;
    public TextComponent tmTitle;
    public ImageComponent imgExtractor;
    public TextComponent tmDate;
    
    public GroupedTableControl tblEntries;
    /**
     * Data model of tblEntries; it holds the single multi-row section built in onCreate.
     */
    public SectionedTableComponent wrap;
    public MultiRowSectionComponent rchTblMdlEntries;

    /**
     * Asks before opening the selected row's link (sLink); msgBxGotoYoutubeURL below does the same
     * for the banner URL.
     */
    public MessageBox msgBxGotoYoutube;
    public MessageBox msgBxGotoYoutubeURL;
    public int askResponse;

    /**
     * Initializer the constructor does not perform: creates every child widget, resets the fetch
     * state and registers the listeners. It must run before onCreate, whose layout uses these
     * fields. As in every handler here, any throwable is wrapped in a VScriptRuntimeException
     * carrying the method name.
     */
    public YouTubePanel_ _YouTubePanel_() {
        try {
            _DORVEVIK = (DORVEVIK_) getApplication();
            tblPnlBack = new TablePanel(getApplication(), "tblPnlBack");
            tblPnlBanner = new TablePanel(getApplication(), "tblPnlBanner");
            btnYoutubeTop = new BackgroundButtonControl(getApplication(), "btnYoutubeTop");
            tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
            btnBack = new BackgroundButtonControl(getApplication(), "btnBack");
            tblEntries = new GroupedTableControl(getApplication(), "tblEntries");
            wrap = new SectionedTableComponent(getApplication(), "wrap");            
            rchTblMdlEntries = new MultiRowSectionComponent(getApplication(), "rchTblMdlEntries");
            imgMdlThumbnail = new ImageComponent(getApplication(), "imgMdlThumbnail");
            tmTitle = new TextComponent(getApplication(), "tmTitle");
            tmDate = new TextComponent(getApplication(), "tmDate");
            msgBxGotoYoutube = new MessageBox(getApplication(), "msgBxGotoYoutube");
            msgBxGotoYoutubeURL = new MessageBox(getApplication(), "msgBxGotoYoutubeURL");
            imgExtractor = new ImageComponent(getApplication(), "imgExtractor");
            nAttemptsDone = 0;
            nCurrentRow = 0;
            nRowList = -1;
            m_rsEntries = null;
            tblEntries.addListener(this);
            btnYoutubeTop.addListener(this);
            msgBxGotoYoutubeURL.addListener(this);
            addListener(this);
            msgBxGotoYoutube.addListener(this);
            btnBack.addListener(this);
            // The image request is an application-level object, so this registration is undone in
            // _D_YouTubePanel_.
            _DORVEVIK.vrpc_v_vms_getRSSImageContent.addListener(this);
            _I_TablePanel();
            return this;
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("_YouTubePanel_", _eH);
        }
    }

    /**
     * Removes each listener added in _YouTubePanel_; destroy calls it before the parent's destroy.
     */
    public YouTubePanel_ _D_YouTubePanel_() {
        try {
            tblEntries.removeListener(this);
            btnYoutubeTop.removeListener(this);
            msgBxGotoYoutubeURL.removeListener(this);
            removeListener(this);
            msgBxGotoYoutube.removeListener(this);
            btnBack.removeListener(this);
            _DORVEVIK.vrpc_v_vms_getRSSImageContent.removeListener(this);
            return this;
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("_D_YouTubePanel_", _eH);
        }
    }

    /**
     * Only passes the application and name to TablePanel; every widget field stays null until
     * _YouTubePanel_ runs.
     */
    public YouTubePanel_(com.telrebex.application.toolkit.ui.UIApplication application, String name) {
        super(application, name);
    }

    @Override
    public void destroy() {
        try {
            _D_YouTubePanel_();
            super.destroy();
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("destroy", _eH);
        }
    }

    public void onSelectionChanged(Control control, Section section, int row) {
    }

    public void onHeaderInfo(Control control, Section section, HeaderInfo info, boolean bFocus) {
    }

    public void onFooterSelectionChanged(Control control, Section section) {
    }

    /**
     * Cell drawing is handled only for tblEntries, the sole sectioned table here.
     */
    public void onCellInfo(Control control, Section _section, int row, CellInfo info, boolean bFocused) {
        if (control == tblEntries) {
            tblEntries_onCellInfo(control, _section, row, info, bFocused);
        }
    }

    public void onHeaderSelectionChanged(Control control, Section section) {
    }

    public void onHeaderEnterKey(Control control, Section section) {
    }

    public void onFooterEnterKey(Control control, Section section) {
    }

    public void onFooterInfo(Control control, Section section, FooterInfo info, boolean bFocus) {
    }

    public void onEnterKey(Control control, Section _section, int row) {
        if (control == tblEntries) {
            tblEntries_onEnterKey(control, _section, row);
        }
    }

    /**
     * Both message boxes report to this one callback, so the box identity picks the handler, and
     * the arguments pass through unchanged.
     */
    public void onDismissed(MessageBox messagebox, int ContextId, int dismissalType, int result, String value) {
        if (messagebox == msgBxGotoYoutube) {
            msgBxGotoYoutube_onDismissed(messagebox, ContextId, dismissalType, result, value);
        }
        if (messagebox == msgBxGotoYoutubeURL) {
            msgBxGotoYoutubeURL_onDismissed(messagebox, ContextId, dismissalType, result, value);
        }
    }

    public void btnBack_onClick(Control _c) {
        try {
            // A null cursor makes onReplyReceived drop any reply still in flight and keeps every
            // handler from calling getNextThumbImage.
            m_rsEntries = null;
            // An empty cache makes the next setRows start with nAttemptsDone 0, so a new list gets
            // two passes.
            _DORVEVIK.arrYouTubeThumbImages.removeAllItems();
            if(_DORVEVIK.scrMobileSavers != null){
                _DORVEVIK.scrMobileSavers.showLanding();
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("btnBack_onClick", _eH);
        }
    }

    /**
     * While strExecVideoUrl is null, only an OK notice is shown on the shared msgBxAsk, which this
     * panel does not listen to; otherwise the leave-app question goes to msgBxGotoYoutubeURL.
     */
    public void btnYoutubeTop_onClick(Control _c) {
        try {
            if (_DORVEVIK.strExecVideoUrl == null) {
                _DORVEVIK.msgBxAsk.ask(0, false, null, "Please wait...", _DORVEVIK.arLstOk, 0);
            } else {
                msgBxGotoYoutubeURL.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("btnYoutubeTop_onClick", _eH);
        }
    }

    /**
     * Only result 0 opens the page, and strExecVideoUrl is read again at dismissal rather than
     * when asked; any other result does nothing.
     */
    public void msgBxGotoYoutubeURL_onDismissed(MessageBox messagebox, int ContextId, int dismissalType, int result, String value) {
        if (result == 0) {
            try {
                _DORVEVIK.goToWebPage(_DORVEVIK.strExecVideoUrl);
            } catch (Throwable _eH) {
                throw new VScriptRuntimeException("msgBxGotoYoutubeURL_onDismissed", _eH);
            }
        }
    }

    /**
     * Opens the link that tblEntries_onEnterKey stored in sLink; any result other than 0 does
     * nothing.
     */
    public void msgBxGotoYoutube_onDismissed(MessageBox messagebox, int ContextId, int dismissalType, int result, String value) {
        if (result == 0) {
            try {
                _DORVEVIK.goToWebPage(sLink);
            } catch (Throwable _eH) {
                throw new VScriptRuntimeException("msgBxGotoYoutube_onDismissed", _eH);
            }
        }
    }

    public void onFocusLost(Control control) {
    }

    public void onFocusGained(Control control) {
    }

    public void onClick(Control control) {
        if (control == btnYoutubeTop) {
            btnYoutubeTop_onClick(control);
        }
        if (control == btnBack) {
            btnBack_onClick(control);
        }
    }

    public void serviceStarted(Service _service) {
    }

    public void serviceStopped(Service _service) {
    }

    public void onError(ApplicationService _service, ApplicationError _error) {
    }

    /**
     * Only the image-content request is routed; it is the only request this panel registers with.
     */
    public void onReplyReceived(VRPCRequest _request) {
        if (_request == _DORVEVIK.vrpc_v_vms_getRSSImageContent) {
            vrpc_v_vms_getRSSImageContent_onReplyReceived(_request);
        }
    }

    public void onRequestSent(VRPCRequest _request) {
    }

    public void onReplyTimeout(VRPCRequest _request) {
        if (_request == _DORVEVIK.vrpc_v_vms_getRSSImageContent) {
            vrpc_v_vms_getRSSImageContent_onReplyTimeout(_request);
        }
    }

    public void onRequestFailed(VRPCRequest _request, String strErrorMessage) {
        if (_request == _DORVEVIK.vrpc_v_vms_getRSSImageContent) {
            vrpc_v_vms_getRSSImageContent_onRequestFailed(_request, strErrorMessage);
        }
    }

    public void onRequestDelivered(VRPCRequest _request) {
    }

    public void onRequestBounced(VRPCRequest _request, int data) {
        if (_request == _DORVEVIK.vrpc_v_vms_getRSSImageContent) {
            vrpc_v_vms_getRSSImageContent_onRequestBounced(_request, data);
        }
    }

    /**
     * Builds the header (back area plus banner button), the six-column row template for the
     * entries and the grid styling, then adds the table below the header.
     */
    public void YouTubePanel__onCreate(Container container) {
        try    {
            _DORVEVIK.debugTime("Youtube OnCreate Start");
            imgNull = _DORVEVIK.Images.nullImage.getImage();
            setBackColor(ApplicationColors.White);
            // The cache lives on the application and outlasts this panel, so it is created only
            // when absent, and images from an earlier list are kept.
            if(_DORVEVIK.arrYouTubeThumbImages == null){
                _DORVEVIK.arrYouTubeThumbImages = new MutableImageList();
            }
            btnBack.setText("   Back");
            btnBack.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackBlue_u.getImage(), 14, 4));
            btnBack.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackOrange_f.getImage(), 14, 4));
            
            btnYoutubeTop.setHorizontalSpacing(0);
            btnYoutubeTop.setImage(_DORVEVIK.Images.imgYoutubeINGCEO_u.getImage());
            btnYoutubeTop.setFocusedImage(_DORVEVIK.Images.imgYoutubeINGCEO_f.getImage());
            btnYoutubeTop.setSelectedImage(_DORVEVIK.Images.imgYoutubeINGCEO_f.getImage());
            tblPnlBanner.add(btnYoutubeTop, "hfill=fill,vfill=fill");
            
            // On Android the back area holds only a separator over its background image, and both
            // header parts are nested in tblPnlContainer with its own background.
            if (ApplicationDevice.isAndroid()) {
                tblPnlBack.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgYoutubeINGCEOLeft.getImage(), 0, 0));
                
                tblPnlBack.add(new SeparatorControl(getApplication(), ""));
                
                tblPnlContainer.add(tblPnlBack, "halign=left,hfill=fill,vfill=fill");
                tblPnlContainer.add(tblPnlBanner, "halign=right,hfill=fill,vfill=fill");
                tblPnlContainer.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgYoutubeINGCEOBG.getImage(), 1, 2));
                tblPnlContainer.setColumnWidth(0, 0, 1);
                tblPnlContainer.setColumnWidth(1, 0, 0);
                
                add(tblPnlContainer, "vfill=fill,hfill=fill");
            }
            else {
                // Elsewhere the back area gets a top row, then a new row whose narrow first column
                // holds a separator before the centred Back button; both header parts go straight
                // into this panel.
                tblPnlBack.setRowHeight(0, 1, 15);
                tblPnlBack.startNewRow();
                tblPnlBack.setColumnWidth(0, 1, 5);
                tblPnlBack.add(new SeparatorControl(getApplication(), ""));
                
                tblPnlBack.add(btnBack, "halign=center");
                
                tblPnlBack.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgYoutubeINGCEOLeft.getImage(), 1, 2));
                
                add(tblPnlBack, "vfill=fill,hfill=fill");
                add(tblPnlBanner, "vfill=fill,hfill=fill");
            }
            setColumnWidth(0, 0, 1);
            // The header row is as tall as the left header image in both layouts.
            setRowHeight(0, 1, _DORVEVIK.Images.imgYoutubeINGCEOLeft.getImage().getHeight());
            
            // tblEntries draws through wrap, and the section added below takes rchTblMdlEntries as
            // its row model.
            tblEntries.setDataModel(wrap);
            tblEntries.disableHorizontalScroll();

            // The template has six columns: 0 left gap, 1 thumbnail, 2 gap, 3 date above title, 4
            // gap, 5 arrow; this first line is a top spacer across all six.
            rchTblMdlEntries.addRowComponent("spaceTop", new ImageComponent(getApplication(), ""), "colspan=6");
            rchTblMdlEntries.startNewRowLine();
            rchTblMdlEntries.addRowComponent("spaceLeft", new ImageComponent(getApplication(), ""), "rowspan=3");
            // Thumbnail, gaps and arrow span two lines, so the date line and the title line stack
            // beside them in column 3.
            rchTblMdlEntries.addRowComponent("thumb", imgMdlThumbnail, "hfill=fill,vfill=fill,rowspan=2");
            rchTblMdlEntries.addRowComponent("space1", new ImageComponent(getApplication(), ""), "rowspan=2");
            
            tmDate.setFont(_DORVEVIK.styDefault.fntTransferPicker);
            tmDate.setForeColor(ApplicationColors.Gray);
            rchTblMdlEntries.addRowComponent("date", tmDate, "hfill=fill,valign=bottom");
            
            ImageComponent imgMdlArrow = new ImageComponent(getApplication(), "imgMdlArrow");
            imgMdlArrow.setImage(_DORVEVIK.Images.imgMoreArrow.getImage());
            rchTblMdlEntries.addRowComponent("space2", new ImageComponent(getApplication(), ""), "rowspan=2");
            rchTblMdlEntries.addRowComponent("arrow", imgMdlArrow, "rowspan=2");
            
            // The third line holds only the title; the spans above fill columns 0-2 and 4-5,
            // leaving it column 3.
            rchTblMdlEntries.startNewRowLine();
            Stamp sTitle = new Stamp();
            sTitle.setDrawingMode(4);
            // The title is bound to the Title field and fills from each row by itself, whereas the
            // date needs formatting and is set in tblEntries_onCellInfo.
            tmTitle.addField(_DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Title);
            tmTitle.setFont(_DORVEVIK.styDefault.fntLabel);
            tmTitle.setForeColor(Colors_.ING_NAVY);
            tmTitle.setFocusedForeColor(Colors_.ING_NAVY);
            rchTblMdlEntries.addRowComponent(sTitle, tmTitle, "hfill=fill,vfill=fill");

            // On Android the larger screen side is used, so the text column is sized for the
            // landscape width in either orientation.
            int screenWidth = ApplicationDevice.getScreenWidth();
            if (ApplicationDevice.isAndroid()) {
                if (ApplicationDevice.getScreenHeight() > screenWidth) {
                    screenWidth = ApplicationDevice.getScreenHeight();
                }
            }

            // The arrow column is the arrow image width plus a scaled 10-unit margin.
            int wArrow = _DORVEVIK.Images.imgMoreArrow.getImage().getWidth() + _DORVEVIK.uiUtil.getScaledValue(10);
            rchTblMdlEntries.setRowColumnWidth(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
            rchTblMdlEntries.setRowColumnWidth(1, 1, 120);
            rchTblMdlEntries.setRowColumnWidth(2, 1, _DORVEVIK.uiUtil.getScaledValue(10));
            // Screen width minus the three scaled 10-unit gaps, a scaled thumbnail width and the
            // arrow column. Example: with scaling leaving values unchanged, an 800 screen and a 20
            // arrow give 800 - 30 - 120 - 30 = 620.
            int colWidth3 = screenWidth - _DORVEVIK.uiUtil.getScaledValue(30) - _DORVEVIK.uiUtil.getScaledValue(120) - wArrow;
            // The computed width is kept, plus 60, only on high-resolution Android; every other
            // device gets a fixed 300.
            if (ApplicationDevice.isAndroid() && _DORVEVIK.uiUtil.isHighResDevice()) {
                colWidth3 = colWidth3 + 60;
            }
            else {
                colWidth3 = 300;
            }
            rchTblMdlEntries.setRowColumnWidth(3, 1, colWidth3);
            rchTblMdlEntries.setRowColumnWidth(4, 1, _DORVEVIK.uiUtil.getScaledValue(10));
            rchTblMdlEntries.setRowColumnWidth(5, 1, wArrow);

            // Heights of the four lines: top spacer, date, title and the bottom line spanned by
            // the left gap.
            rchTblMdlEntries.setRowHeight(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
            rchTblMdlEntries.setRowHeight(1, 1, _DORVEVIK.uiUtil.getScaledValue(30));
            rchTblMdlEntries.setRowHeight(2, 1, _DORVEVIK.uiUtil.getScaledValue(60));
            rchTblMdlEntries.setRowHeight(3, 1, _DORVEVIK.uiUtil.getScaledValue(10));

            // One section named all holds every entry, and its cells default to white before
            // tblEntries_onCellInfo sets per-row backgrounds.
            Section tb1 = tblEntries.addMultiRowSection("all");
            tb1.setCellBackground(Background.createColorRectangleBackground(ApplicationColors.White));
            tb1.setDataModel(rchTblMdlEntries);
            tblEntries.setGridLineThickness(1);
            tblEntries.setGridLineStyle(1);
            tblEntries.setGridLineColor(Colors_.ING_GRAY);
            // The table goes in its own panel row, spanning both header columns, and the
            // startNewRow after it closes that row.
            nRowList = startNewRow();
            setRowHeight(nRowList, 0, 1);
            add(tblEntries, "vfill=fill,hfill=fill,colspan=2");
            startNewRow();

            // Binding image_content lets the reply handler turn a response row into an image
            // through setRow followed by getImage.
            imgExtractor.addField(_DORVEVIK.vrpc_v_vms_getRSSImageContent.response.image_content);
            _DORVEVIK.debugTime("Youtube OnCreate END");
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("YouTubePanel__onCreate", _eH);
        }
    }

    public void applyVisualStyle(com.telrebex.application.toolkit.ui.Widget _Widget, com.telrebex.application.toolkit.ui.styles.Stylizable _Stylizable) {
    }

    /**
     * rEntry must be the row right after the one at nCurrentRow (first() when it is -1), because
     * the method first advances nCurrentRow to that row's index. Rows whose slots already hold an
     * image are skipped, one request is sent for the next row, and at the end of the set a pass
     * ends.
     */
    public void getNextThumbImage(DataRow rEntry) {
        try {      
            nCurrentRow++;
            // skip entries whose thumbnail is already loaded
            while(_DORVEVIK.arrYouTubeThumbImages.length() > nCurrentRow){
                if (_DORVEVIK.arrYouTubeThumbImages.getItem(nCurrentRow) != null){
                        nCurrentRow++;
                        // Example: with slots [img, img, null] and three rows, starting at -1 with
                        // the first row, the index goes 0, 1, 2 while the cursor follows to row 2,
                        // whose image is then requested.
                        rEntry = m_rsEntries.next();
                }
                else {
                    break;
                }
            }
            // Only the image link is sent; the chain continues when one of the image request
            // handlers runs for this request.
            if(rEntry != null){
                String s = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.v_vms_image_link_.getStringValue(rEntry);
                _DORVEVIK.vrpc_v_vms_getRSSImageContent.sendVRPCForURL(s);
                _DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpc_v_vms_getRSSImageContent", _DORVEVIK.vrpc_v_vms_getRSSImageContent);
            }
            else{
                // A null row ends a pass. After the first pass a second one starts from the first
                // row and requests only rows whose slots are still null; after the second, the
                // chain stops. Example: a new list of 5 with row 3 failing requests rows 0-4, then
                // row 3 once more.
                nAttemptsDone++;
                if(nAttemptsDone < 2){
                    nCurrentRow = -1;
                    getNextThumbImage(m_rsEntries.first());
                }
            }            
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("getNextThumbImage", _eH);
        }
    }

    public void onCreate(Container container) {
        if (container == this) {
            YouTubePanel__onCreate(container);
        }
    }

    public void onOpen(Container container) {
    }

    public void onClose(Container container) {
    }

    public void onDeactivate(Container container) {
    }

    public void onActivate(Container container) {
    }

    /**
     * Binds the entries query to the row template, takes its row set as the shared cursor and
     * restarts the thumbnail chain from the first row.
     */
    public void setRows() {
        try    {
            rchTblMdlEntries.setRows(null);
            MutableDataQuery q = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.createQuery();

            rchTblMdlEntries.setRows(q);
            m_rsEntries = q.getRowSet();
            // With images already cached, this starts at the second pass. Only rows past the cache
            // or with null slots are requested, and failures add placeholders only past the cache.
            nAttemptsDone = _DORVEVIK.arrYouTubeThumbImages.length() > 0 ? 1 : 0;
            // -1 so that getNextThumbImage advances to row 0 together with first().
            nCurrentRow = -1;
            
            getNextThumbImage(m_rsEntries.first());
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("setRows", _eH);
        }
    }

    /**
     * Runs once per drawn row: picks the background, the cached thumbnail and the formatted date
     * for that row.
     */
    public void tblEntries_onCellInfo(Control c, Section section, int row, CellInfo info, boolean focused) {
        try {
            if (focused) {
                info.setBackground(_DORVEVIK.styDefault.bkgFocused);
            } else {
                // Unfocused rows alternate: odd rows light grey, even rows white.
                if (row % 2 != 0) {
                    info.setBackground(_DORVEVIK.styDefault.bkgLightGrey);
                } else {
                    info.setBackground(_DORVEVIK.styDefault.bkgWhite);
                }
            }
            
            IImage imgCurr = null;
            // During loading the cache can be shorter than the row count, so rows past its end get
            // no image here.
            if (row < _DORVEVIK.arrYouTubeThumbImages.length()){
                imgCurr = _DORVEVIK.arrYouTubeThumbImages.getItem(row);
            }
            
            if(imgCurr != null){
                imgMdlThumbnail.setImage(imgCurr);
            }
            else{
                // The shared component keeps the last image it was given, so a row without a
                // thumbnail must set the placeholder or it would show another row's image.
                imgMdlThumbnail.setImage(imgNull);
            }
            IDate dt = null;
            // The date comes from the cell's own data row and is formatted by dataUtil on every
            // call.
            dt = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.PublishedDate.getTimestampValue(info.getDataRow());
            tmDate.setText(_DORVEVIK.dataUtil.strDate2DateMS(dt));
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("tblEntries_onCellInfo", _eH);
        }
    }

    /**
     * Reads the link of the row at the section model's cursor. The question is asked only for a
     * non-empty link, and the link waits in sLink until msgBxGotoYoutube is dismissed.
     */
    public void tblEntries_onEnterKey(Control c, Section section, int row) {
        try {
            if (rchTblMdlEntries.hasRow()) {
                DataRow r = rchTblMdlEntries.getRow();
                sLink = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Link.getStringValue(r);
                if (sLink != null){
                    if (sLink.length() > 0) {
                        msgBxGotoYoutube.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
                    }
                }
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("tblEntries_onEnterKey", _eH);
        }
    }

    /**
     * Stores the outcome for row nCurrentRow, refreshes the table and moves the chain to the next
     * row. A reply that carries a VRPC error row counts as a failure, not an image.
     */
    public void vrpc_v_vms_getRSSImageContent_onReplyReceived(VRPCRequest _request) {
        try {
            // After Back the cache no longer matches any row set, so a late reply is dropped.
            if (m_rsEntries == null) {
                return;
            }
            // A non-empty error set means the server reported a failure; its message and stack
            // trace are logged at level 30.
            DataRowSet dtRwSetError = _DORVEVIK.vrpc_v_vms_getRSSImageContent.VRPCError.createQuery().getRowSet();
            if(dtRwSetError.first()!=null)  {
                _DORVEVIK.logApp.log(30, "Error");
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpc_v_vms_getRSSImageContent.VRPCError.Message.getStringValue(dtRwSetError.first()));
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpc_v_vms_getRSSImageContent.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
                // A null placeholder is added only for a row with no slot yet, so cache index i
                // keeps matching row i. Otherwise the slot already exists and stays null.
                if(nCurrentRow >= _DORVEVIK.arrYouTubeThumbImages.length()){
                    // neg image
                    _DORVEVIK.arrYouTubeThumbImages.addItem(null);
                }
            }
            else    {
                // The first response row is bound to imgExtractor, whose image_content field then
                // yields the IImage.
                DataRowSet rs1 = _DORVEVIK.vrpc_v_vms_getRSSImageContent.response.createQuery().getRowSet();
                DataRow r = rs1.first();
                imgExtractor.setRow(r);
                
                // A retried row overwrites its existing null slot. A row past the end of the cache
                // appends, and since every earlier row already has a slot, the new item lands at
                // index nCurrentRow.
                if(nCurrentRow < _DORVEVIK.arrYouTubeThumbImages.length()) {
                    // update
                    _DORVEVIK.arrYouTubeThumbImages.setItem(nCurrentRow, imgExtractor.getImage());
                }
                else{
                    // add
                    _DORVEVIK.arrYouTubeThumbImages.addItem(imgExtractor.getImage());
                }
            }
            // Redraws the rows so the new image or placeholder appears at once.
            tblEntries.refresh();
            if(m_rsEntries != null){
                getNextThumbImage(m_rsEntries.next());
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("vrpc_v_vms_getRSSImageContent_onReplyReceived", _eH);
        }
    }

    /**
     * A timeout counts as a failed row: the placeholder keeps later indexes aligned, the chain
     * moves on so one lost reply does not halt loading, and the row is retried if a second pass
     * runs.
     */
    public void vrpc_v_vms_getRSSImageContent_onReplyTimeout(VRPCRequest _request) {
        try {
            _DORVEVIK.logApp.log(30, "vrpc_v_vms_getRSSImageContent VRPC onReplyTimeout");
            // Same placeholder rule as a reply that carries an error: one slot per row, added only
            // when the row has no slot yet.
            if(nCurrentRow >= _DORVEVIK.arrYouTubeThumbImages.length()){
                // neg image
                _DORVEVIK.arrYouTubeThumbImages.addItem(null);
            }
            
            if (m_rsEntries != null) {
                getNextThumbImage(m_rsEntries.next());
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("vrpc_v_vms_getRSSImageContent_onReplyTimeout", _eH);
        }
    }

    /**
     * A bounced request is handled like a timeout: it is logged, a placeholder is added when
     * needed, and the chain continues while a row set is active.
     */
    public void vrpc_v_vms_getRSSImageContent_onRequestBounced(VRPCRequest _request, int data) {
        try{
            _DORVEVIK.logApp.log(30, "vrpc_v_vms_getRSSImageContent VRPC onRequestBounced");
            // Same placeholder rule as a reply that carries an error: one slot per row, added only
            // when the row has no slot yet.
            if(nCurrentRow >= _DORVEVIK.arrYouTubeThumbImages.length()){
                // neg image
                _DORVEVIK.arrYouTubeThumbImages.addItem(null);
            }
            
            if (m_rsEntries != null) {
                getNextThumbImage(m_rsEntries.next());
            }
            
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("vrpc_v_vms_getRSSImageContent_onRequestBounced", _eH);
        }
    }

    /**
     * A failed send is handled like a timeout; the error text is not logged, only the fixed
     * message.
     */
    public void vrpc_v_vms_getRSSImageContent_onRequestFailed(VRPCRequest _request, String error) {
        try {
            _DORVEVIK.logApp.log(30, "vrpc_v_vms_getRSSImageContent VRPC onRequestFailed");
            // Same placeholder rule as a reply that carries an error: one slot per row, added only
            // when the row has no slot yet.
            if(nCurrentRow >= _DORVEVIK.arrYouTubeThumbImages.length()){
                // neg image
                _DORVEVIK.arrYouTubeThumbImages.addItem(null);
            }
            
            if (m_rsEntries != null) {
                getNextThumbImage(m_rsEntries.next());
            }
        } catch (Throwable _eH) {
            throw new VScriptRuntimeException("vrpc_v_vms_getRSSImageContent_onRequestFailed", _eH);
        }
    }
}
