/*
 * Builds and drives a read-only details screen for one pending transaction, a table panel that
 * shows its date, amount and description. The constructor only names the panel;
 * _PendingDetailTablePanel_ creates every child widget and registers listeners, and destroy later
 * unregisters them. The widgets are laid out only when the container listener's onCreate fires for
 * this panel. The formatting components read fields of the application's
 * vrpcRetrieveAccountDetails.PendingTransaction and feed the value labels. The menu's back action
 * returns to the pending view on scrStart.
 */
package DORVEVIK.Transactions.PendingDetailTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.component.DateFormatComponent;
import com.telrebex.application.toolkit.ui.component.MultiComponent;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Listens both to itself, for container lifecycle callbacks, and to actBack, for action runs; the
 * same object is registered as the listener in each case.
 */
public class PendingDetailTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener {
	//=== Class "DORVEVIK"
	public DORVEVIK_ _DORVEVIK;
	
	/**
	 * The listener registrations are removed before the superclass tears down. Any failure,
	 * including one from super.destroy, is rethrown wrapped with the method name.
	 */
	public void destroy() {
		try {
			_D_PendingDetailTablePanel_();
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}
	
	/**
	 * Undoes exactly the two addListener calls made in _PendingDetailTablePanel_. It needs actBack
	 * to be non-null, so it fails if initialisation never ran.
	 */
	public PendingDetailTablePanel_ _D_PendingDetailTablePanel_() {
		try {
			removeListener(this); // remove "this" as a listener
			actBack.removeListener(this); // remove "actBack" as a listener
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_D_PendingDetailTablePanel_", t);
		}
	}
	
	/**
	 * Only passes the arguments to the superclass. Every widget field stays null until
	 * _PendingDetailTablePanel_ is called on the new instance.
	 */
	public PendingDetailTablePanel_(UIApplication theApplication, String theName) {
		super(theApplication, theName);
	}
	
	// reference to this panel
	public PendingDetailTablePanel_ _this;
	
	// Loose Control Members
	public DateFormatComponent dtFrMdlDate;
	public LabelControl lblAmount;
	public LabelControl lblDate;
	public LabelControl lblDateValue;
	public LabelControl lblAmountValue;
	public LabelControl lblDescription;
	public TextFormatComponent txtFrMdlDescription;
	public NumberFormatComponent numFrMdlAmount;
	public MultiComponent mltMdlTransDetails;
	public LabelControl lblFrequency;
	public LabelControl lblFrequencyValue;
	public TextFormatComponent txtFrMdlFrequency;	
	public ButtonControl btnTop;
	
	// TablePanel Control Members
	public TablePanel tblPnlContainer;
	public TablePanel tblPnlDate;
	public TablePanel tblPnlAmount;
	public TablePanel tblPnlLine;
	public TablePanel tblPnlDescription;
	public ScrollableTablePanel scrollTblPnlTransDetails;	
	public TitleTablePanel_ tblPnlTitle;
	
	//Other Controls
	public Menu mnMenu;
	/**
	 * Its text is set and it is added to mnMenu only in onCreate. Running it is routed through
	 * onRun.
	 */
	public ApplicationAction actBack;
	
	// Custom values for layout aid.
	public int iHGap;
	/**
	 * Both values stay zero until onCreate computes them from the screen width.
	 */
	public int iPadding;
	
	public PendingDetailTablePanel_ _PendingDetailTablePanel_() {
		try {
			// object inits
			_DORVEVIK = (DORVEVIK_)getApplication();	
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();	
			scrollTblPnlTransDetails = new ScrollableTablePanel(getApplication(), "scrollTblPnlTransDetails");
			tblPnlDate = new TablePanel(getApplication(), "tblPnlDate");
			tblPnlLine = new TablePanel(getApplication(), "tblPnlLine");			
			tblPnlAmount = new TablePanel(getApplication(), "tblPnlAmount");
			tblPnlDescription = new TablePanel(getApplication(), "tblPnlDescription");						
			tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
			lblDate = new LabelControl(getApplication(), "lblDate");
			lblDateValue = new LabelControl(getApplication(), "lblDateValue");
			dtFrMdlDate = new DateFormatComponent(getApplication(), "dtFrMdlDate");
			lblAmount = new LabelControl(getApplication(), "lblAmount");
			lblAmountValue = new LabelControl(getApplication(), "lblAmountValue");
			numFrMdlAmount = new NumberFormatComponent(getApplication(), "numFrMdlAmount");							
			lblFrequency = new LabelControl(getApplication(), "lblFrequency");
			lblFrequencyValue = new LabelControl(getApplication(), "lblFrequencyValue");
			txtFrMdlFrequency = new TextFormatComponent(getApplication(), "txtFrMdlFrequency");	
			lblDescription = new LabelControl(getApplication(), "lblDescription");
			txtFrMdlDescription = new TextFormatComponent(getApplication(), "txtFrMdlDescription");			
			mnMenu = new Menu(getApplication(), "mnMenu");
			actBack = new ApplicationAction(getApplication(), "actBack");
			mltMdlTransDetails = new MultiComponent(getApplication(), "mltMdlTransDetails");
			btnTop = new ButtonControl(getApplication(),"btnTop");
			
			// add "this" as a listener
			addListener(this);
			// Without these registrations neither onCreate nor onRun would ever be called, and the
			// panel would stay empty.
			actBack.addListener(this);
			
			_I_TablePanel();
			
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_PendingDetailTablePanel_", t);
		}
	}
	
	// handle applicationAction
	public void onRun(ApplicationAction theAction) {
		// Compares by identity, so only this panel's own actBack instance triggers the handler.
		if (theAction == actBack ) {
			actBack_onRun(theAction);
		}
	}
	
	/**
	 * The steps run in a fixed order. Each formatting component is bound to its data field and
	 * grouped in mltMdlTransDetails before its label takes it as the data model. Each sub-panel is
	 * filled before it is nested into tblPnlContainer, the scroll panel, and finally this panel.
	 */
	public void PendingDetailTablePanel__onCreate(Container theContainer) {
		try {
			// Log a message
			_DORVEVIK.logApp.log(30, "Pending DetailTablePanel onCreate method()");
			
			//Get the menu button actions set up correctly
			actBack.setText(_DORVEVIK.Strings.MENU_GO_BACK.getString());
			mnMenu.add(actBack);
			setMenu(mnMenu);
			
			// Set Padding Variables
			iHGap = ApplicationDevice.getScreenWidth() / 25;		
			// For a 500-pixel screen, iHGap is 500 / 25 = 20 and iPadding is 500 - 40 - 20 = 440.
			// Integer division truncates, so for a 510-pixel screen iHGap is still 20.
			iPadding = ApplicationDevice.getScreenWidth() - (iHGap * 2) - iHGap;
			
			// PART 0 - TransactionDate
			// Set the title
			lblDate.setText(_DORVEVIK.Strings.LBL_DATE.getString());
			
			// Set DataSource
			dtFrMdlDate.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.TxnDate);
			// Grouping the component in mltMdlTransDetails together with the amount and
			// description components keeps the three details under one multi component.
			mltMdlTransDetails.add(dtFrMdlDate);
			lblDateValue.setDataModel(dtFrMdlDate);
			
			// Set Styles
			dtFrMdlDate.setEditable(false);
			dtFrMdlDate.setStyle(DateComponentStyles.DATE_MEDIUM);
			dtFrMdlDate.setForeColor(Colors_.ING_ORANGE);
			dtFrMdlDate.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			lblDate.setHorizontalAlignment(0);		
			lblDateValue.setHorizontalAlignment(2);
			
			// Set the TablePanel elements
			tblPnlDate.add(lblDate, "hfill=fill,valign=middle");		
			tblPnlDate.add(lblDateValue, "hfill=fill, valign=middle");
			tblPnlDate.setColumnWidth(0, 0, 1);
			tblPnlDate.setColumnWidth(1, 0, 0);
			
			// PART 0.2 - Line
			tblPnlLine.setBackColor(Colors_.ING_LIGHTGRAY);
			SeparatorControl separator =  new SeparatorControl(getApplication(), "separator");
			separator.setHeight(1);
			tblPnlLine.add(separator, "hfill=fill,vfill=fill");
			tblPnlLine.setColumnWidth(0, 0, 1);
			
			// PART 1 - Amount
			// Set the title
			lblAmount.setText(_DORVEVIK.Strings.LBL_AMOUNT.getString());
			
			// Set DataSource
			numFrMdlAmount.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.v_Amount_StringValue);
			mltMdlTransDetails.add(numFrMdlAmount);
			lblAmountValue.setDataModel(numFrMdlAmount);
			
			// Set Styles
			numFrMdlAmount.setEditable(false);
			numFrMdlAmount.setPrefix("$");
			// The amount shows a "$" prefix and two decimals, and a negative value appears in
			// parentheses instead of with a minus sign.
			numFrMdlAmount.setNegativeAsParentheses(true);
			numFrMdlAmount.setPrecision(2);
			numFrMdlAmount.setForeColor(Colors_.ING_ORANGE);
			numFrMdlAmount.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			lblAmount.setHorizontalAlignment(0);
			lblAmountValue.setHorizontalAlignment(2);		
			
			// Set the TablePanel elements
			tblPnlAmount.add(lblAmount, "halign=left,valign=middle,hfill=fill");		
			tblPnlAmount.add(lblAmountValue, "halign=right, valign=middle,hfill=fill");
			tblPnlAmount.setColumnWidth(0, 0, 1);
			tblPnlAmount.setColumnWidth(1, 0, 0);
			
			// PART 1.5 - Description
			
			// Set DataSource
			txtFrMdlDescription.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.TxnDesc);
			mltMdlTransDetails.add(txtFrMdlDescription);
			lblDescription.setDataModel(txtFrMdlDescription);
			
