/*
 * Shows a table of posted account transactions and opens a detail view for the chosen one.
 * Building is two-step: the constructor only calls super, then _PostedTransactionViewTablePanel_
 * creates the child widgets and registers this object as listener on them and on itself. When the
 * framework reports creation, onCreate fills the menu, builds the per-row layout and attaches it
 * to the table. Framework callbacks are routed by object identity to named handlers. The Details
 * action and the Enter key both call pushTransactionDetails, Back restores the account summary,
 * and destroy removes every listener that the builder added.
 */
package DORVEVIK.Transactions.PostedTransactionViewTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.component.DateFormatComponent;
import com.telrebex.application.toolkit.ui.component.ImageComponent;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.component.RichTableComponent;
import com.telrebex.application.toolkit.ui.component.TextComponent;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.RichTableControl;
import com.telrebex.application.toolkit.ui.control.TableControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.menu.MenuListener;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class PostedTransactionViewTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, TableControlActionListener, MenuListener {


	
	/**
	 * Shared application object, cast from getApplication() in the builder; it stays null until
	 * that runs, and every handler reads row sets, strings and screens through it.
	 */
	public DORVEVIK_ _DORVEVIK;
	public PostedTransactionViewTablePanel_ _this;


	public String strWhatTransactions;
	
	public ApplicationAction actBack;
	public ApplicationAction actDetails;
	public DateFormatComponent dtFrMdlTransDate;
	public ImageComponent imgMdlMoreArrow;
	public Menu mnMenu;
	public NumberFormatComponent numFmtMdlAmount;
	/**
	 * The model describes how one transaction row is drawn; onCreate attaches it to the control
	 * declared below, which shows the rows.
	 */
	public RichTableComponent rchTblMdlTransactions;
	public RichTableControl rchTblTransactions;
	public TitleTablePanel_ tblPnlTitle;
	public TextComponent txtMdlTransactionDescription;
	/**
	 * Leaves every widget field null, so _PostedTransactionViewTablePanel_ must run before the
	 * panel is used or destroyed.
	 */
	public PostedTransactionViewTablePanel_(UIApplication app, String strName){
		super(app,strName);
	}

	
	/**
	 * Listeners are removed before the superclass tears down, and any failure is rethrown wrapped
	 * and tagged with the method name.
	 */
	public void destroy(){
		try{
			_D_PostedTransactionViewTablePanel_();
			super.destroy();
		}catch(Throwable e){
			throw new VScriptRuntimeException("destroy",e);
		}
	}


	/**
	 * Reverses each addListener from the builder; if the builder never ran, the fields are null
	 * and the failure comes back wrapped.
	 */
	public PostedTransactionViewTablePanel_ _D_PostedTransactionViewTablePanel_(){
		try{
			
			rchTblTransactions.removeListener(this);
			actDetails.removeListener(this);
			actBack.removeListener(this);
			mnMenu.removeListener(this);
			removeListener(this);
			
			return this;
		}catch(Throwable e){
			throw new VScriptRuntimeException("_D_PostedTransactionViewTablePanel_",e);
		}
	}


	public PostedTransactionViewTablePanel_ _PostedTransactionViewTablePanel_(){
		try{
			_DORVEVIK = (DORVEVIK_)getApplication();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			rchTblTransactions = new RichTableControl(getApplication(), "rchTblTransactions");
			rchTblMdlTransactions = new RichTableComponent(getApplication(), "rchTblMdlTransactions");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actDetails = new ApplicationAction(getApplication(), "actDetails");
			actBack = new ApplicationAction(getApplication(), "actBack");
			dtFrMdlTransDate = new DateFormatComponent(getApplication(), "dtFrMdlTransDate");
			numFmtMdlAmount = new NumberFormatComponent(getApplication(), "numFmtMdlAmount");
			txtMdlTransactionDescription = new TextComponent(getApplication(), "txtMdlTransactionDescription");
			imgMdlMoreArrow = new ImageComponent(getApplication(), "imgMdlMoreArrow");
			
			rchTblTransactions.addListener(this);
			actDetails.addListener(this);
			actBack.addListener(this);
			mnMenu.addListener(this);
			addListener(this);
			
			_I_TablePanel();
			return this;
		}catch(Throwable e){
			throw new VScriptRuntimeException("_PostedTransactionViewTablePanel_",e);
		}
	}


	/**
	 * Menu configuration callback; only this panel's own menu is passed on.
	 */
	public void configure(Menu menu){

		if(menu == mnMenu)
			mnMenu_configure(menu);
	}



	/**
	 * Clears the drill-down flag and hands the first row of each of the scheduled, pending and
	 * posted row sets to the start screen to show the account detail again.
	 */
	public void actBack_onRun(ApplicationAction action){
		try{
			_DORVEVIK.bFromAccountSummaryDrillDown = false;
			DataRow dtRwScheduled = _DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.getRowSet().first();
			DataRow dtRwPending = _DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.getRowSet().first();
			DataRow dtRwPosted = _DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.getRowSet().first();		
			_DORVEVIK.scrStart.setAccountDetail(dtRwScheduled, dtRwPending, dtRwPosted);
		}catch(Throwable e){
			throw new VScriptRuntimeException("actBack_onRun",e);
		}
	}


	public void actDetails_onRun(ApplicationAction action){
		try{
			pushTransactionDetails();
		}catch(Throwable e){
			throw new VScriptRuntimeException("actDetails_onRun",e);
		}
	}


	/**
	 * Details is offered only while the table model reports a current row, so an empty list shows
	 * only the Back entry.
	 */
	public void mnMenu_configure(Menu menu){
		try{
			//Actions
			actDetails.setVisible(rchTblMdlTransactions.hasRow());
		}catch(Throwable e){
			throw new VScriptRuntimeException("mnMenu_configure",e);
		}
	}


	/**
	 * Two separate identity checks route each action to its handler; any other action is ignored.
	 */
	public void onRun(ApplicationAction action){
		if(action == actBack)
			actBack_onRun(action);
		
		if(action == actDetails)
			actDetails_onRun(action);
	}



	/**
	 * The interfaces require these callbacks; for this panel they do nothing.
	 */
	public void onFocusLost(Control pControl){
	
	}


	public void onFocusGained(Control pControl){
	
	}


	public void onClick(Control pControl){
	
	}


	public void onCellInfo(Control pControl, int col, int row, boolean bFull, ItemInfo pInfo){
	
	}


	public void onSelectionChanged(Control pControl, int row){
	
	}


	/**
	 * Only the transaction table reacts to Enter, and it takes the same path as the Details menu
	 * action.
	 */
	public void onEnterKey(Control pControl, int row){
		
		if(pControl == rchTblTransactions)
			rchTblTransactions_onEnterKey(pControl,row);
		
	}


	/**
	 * Runs once per creation and sets up, in order, the menu, the row layout model and the panel's
	 * two-row layout.
	 */
	public void PostedTransactionViewTablePanel__onCreate(Container container){
		try{
			
			_DORVEVIK.logApp.log(30, "Posted trans view TablePanel onCreate method()");


			//Menu
			actDetails.setText(_DORVEVIK.Strings.MENU_DETAILS.getString());
			mnMenu.add(actDetails);
			actBack.setText(_DORVEVIK.Strings.MENU_GO_BACK.getString());
			mnMenu.add(actBack);
			setMenu(mnMenu);
			//Data model
			dtFrMdlTransDate.setForeColor(Colors_.ING_NAVY);
			dtFrMdlTransDate.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.Time);
			dtFrMdlTransDate.setStyle(DateComponentStyles.DATE_SHORT);
			dtFrMdlTransDate.setFont(_DORVEVIK.styDefault.fntAccountName);
			numFmtMdlAmount.setPrefix("$");
			numFmtMdlAmount.setNegativeAsParentheses(true);
			numFmtMdlAmount.setPrecision(2);
			numFmtMdlAmount.setForeColor(Colors_.ING_ORANGE);
			numFmtMdlAmount.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.vStrAmount);
			numFmtMdlAmount.setFont(_DORVEVIK.styDefault.fntTransactionAmtView);
			txtMdlTransactionDescription.setForeColor(Colors_.ING_NAVY);
			txtMdlTransactionDescription.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.TxnDesc);
			txtMdlTransactionDescription.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
			imgMdlMoreArrow.setImage(_DORVEVIK.Images.imgMoreArrow.getImage());
			
			// These empty text components only fill grid cells so that the real values sit in
			// fixed columns.
			TextComponent txtMdlBlank1 =new TextComponent(getApplication(),"txtMdlBlank1");
			TextComponent txtMdlBlank2 =new TextComponent(getApplication(),"txtMdlBlank2");
			TextComponent txtMdlBlank3 =new TextComponent(getApplication(),"txtMdlBlank3");
			TextComponent txtMdlBlank4 =new TextComponent(getApplication(),"txtMdlBlank4");
			TextComponent txtMdlBlank5 =new TextComponent(getApplication(),"txtMdlBlank5");
			
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank1, "colspan=2, valign=center, halign=center");
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank4, "rowspan=4, valign=center, halign=center");
			rchTblMdlTransactions.addUIRowComponent(numFmtMdlAmount, "rowspan=4,valign=center,halign=right");
			rchTblMdlTransactions.addUIRowComponent(imgMdlMoreArrow, "rowspan=4,valign=center, halign=right");
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank2, "rowspan=4,valign=center,halign=center");
			
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank3, "rowspan=2, valign=center,halign=center");
			rchTblMdlTransactions.addUIRowComponent(dtFrMdlTransDate, "valign=center,halign=left");
			
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent(txtMdlTransactionDescription, "valign=top, halign=left");
			
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank5, "colspan=2,valign=top, halign=right");

			
			
			
			// Widths for columns 0 to 5 all use the same second argument 2, also used for the line
			// heights below; the six values add up to 98.
			rchTblMdlTransactions.setUIRowColumnWidth(0, 2, 3);
			rchTblMdlTransactions.setUIRowColumnWidth(1, 2, 35);
			rchTblMdlTransactions.setUIRowColumnWidth(2, 2, 6);
			rchTblMdlTransactions.setUIRowColumnWidth(3, 2, 43);
			rchTblMdlTransactions.setUIRowColumnWidth(4, 2, 8);
			rchTblMdlTransactions.setUIRowColumnWidth(5, 2, 3);
	        
			// The two device checks are independent; on any other device no line heights are set
			// and the control keeps its defaults.
			if (ApplicationDevice.isBlackberry()) {
				rchTblMdlTransactions.setUIRowLineHeight(0, 2,5);
				rchTblMdlTransactions.setUIRowLineHeight(1, 2,7);
				rchTblMdlTransactions.setUIRowLineHeight(2, 2,5);
				rchTblMdlTransactions.setUIRowLineHeight(3, 2,5);
			}
			if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
				rchTblMdlTransactions.setUIRowLineHeight(0, 2,4);
				rchTblMdlTransactions.setUIRowLineHeight(1, 2,4);
				rchTblMdlTransactions.setUIRowLineHeight(2, 2,3);
				rchTblMdlTransactions.setUIRowLineHeight(3, 2,4);
			}
			// The model is attached only after its layout is complete.
			rchTblTransactions.setDataModel(rchTblMdlTransactions);
			
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_HISTORY_TRANSACTIONS.getString(),null);
			// The panel has two rows: the title in row 0 and the table in row 1, which is the row
			// the height call addresses.
			add(tblPnlTitle, "hfill=fill,vfill=fill");
			startNewRow();
			add(rchTblTransactions, "hfill=fill,valign=top, vfill=fill");
			setRowHeight(1, 0, 1);
		}catch(Throwable e){
			throw new VScriptRuntimeException("PostedTransactionViewTablePanel__onCreate",e);
		}
	}



	public void applyVisualStyle(Widget widget, Stylizable style){
	
	}


	public void onCreate(Container container){
		if(container == this)
			PostedTransactionViewTablePanel__onCreate(container);
	}


	public void onOpen(Container container){
	
	}


	public void onClose(Container container){
	
	}


	public void onDeactivate(Container container){
	
	}


	public void onActivate(Container container){
	
	}


	/**
	 * Takes the model's current row, switches the start screen to the history detail, gives that
	 * row to the detail panel's model and re-lays it out so the new values appear.
	 */
	public void pushTransactionDetails(){
		try{
			
			DataRow dtRwSelected = rchTblMdlTransactions.getRow();
			
			// A null selection is only logged, and the detail screen is not shown.
			if(dtRwSelected==null){
				_DORVEVIK.logApp.log(30, "dtRwSelected" + Platform.toString(dtRwSelected));
				return;
			}

			_DORVEVIK.scrStart.setHistoryDetail();
	        _DORVEVIK.tblPnlPostedDetail.mltMdlTransDetails.setRow(dtRwSelected);
	        _DORVEVIK.tblPnlPostedDetail.layout();
			
		}catch(Throwable e){
			throw new VScriptRuntimeException("pushTransactionDetails",e);
		}
	}


	public void rchTblTransactions_onEnterKey(Control pControl, int row){
		try{
			pushTransactionDetails();	
		}catch(Throwable e){
			throw new VScriptRuntimeException("rchTblTransactions_onEnterKey",e);
		}
	}

	/**
	 * Moves input focus to the transaction table; any failure is rethrown wrapped.
	 */
	public void setRichTableTransactionFocus(){
		try{
			rchTblTransactions.setFocus();
		}catch(Throwable e){
			throw new VScriptRuntimeException("setRichTableTransactionFocus",e);
		}
	}
}
