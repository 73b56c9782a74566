/*
 * Drives a screen of feed entries. A grouped table lists each entry with a thumbnail, its date and
 * its title. Choosing an entry either shows its cached body at once or fetches the body with a
 * remote call and shows it when the reply arrives. _WeTheSaversPanel_ builds the components and
 * registers listeners, the toolkit then calls onCreate to lay them out, and the on... dispatchers
 * route each event by reference comparison to a named handler. The list and the details view sit
 * in two neighbouring rows of this panel; showDetails and goBack swap their heights, and
 * bInDetails records which one is showing, while the chosen entry is kept in theRowWTS_Selected on
 * the shared application object.
 */
package DORVEVIK.MobileSavers.WeTheSaversPanel;

import com.telrebex.application.toolkit.ui.component.ImageComponent;
import com.telrebex.application.toolkit.ui.component.MultiRowSectionComponent;
import com.telrebex.application.toolkit.ui.component.SectionedTableComponent;
import com.telrebex.application.toolkit.ui.component.TextComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.BrowserControl;
import com.telrebex.application.toolkit.ui.control.GroupedTableControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.widgets.Section;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * The panel is its own listener for remote-call events, container lifecycle, control actions and
 * table callbacks; interface methods it has no use for are left with empty bodies.
 */
public class WeTheSaversPanel_ extends com.telrebex.application.toolkit.ui.panel.TablePanel   implements com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener,  com.telrebex.application.toolkit.ui.ContainerListener,  com.telrebex.application.toolkit.ui.control.ControlActionListener,  com.telrebex.application.toolkit.ui.control.SectionedTableActionListener {
          /**
           * Typed reference to the running application, assigned in _WeTheSaversPanel_; nearly
           * every method reads images, styles, strings, remote-call objects and the shared
           * selection through it, so it must be set before any handler runs.
           */
          public DORVEVIK.DORVEVIK_ _DORVEVIK; 
          public int askResponse; 
          public TablePanel tblPnlBanner; 
          public BackgroundButtonControl btnBack; 
          public GroupedTableControl tblEntries; 
          public SectionedTableComponent wrap; 
          public MultiRowSectionComponent rchTblMdlEntries; 
          public ImageComponent imgMdlThumbnail; 
          public TextComponent tmTitle; 
          public TextComponent tmDate; 
          /**
           * Index of the panel row holding the entries table; it stays -1 until onCreate sets it,
           * and the details panel is addressed as row nRowList + 1.
           */
          public int nRowList; 
          public TablePanel pnlDetails; 
          public LabelControl lblDetailsDate; 
          public LabelControl lblDetailsHdr; 
          public BrowserControl brBody; 
          /**
           * True while the details view is showing; goBack uses it to choose between leaving
           * details and returning to the landing screen.
           */
          public boolean bInDetails; 
  public WeTheSaversPanel_( com.telrebex.application.toolkit.ui.UIApplication a ,String name){super( a,  name ) ;}    
                
      /**
       * Listeners are removed before the superclass destroy so no remote-call or control event
       * reaches a torn-down panel; any Throwable is rethrown wrapped with the method name, as in
       * every handler here.
       */
      public void destroy() {
            try{
                    _D_WeTheSaversPanel_();
                    super.destroy() ;
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("destroy",e) ;
            } 
            
    }
      /**
       * Undoes each addListener made in _WeTheSaversPanel_, including the one on the
       * application-owned remote-call object, which would otherwise keep calling this panel after
       * it is gone.
       */
      public WeTheSaversPanel_  _D_WeTheSaversPanel_ ()  {
            try{
                    tblEntries.removeListener(this );
                    removeListener(this );
                    btnBack.removeListener(this );
                    _DORVEVIK.vrpc_v_vms_getRSSEntryContent.removeListener(this );
                        return this;
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("_D_WeTheSaversPanel_",e) ;
            } 
            
    }
      /**
       * Initialiser run after construction: it fetches the application, creates the list
       * components, resets the details fields and state, registers this panel as listener and
       * returns this so the call can be chained.
       */
      public WeTheSaversPanel_  _WeTheSaversPanel_ ()  {
            try{
                    // Must come first, since the listener registration below reaches the
                    // remote-call object through _DORVEVIK.
                    _DORVEVIK = (DORVEVIK.DORVEVIK_)getApplication() ; 
                // Only the list components are built here; nRowList gets -1 as a marker that
                // onCreate has not yet placed the table.
                tblPnlBanner = new TablePanel(getApplication(),"tblPnlBanner");btnBack = new BackgroundButtonControl(getApplication(),"btnBack");tblEntries = new GroupedTableControl(getApplication(),"tblEntries");wrap = new SectionedTableComponent(getApplication(),"wrap");rchTblMdlEntries = new MultiRowSectionComponent(getApplication(),"rchTblMdlEntries");imgMdlThumbnail = new ImageComponent(getApplication(),"imgMdlThumbnail");tmTitle = new TextComponent(getApplication(),"tmTitle");tmDate = new TextComponent(getApplication(),"tmDate");              nRowList =   ( - 1)        ; 
            
          //For Details
          pnlDetails=null;
          // All four details fields start null and are created together in showDetails, which
          // tests only pnlDetails for null before building them.
          lblDetailsDate=null;
          lblDetailsHdr=null;
          brBody=null;
            
          // The panel opens in list mode.
          bInDetails=false;
          
            
            
            tblEntries.addListener(this );
                  addListener(this );
                  btnBack.addListener(this );
                  // The remote-call object belongs to the application, so this registration
                  // outlives the panel unless _D_WeTheSaversPanel_ removes it.
                  _DORVEVIK.vrpc_v_vms_getRSSEntryContent.addListener(this );
                      _I_TablePanel (); 
                        return this;
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("_WeTheSaversPanel_",e) ;
            } 
            
    }
      
