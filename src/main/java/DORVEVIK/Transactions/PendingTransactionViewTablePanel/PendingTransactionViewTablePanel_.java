/*
 * Shows the pending transactions from the account-details call as a rich table, with a menu
 * holding Details and Go Back actions. The panel is built in two steps: the constructor only
 * stores the app and name, and _PendingTransactionViewTablePanel_ then creates the child widgets
 * and registers this panel as their listener. The onCreate callback then builds the row template
 * and binds the date, amount and description cells to the PendingTransaction fields. Pressing
 * Enter on a row or running Details hands the model's current row to the pending-detail panel, and
 * Go Back returns to the account summary. destroy unregisters the listeners in the same set that
 * the initializer added.
 */
package DORVEVIK.Transactions.PendingTransactionViewTablePanel;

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

/**
 * The panel listens to its own actions, lifecycle, table and menu events, and each dispatch method
 * compares the event source with a field before forwarding to the matching name_event handler.
 */
public class PendingTransactionViewTablePanel_ extends TablePanel implements ApplicationActionListener,ContainerListener,TableControlActionListener,MenuListener
{
	public DORVEVIK_ _DORVEVIK;
	public TitleTablePanel_ tblPnlTitle;
	public RichTableControl rchTblTransactions;
	public RichTableComponent rchTblMdlTransactions;
	public Menu mnMenu;
	public ApplicationAction actDetails;
	public ApplicationAction actBack;
	public DateFormatComponent dtFrMdlTransDate;
	public NumberFormatComponent numFmtMdlAmount;
	public TextComponent txtMdlTransactionDescription;
	public ImageComponent imgMdlMoreArrow;
	public String strWhatTransactions;

	/**
	 * Every widget field stays null here until _PendingTransactionViewTablePanel_ runs, so that
	 * initializer must be called before the panel is shown or any callback fires.
	 */
	public  PendingTransactionViewTablePanel_(UIApplication app,String name)
	{
		super(app,name);
	}

	@Override
	public void destroy()
	{
		// Listeners are removed before the superclass teardown, so no callback reaches this panel
		// while or after its widgets are released.
		try
		{
			_D_PendingTransactionViewTablePanel_();
			super.destroy();
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("destroy",$t);
		}
	}

	public PendingTransactionViewTablePanel_ _D_PendingTransactionViewTablePanel_()
	{
		try
		{
			// These calls match the addListener calls in the initializer; if the initializer never
			// ran, the resulting NullPointerException is rethrown wrapped with this method's name.
			actDetails.removeListener(this);
			rchTblTransactions.removeListener(this);
			actBack.removeListener(this);
			this.removeListener(this);
			mnMenu.removeListener(this);
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("_D_PendingTransactionViewTablePanel_",$t);
		}
		return this;
	}

	public PendingTransactionViewTablePanel_ _PendingTransactionViewTablePanel_()
	{
		try
		{
			// The cast fails, and is rethrown wrapped, if the hosting application is not a
			// DORVEVIK_.
			_DORVEVIK = (DORVEVIK_)this.getApplication();
			tblPnlTitle = new TitleTablePanel_(this.getApplication(),"tblPnlTitle")._TitleTablePanel_();
			rchTblTransactions = new RichTableControl(this.getApplication(),"rchTblTransactions");
			rchTblMdlTransactions = new RichTableComponent(this.getApplication(),"rchTblMdlTransactions");
			mnMenu = new Menu(this.getApplication(),"mnMenu");
			actDetails = new ApplicationAction(this.getApplication(),"actDetails");
			actBack = new ApplicationAction(this.getApplication(),"actBack");
			dtFrMdlTransDate = new DateFormatComponent(this.getApplication(),"dtFrMdlTransDate");
			numFmtMdlAmount = new NumberFormatComponent(this.getApplication(),"numFmtMdlAmount");
			txtMdlTransactionDescription = new TextComponent(this.getApplication(),"txtMdlTransactionDescription");
			imgMdlMoreArrow = new ImageComponent(this.getApplication(),"imgMdlMoreArrow");
			// Registering this panel on itself is what later sends onCreate to the layout method.
			actDetails.addListener(this);
			rchTblTransactions.addListener(this);
			actBack.addListener(this);
			this.addListener(this);
			mnMenu.addListener(this);
			// This runs last, after every child exists and every listener is attached.
			_I_TablePanel();
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("_PendingTransactionViewTablePanel_",$t);
		}
		return this;
	}

	public void configure(Menu menu)
	{
		// Only this panel's own menu is configured, and any other menu passed in is ignored.
		if(menu==mnMenu)
			mnMenu_configure(menu);
	}