			// Set Styles
			lblDescription.setHorizontalAlignment(1);
			lblDescription.setForeColor(Colors_.ING_NAVY);
			txtFrMdlDescription.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
			// The description wraps at iPadding, which is computed a few lines earlier, so it must
			// be set after that calculation.
			lblDescription.setWordWrapWidth(1, iPadding);

			// Set the TablePanel Elements
			tblPnlDescription.add(lblDescription, "halign=center, vfill=fill");
			tblPnlDescription.setColumnWidth(0, 0, 1);
			tblPnlDescription.setRowHeight(0, 0, 0);	
			
			
			// Part 2 - add DateTablePanel ,Amount Table Panel and Line
			tblPnlContainer.add(tblPnlDate, "hfill=fill,vfill=fill");
			// Each startNewRow puts the next child on a row of its own. The result is a vertical
			// stack of date, separator line and amount.
			tblPnlContainer.startNewRow();
			tblPnlContainer.add(tblPnlLine, "hfill=fill,vfill=fill");
			tblPnlContainer.startNewRow();			
			tblPnlContainer.add(tblPnlAmount, "hfill=fill,vfill=fill");	
	
			//Set the Background
			tblPnlContainer.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));		
			
			tblPnlContainer.setColumnWidth(0, 0, 1);
			tblPnlContainer.setVGap(5);
			// The horizontal gap of 5 is applied only on BlackBerry devices; elsewhere the panel
			// keeps its default gap.
			if(ApplicationDevice.isBlackberry())
				tblPnlContainer.setHGap(5);		

			// Part 3 - add TablePanel to ScrollableTablePanel	
			scrollTblPnlTransDetails.setRowHeight(scrollTblPnlTransDetails.startNewRow(), 1, 10);		
			scrollTblPnlTransDetails.add(btnTop);
			
			scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.add(tblPnlContainer, "hfill=fill,vfill=fill");
			// startNewRow returns the index of the row it opens, and that index is passed straight
			// to setRowHeight. This gives the spacer row between the container and the description
			// its height settings.
			scrollTblPnlTransDetails.setRowHeight(scrollTblPnlTransDetails.startNewRow(), 1, 10);		
	
			
			scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.add(tblPnlDescription, "hfill=fill,vfill=fill");	
			tblPnlDescription.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));		
			
			scrollTblPnlTransDetails.startNewRow();
			// A ButtonControl with an empty name fills the last row of the scroll panel; no field
			// keeps a reference to it.
			scrollTblPnlTransDetails.add(new ButtonControl(getApplication(), ""), "hfill=fill,vfill=fill");				
			// The scroll panel uses the iHGap computed above, for example 20 on a 500-pixel-wide
			// screen.
			scrollTblPnlTransDetails.setHGap(iHGap);
			scrollTblPnlTransDetails.setColumnWidth(0, 0, 1);
			
			
			// Set TitleTablePanel
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_TRANSACTION_DETAILS.getString(),null);
	
			// Set the elements
			add(tblPnlTitle,"hfill=fill,vfill=fill");
			// Keeps the index of the row that holds the scroll panel. setRowHeight below uses it
			// to give that row, not the title row, its height settings.
			int r = startNewRow();
			add (scrollTblPnlTransDetails,"hfill=fill,vfill=fill");
	
			// Set Table Layout
			setColumnWidth(0, 0, 1);
			setRowHeight(r, 0, 1);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("PendingDetailTablePanel__onCreate", t);
		}
	}
	
	// "actBack" on "Run" method
	public void actBack_onRun(ApplicationAction theAction) {
		try {		
			// Leaves this screen by asking the start screen to show its pending view. Failures are
			// wrapped with the method name.
			_DORVEVIK.scrStart.setPendingView();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("actBack_onRun", t);
		}
	}
	
	/**
	 * This method and the empty lifecycle callbacks below exist to satisfy the implemented
	 * listener interfaces. Of the container callbacks, only onCreate does any work.
	 */
	public void applyVisualStyle(Widget theWidget, Stylizable theStyle) {
	}
	public void onCreate(Container theContainer) {
		// The identity check ensures the layout is built only for this panel's own creation event,
		// not for other containers that report to this listener.
		if (theContainer == this) {
			PendingDetailTablePanel__onCreate(theContainer);
		}
	}
	public void onOpen(Container theContainer) {
	}
	public void onClose(Container theContainer) {
	}
	public void onDeactivate(Container theContainer) {
	}
	public void onActivate(Container theContainer) {
	}
}