      public void serviceStarted(final com.telrebex.common.toolkit.services.Service s ){
    
    }
    
      public void serviceStopped(final com.telrebex.common.toolkit.services.Service s ){
    
    }
    
     @Override
    public void onError( com.telrebex.clientvdsc.application.services.ApplicationService s, com.telrebex.clientvdsc.application.error.ApplicationError error ) {}

      /**
       * Only events for the entry-content call are forwarded; events from any other request object
       * fall through with no effect, and the same holds for the dispatchers below.
       */
      public  void onReplyReceived(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r){
            if(r== _DORVEVIK.vrpc_v_vms_getRSSEntryContent ){
                        vrpc_v_vms_getRSSEntryContent_onReplyReceived(r);
                     return ;
            }
    
    }
      public  void onRequestSent(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r){
            if(r== _DORVEVIK.vrpc_v_vms_getRSSEntryContent ){
                        vrpc_v_vms_getRSSEntryContent_onRequestSent(r);
                     return ;
            }
    
    }
      public  void onReplyTimeout(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r){
            if(r== _DORVEVIK.vrpc_v_vms_getRSSEntryContent ){
                        vrpc_v_vms_getRSSEntryContent_onReplyTimeout(r);
                     return ;
            }
    
    }
      /**
       * The failure text is passed on unchanged to the handler, which gives it to the shared error
       * handling.
       */
      public  void onRequestFailed(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r, final String err){
            if(r== _DORVEVIK.vrpc_v_vms_getRSSEntryContent ){
                        vrpc_v_vms_getRSSEntryContent_onRequestFailed(r, err);
                     return ;
            }
    
    }
      public  void onRequestDelivered(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r){
    
    }
      /**
       * The bounce code is forwarded as errNumber to the shared error handling.
       */
      public  void onRequestBounced(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest r, final int bounce){
            if(r== _DORVEVIK.vrpc_v_vms_getRSSEntryContent ){
                        vrpc_v_vms_getRSSEntryContent_onRequestBounced(r, bounce);
                     return ;
            }
    
    }
      public  void onSelectionChanged(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, int i){
    
    }
      public  void onHeaderInfo(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, final com.telrebex.application.toolkit.ui.component.HeaderInfo info, boolean focused){
    
    }
      public  void onFooterSelectionChanged(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s){
    
    }
      /**
       * Only cell callbacks from tblEntries are styled; cells of other controls are left as the
       * toolkit draws them.
       */
      public  void onCellInfo(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, int i, final com.telrebex.application.toolkit.ui.component.CellInfo info, boolean focused){
            if(c== tblEntries ){
                        tblEntries_onCellInfo(c, s, i, info, focused);
                     return ;
            }
    
    }
      public  void onHeaderSelectionChanged(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s){
    
    }
      public  void onHeaderEnterKey(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s){
    
    }
      public  void onFooterEnterKey(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s){
    
    }
      public  void onFooterInfo(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, final com.telrebex.application.toolkit.ui.component.FooterInfo info, boolean focused){
    
    }
      /**
       * Enter on a row of the entries table opens that entry through tblEntries_onEnterKey.
       */
      public  void onEnterKey(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, int i){
            if(c== tblEntries ){
                        tblEntries_onEnterKey(c, s, i);
                     return ;
            }
    
    }
      public  void onFocusLost(final com.telrebex.application.toolkit.ui.control.Control c){
    
    }
      public  void onFocusGained(final com.telrebex.application.toolkit.ui.control.Control c){
    
    }
      /**
       * Only btnBack has a click handler; clicks on any other control do nothing.
       */
      public  void onClick(final com.telrebex.application.toolkit.ui.control.Control c){
          
            if(c== btnBack ){
                        btnBack_onClick(c);
                     return ;
            }
        
    
    }
      /**
       * Builds the layout once when the container is created: a banner row with the back button,
       * then the entries table, whose rows are all drawn from the multi-row template
       * rchTblMdlEntries.
       */
      public void WeTheSaversPanel__onCreate(final com.telrebex.application.toolkit.ui.Container c){
            try{
                _DORVEVIK.debugTime("WTS OnCreate Start");
            setBackColor(com.telrebex.application.toolkit.ui.ApplicationColors.White);
          
          // TitleBar
            btnBack.setText( "   Back");
            // Unfocused and focused states use different tiled images, so focus on the button is
            // visible.
            btnBack.setBackground(com.telrebex.application.toolkit.ui.Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackBlue_u.getImage(),14,4));
            btnBack.setFocusedBackground(com.telrebex.application.toolkit.ui.Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBackOrange_f.getImage(),14,4));
            tblPnlBanner.setBackground(com.telrebex.application.toolkit.ui.Background.createImageRectangleBackground(_DORVEVIK.Images.imgSaversBanner.getImage(),1,2));
            tblPnlBanner.setColumnWidth(0, 1, 5);
            tblPnlBanner.setColumnWidth(2, 0, 1);
            tblPnlBanner.setColumnWidth(4, 1, 5);
            tblPnlBanner.add( new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(),""));
            tblPnlBanner.add(btnBack );
            tblPnlBanner.add( new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(),""));
            
            // On Android the button is hidden but still added, so the banner keeps the same cells
            // either way.
            if (com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid() ) {
				btnBack.setVisible(false);
			}
            
            tblPnlBanner.add( new com.telrebex.application.toolkit.ui.control.SeparatorControl(getApplication(),""));
            tblPnlBanner.setRowHeight(0, 0, 1);
            
            // Add banner to the panel
            add(tblPnlBanner,"vfill=fill,hfill=fill" );
            // The banner row is made as tall as the banner image.
            setRowHeight(0, 1, _DORVEVIK.Images.imgSaversBanner.getImage().getHeight());
            setColumnWidth(0, 2, 100);
            
		  tblEntries.disableHorizontalScroll();	// Don't allow horizontal scrolling
		
		// wrap is the table's data model; the section added further down supplies the rows through
		// rchTblMdlEntries.
		tblEntries.setDataModel(wrap );
            
            // The template has three row lines: a top spacer, a line with spacers, thumbnail, date
            // and arrow, and a last line that holds only the title, because every other cell of
            // the second line spans two row lines.
            rchTblMdlEntries.addRowComponent("spaceTop", new com.telrebex.application.toolkit.ui.component.ImageComponent(getApplication(),""), "colspan=5");
            rchTblMdlEntries.startNewRowLine();
            rchTblMdlEntries.addRowComponent("spaceLeft",new com.telrebex.application.toolkit.ui.component.ImageComponent(getApplication(),""),"rowspan=3");
           
            //Add Image
            imgMdlThumbnail.setImage(_DORVEVIK.Images.imgOrangeBallThumbnail.getImage());
            // This one image component serves every drawn row, so all entries show the same
            // thumbnail set here.
            rchTblMdlEntries.addRowComponent( "imgLeft",imgMdlThumbnail,"hfill=fill,valign=top,rowspan=2"); 
            //Add Space between image and Description
            rchTblMdlEntries.addRowComponent( "space1",new com.telrebex.application.toolkit.ui.component.ImageComponent(getApplication(),""),"rowspan=2"); 
           
            // Add The Sub Title
            //Formatting Date
               tmDate.setFont( _DORVEVIK.styDefault.fntTransferPicker );
               tmDate.setForeColor( com.telrebex.application.toolkit.ui.ApplicationColors.Gray );
               // tmDate has no bound field, so its text is written for each row in
               // tblEntries_onCellInfo.
               rchTblMdlEntries.addRowComponent("date",tmDate,"hfill=fill");
               //Space between the text and the arrow
               rchTblMdlEntries.addRowComponent("space2",new com.telrebex.application.toolkit.ui.component.ImageComponent(getApplication(),""),"rowspan=2");
            
		final com.telrebex.application.toolkit.ui.component.ImageComponent imgMdlArrow = new com.telrebex.application.toolkit.ui.component.ImageComponent(getApplication(),"imgMdlArrow");
		
		imgMdlArrow.setImage(_DORVEVIK.Images.imgMoreArrow.getImage());
		
		rchTblMdlEntries.addRowComponent( "arrow",imgMdlArrow,"rowspan=2");
            
            rchTblMdlEntries.startNewRowLine();
            
            //Add The Title
            //Formatting Title 
            //Font, and multirow
                 final  Stamp sTitle = new Stamp();
                  sTitle.setDrawingMode( 4 );
                  // The title, unlike the date, is bound to the Title field, so the table fills it
                  // for each row without code.
                  tmTitle.addField(_DORVEVIK.vrpc_v_vms_getRSSEntries. SyndEntryImpl.Title );
                  tmTitle.setFont( _DORVEVIK.styDefault.fntLabel );
                  tmTitle.setForeColor(DORVEVIK.Colors.Colors_.ING_NAVY );
                  tmTitle.setFocusedForeColor(DORVEVIK.Colors.Colors_.ING_NAVY );
            
            // The title lands in the text column beneath the date, since the cells before and
            // after it on the line above span two row lines.
            rchTblMdlEntries.addRowComponent( sTitle,tmTitle,"hfill=fill,vfill=fill"); 
            
            //Set Column and Row Widths
                int screenWidth  	 = com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenWidth();
                // The thumbnail column is exactly as wide as the thumbnail image.
                final int w1 = _DORVEVIK.Images.imgOrangeBallThumbnail.getImage().getWidth();
                // The arrow column adds a scaled 10 of padding to the arrow image width.
                final int wArrow = _DORVEVIK.Images.imgMoreArrow.getImage().getWidth() + _DORVEVIK.uiUtil.getScaledValue(10);
                // On Android with a screen taller than wide, the larger dimension is taken as the
                // width; showDetails makes the same choice for the header wrap.
                if (com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid() && com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenHeight() > screenWidth) {
                    screenWidth = com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenHeight();
                }
		
		// The text column gets what is left after the three scaled-10 spacer columns, the
		// thumbnail and the arrow; with a width of 480, a thumbnail 40 wide, an arrow 20 wide and
		// a scale that returns its input, w2 = 480 - (30 + 40 + 30) = 380.
		final int w2 = ( screenWidth - (_DORVEVIK.uiUtil.getScaledValue(30) +  w1 + wArrow) );
		_DORVEVIK.logApp.log( 30, "Device Height: " + com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenHeight() + "Device Height" + com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenWidth());
		_DORVEVIK.logApp.log( 30, "column width: " + w2);
		
                // Columns 0, 2 and 4 are the scaled-10 spacers counted as 30 above; columns 1, 3
                // and 5 hold the thumbnail, the text and the arrow.
                rchTblMdlEntries.setRowColumnWidth(0,1,_DORVEVIK.uiUtil.getScaledValue(10));
                rchTblMdlEntries.setRowColumnWidth(1,1,w1);
                rchTblMdlEntries.setRowColumnWidth(2,1, _DORVEVIK.uiUtil.getScaledValue(10));
                rchTblMdlEntries.setRowColumnWidth(3,1,w2);
                rchTblMdlEntries.setRowColumnWidth(4,1,_DORVEVIK.uiUtil.getScaledValue(10));
                rchTblMdlEntries.setRowColumnWidth(5,1,wArrow);
                rchTblMdlEntries.setRowHeight(0,1,  _DORVEVIK.uiUtil.getScaledValue(10));
                rchTblMdlEntries.setRowHeight(1,1,  _DORVEVIK.uiUtil.getScaledValue(16));
                rchTblMdlEntries.setRowHeight(2,1,  _DORVEVIK.uiUtil.getScaledValue(46));
                rchTblMdlEntries.setRowHeight(3,1,  _DORVEVIK.uiUtil.getScaledValue(5));
                 // A single section named all holds every entry, each drawn with the template.
                 final Section tb1 = tblEntries .addMultiRowSection("all");
                tb1.setCellBackground(com.telrebex.application.toolkit.ui.Background.createColorRectangleBackground(com.telrebex.application.toolkit.ui.ApplicationColors.White));
                tb1.setDataModel(rchTblMdlEntries);
                            tblEntries.setGridLineThickness( 1);
                            tblEntries.setGridLineStyle( 1);
                            tblEntries.setGridLineColor(DORVEVIK.Colors.Colors_.ING_GRAY );
            
            // Add the entries table and record the row in nRowList
            	   nRowList =  startNewRow();
            	   setRowHeight(nRowList, 0, 1);
            add(tblEntries ,"vfill=fill,hfill=fill" );
            // This row, nRowList + 1, is left empty here; showDetails later adds pnlDetails to the
            // panel and toggles this row's height to show it.
            startNewRow();
		
		_DORVEVIK.debugTime("WTS OnCreate END");
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("WeTheSaversPanel__onCreate",e) ;
            } 
            
    }
      public  void applyVisualStyle(final com.telrebex.application.toolkit.ui.Widget w, final com.telrebex.application.toolkit.ui.styles.Stylizable s){
    
    }
      /**
       * Tapping Back runs the same logic as any other back navigation through goBack.
       */
      public void  btnBack_onClick (final com.telrebex.application.toolkit.ui.control.Control c )  {
         try{
          goBack();
                
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("btnBack_onClick",e) ;
            } 
            
    }
      /**
       * Two-level back: from details it returns to the list, and from the list it asks the parent
       * screen for its landing view.
       */
      public void  goBack()    {
            try{
                    if (bInDetails) {
                       //Details from an RSS Feed. Turn off the Details
                       //and show the list again
                       setRowHeight(nRowList, 0, 1);
                       // The heights mirror those set in showDetails, so the list row is restored
                       // and the details row collapses.
                       setRowHeight(nRowList + 1, 1, 0);
                       layout();
                       //Stop and reset the browser control.
                       brBody.setHtml("");
                       // An empty page is loaded and started so the browser no longer holds the
                       // previous entry's body.
                       brBody.start();
                       bInDetails = false;
                       // The shared selection is cleared together with leaving the details view.
                       _DORVEVIK.theRowWTS_Selected=null;
                 } else {
                       // scrMobileSavers may be null, and then Back from the list does nothing.
                       if (_DORVEVIK.scrMobileSavers != null) {
                           _DORVEVIK.scrMobileSavers.showLanding();
                       }
                 }
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("goBack",e) ;
            } 
            
    }
    
      /**
       * The create event is acted on only when it is for this panel itself.
       */
      public  void onCreate(final com.telrebex.application.toolkit.ui.Container c){
            if(c==this ){
                        WeTheSaversPanel__onCreate(c);
                     return ;
            }
    
    }
      public  void onOpen(final com.telrebex.application.toolkit.ui.Container c){
    
    }
      public  void onClose(final com.telrebex.application.toolkit.ui.Container c){
    
    }
      public  void onDeactivate(final com.telrebex.application.toolkit.ui.Container c){
    
    }
      public  void onActivate(final com.telrebex.application.toolkit.ui.Container c){
    
    }
      
      /**
       * Rebinds the template to a fresh query over the entries, then redraws the table.
       */
      public void  setRows()   {
      try{
            // Clearing the rows first makes the template let go of the old query before the new
            // one is attached.
            rchTblMdlEntries.setRows(null);    
            final com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery q = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.createQuery();
            rchTblMdlEntries.setRows(q);
            tblEntries.refresh();
      } catch ( Throwable e) {
              throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("setRows",e) ;
      } 
      
}
      
      
      /**
       * Shows the selected entry's cached body; it does nothing if no row is selected or the body
       * is null or empty, so callers need not check first.
       */
      public void  showDetails()    {
            try{
                    if (_DORVEVIK.theRowWTS_Selected != null) {
                        final String sBody = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.v_StrBody.getStringValue(_DORVEVIK.theRowWTS_Selected);
                        if (sBody != null && sBody.length() >= 1) {
                            // The details panel is built once, on the first entry shown, and
                            // reused for every later entry.
                            if (pnlDetails == null) {
                                //The first row is a very small spacer that
                                //pushes rows down to provide spacing at the top.
                                //The first column is also a spacer column.
                                pnlDetails = new TablePanel(getApplication(), "");
                                lblDetailsDate = new LabelControl(getApplication(), "");
                                lblDetailsHdr = new LabelControl(getApplication(), "");
                                brBody = new BrowserControl(getApplication(), "");
                                lblDetailsDate.setFont(_DORVEVIK.styDefault.fntTransferPicker);
                                lblDetailsDate.setForeColor(com.telrebex.application.toolkit.ui.ApplicationColors.Gray);
                                // Row 0 is the scaled-10 top spacer; row 1, opened by startNewRow,
                                // holds the date at a scaled height of 17.
                                pnlDetails.setRowHeight(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
                                pnlDetails.setRowHeight(pnlDetails.startNewRow(), 1, _DORVEVIK.uiUtil.getScaledValue(17));
                                pnlDetails.add(new SeparatorControl(getApplication(), ""));
                                pnlDetails.add(lblDetailsDate, "hfill=fill");
                                
                                pnlDetails.startNewRow();
                                pnlDetails.add(new SeparatorControl(getApplication(), ""));
                                pnlDetails.add(lblDetailsHdr, "hfill=fill");
                                pnlDetails.add(new SeparatorControl(getApplication(), ""));
                                //Wrap the header text to the screen width
                                
                                int screenWidth = com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenWidth();
                                if (com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid() && com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenHeight() > screenWidth) {
                                    screenWidth = com.telrebex.application.toolkit.ui.ApplicationDevice.getScreenHeight();
								}
								// The wrap width is the chosen screen width less a scaled 25 for
								// the side spacers; for example 480 - 25 = 455 at a scale that
								// returns its input.
								lblDetailsHdr.setWordWrapWidth(1, screenWidth - _DORVEVIK.uiUtil.getScaledValue(25));
								// The browser row gets the same 0, 1 height arguments that a
								// showing row gets in the toggles below.
								pnlDetails.setRowHeight(pnlDetails.startNewRow(), 0, 1);
                                brBody.setBackColor(com.telrebex.application.toolkit.ui.ApplicationColors.White);
                                brBody.setFont(_DORVEVIK.styDefault.fntText);
                                pnlDetails.add(brBody, "hfill=fill,vfill=fill,colspan=2");
                                pnlDetails.setColumnWidth(0, 1, _DORVEVIK.uiUtil.getScaledValue(10));
                                pnlDetails.setColumnWidth(1, 0, 1);
                                pnlDetails.setColumnWidth(2, 1, _DORVEVIK.uiUtil.getScaledValue(10));
                                // Added once, on the first call only, to the row opened at the end
                                // of onCreate, which the toggles address as nRowList + 1.
                                add(pnlDetails, "hfill=fill,vfill=fill");
                            }
                            // Date and title are read again on every call, so a reused panel
                            // always shows the current selection.
                            final com.telrebex.common.toolkit.bl.IDate dt = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.PublishedDate.getTimestampValue(_DORVEVIK.theRowWTS_Selected);
                            lblDetailsDate.setText(_DORVEVIK.dataUtil.strDate2DateMS(dt));
                            final String s = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Title.getStringValue(_DORVEVIK.theRowWTS_Selected);
                           	lblDetailsHdr.setText(s);
                            // The body was already wrapped as a full HTML page by the reply
                            // handler when it was fetched.
                            brBody.setHtml(sBody);
                            brBody.start();
                            // Mirror of goBack: the details row expands and the list row
                            // collapses; layout then applies the new heights.
                            setRowHeight(nRowList + 1, 0, 1);
                            setRowHeight(nRowList, 1, 0);
                            bInDetails = true;
                            layout();
                        }
                    }
            } catch ( Throwable e) {
                throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("showDetails",e) ;
        } 
            
        }
      
      /**
       * Called for each row as the table draws; since tmDate is one component shared by all rows,
       * its text must be set here for each row before that row is painted.
       */
      public void  tblEntries_onCellInfo(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, final int row, final com.telrebex.application.toolkit.ui.component.CellInfo info, final boolean focused)    {
            try{
              if (focused) {
                  info.setBackground(_DORVEVIK.styDefault.bkgFocused);
              } else {
                  // Unfocused rows alternate: odd indexes such as 1 and 3 get light grey, even
                  // ones such as 0 and 2 white.
                  if (row % 2 != 0) {
                      info.setBackground(_DORVEVIK.styDefault.bkgLightGrey);
                  } else {
                      info.setBackground(_DORVEVIK.styDefault.bkgWhite);
              }
              }
              // The date comes from the row being drawn, info.getDataRow(), not from the
              // selection.
              final com.telrebex.common.toolkit.bl.IDate i  = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.PublishedDate.getTimestampValue(info.getDataRow());
             
              tmDate.setText(_DORVEVIK.dataUtil.strDate2DateMS(i));
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("tblEntries_onCellInfo",e) ;
            } 
            
    }
    
      /**
       * Opens the entry at the template's current row; the row index argument is not read.
       */
      public void  tblEntries_onEnterKey(final com.telrebex.application.toolkit.ui.control.Control c, final com.telrebex.application.toolkit.ui.widgets.Section s, final int row)  {
            
            try{
              // Without a current row nothing happens.
              if (rchTblMdlEntries.hasRow()) {
                  
                  // Stored on the application so the reply handler, which gets no row argument,
                  // knows which entry to update.
                  _DORVEVIK.theRowWTS_Selected = rchTblMdlEntries.getRow();
              
                  String strBody  = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.v_StrBody.getStringValue(_DORVEVIK.theRowWTS_Selected);
                 
                  // A null body means not yet fetched; an empty non-null body goes to showDetails,
                  // which then shows nothing.
                  if (strBody == null){
                      //Body not cached yet: fetch it from the server
                 
                      // Check if network is available first
                      if (com.telrebex.application.toolkit.ui.UIApplication.isNetworkAvailable()) {
                          //Check if the server is up
                          
                          if (_DORVEVIK.gbIsServerAvailable) {
                              // The entry's Link field is the argument of the content call.
                              final String s2 = _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.Link.getStringValue(_DORVEVIK.theRowWTS_Selected);
                              
                              
                              // Set Timeout
                              _DORVEVIK.setVRPCTimeOutMins(_DORVEVIK.vrpc_v_vms_getRSSEntryContent);
                              
                              // Send the remote call
                              _DORVEVIK.vrpc_v_vms_getRSSEntryContent.sendVRPCForSite(s2 ,"wethesavers" );
                              // After sendVRPCForSite is given the link and the site name,
                              // vPlaceVRPCRequest sends the request under its name; its events
                              // return through the dispatchers above.
                              _DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpc_v_vms_getRSSEntryContent" , _DORVEVIK.vrpc_v_vms_getRSSEntryContent );
      
                          } else {
                                 
                              // Network up but server flagged unavailable: a service-failure
                              // message is shown and nothing is sent.
                              _DORVEVIK.msgBxAsk.ask( 
                                        0, 
                                        false, 
                                        null,
                                        _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(),  
                                        _DORVEVIK.arLstOk, 
                                        0     );
                       	    }
                      } else {
                        // Handle Network Unavailable
                        _DORVEVIK.logApp.log( 30, "Network Unavailable - vrpc_v_vms_getRSSEntryContent");
                    
                        // Network down: a suspended network and a lack of coverage get different
                        // messages, each logged first.
                        if (com.telrebex.application.toolkit.ui.UIApplication.isNetworkSuspended()) {
                            _DORVEVIK.logApp.log( 30,"isNetworkSuspended - vrpc_v_vms_getRSSEntryContent");
                            _DORVEVIK.msgBxAsk.ask( 
                            0, 
                            false, 
                            null,                                  
                            _DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString(), 
                            _DORVEVIK.arLstOk, 
                            0);
                            
                      } else {
                          
                          _DORVEVIK.logApp.log( 30,"isNetworkSuspended False - vrpc_v_vms_getRSSEntryContent");
                          _DORVEVIK.msgBxAsk.ask( 0, 
                                     false, 
                                     null,  
                                     _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), 
                                     _DORVEVIK.arLstOk, 
                                     0);             
                                   
                            }
                    }                                     
            } else {
                  //Body is in memory
                 showDetails();
            }
            
        }
         } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("tblEntries_onEnterKey",e) ;
            } 
            
    }
    
      /**
       * Handles the content reply: removes the screen shadow, reports any server error, and
       * otherwise caches the wrapped body on the selected row and shows it.
       */
      public void  vrpc_v_vms_getRSSEntryContent_onReplyReceived(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request)    {
            try{
                // Done before any check, so the shadow set in onRequestSent is removed on the
                // error paths too.
                _DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers );
                final com.telrebex.common.toolkit.bl.datasource.DataRowSet dtRwSetError = _DORVEVIK.vrpc_v_vms_getRSSEntryContent.VRPCError.createQuery().getRowSet();
              
            	
// A non-empty error row set means the call failed on the server; its message and stack trace are
// logged and no content is read.
if  (dtRwSetError.first()!=null){
                _DORVEVIK.logApp.log( 30,"Error");             
                _DORVEVIK.logApp.log( 30, _DORVEVIK.vrpc_v_vms_getRSSEntryContent. VRPCError.Message.getStringValue(dtRwSetError.first()));             
                _DORVEVIK.logApp.log( 30, _DORVEVIK.vrpc_v_vms_getRSSEntryContent. VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
                _DORVEVIK.msgBxAsk.ask(0,  false, 
                            null,  
                            _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), 
                            _DORVEVIK.arLstOk, 
                            0);
                            return;
            }
            // Only the first row of the Contents query is used.
            final com.telrebex.common.toolkit.bl.datasource.DataRow rowContent = _DORVEVIK.vrpc_v_vms_getRSSEntryContent.SyndContentImpl.QryGetEntryContent("Contents").getRowSet().first();
            _DORVEVIK.logApp.log( 30, "ContentRow:" + com.telrebex.common.toolkit.platform.Platform.toString(rowContent));
            if(rowContent!=null){
                                
                String strBody = _DORVEVIK.vrpc_v_vms_getRSSEntryContent.SyndContentImpl.Value.getStringValue(rowContent );
                _DORVEVIK.logApp.log( 30,"strBody (partial) = "+ strBody);
                
                if (strBody != null){
                    // Wrapped into a full page with link colours and a font family so the browser
                    // gets complete HTML.
                    strBody = "<html><body LINK=\"#FF6600\" ALINK=\"#FF6600\" VLINK=\"#AA4300\" STYLE=\"FONT-FAMILY:HELVETICA,ARIAL,SANS-SERIF;\">" + strBody + "</body></html>"; 
                    // Writing v_StrBody caches the page on the selected row, so a later enter on
                    // the same entry skips the remote call and goes straight to showDetails.
                    _DORVEVIK.vrpc_v_vms_getRSSEntries.SyndEntryImpl.v_StrBody.setStringValue (strBody,_DORVEVIK.theRowWTS_Selected);  
                    // applyUpdates follows the write, before showDetails reads the value back.
                    _DORVEVIK.theRowWTS_Selected.applyUpdates(); 
                }
                // Called even when the value was null; showDetails then finds no body and leaves
                // the list showing.
                showDetails();
                
                } else {
               // A reply with no content row gets the same service-failure message as a server
               // error.
               _DORVEVIK.msgBxAsk.ask(0,  false, 
                            null,  
                            _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), 
                            _DORVEVIK.arLstOk, 
                            0); 
            }
            
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("vrpc_v_vms_getRSSEntryContent_onReplyReceived",e) ;
            } 
            
    }
      /**
       * Timeouts, bounces and failures are all handed to the shared vVRPCErrorHandling with the
       * application's request object, the same object as request since the dispatchers only
       * forward on identity.
       */
      public void  vrpc_v_vms_getRSSEntryContent_onReplyTimeout(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request   )  {
            try{
              _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpc_v_vms_getRSSEntryContent); 
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("vrpc_v_vms_getRSSEntryContent_onReplyTimeout",e) ;
            } 
            
    }
      public void  vrpc_v_vms_getRSSEntryContent_onRequestBounced(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request,final int errNumber   )   {
            try{
              _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpc_v_vms_getRSSEntryContent,errNumber );
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("vrpc_v_vms_getRSSEntryContent_onRequestBounced",e) ;
            } 
            
    }
      public void  vrpc_v_vms_getRSSEntryContent_onRequestFailed(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request,final String message  ) {
            try{
              _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed   ( _DORVEVIK.vrpc_v_vms_getRSSEntryContent, message); 
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("vrpc_v_vms_getRSSEntryContent_onRequestFailed",e) ;
            } 
            
    }
      /**
       * Shades the screen while the request is outstanding; onReplyReceived removes the shade.
       */
      public void  vrpc_v_vms_getRSSEntryContent_onRequestSent(final com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request   )  {
            try{
                _DORVEVIK.shadowTheScreen(_DORVEVIK.scrMobileSavers);
            } catch ( Throwable e) {
                    throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException ("vrpc_v_vms_getRSSEntryContent_onRequestSent",e) ;
            } 
            
    }
      
}