	public void actBack_onRun(ApplicationAction action)
	{
		try
		{
			// The drill-down flag is cleared before the start screen is rebuilt.
			_DORVEVIK.bFromAccountSummaryDrillDown = false;
			// The first row of each of the scheduled, pending and posted rowsets is passed on, and
			// the current table selection plays no part.
			DataRow dtRwScheduled=
			_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.getRowSet().first();
			DataRow dtRwPending=
			_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.getRowSet().first();
			DataRow dtRwPosted =
			_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.getRowSet().first();
			_DORVEVIK.scrStart.setAccountDetail(dtRwScheduled,dtRwPending,dtRwPosted);
		
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("actBack_onRun",$t);
		}
	}

	public void actDetails_onRun(ApplicationAction action)
	{
		try
		{
			pushTransactionDetails();
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("actDetails_onRun",$t);
		}
	}

	public void mnMenu_configure(Menu menu)
	{
		try
		{
		// Details is shown only when the model has a current row, which matches the null check in
		// pushTransactionDetails.
		actDetails.setVisible( rchTblMdlTransactions.hasRow());
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("mnMenu_configure",$t);
		}
	}

	public void onRun(ApplicationAction action)
	{
		// The two checks are independent, so an action matching neither field does nothing.
		if(action==actBack)
			actBack_onRun(action);
		if(action==actDetails)
			actDetails_onRun(action);
	}

	/**
	 * Interface callbacks that this panel does not need are left empty.
	 */
	public void onFocusLost(Control control)
	{
	}

	public void onFocusGained(Control control)
	{
	}

	public void onClick(Control control)
	{
	}

	public void onCellInfo(Control control,int col,int row,boolean rowSelected,ItemInfo itemInfo)
	{
	}

	public void onSelectionChanged(Control control,int row)
	{
	}

	/**
	 * The row index is not used, because pushTransactionDetails reads the model's current row
	 * instead.
	 */
	public void onEnterKey(Control control,int row)
	{
		if(control==rchTblTransactions)
			rchTblTransactions_onEnterKey(control,row);
	}

