/*
 * Shows the details of one posted transaction (its date, amount and description) read from the
 * PostedTransaction fields of the application's account-details call, inside a scrollable area
 * below a title bar, with a Back menu action. A caller first runs the constructor and then
 * _PostedDetailTablePanel_(), which creates every child widget and registers this panel as
 * listener on itself and on actBack. The toolkit's onCreate callback then builds the whole layout
 * through PostedDetailTablePanel__onCreate. destroy() removes both listeners before the base class
 * tears the panel down.
 */
package DORVEVIK.Transactions.PostedDetailTablePanel;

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

public class PostedDetailTablePanel_ extends TablePanel
	implements ApplicationActionListener, ContainerListener 
{
	/**
	 * Typed handle to the running application, set in _PostedDetailTablePanel_(); onCreate and the
	 * Back action use it for strings, styles, logging, data fields and the start screen.
	 */
	public DORVEVIK_ _DORVEVIK;
	
	//public variable declarations - forms
	public DateFormatComponent dtFrMdlDate;
	public LabelControl lblDate;
	public LabelControl lblDateValue;
	public TablePanel tblPnlDate;
	
	public NumberFormatComponent numFrMdlAmount;
	public LabelControl lblAmount;
	public LabelControl lblAmountValue;
	public TablePanel tblPnlAmount;
	
	public TextFormatComponent txtFrMdlFrequency;
	public LabelControl lblFrequency;
	public LabelControl lblFrequencyValue;
	
	public TextFormatComponent txtFrMdlDescription;
	public LabelControl lblDescription;
	public TablePanel tblPnlDescription;
	
	public TablePanel tblPnlLine;
	
	/**
	 * Groups the date, amount and description format components that onCreate binds to the
	 * transaction fields.
	 */
	public MultiComponent mltMdlTransDetails;
	
	public TablePanel tblPnlContainer;
	
	/**
	 * Horizontal gap around the scroll area, computed in onCreate from the screen width.
	 */
	public int iHGap;
	/**
	 * Word-wrap width for the description, computed in onCreate as the screen width minus three
	 * gaps.
	 */
	public int iPadding;
	
	public Menu mnMenu;
	public ApplicationAction actBack;
	
	public TitleTablePanel_ tblPnlTitle;
	
	public ScrollableTablePanel scrollTblPnlTransDetails;
	
	/**
	 * Placed at the very top of the scroll area, after a spacer row.
	 */
	public ButtonControl btnTop;
	
	/**
	 * Only passes the arguments to the base class, so every widget field stays null until
	 * _PostedDetailTablePanel_() runs; that call must come before onCreate or destroy.
	 */
	public PostedDetailTablePanel_(UIApplication ui, String sName) {
		super(ui, sName);
	}
	
	/**
	 * Listeners are removed before super.destroy() so no callback reaches a half-destroyed panel;
	 * any failure is rethrown wrapped with the method name.
	 */
	public void destroy() {
		try {
			_D_PostedDetailTablePanel_();
			
			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}
	
	/**
	 * Undoes the two addListener calls of _PostedDetailTablePanel_(); if that setup never ran,
	 * actBack is null and the resulting exception is rethrown wrapped.
	 */
	public PostedDetailTablePanel_ _D_PostedDetailTablePanel_() {
		try {
			this.removeListener(this);
			actBack.removeListener(this);
			
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_D_PostedDetailTablePanel_", t);
		}
	}
	
	/**
	 * Returns this so creation and setup can be chained, as is done here with TitleTablePanel_.
	 * The cast fails, and is rethrown wrapped, if the application is not a DORVEVIK_.
	 */
	public PostedDetailTablePanel_ _PostedDetailTablePanel_() {
		try {
			_DORVEVIK = (DORVEVIK_) this.getApplication();
			
			tblPnlTitle = new TitleTablePanel_(this.getApplication(), 
					"tblPnlTitle")._TitleTablePanel_();
			scrollTblPnlTransDetails = new ScrollableTablePanel(this.getApplication(), 
					"scrollTblPnlTransDetails");
			tblPnlDate = new TablePanel(this.getApplication(), "tblPnlDate");
			tblPnlLine = new TablePanel(this.getApplication(), "tblPnlLine");
			tblPnlAmount = new TablePanel(this.getApplication(), "tblPnlAmount");
			tblPnlDescription = new TablePanel(this.getApplication(), "tblPnlDescription");
			tblPnlContainer = new TablePanel(this.getApplication(), "tblPnlContainer");
			
			lblDate = new LabelControl(this.getApplication(), "lblDate");
			lblDateValue = new LabelControl(this.getApplication(), "lblDateValue");
			dtFrMdlDate = new DateFormatComponent(this.getApplication(), "dtFrMdlDate");
			
			lblAmount = new LabelControl(this.getApplication(), "lblAmount");
			lblAmountValue = new LabelControl(this.getApplication(), "lblAmountValue");
			numFrMdlAmount = new NumberFormatComponent(this.getApplication(), "numFrMdlAmount");
			
			lblFrequency = new LabelControl(this.getApplication(), "lblFrequency");
			lblFrequencyValue = new LabelControl(this.getApplication(), "lblFrequencyValue");
			txtFrMdlFrequency = new TextFormatComponent(this.getApplication(), "txtFrMdlFrequency");
			
			lblDescription = new LabelControl(this.getApplication(), "lblDescription");
			txtFrMdlDescription = new TextFormatComponent(this.getApplication(), "txtFrMdlDescription");
			mnMenu = new Menu(this.getApplication(), "mnMenu");
			actBack = new ApplicationAction(this.getApplication(), "actBack");
			
			mltMdlTransDetails = new MultiComponent(this.getApplication(), "mltMdlTransDetails");
			
			btnTop = new ButtonControl(this.getApplication(), "btnTop");
			// Listening to itself is what routes the toolkit's onCreate into the layout code
			// below.
			this.addListener(this);
			actBack.addListener(this);
			_I_TablePanel();
			
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_PostedDetailTablePanel_", t);
		}
	}
	
	/**
	 * Only actBack is handled; any other action is ignored.
	 */
	public void onRun(ApplicationAction act) {
		if (act == actBack) {
			actBack_onRun(act);
		}
	}
	
	/* onCreate method */
	public void PostedDetailTablePanel__onCreate(Container cont) {
		try {
			_DORVEVIK.logApp.log(30, "Posted DetailTablePanel onCreate method()");
			
			//setup mnMenu with actBack application action
			actBack.setText(_DORVEVIK.Strings.MENU_GO_BACK.getString());
			mnMenu.add(actBack);
			this.setMenu(mnMenu);
			
			// Integer division: on a 480-pixel-wide screen iHGap is 19 and iPadding is 480 - 38 -
			// 19 = 423.
			iHGap = ApplicationDevice.getScreenWidth() / 25;
			iPadding = ApplicationDevice.getScreenWidth()  - (iHGap * 2) - iHGap;
			
			lblDate.setText(_DORVEVIK.Strings.LBL_DATE.getString());
			// The date label takes its text from this component, so the value comes from the Time
			// field and is shown read-only in medium date style.
			dtFrMdlDate.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.Time);
			mltMdlTransDetails.add(dtFrMdlDate);
			lblDateValue.setDataModel(dtFrMdlDate);
			dtFrMdlDate.setEditable(false);
			dtFrMdlDate.setStyle(DateComponentStyles.DATE_MEDIUM);
			dtFrMdlDate.setForeColor(Colors_.ING_ORANGE);
			dtFrMdlDate.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			
			lblDate.setHorizontalAlignment(0);
			lblDateValue.setHorizontalAlignment(2);
			
			tblPnlDate.add(lblDate,      "hfill=fill,valign=middle");
			tblPnlDate.add(lblDateValue, "hfill=fill, valign=middle");
			tblPnlDate.setColumnWidth(0, 0, 1);
			tblPnlDate.setColumnWidth(1, 0, 0);
			
			//SEPARATOR
			tblPnlLine.setBackColor(Colors_.ING_LIGHTGRAY);
			SeparatorControl seperate = new SeparatorControl(this.getApplication(), "separator");
			seperate.setHeight(1);
			tblPnlLine.add(seperate, "hfill=fill,vfill=fill");
			tblPnlLine.setColumnWidth(0, 0, 1);
			
		
			lblAmount.setText(_DORVEVIK.Strings.LBL_AMOUNT.getString());
			numFrMdlAmount.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.vStrAmount);
			mltMdlTransDetails.add(numFrMdlAmount);
			lblAmountValue.setDataModel(numFrMdlAmount);
			numFrMdlAmount.setEditable(false);
			// Amounts show two decimals with a dollar prefix, and negative values appear in
			// parentheses instead of with a minus sign.
			numFrMdlAmount.setPrefix("$");
			numFrMdlAmount.setNegativeAsParentheses(true);
			numFrMdlAmount.setPrecision(2);
			numFrMdlAmount.setForeColor(Colors_.ING_ORANGE);
			numFrMdlAmount.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
			
			lblAmount.setHorizontalAlignment(0);
			lblAmountValue.setHorizontalAlignment(2);
			/*add the lblAmount and 
			 * lblAmountValue to tblPnlAmount*/
			tblPnlAmount.add(lblAmount,      "halign=left,valign=middle,hfill=fill");
			tblPnlAmount.add(lblAmountValue, "halign=right, valign=middle,hfill=fill");
			tblPnlAmount.setColumnWidth(0, 0, 1);
			tblPnlAmount.setColumnWidth(1, 0, 0);
			

			// The description has no caption; lblDescription is bound straight to the TxnDesc
			// text.
			txtFrMdlDescription.addField(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.TxnDesc);
			mltMdlTransDetails.add(txtFrMdlDescription);
			lblDescription.setDataModel(txtFrMdlDescription);
			lblDescription.setHorizontalAlignment(1);
			lblDescription.setForeColor(Colors_.ING_NAVY);
			txtFrMdlDescription.setFont(_DORVEVIK.styDefault.fntTransactionDescription);
			
			/*add the lblDescription to the
			 * tblPnlDescription*/
			
			lblDescription.setWordWrapWidth(1, iPadding);
			tblPnlDescription.add(lblDescription, "halign=center, vfill=fill");
			tblPnlDescription.setColumnWidth(0, 0, 1);
			tblPnlDescription.setRowHeight(0, 0, 0);
			
			// The container stacks date, separator line and amount as three rows in one rounded
			// box; the description gets a separate box further down.
			tblPnlContainer.add(tblPnlDate,"hfill=fill,vfill=fill");
			tblPnlContainer.startNewRow();
			tblPnlContainer.add(tblPnlLine,"hfill=fill,vfill=fill");
			tblPnlContainer.startNewRow();
			tblPnlContainer.add(tblPnlAmount,"hfill=fill,vfill=fill");
			
			tblPnlContainer.setBackground(Background.createColorRoundedBackground(
					ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
			tblPnlContainer.setColumnWidth(0, 0, 1);
			
			tblPnlContainer.setVGap(5);
			// Extra horizontal spacing inside the box applies only on BlackBerry devices.
			if(ApplicationDevice.isBlackberry())
			{
				tblPnlContainer.setHGap(5);
			}
			
			// startNewRow returns the new row's index, which is used to size an otherwise empty
			// row as spacing above btnTop.
			int col1 = scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.setRowHeight(col1, 1, 10);
			
			scrollTblPnlTransDetails.add(btnTop);
			
			scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.add(tblPnlContainer, "hfill=fill,vfill=fill");
			
			// Same spacer technique between the details box and the description box.
			int x = scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.setRowHeight(x, 1, 10);
			
			scrollTblPnlTransDetails.startNewRow();
			scrollTblPnlTransDetails.add(tblPnlDescription, "hfill=fill,vfill=fill");
			tblPnlDescription.setBackground(Background.createColorRoundedBackground(
					ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));
			
			scrollTblPnlTransDetails.startNewRow();
			// An unnamed, empty button closes the scroll area as its last row.
			scrollTblPnlTransDetails.add(new ButtonControl(this.getApplication(), ""), "hfill=fill,vfill=fill");
			
			scrollTblPnlTransDetails.setHGap(iHGap);
			scrollTblPnlTransDetails.setColumnWidth(0, 0, 1);
			
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_TRANSACTION_DETAILS.getString(), null);
			
			this.add(tblPnlTitle, "hfill=fill,vfill=fill");
			
			// The row index is kept so the row holding the scroll area gets its own height
			// setting, separate from the title row.
			int row = this.startNewRow();
			this.add(scrollTblPnlTransDetails, "hfill=fill,vfill=fill");
			this.setColumnWidth(0, 0, 1);
			this.setRowHeight(row, 0, 1);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("PostedDetailTablePanel__onCreate", t);
		}
	}
	
	public void actBack_onRun(ApplicationAction act) {
		try {
			// Returns to the history view on the start screen.
			_DORVEVIK.scrStart.setHistoryView();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("actBack_onRun", t);
		}
	}

	/**
	 * No styling is applied here; the layout code sets colors and fonts directly.
	 */
	public void applyVisualStyle(Widget wid, Stylizable sty) {
		
	}

	/**
	 * Builds the layout only when the event concerns this panel itself, so any other container
	 * passed in is ignored.
	 */
	public void onCreate(Container cont) {
		if(cont == this) {
			PostedDetailTablePanel__onCreate(cont);
		}
	}

	/**
	 * The remaining lifecycle callbacks are required by ContainerListener and do nothing.
	 */
	public void onOpen(Container cont) {
		
	}

	public void onClose(Container cont) {
		
	}

	public void onDeactivate(Container cont) {
		
	}

	public void onActivate(Container cont) {
		
	}
}
