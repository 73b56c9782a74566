package DORVEVIK.Transfer.TransferTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.component.ChoiceComponent;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.NumericEditControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.control.PickerElement;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/*
 * Transfer UI screen
 */

public class TransferTablePanel_ extends TablePanel implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, MessageBoxListener, ValueControlActionListener
{
	public TransferTablePanel_ (UIApplication application, String name) {
		super(application, name);
	} 

	/*
	 * Designer generated finalize() method.
	 *
	 * DO NOT EDIT THIS METHOD!
	 */
	public void destroy () {
		try {
			_D_TransferTablePanel_();
			super.destroy();
		} catch (Throwable e) {
			throw new VScriptRuntimeException ("destroy", e);
	     }
	}

	/*
	 * Designer generated finalize() method.
	 *
	 * DO NOT EDIT THIS METHOD!
	 */
	public TransferTablePanel_ _D_TransferTablePanel_ () {
		try {
			bgBtnQuickMoney.removeListener(this);
			removeListener(this);
			btnContinue.removeListener(this);
			_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.removeListener(this);
			_DORVEVIK.msgBxSelectAcctAsk.removeListener(this);
			_DORVEVIK.vrpcGetBusinessDays2.removeListener(this);
			pickerFromAccount.removeListener(this);
			_DORVEVIK.vrpcGetBusinessDays.removeListener(this);
			actContinue.removeListener(this);
			numFldAmount.removeListener(this);
		return this;

		} catch (Throwable e) {
			throw new VScriptRuntimeException ("_D_TransferTablePanel_", e);
    	}
}

	/*
	 * Designer generated initialization method.
	 *
	 * DO NOT EDIT THIS METHOD!
	 */
	public TransferTablePanel_ _TransferTablePanel_ () {
		try {
			_DORVEVIK = (DORVEVIK_)getApplication();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			tblPnlTransfer = new ScrollableTablePanel(getApplication(), "tblPnlTransfer");
			lblAmount = new LabelControl(getApplication(), "lblAmount");
			numFldAmount = new NumericEditControl(getApplication(), "numFldAmount");
			nmFmtMdlAmount = new NumberFormatComponent(getApplication(), "nmFmtMdlAmount");
			lblPadding = new LabelControl(getApplication(), "lblPadding");
			lblOverdraftAmt = new LabelControl(getApplication(), "lblOverdraftAmt");
			bgBtnQuickMoney = new BackgroundButtonControl(getApplication(), "bgBtnQuickMoney");
			lblFromAccount = new LabelControl(getApplication(), "lblFromAccount");
			pickerFromAccount = new PickerControl(getApplication(), "pickerFromAccount");
			pickerElementFromAccount = new PickerElement();
			chMdlFromAccounts = new ChoiceComponent(getApplication(), "chMdlFromAccounts");
			txtFmtMdlFromBalName = new TextFormatComponent(getApplication(), "txtFmtMdlFromBalName");
			lblToAccount = new LabelControl(getApplication(), "lblToAccount");
			pickerToAccount = new PickerControl(getApplication(), "pickerToAccount");
			pickerElementToAccount = new PickerElement();
			chMdlToAccounts = new ChoiceComponent(getApplication(), "chMdlToAccounts");
			txtFmtMdlToBalName = new TextFormatComponent(getApplication(), "txtFmtMdlToBalName");
			btnContinue = new ButtonControl(getApplication(), "btnContinue");
			numFrmMdlOverdraft = new NumberFormatComponent(getApplication(), "numFrmMdlOverdraft");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actContinue = new ApplicationAction(getApplication(), "actContinue");
			aryList = new MutableList();
			bgBtnQuickMoney.addListener(this);
			addListener(this);
			btnContinue.addListener(this);
			_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.addListener(this);
			_DORVEVIK.msgBxSelectAcctAsk.addListener(this);
			_DORVEVIK.vrpcGetBusinessDays2.addListener(this);
			pickerFromAccount.addListener(this);
			_DORVEVIK.vrpcGetBusinessDays.addListener(this);
			actContinue.addListener(this);
			numFldAmount.addListener(this);
			_I_TablePanel();
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_TransferTablePanel_", e);
		}
	}

	/*
	 * Event dispatcher for messageBox
	 */

	public void onDismissed (MessageBox messageBox,int contextId,int dismissalType,int result,String value) {
		if (messageBox == _DORVEVIK.msgBxSelectAcctAsk) {
			msgBxSelectAcctAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
			return;
		}
	}

	public void onRun (ApplicationAction action) {
		if (action == actContinue) {
			actContinue_onRun(action);
			return;
		}
	}

	public void serviceStarted (Service _service_) {
	}

	public void serviceStopped (Service _service_) {
	}

	public void onError (ApplicationService service,ApplicationError error) {
	}

	/*
	 * Event dispatcher for the VRPC requests
	 */