	public void PendingTransactionViewTablePanel__onCreate(Container container)
	{
		try
		{
			_DORVEVIK.logApp.log(30,"Pending trans view TablePanel onCreate method()");
			actDetails.setText(_DORVEVIK.Strings.MENU_DETAILS.getString());
			mnMenu.add(actDetails);
			actBack.setText(_DORVEVIK.Strings.MENU_GO_BACK.getString());
			mnMenu.add(actBack);
			this.setMenu(mnMenu);
			dtFrMdlTransDate.setForeColor(Colors_.ING_NAVY);
			// Each cell component is bound to a PendingTransaction field, so every table row
			// renders that row's date, amount and description.
			dtFrMdlTransDate.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.TxnDate);
			dtFrMdlTransDate.setStyle(DateComponentStyles.DATE_SHORT);
			dtFrMdlTransDate.setFont(_DORVEVIK.styDefault.fntAccountName);
			// With the $ prefix, precision 2 and negatives shown in parentheses, an amount of
			// -12.5 displays as ($12.50).
			numFmtMdlAmount.setPrefix("$");
			numFmtMdlAmount.setNegativeAsParentheses(true);
			numFmtMdlAmount.setPrecision(2);
			numFmtMdlAmount.setForeColor(Colors_.ING_ORANGE);
			
			// The amount cell is bound to the string form of the amount field, not to a numeric
			// field.
			numFmtMdlAmount.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.v_Amount_StringValue);
			numFmtMdlAmount.setFont(_DORVEVIK.styDefault.fntTransactionAmtView);
			txtMdlTransactionDescription.setForeColor(Colors_.ING_NAVY);
			txtMdlTransactionDescription.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.TxnDesc);
			txtMdlTransactionDescription.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
			imgMdlMoreArrow.setImage(_DORVEVIK.Images.imgMoreArrow.getImage());
			
			// These blank text components serve only as spacers that fill the template cells
			// around the real content.
			TextComponent txtMdlBlank1 = new TextComponent(this.getApplication(), "txtMdlBlank1");

			TextComponent  txtMdlBlank2 = new TextComponent(this.getApplication(), "txtMdlBlank2");

			TextComponent  txtMdlBlank3 = new TextComponent(this.getApplication(),"txtMdlBlank3");

			 TextComponent  txtMdlBlank4 = new TextComponent(this.getApplication(),"txtMdlBlank4");

			TextComponent txtMdlBlank5 = new TextComponent(this.getApplication(),"txtMdlBlank5");

			// First template line: a blank spanning two columns, then a blank, the amount, the
			// arrow and a blank, the last four each spanning four lines. The next lines add a
			// blank spanning two lines and the date, then the description, then a closing blank
			// spanning two columns.
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank1,"colspan=2, valign=center, halign=center");
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank4,"rowspan=4, valign=center, halign=center");
			rchTblMdlTransactions.addUIRowComponent(numFmtMdlAmount,"rowspan=4,valign=center,halign=right");
			rchTblMdlTransactions.addUIRowComponent(imgMdlMoreArrow,"rowspan=4,valign=center, halign=right");
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank2,"rowspan=4,valign=center,halign=center");
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent( txtMdlBlank3,"rowspan=2, valign=center,halign=center");
			rchTblMdlTransactions.addUIRowComponent( dtFrMdlTransDate,"valign=center,halign=left");
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent(txtMdlTransactionDescription,"valign=top, halign=left");
			rchTblMdlTransactions.startNewUIRowLine();
			rchTblMdlTransactions.addUIRowComponent(txtMdlBlank5,"colspan=2,valign=top, halign=right");
			// The six column widths are 3, 35, 6, 43, 8 and 3, which total 98.
			rchTblMdlTransactions.setUIRowColumnWidth(0,2, 3);
			rchTblMdlTransactions.setUIRowColumnWidth(1,2, 35);
			rchTblMdlTransactions.setUIRowColumnWidth(2,2, 6);
			rchTblMdlTransactions.setUIRowColumnWidth(3,2, 43);
			rchTblMdlTransactions.setUIRowColumnWidth(4,2, 8);
			rchTblMdlTransactions.setUIRowColumnWidth(5,2, 3);

			// Line heights are 5, 7, 5 and 5 on BlackBerry and 4, 4, 3 and 4 on iPhone or Android,
			// and on any other device neither branch runs, so the defaults stay.
			if(ApplicationDevice.isBlackberry())
			{
				rchTblMdlTransactions.setUIRowLineHeight(0,2,5);
				rchTblMdlTransactions.setUIRowLineHeight(1,2,7);
				rchTblMdlTransactions.setUIRowLineHeight(2,2,5);
				rchTblMdlTransactions.setUIRowLineHeight(3,2,5);
			}
			if(ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			{
				rchTblMdlTransactions.setUIRowLineHeight(0,2,4);
				rchTblMdlTransactions.setUIRowLineHeight(1,2,4);
				rchTblMdlTransactions.setUIRowLineHeight(2,2,3);
				rchTblMdlTransactions.setUIRowLineHeight(3,2,4);
			}
			// The model is attached only after its row template is complete.
			rchTblTransactions.setDataModel(rchTblMdlTransactions);
			//TitleTablePanel
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_PENDING_TRANSACTIONS.getString(),null);
			// The title fills the first row and the transaction table fills the second row.
			this.add(tblPnlTitle,"hfill=fill,vfill=fill");

			startNewRow();
			this.add(rchTblTransactions,"hfill=fill,valign=top, vfill=fill");
			this.setRowHeight(1,0,1);
		
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("PendingTransactionViewTablePanel__onCreate",$t);
		}
	}

	public void applyVisualStyle(Widget widget,Stylizable st)
	{
	}

	public void onCreate(Container container)
	{
		// Only the creation of this panel triggers the layout, and other containers' onCreate
		// events are ignored.
		if(container==this)
			PendingTransactionViewTablePanel__onCreate(container);
	}

	public void onOpen(Container container)
	{
	}

	public void onClose(Container container)
	{
	}

	public void onDeactivate(Container container)
	{
	}

	public void onActivate(Container container)
	{
	}

	/**
	 * With no current row, this method logs the null value and returns without changing screens.
	 * Otherwise it switches the start screen to pending detail, gives the row to the detail
	 * panel's model and re-lays out that panel so it shows the new row.
	 */
	public void pushTransactionDetails()
	{
		try
		{
			DataRow dtRwSelected = rchTblMdlTransactions.getRow();
			if(dtRwSelected  == null)
			{
				_DORVEVIK.logApp.log(30,"dtRwSelected" + Platform.toString(dtRwSelected));
				return;
			}
			_DORVEVIK.scrStart.setPendingDetail();
			// The row is set after the screen switch and before layout, so the layout pass
			// measures the new content.
			_DORVEVIK.tblPnlPendingDetail.mltMdlTransDetails.setRow(dtRwSelected); 
		    _DORVEVIK.tblPnlPendingDetail.layout();
		
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("pushTransactionDetails",$t);
		}
	}

	public void rchTblTransactions_onEnterKey(Control control,int row)
	{
		try
		{
			pushTransactionDetails();
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("rchTblTransactions_onEnterKey",$t);
		}
	}

	/**
	 * Other screens call this method to give keyboard focus to the transaction table, and any
	 * failure is rethrown wrapped with this method's name.
	 */
	public void setRichTableTransactionFocus()
	{
		try
		{
			rchTblTransactions.setFocus();
		}
		catch(Throwable $t)
		{
			throw new VScriptRuntimeException("setRichTableTransactionFocus",$t);
		}
	}

}