	public void onReplyReceived (VRPCRequest request) {
		if (request == _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates) {
			vrpcAccountQueryMoveMoneyWithDates_onReplyReceived(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays2) {
			vrpcGetBusinessDays2_onReplyReceived(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays) {
			vrpcGetBusinessDays_onReplyReceived(request);
		}
	}

	/*
	 * Event dispatcher for the VRPC requests
	 */

	public void onRequestSent (VRPCRequest request) {
		if (request == _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates) {
			vrpcAccountQueryMoveMoneyWithDates_onRequestSent(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays2) {
			vrpcGetBusinessDays2_onRequestSent(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays) {
			vrpcGetBusinessDays_onRequestSent(request);
		}
	}

	/*
	 * Event dispatcher for the VRPC requests
	 */

	public void onReplyTimeout (VRPCRequest request) {
		if (request == _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates) {
			vrpcAccountQueryMoveMoneyWithDates_onReplyTimeout(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays2) {
			vrpcGetBusinessDays2_onReplyTimeout(request);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays) {
			vrpcGetBusinessDays_onReplyTimeout(request);
		}
	}

	/*
	 * Event dispatcher for the VRPC requests
	 */

	public void onRequestFailed (VRPCRequest request,String error) {
		if (request == _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates) {
			vrpcAccountQueryMoveMoneyWithDates_onRequestFailed(request,error);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays2) {
			vrpcGetBusinessDays2_onRequestFailed(request,error);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays) {
			vrpcGetBusinessDays_onRequestFailed(request,error);
		}
	}

	public void onRequestDelivered (VRPCRequest request) {
	}

	/*
	 * Event dispatcher for the VRPC requests
	 */

	public void onRequestBounced (VRPCRequest request,int bounce) {
		if (request == _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates) {
			vrpcAccountQueryMoveMoneyWithDates_onRequestBounced(request,bounce);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays2) {
			vrpcGetBusinessDays2_onRequestBounced(request,bounce);
		}
		if (request == _DORVEVIK.vrpcGetBusinessDays) {
			vrpcGetBusinessDays_onRequestBounced(request,bounce);
		}
	}

	public String strToInternalBalance;
	public String strFromInternalBalance;
	public String strToAccountType;
	public String strCurrentValue;
	public double doubleCurrentFromBalance = 0;
	public double doubleCurrentToBalance = 0;
	public String strFromAccountNo;             
	public String strToAccountNo;               
	public String strFromBankNo;                
	public String strToBankNo;                  
	public String strFromAccountName;           
	public String strToAccountName;             
	public String strFromAccountIsExternal;    
	public String strToAccountIsExternal;      
	public String strAmountEntered;             
	public double dAmountEntered = 0;                
	public IDate dtArrives;
	public IDate dtAvailable; 
	public IDate dtDate;
	public IDate dtDate2;
	public int intSubStringLength;
	public int intSubStringLengthWithPeriod;
	public int intMarginBetweenRows;
		
	//valida selección de cuentas origen y destino
	public boolean isDataValid(String strFromAccountSelectedKEy,String strToAccountSelectedKEy) {
		try {
			boolean valid;

			if (strFromAccountSelectedKEy == null || strFromAccountSelectedKEy.equals(""))
			{
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_EMPTY_FROM_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0);
				valid = false;
			}
			else if (strToAccountSelectedKEy == null || strToAccountSelectedKEy.equals(""))
			{
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_EMPTY_TO_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0);
				valid = false;
			}
			else if (StringUtils.equals(strFromAccountSelectedKEy, strToAccountSelectedKEy))
			{
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_FROM_TO_IDENTICAL.getString(), _DORVEVIK.arLstOk, 0);
				valid = false;
			}
			else {
				valid = true;
			}

			return valid;

		} catch (Throwable e) {
			throw new VScriptRuntimeException("isDataValid", e);
		}
	}

	/*
	 * gets the balance of the cuenta destino
	 */

	public double getFormattedBalance(String strToInternalBalWNumFmt) {
		try {
			// create another string to strip off the possible commas and $ signs
			String strToInternalBalWDollar = _DORVEVIK.dataUtil.stripCommas(strToInternalBalWNumFmt);
			// Strip dollar sign ($) if it was returned from VRPC
			String strToInternalBal2 = _DORVEVIK.dataUtil.stripDollarSign(strToInternalBalWDollar);

			double dblBalance;
			if (Platform.isDouble(strToInternalBal2))
			{
				dblBalance = Platform.parseDouble(strToInternalBal2);
			}
			else
			{
				// Strip left paranthesis if it was returned from VRPC
				strToInternalBal2 = _DORVEVIK.dataUtil.stripLeftPara(strToInternalBal2);
				// strip right paranthesis if it was returned from VRPC
				strToInternalBal2 = _DORVEVIK.dataUtil.stripRightPara(strToInternalBal2);
				// turn into a negative value
				dblBalance = Platform.parseDouble(strToInternalBal2) * -1;  
			}

			return dblBalance;

		} catch (Throwable e) {
			throw new VScriptRuntimeException("getFormattedBalance", e);
		}
	}

	public void actContinue_onRun (ApplicationAction action) {
		try {
			_DORVEVIK.logApp.log(30, "SetVerifyPage-CreateVerifyVRPC");
			continueBtnClicked(); 

		} catch (Throwable e) {
			throw new VScriptRuntimeException("actContinue_onRun", e);
		}
	}

	public void bgBtnQuickMoney_onClick (Control control) {
		try {
			getQuickMoneyStringFromUser();  
		} catch (Throwable e) {
			throw new VScriptRuntimeException("bgBtnQuickMoney_onClick", e);
		}
	}

	public void btnContinue_onClick (Control control) {
		try {
			_DORVEVIK.logApp.log(30, "SetVerifyPage-CreateVerifyVRPC");
			continueBtnClicked();   
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnContinue_onClick", e);
		}
	}

	//Boton continuar. 1° valida los datos y luego manda VRPC para alistar transferencia
	public void continueBtnClicked() {
		try {

			//leemos los datos seleccionados 
			String strFromAccountSelectedKEy  = chMdlFromAccounts.getKeyValue();
			String strToAccountSelectedKEy = chMdlToAccounts.getKeyValue();

			//validamos que no esten vacios los datos
			if (isDataValid(strFromAccountSelectedKEy , strToAccountSelectedKEy))
			{
				DataRow dtRwFromAccountSelectedRow = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetRowSelected(strFromAccountSelectedKEy).getRowSet().first();

				strFromAccountNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.getStringValue(dtRwFromAccountSelectedRow);
				strFromAccountIsExternal = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.getStringValue(dtRwFromAccountSelectedRow);
				if (StringUtils.equals(strFromAccountIsExternal, "EXTERNAL"))
				{
					strFromAccountName = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.getStringValue(dtRwFromAccountSelectedRow);
					strFromBankNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.getStringValue(dtRwFromAccountSelectedRow);
				}
				else
				{
					strFromAccountName = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrInternalName.getStringValue(dtRwFromAccountSelectedRow);
					String strFromAVAIL = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_AVAIL_Amount_StringValue.getStringValue(dtRwFromAccountSelectedRow);
					double doubleCurrentFromOverdraftBalance = Platform.parseDouble((strFromAVAIL == null) ? "0" : strFromAVAIL);
					doubleCurrentFromBalance = doubleCurrentFromOverdraftBalance;
				}

				DataRow dtRwToAccountSelectedRow = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetRowSelected(strToAccountSelectedKEy).getRowSet().first();
	
				strToAccountNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.getStringValue(dtRwToAccountSelectedRow);

				strToAccountIsExternal = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.getStringValue(dtRwToAccountSelectedRow);
				if (StringUtils.equals(strToAccountIsExternal, "EXTERNAL"))
				{
					strToAccountName = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.getStringValue(dtRwToAccountSelectedRow); 
					strToBankNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.getStringValue(dtRwToAccountSelectedRow);
				}
				else
				{
					strToAccountName = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrInternalName.getStringValue(dtRwToAccountSelectedRow);
					strToAccountType = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.Type.getStringValue(dtRwToAccountSelectedRow); 
					doubleCurrentToBalance = getFormattedBalance(_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrToInternalBal.getStringValue(dtRwToAccountSelectedRow));
				}

				//validando transferencia con externa
				if (!(strFromAccountIsExternal == null || strToAccountIsExternal == null))
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_TRANSFER_EXTERNALS.getString(), _DORVEVIK.arLstOk, 0);
				}
				else  
				{
					// get amount entered to compare versus available balance and sweep minimum.
					strAmountEntered = numFldAmount.getText();  
	
					// strip commas, leading/trailing spaces and leading $
					strAmountEntered = _DORVEVIK.dataUtil.stripCommas(strAmountEntered); 
					strAmountEntered = (strAmountEntered == null) ? "" : strAmountEntered.trim();
					// get the dollar sign only if at pos 1. 
					if (strAmountEntered.indexOf("$") == 0)
					{
						strAmountEntered = strAmountEntered.substring(1); 
					}
	
					// validate decimal amount only
					if (strAmountEntered.length() != 0 && Platform.isDouble(strAmountEntered))
					{
						dAmountEntered = Platform.parseDouble(strAmountEntered);  //dAmountEntered is a field.
						double newToBalance = doubleCurrentToBalance + dAmountEntered;
						double doubleBalanceAfterTransferCheck = doubleCurrentFromBalance - dAmountEntered;
	
						if (dAmountEntered < .01)
						{
							_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
							strAmountEntered = "";
						}
						// if an internal From account would be negative after the transfer, notify user
						else if ((strFromAccountIsExternal == null || strFromAccountIsExternal.equals("")) && (doubleBalanceAfterTransferCheck < -.000000001))
						{
							_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INSUFFICIENT_FUNDS.getString(), _DORVEVIK.arLstOk, 0);
							strAmountEntered = "";
						}
						else
						{
							int nDot = strAmountEntered.indexOf(".");
							if (nDot >= 0)
							{
								// reject more than two decimal places
								int nDecimal = strAmountEntered.length();
								nDecimal = nDecimal - 3;
								if (nDot < nDecimal)
								{
									_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
									strAmountEntered = "";
									return;
								}
							}
							// if amount was a valid decimal value 
							_DORVEVIK.logApp.log(30, "SetVerifyPage-CreateVerifyVRPC - is Double");
							sendVerifyVRPC();  // Creates the VRPC
						}
					}
					else  //amount was an invalid decimal
					{
						strAmountEntered = "";
						_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), _DORVEVIK.arLstOk, 0);
					} 
				}
			}   
		} catch (Throwable e) {
			throw new VScriptRuntimeException("continueBtnClicked", e);
		}
	}


	 // Boton de cantidades rapidas
	public void getQuickMoneyStringFromUser() {
		try {
			// Bring up an ask to select the amount. 
			_DORVEVIK.msgBxSelectAcctAsk.ask(0, false, null,_DORVEVIK.Strings.LBL_SELECT_AMOUNT.getString(), aryList, -1); 
		} catch (Throwable e) {
			throw new VScriptRuntimeException("getQuickMoneyStringFromUser", e);
		}
	}

	public MutableList aryList;
	public Menu mnMenu;
	public ApplicationAction actContinue;

	//Parametros de cantidades rapidas
	public void setQuickMoneyArray() {
		try {
			aryList.removeAllItems();
			aryList.addItem("$25");
			aryList.addItem("$50");
			aryList.addItem("$100");
			aryList.addItem("$200");
			aryList.addItem("$500");
			aryList.addItem(_DORVEVIK.Strings.CHOICE_CANCEL.getString());

		} catch (Throwable e) {
			throw new VScriptRuntimeException("setQuickMoneyArray", e);
		}
	}

	//respuesta a pregunta de seleccionar cantidad
	public void msgBxSelectAcctAsk_onDismissed (MessageBox messageBox, int contextId, int dismissalType, int result, String value) {
		try {
			// put the selected item in the field
			if (result > -1 && result <= 4)
			{
				numFldAmount.setText(aryList.getItem(result).substring(1));
			}
			else
			{
				// else keep the last text entered by the user
				numFldAmount.setText((numFldAmount.getText() == null) ? "" : numFldAmount.getText());
			}
		   
			} catch (Throwable e) {
				throw new VScriptRuntimeException("msgBxSelectAcctAsk_onDismissed", e);
			}
	}

	public void onFocusLost (Control control) {
	}

	public void onFocusGained (Control control) {
	}

	/*
	 * Event dispatcher for buttonControl
	 */

	public void onClick (Control control) {
		if (control == bgBtnQuickMoney) {
			bgBtnQuickMoney_onClick(control);
			return;
		}
		if (control == btnContinue) {
			btnContinue_onClick(control);
			return;
		}
	}

	/*
	 * Event dispatcher for the picker and the amount field
	 */

	public void onValueChange (Control control) {
		if (control == pickerFromAccount) {
			pickerFromAccount_onValueChange(control);
			return;
		}
		if (control == numFldAmount) {
			numFldAmount_onValueChange(control);
			return;
		}
	}

	public TitleTablePanel_ tblPnlTitle;
	public ScrollableTablePanel tblPnlTransfer;
	public NumberFormatComponent numFrmMdlOverdraft;
	public LabelControl lblPadding;
	public LabelControl lblAmount;
	public NumericEditControl numFldAmount;
	public NumberFormatComponent nmFmtMdlAmount;
	public LabelControl lblFromAccount;
	public PickerControl pickerFromAccount;
	public LabelControl lblToAccount;
	public PickerControl pickerToAccount;
	public ButtonControl btnContinue;
	public LabelControl lblOverdraftAmt;
	public BackgroundButtonControl bgBtnQuickMoney;
	public PickerElement pickerElementFromAccount;
	public PickerElement pickerElementToAccount;
	public DORVEVIK_ _DORVEVIK;
	public TransferTablePanel_ _this;
	public ChoiceComponent chMdlFromAccounts;
	public ChoiceComponent chMdlToAccounts;
	public TextFormatComponent txtFmtMdlFromBalName;
	public TextFormatComponent txtFmtMdlToBalName;

	// Limita el campo de cantidad a 11 caracteres
	public void numFldAmount_onValueChange (Control control) {
		try {
			String strValue = numFldAmount.getText();
			int intLength = strValue.length();
			if (intLength == 11)
			{
				strCurrentValue = numFldAmount.getText();
			}
			if (intLength >= 12)
			{
				numFldAmount.setText(strValue.substring(0, 11));
			}

		} catch (Throwable e) {
			throw new VScriptRuntimeException("numFldAmount_onValueChange", e);
		}
	}

	/*
	 * Event dispatcher for tablePanel
	 */

	public void onCreate (Container container) {
		if (container == this) {
			TransferTablePanel__onCreate(container);
			return;
		}
	}

	/*
	 * Event dispatcher for tablePanel
	 */

	public void onOpen (Container container) {
	}

	/*
	 * Event dispatcher for tablePanel
	 */

	public void onClose (Container container) {
	}

	/*
	 * Event dispatcher for tablePanel
	 */

	public void onDeactivate (Container container) {
	}

	/*
	 * Event dispatcher for tablePanel
	 */

	public void onActivate (Container container) {
	}

	// Get the Available Balance amount displayed for the selected From Account upon selection.
	public void pickerFromAccount_onValueChange (Control control) {
		try {
			// Get the available balance for the selected Account Name
			String strFromAccountType;

			// Read the row of the selected From account
			String strFromAccountSelectedKEy2  = chMdlFromAccounts.getKeyValue();
			DataRow dtRwFromAccountSelectedRow2 = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetRowSelected(strFromAccountSelectedKEy2).getRowSet().first();
			strFromAccountType = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.Type.getStringValue(dtRwFromAccountSelectedRow2);
			String strFromAVAIL = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_AVAIL_Amount_StringValue.getStringValue(dtRwFromAccountSelectedRow2);
			strFromAVAIL = (strFromAVAIL == null ?"0" : strFromAVAIL);
			double dFromEOOverdraft = Platform.parseDouble(strFromAVAIL);
			numFrmMdlOverdraft.setValue(dFromEOOverdraft);
			numFrmMdlOverdraft.setPrefix("$");
			numFrmMdlOverdraft.setPrecision(2);        
			lblOverdraftAmt.setText((StringUtils.equals(strFromAccountType, "4000") ? "+ Overdraft: " + numFrmMdlOverdraft.getText() : ""));
			layout();

		} catch (Throwable e) {
			throw new VScriptRuntimeException("pickerFromAccount_onValueChange", e);
		}
	}

	//Ir a pantalla verify
	public void sendVerifyVRPC() {
		try {
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);

			// Check to see if network is available.
			if (_DORVEVIK.appNetworkCheck("vrpcGetBusinessDays2/vrpcAccountQueryMoveMoneyWithDates/vrpcGetBusinessDays"))
			{
				//transferencia con externa
				if (StringUtils.equals(strFromAccountIsExternal, "EXTERNAL"))
				{
					//get today's date
					IDate today = Platform.createDate(); 
					_DORVEVIK.logApp.log(30, "TRANSFER today" + Platform.toString(today)); 
					//add one day
					ICalendar cal = Platform.CALENDAR;
					IDate dtTomorrow = cal.moveField(today, 5, 1);
					//Transform the data format required by getBusinessDays VRPC
					_DORVEVIK.logApp.log(30, "TRANSFER dtTomorrow" + Platform.toString(dtTomorrow)); 
					String strTomorrow = Platform.toString(cal.getField(dtTomorrow, 1)) + "-" +  Platform.toString(cal.getField(dtTomorrow, 2) + 1) + "-" + Platform.toString(cal.getField(dtTomorrow, 5));
					_DORVEVIK.logApp.log(30, "TRANSFER strTomorrow" + strTomorrow); 
					_DORVEVIK.vrpcGetBusinessDays.sendVRPC(strTomorrow);
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcGetBusinessDays", _DORVEVIK.vrpcGetBusinessDays);
				}
				//transferencia con externa
				else if (StringUtils.equals(strToAccountIsExternal, "EXTERNAL"))
				{
					//get today's date
					IDate dtToday = Platform.createDate(); 
					//add one day
					ICalendar calC = Platform.CALENDAR;
					IDate dtTomorrow2 = calC.moveField(dtToday, 5, 1);
					//Transform the data format required by getBusinessDays VRPC
					String strTomorrow2 = Platform.toString(calC.getField(dtTomorrow2, 1)) + "-" +  Platform.toString(calC.getField(dtTomorrow2, 2) + 1) + "-" + Platform.toString(calC.getField(dtTomorrow2, 5));
					_DORVEVIK.vrpcGetBusinessDays2.sendVRPC(strTomorrow2);
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcGetBusinessDays2", _DORVEVIK.vrpcGetBusinessDays2);
				}
				//transferencia interna 
				else

				{
				    // send the VRPC
					_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.sendVRPC(_DORVEVIK.USER_CIF, _DORVEVIK.INTERACTION_ID, strFromAccountNo, strToAccountNo, strAmountEntered);
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountQueryMoveMoneyWithDates", _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates);
				}
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("sendVerifyVRPC", e);
		}
	}

	// respuesta de la consulta de transferencia
	public void vrpcAccountQueryMoveMoneyWithDates_onReplyReceived (VRPCRequest request) {
		try {
			_DORVEVIK.logApp.log(30, "vrpcAccountQueryMoveMoneyWithDates VRPC Reply Received");       
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart); 

			DataRowSet dtRwSetError = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.VRPCError.createQuery().getRowSet();
			if (dtRwSetError.first() != null)
			{	  
				// get millon dollar msg		
				if (_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.VRPCError.Message.getStringValue(dtRwSetError.first()).equals("root message: movemoney.violated.million.dollar.rule"))
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OVER_1M.getString(), _DORVEVIK.arLstOk, 0);
						strAmountEntered = "";
				}
				else
				{
					_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
				}
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.VRPCError.Message.getStringValue(dtRwSetError.first()));
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
			}
			else
			{
				DataRow dtRwTransactionConfDocument = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.TransactionConfWithDates.qryGetAll().getRowSet().first(); 
				String strTransactionConf = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.TransactionConfWithDates.TransactionConf.getStringValue(dtRwTransactionConfDocument);
					if (strTransactionConf == null) {
						_DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates);    
					} else
					{
						DataRow dtRwTransactionConf = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.TransactionConfWithDates.qryGetAll().getRowSet().first();
						dtAvailable = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.TransactionConfWithDates.AvailableDate.getTimestampValue(dtRwTransactionConf);
						dtArrives = _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.TransactionConfWithDates.ArrivesDate.getTimestampValue(dtRwTransactionConf);
					
						// Fill the verify panel with amount, accounts and dates
						_DORVEVIK.scrStart.setVerify();
						_DORVEVIK.tblPnlVerify.numFrMdlAmount.setValue(dAmountEntered);
						_DORVEVIK.tblPnlVerify.txtFrMdlFrom.setText(strFromAccountName);
						_DORVEVIK.tblPnlVerify.txtFrMdlTo.setText(strToAccountName);
						_DORVEVIK.tblPnlVerify.dtFrMdlArrives.setDate(dtArrives);
						_DORVEVIK.tblPnlVerify.dtFrMdlAvailable.setDate(dtAvailable); 
						_DORVEVIK.tblPnlVerify.layout(); 
					}
				}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcAccountQueryMoveMoneyWithDates_onReplyReceived", e);
		}
	}

	public void vrpcAccountQueryMoveMoneyWithDates_onReplyTimeout (VRPCRequest request) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcAccountQueryMoveMoneyWithDates_onReplyTimeout", e);
		}
	}

	public void vrpcAccountQueryMoveMoneyWithDates_onRequestBounced (VRPCRequest request,int bounce) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates, bounce);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcAccountQueryMoveMoneyWithDates_onRequestBounced", e);
		}
	}

	public void vrpcAccountQueryMoveMoneyWithDates_onRequestFailed (VRPCRequest request,String error) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates, error);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcAccountQueryMoveMoneyWithDates_onRequestFailed", e);
		}
	}

	public void vrpcAccountQueryMoveMoneyWithDates_onRequestSent (VRPCRequest request) {
		try {
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcAccountQueryMoveMoneyWithDates_onRequestSent", e);
		}
	}

	public void vrpcGetBusinessDays2_onReplyReceived (VRPCRequest request) {
		try {
			_DORVEVIK.logApp.log(30, "vrpcGetBusinessDays2 VRPC Reply Received");
			DataRowSet dtRwSetError = _DORVEVIK.vrpcGetBusinessDays2.VRPCError.createQuery().getRowSet();
			if (dtRwSetError.first() != null)
			{
				_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
				if (_DORVEVIK.vrpcGetBusinessDays2.VRPCError.Message.getStringValue(dtRwSetError.first()).equals("root message: movemoney.violated.million.dollar.rule"))
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OVER_1M.getString(), _DORVEVIK.arLstOk, 0);
					strAmountEntered = "";
				}
				else
				{
					_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
				}
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetBusinessDays2.VRPCError.Message.getStringValue(dtRwSetError.first()));
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetBusinessDays2.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
			}
			else
			{
				// first business day for the transfer to the external account
				DataRow dtRwDayArray2 = _DORVEVIK.vrpcGetBusinessDays2.DayArray.createQuery().getRowSet().first();
				dtDate2 = Platform.parseDateString(_DORVEVIK.vrpcGetBusinessDays2.DayArray.DayArray.getStringValue(dtRwDayArray2), false);
				_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.sendToAccountExternalVRPC(dtDate2, _DORVEVIK.USER_CIF, _DORVEVIK.INTERACTION_ID, strFromAccountNo, strToAccountNo, strToBankNo, strAmountEntered);
				_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountQueryMoveMoneyWithDates", _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates);
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays2_onReplyReceived", e);
		}
	}

	public void vrpcGetBusinessDays2_onReplyTimeout (VRPCRequest request) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcGetBusinessDays2);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays2_onReplyTimeout", e);
		}
	}

	public void vrpcGetBusinessDays2_onRequestBounced (VRPCRequest request,int bounce) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcGetBusinessDays2, bounce);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays2_onRequestBounced", e);
		}
	}

	public void vrpcGetBusinessDays2_onRequestFailed (VRPCRequest request,String error) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcGetBusinessDays2, error);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays2_onRequestFailed", e);
		}
	}

	public void vrpcGetBusinessDays2_onRequestSent (VRPCRequest request) {
		try {
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays2_onRequestSent", e);
		}
	}

	public void vrpcGetBusinessDays_onReplyReceived (VRPCRequest request) {
		try {
			_DORVEVIK.logApp.log(30, "vrpcGetBusinessDays VRPC Reply Received");
			DataRowSet dtRwSetError = _DORVEVIK.vrpcGetBusinessDays.VRPCError.createQuery().getRowSet();
			if (dtRwSetError.first() != null)
			{
				_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
				if (_DORVEVIK.vrpcGetBusinessDays.VRPCError.Message.getStringValue(dtRwSetError.first()).equals("root message: movemoney.violated.million.dollar.rule"))
				{
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OVER_1M.getString(), _DORVEVIK.arLstOk, 0);
					strAmountEntered = "";
				}
				else
				{
					_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
				}
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetBusinessDays.VRPCError.Message.getStringValue(dtRwSetError.first()));
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetBusinessDays.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
			}
			else
			{
				// first business day for the transfer from the external account
				DataRow dtRwDayArray = _DORVEVIK.vrpcGetBusinessDays.DayArray.createQuery().getRowSet().first();
				dtDate = Platform.parseDateString(_DORVEVIK.vrpcGetBusinessDays.DayArray.DayArray.getStringValue(dtRwDayArray), false);
				_DORVEVIK.vrpcAccountQueryMoveMoneyWithDates.sendFromAccountExternalVRPC(dtDate, _DORVEVIK.USER_CIF, _DORVEVIK.INTERACTION_ID, strFromAccountNo, strToAccountNo, strFromBankNo, strAmountEntered);
				_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountQueryMoveMoneyWithDates", _DORVEVIK.vrpcAccountQueryMoveMoneyWithDates);
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays_onReplyReceived", e);
		}
	}

	public void vrpcGetBusinessDays_onReplyTimeout (VRPCRequest request) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcGetBusinessDays);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays_onReplyTimeout", e);
		}
	}

	public void vrpcGetBusinessDays_onRequestBounced (VRPCRequest request,int bounce) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcGetBusinessDays, bounce);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays_onRequestBounced", e);
		}
	}

	public void vrpcGetBusinessDays_onRequestFailed (VRPCRequest request,String error) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcGetBusinessDays, error);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays_onRequestFailed", e);
		}
	}

	public void vrpcGetBusinessDays_onRequestSent (VRPCRequest request) {
		try {
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("vrpcGetBusinessDays_onRequestSent", e);
		}
	}

	public void TransferTablePanel__onCreate (Container container) {
		try {
			_DORVEVIK.logApp.log(30, "Transfer TablePanel on Create");
	  
			setQuickMoneyArray();

			if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			{
				intMarginBetweenRows = 15;
			}
			else
			{
				intMarginBetweenRows =10;
			}
	  
			int intMarginIntraRows = 5;

			// Build out the TabPanel
			// Set the actions for the TabPanel menu


			actContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
			mnMenu.add(actContinue);
			setMenu(mnMenu);
	  
			// Set the Amount input field
			numFldAmount.setTextHint("$");

			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginBetweenRows); 
			// Build out the Amount label and field, must be 1 row
			tblPnlTransfer.startNewRow();
			// Amount label
			lblAmount.setText(_DORVEVIK.Strings.LBL_AMOUNT.getString());
			lblAmount.setFont(_DORVEVIK.styDefault.fntBold); 
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(lblAmount, "colspan=5, halign=left,hfill=fill");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, 5);

			tblPnlTransfer.startNewRow();
			// The button that appears on the currency edit field to bring up a set amount
			bgBtnQuickMoney.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnBlue_u.getImage(), _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
			bgBtnQuickMoney.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgBtnOrange_f.getImage(), _DORVEVIK.styDefault.leftCapButtonRight, _DORVEVIK.styDefault.rightCapButtonRight));
			bgBtnQuickMoney.setText(_DORVEVIK.Strings.LBL_QUICK_MONEY.getString());
	  
			if (ApplicationDevice.isAndroid())
			{
				bgBtnQuickMoney.setHorizontalSpacing(16); 
			}
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(numFldAmount,"colspan=2, hfill=fill");
			tblPnlTransfer.add(lblPadding, "halign=left,hfill=fill");
			tblPnlTransfer.add(bgBtnQuickMoney, "halign=right");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"colspan=2,halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginBetweenRows);



			tblPnlTransfer.startNewRow();
			// From Account label
			lblFromAccount.setText(_DORVEVIK.Strings.LBL_FROM.getString()); 

			// Label for the Overdraft amount (if an overdraft exists)
			lblOverdraftAmt.setFont(_DORVEVIK.styDefault.fntTransferOverdraft);  
			lblOverdraftAmt.setHorizontalAlignment(2);
			lblOverdraftAmt.setForeColor(Colors_.ING_DARK_GRAY);

			lblFromAccount.setFont(_DORVEVIK.styDefault.fntBold);
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(lblFromAccount,"halign=left,hfill=fill");
			tblPnlTransfer.add(lblOverdraftAmt, "colspan=4, halign=right");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginIntraRows); 
			tblPnlTransfer.startNewRow();
			// From Account picker and its sub widgets

			chMdlFromAccounts.setNullable(false);
			chMdlFromAccounts.setChoicesKeyAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo);
			chMdlFromAccounts.setChoicesAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrFromDisplayBalName);
			pickerFromAccount.setDataModel(chMdlFromAccounts);
			_DORVEVIK.uiUtil.setPickerUI(pickerFromAccount, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(pickerFromAccount,"colspan=5, halign=left,hfill=fill,vfill=fill");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginBetweenRows);

	  
			tblPnlTransfer.startNewRow();
			// To Account label
			lblToAccount.setText(_DORVEVIK.Strings.LBL_TO.getString());
			lblToAccount.setFont(_DORVEVIK.styDefault.fntBold);
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(lblToAccount,"halign=left,hfill=fill");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"colspan=5, halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginIntraRows);
	  
			tblPnlTransfer.startNewRow();
			// To Account Picker and its sub widgets

			chMdlToAccounts.setNullable(false);
			chMdlToAccounts.setChoicesKeyAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo);
			chMdlToAccounts.setChoicesAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrToDisplayBalName);
			pickerToAccount.setDataModel(chMdlToAccounts);
			_DORVEVIK.uiUtil.setPickerUI(pickerToAccount, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.add(pickerToAccount,"colspan=5, halign=left,hfill=fill,vfill=fill");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginBetweenRows);
				
			// Set gap between last row and bottom button
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 0, 1);
			int buttonPctHeight;
			if (ApplicationDevice.isBlackberry()) {
				buttonPctHeight = 8; 
			} else {
				buttonPctHeight = 10;
			} 

			int buttonHeight = _DORVEVIK.uiUtil.getLargestDimension() * buttonPctHeight /100  ;  
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, buttonHeight);
			btnContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());

			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill"); 
			tblPnlTransfer.add(btnContinue, "colspan=5, hfill=fill,vfill=fill");
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""),"halign=left,hfill=fill");
			// Set gap for last row
			tblPnlTransfer.setRowHeight(tblPnlTransfer.startNewRow(), 1, intMarginBetweenRows);  
			tblPnlTransfer.add(new SeparatorControl(getApplication(), ""));
	  
			// Sets space between the column and edge of screen
			tblPnlTransfer.setColumnWidth(0, 1, 15);
	  
			//Set proximity between columns
			tblPnlTransfer.setColumnWidth(1, 2, (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) ? 30 : 20);
			tblPnlTransfer.setColumnWidth(2, 2, (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) ? 30 : 20);
			tblPnlTransfer.setColumnWidth(3, 2, 5);
			tblPnlTransfer.setColumnWidth(4, 2, (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) ? 25 : 18);
	  
			// Sets space between the column and edge of screen
			tblPnlTransfer.setColumnWidth(5, 0, 1);
			tblPnlTransfer.setColumnWidth(6, 1, 15);
			
			// Setup Title Banner
			tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of3.getImage());
			add(tblPnlTitle, "hfill=fill");
			
			// Start the row that holds the transfer table panel
			int defaultRow = startNewRow();    

			// Add the main transfer table panel
			add(tblPnlTransfer, "hfill=fill, vfill=fill");
			setRowHeight(defaultRow, 0, 1);
			setColumnWidth(0, 0, 1);
			
			setBackColor(ApplicationColors.White);
			
		} catch (Throwable e) {
			throw new VScriptRuntimeException("TransferTablePanel__onCreate", e);
		}
	}

	public void applyVisualStyle(Widget widget, Stylizable style) {
	}

}
