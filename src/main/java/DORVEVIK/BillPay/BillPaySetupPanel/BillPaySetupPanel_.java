/*
 * Drives the first step of a bill payment: a form with an amount field, a biller picker and a memo
 * field, whose Continue button or menu action validates the input and sends the shared
 * vrpcBillPayValidate request. _BillPaySetupPanel_ must run right after the constructor to build
 * the controls and register listeners; the onCreate callback then lays out the form, and
 * initializeData refills it each time it is shown. The listener callbacks match the source object
 * by identity and forward to named handlers. verifyPayment leaves the cleaned amount and memo in
 * sMoney and sComment, and the reply handlers either open the verify panel or show an error and
 * return to the accounts view.
 */
package DORVEVIK.BillPay.BillPaySetupPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.ChoiceComponent;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.NumericEditControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Each listener callback compares its argument against this panel's own objects and ignores events
 * from anything else.
 */
public class BillPaySetupPanel_ extends TablePanel
	implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, ControlActionListener, ValueControlActionListener
{
	/**
	 * Set in _BillPaySetupPanel_ from getApplication; every message box, string, request and
	 * screen is reached through it.
	 */
	public DORVEVIK_					_DORVEVIK;
	
	public Menu mnMenu;
	public ApplicationAction actContinue;
	
	/**
	 * Set by initializeData from the deposit-amount row, or 0 when that row or its amount is
	 * missing.
	 */
	public double cAmtAvailable;

	public int nVMarginBetweenRows;
	public TitleTablePanel_ tblPnlTitle;
	public NumericEditControl txtAmnt;
	public EditControl txtComment;
	public NumberFormatComponent nfm;
	public ButtonControl btnContinue;
	public ScrollableTablePanel tblForm;
	public PickerControl pickPayee;
	public ChoiceComponent chModPayees;
	/**
	 * The payee row chosen by the last verifyPayment, or null when no payee was selected or the id
	 * lookup returned no row.
	 */
	public DataRow rPayee;
	/**
	 * Cleaned amount text; verifyPayment empties it whenever a check fails, so later steps test
	 * its length rather than a separate flag.
	 */
	public String sMoney;
	public String sComment;

	public BillPaySetupPanel_(UIApplication app, String sName)
	{
		super(app, sName);
	}
		
	/**
	 * Listeners are removed before the base class is destroyed, so no callback reaches a
	 * half-destroyed panel.
	 */
	public void destroy()
	{
		try
		{
			_D_BillPaySetupPanel_();	
			super.destroy();
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("destroy", e);
		}
	}
		
	/**
	 * Undoes each registration made in _BillPaySetupPanel_; vrpcBillPayValidate belongs to the
	 * application, so without this the panel would stay subscribed to its replies after being
	 * destroyed.
	 */
	public BillPaySetupPanel_ _D_BillPaySetupPanel_()
	{
		try
		{
			btnContinue.removeListener(this);
			txtAmnt.removeListener(this);
			txtComment.removeListener(this);
			_DORVEVIK.vrpcBillPayValidate.removeListener(this);
			actContinue.removeListener(this);
			removeListener(this);

			return this;
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_D_BillPaySetupPanel_", e);
		}
	}
	
	public BillPaySetupPanel_ _BillPaySetupPanel_()
	{
		try
		{
			_DORVEVIK = (DORVEVIK_)getApplication();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			tblForm = new ScrollableTablePanel(getApplication(), "tblForm");
			chModPayees = new ChoiceComponent(getApplication(), "chModPayees");
			pickPayee = new PickerControl(getApplication(), "pickPayee");
			btnContinue = new ButtonControl(getApplication(), "btnContinue");
			nfm = new NumberFormatComponent(getApplication(), "nfm");
			txtAmnt = new NumericEditControl(getApplication(), "txtAmnt");
			txtComment = new EditControl(getApplication(), "txtComment");
			sMoney = null;
			sComment = null;
			mnMenu = new Menu(getApplication(), "mnMenu");
        	actContinue = new ApplicationAction(getApplication(), "actContinue");
			rPayee = null;

			btnContinue.addListener(this);
			txtAmnt.addListener(this);
			txtComment.addListener(this);
			// The validate request is shared across the application, so the handlers below check
			// for it by identity.
			_DORVEVIK.vrpcBillPayValidate.addListener(this);
			actContinue.addListener(this);
			
			// Registering for its own container events is what routes onCreate to
			// BillPaySetupPanel__onCreate.
			addListener(this);
			
			_I_TablePanel();

			return this;
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_BillPaySetupPanel_", e);
		}
	}
	
	public void onValueChange(Control ctl)
	{
		if (ctl == txtComment) txtComment_onValueChange(ctl);
		if (ctl == txtAmnt) txtAmnt_onValueChange(ctl);
	}
	

	public void serviceStarted(Service sv)
	{
	}

	public void serviceStopped(Service sv)
	{
	}

	public void onError(ApplicationService sv, ApplicationError err)
	{
	}

	/**
	 * Only replies to vrpcBillPayValidate are handled; other requests reaching this listener are
	 * ignored.
	 */
	public void onReplyReceived(VRPCRequest rq)
	{
		if (rq == _DORVEVIK.vrpcBillPayValidate) vrpcBillPayValidate_onReplyReceived(rq);
	}

	public void onRequestSent(VRPCRequest rq)
	{
		if (rq == _DORVEVIK.vrpcBillPayValidate) vrpcBillPayValidate_onRequestSent(rq);
	}

	public void onReplyTimeout(VRPCRequest rq)
	{
		if (rq == _DORVEVIK.vrpcBillPayValidate) vrpcBillPayValidate_onReplyTimeout(rq);
	}

	public void onRequestFailed(VRPCRequest rq, String sReason)
	{
		if (rq == _DORVEVIK.vrpcBillPayValidate) vrpcBillPayValidate_onRequestFailed(rq, sReason);
	}

	public void onRequestDelivered(VRPCRequest rq)
	{
	}

	public void onRequestBounced(VRPCRequest rq, int nTopListenerIndex)
	{
		if (rq == _DORVEVIK.vrpcBillPayValidate) vrpcBillPayValidate_onRequestBounced(rq, nTopListenerIndex);
	}

	public void onFocusLost(Control ctl)
	{
	}

	public void onFocusGained(Control ctl)
	{
	}

	public void onClick(Control ctl)
	{
		if (ctl == btnContinue) btnContinue_onClick(ctl);
	}

	public void onRun(ApplicationAction act)
	{
		if (act == actContinue) actContinue_onRun(act);
	}

	/**
	 * Runs once when the container is created; nfm's settings made here are later used by
	 * initializeData, so that method should not run before this one.
	 */
	public void BillPaySetupPanel__onCreate(Container con)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "P2P Setup TablePanel onCreate method()");

			tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of3.getImage());

    		// The formatter adds a "$" prefix and two decimals and shows negative values in
    		// parentheses.
    		nfm.setPrefix("$");
    		nfm.setPrecision(2);
    		nfm.setNegativeAsParentheses(true);

        	_DORVEVIK.uiUtil.addMenuAction(mnMenu, actContinue, _DORVEVIK.Strings.LBL_CONTINUE.getString());
        	
			setMenu(mnMenu);
			
      		// The picker shows each payee's v_DisplayName, and verifyPayment reads the chosen Id
      		// back through getKeyValue.
      		chModPayees.setNullable(false);
			chModPayees.setChoicesAttribute(_DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.v_DisplayName);
			chModPayees.setChoicesKeyAttribute(_DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.Id);
			pickPayee.setDataModel(chModPayees);

			_DORVEVIK.uiUtil.setPickerUI(pickPayee, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());

			// The form template is stored on the application, so other panels share the same
			// object.
			_DORVEVIK.formPnlTemplate = _DORVEVIK.vInit.getFormTemplate();
			_DORVEVIK.formPnlTemplate.setFormPanelUI(tblForm);
			_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_AMOUNT.getString(), txtAmnt, false, true);
			_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_BILLER.getString(), pickPayee, true, true);
			_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_MEMO.getString(), txtComment, true, false);
			_DORVEVIK.formPnlTemplate.addButtonRow(tblForm, btnContinue, _DORVEVIK.Strings.LBL_CONTINUE.getString());
			

			this.setColumnWidth(0, 2, 100);
			this.setBackColor(ApplicationColors.White);
			this.add(tblPnlTitle, "hfill=fill");
			setRowHeight(this.startNewRow(), 0, 1);
			this.add(tblForm, "hfill=fill,vfill=fill");
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("BillPaySetupPanel__onCreate", e);
		}
	}

	public void actContinue_onRun(ApplicationAction act)
	{
		try
		{
			verifyPayment();
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("actContinue_onRun", e);
		}
	}

	public void applyVisualStyle(Widget obj, Stylizable stl)
	{
	}

	public void btnContinue_onClick(Control ctl)
	{
		try
		{
			verifyPayment();
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("btnContinue_onClick", e);
		}
	}

	/**
	 * Resets the form for a new payment: the amount and memo are cleared, the selection is set to
	 * -1 before the new payee rows are loaded, and the available amount becomes a hint. With an
	 * amount of "250" the hint shows nfm's two-decimal "$" text followed by " Available".
	 */
	public void initializeData(DataRow rDepAmnts, MutableDataQuery rsPayees)
	{
		String sAmtAvailable = null;
		
		try
		{
			if (rDepAmnts != null) sAmtAvailable = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.Amount.BigDecimalValue.getStringValue(rDepAmnts);
			txtAmnt.setText("");
			if (sAmtAvailable != null)
			{
				cAmtAvailable = Platform.parseDouble(sAmtAvailable);
				nfm.setValue(cAmtAvailable);
				txtAmnt.setTextHint(nfm.getText() + " Available");
			}
			else
			{
				cAmtAvailable = 0;
			}

			chModPayees.setSelectedIndex(-1);
			chModPayees.setRows(rsPayees);
			
			txtComment.setText("");
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("initializeData", e);
		}
	}

	public void onCreate(Container con)
	{
		if (con == this) BillPaySetupPanel__onCreate(con);
	}

	public void onOpen(Container con)
	{
	}

	public void onClose(Container con)
	{
	}

	public void onDeactivate(Container con)
	{
	}

	public void onActivate(Container con)
	{
	}
	
	/**
	 * The guard depends on the control firing this for every edit, so text can only pass the limit
	 * by one change before being cut back.
	 */
	public void txtAmnt_onValueChange(Control ctl)
	{
		try
		{
			int n = txtAmnt.getText().length();
			// sMoney keeps the text from the moment the length was exactly MAX_MONEY_LENGTH. Any
			// longer text is cut back to that length, so typing past the limit is undone. sMoney
			// is overwritten later by verifyPayment.
			if (n == _DORVEVIK.dataUtil.MAX_MONEY_LENGTH) sMoney = txtAmnt.getText();
			else if (n > _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)txtAmnt.setText(txtAmnt.getText().substring(0, _DORVEVIK.dataUtil.MAX_MONEY_LENGTH));
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("txtAmnt_onValueChange", e);
		}
	}

	public void txtComment_onValueChange(Control ctl)
	{
		try
		{
			int n = txtComment.getText().length();
			// The memo gets the same length guard as the amount, cut back to MAX_MEMO_LENGTH, with
			// sComment as the copy saved at that length.
			if (n == _DORVEVIK.dataUtil.MAX_MEMO_LENGTH) sComment = txtComment.getText();
			else if (n > _DORVEVIK.dataUtil.MAX_MEMO_LENGTH)txtComment.setText(txtComment.getText().substring(0, _DORVEVIK.dataUtil.MAX_MEMO_LENGTH));
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("txtComment_onValueChange", e);
		}
	}
	
	/**
	 * Checks run in order: payee, then amount text, numeric range and decimals, then memo length;
	 * the first failure shows one message and stops the request from being sent.
	 */
	public void verifyPayment()
	{
		try
		{
			// Returns null when nothing is picked, which skips the lookup and leads to the
			// no-payee message.
			String sPayeeId = chModPayees.getKeyValue();
			rPayee = null;
			if (sPayeeId != null)
				rPayee = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.getPayeeById(sPayeeId).getRowSet().first();
			
			if (rPayee == null)
			{
				_DORVEVIK.msgBxAsk.ask(
					0, 
					false, 
					null, 
					_DORVEVIK.Strings.MSG_BP_NO_PAYEE_SELECTED.getString(), 
					_DORVEVIK.arLstOk, 
					0);
			}
			else
			{
				// Commas are stripped by dataUtil, the text is trimmed, and one leading "$" is
				// dropped, so " $1,200.50" should reach the number check as "1200.50".
				sMoney = txtAmnt.getText();
				sMoney = _DORVEVIK.dataUtil.stripCommas(sMoney);
				if (sMoney == null) sMoney = "";
				else sMoney = sMoney.trim();
				if (sMoney.indexOf("$") == 0) sMoney = sMoney.substring(1);
				
				if (sMoney.length() == 0) 
				{
					_DORVEVIK.msgBxAsk.ask(
						0, 
						false, 
						null, 
						_DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), 
						_DORVEVIK.arLstOk, 
						0);
				}
				else if (Platform.isDouble(sMoney)) 
				{
					double d = Platform.parseDouble(sMoney);
					
					// Zero and negative values fail here; exactly 100000 passes the upper check
					// below.
					if (d < 0.01)
					{
						_DORVEVIK.msgBxAsk.ask(
							0, 
							false, 
							null, 
							_DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), 
							_DORVEVIK.arLstOk, 
							0);
						sMoney = "";
					}
					else if (d > 100000)
					{
						_DORVEVIK.msgBxAsk.ask(
							0, 
							false, 
							null, 
							_DORVEVIK.Strings.MSG_BP_OVER_THE_LIMIT.getString(), 
							_DORVEVIK.arLstOk, 
							0);
						sMoney = "";
					}
					else
					{
						// more than two digits after the decimal point is rejected
						int nDot = sMoney.indexOf(".");
						// The dot may sit no earlier than three characters from the end: "12.34"
						// has length 5, n2 2 and nDot 2, so it passes, while "12.345" has n2 3 and
						// nDot 2, so it fails; text with no dot always passes.
						int n2 = sMoney.length()-3;
						if ((nDot < 0)||(nDot >= n2)) { } // OK
						else
						{
							_DORVEVIK.msgBxAsk.ask(
								0, 
								false, 
								null, 
								_DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), 
								_DORVEVIK.arLstOk, 
								0);
							sMoney = "";
						}
					}
				}
				else 
				{
					_DORVEVIK.msgBxAsk.ask(
						0, 
						false, 
						null, 
						_DORVEVIK.Strings.MSG_INVALID_AMOUNT.getString(), 
						_DORVEVIK.arLstOk, 
						0);
					sMoney = "";
				} // if numeric end

				// The memo is read only once the amount has passed, so an earlier failure leaves
				// sComment empty.
				sComment = "";
				if (sMoney.length() >  0)
				{
					sComment = txtComment.getText();
					// The value-change guard normally keeps the memo within MAX_MEMO_LENGTH,
					// making this a second check on the same limit.
					if (sComment.length() > _DORVEVIK.dataUtil.MAX_MEMO_LENGTH)
					{	
						_DORVEVIK.msgBxAsk.ask(
							0, 
							false, 
							null, 
							_DORVEVIK.Strings.MSG_MEMO_TOO_LONG.getString(), 
							_DORVEVIK.arLstOk, 
							0);
						sMoney = "";
					}
				}
				
				if (sMoney.length() >  0)
				{
					// prepareVRPC supplies the outgoing row; the fields set below go into it and
					// are committed by applyUpdates.
					DataRow rOut = _DORVEVIK.vrpcBillPayValidate.prepareVRPC();

					// sPayeeId is reused here and now holds the payee's lead-days text, not an id.
					sPayeeId = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.LeadDays.getStringValue(rPayee); 

					IInteger ld = Platform.createInteger(sPayeeId, false); 
					// Lead days that cannot be read as an integer are sent as 0.
					if (ld == null) ld = Platform.createInteger(0);
					_DORVEVIK.vrpcBillPayValidate.BillPayValidateRequest.LeadDays.setIntegerValue(ld, rOut); 
					
					// The request row's Amount field gets "_", while the figure and its USD
					// currency go into a separate Amount row.
					_DORVEVIK.vrpcBillPayValidate.BillPayValidateRequest.Amount.setStringValue("_", rOut);
					DataRow rAmount = _DORVEVIK.vrpcBillPayValidate.Amount.getNewRow();
					_DORVEVIK.vrpcBillPayValidate.Amount.Currency.setStringValue("USD", rAmount);
					_DORVEVIK.vrpcBillPayValidate.Amount.StringValue.setStringValue(sMoney, rAmount);
					rAmount.applyUpdates();
					
					_DORVEVIK.vrpcBillPayValidate.BillPayValidateRequest.Memo.setStringValue(sComment, rOut);
					rOut.applyUpdates();

					// Any existing shade is removed before sending; onRequestSent shades the
					// screen again while the request is in flight.
					_DORVEVIK.removeShadow(_DORVEVIK.scrStart);					
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcBillPayValidate", _DORVEVIK.vrpcBillPayValidate);
				}
			}
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("verifyPayment", e);
		}
	}

	/**
	 * Three outcomes are checked in order: server error rows, then validation messages, then the
	 * response row with dates.
	 */
	public void vrpcBillPayValidate_onReplyReceived(VRPCRequest rq)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyList VRPC Reply Received");
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			
			DataRowSet dtRwSetError = _DORVEVIK.vrpcBillPayValidate.VRPCError.createQuery().getRowSet();
			DataRow rDates;
			// A server error takes priority, so validation messages are not shown when error rows
			// exist.
			if (dtRwSetError.first() != null)
			{
				_DORVEVIK.vVRPCErrorHandling.handleServerReplyError(dtRwSetError, _DORVEVIK.Strings.MSG_BP_DOWN.getString());
			}
			else
			{
				DataRowSet rs1 = _DORVEVIK.vrpcBillPayValidate.ValidationMessages.createQuery().getRowSet();
				DataRow rMsg = rs1.first();
				// Only the first validation message is shown, and the user stays on this form to
				// correct the input.
				if (rMsg != null)
				{
					_DORVEVIK.vrpcBillPayValidate.ValidationMessages.MessageId.getStringValue(rMsg);
					_DORVEVIK.msgBxAsk.ask(0, 
						false, 
						null, 
						_DORVEVIK.vrpcBillPayValidate.ValidationMessages.MessageText.getStringValue(rMsg),
						_DORVEVIK.arLstOk, 
						0);
				}
				else
				{
					rDates = _DORVEVIK.vrpcBillPayValidate.BillPayValidateResponse.createQuery().getRowSet().first();
					// No error, no message and no response row is handled like a failed request:
					// the screen returns to the accounts view with the service-down message.
					if (rDates == null)
					{
						_DORVEVIK.scrStart.setAccount();
						_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
						_DORVEVIK.msgBxAsk.ask(0, 
							false, 
							null, 
							_DORVEVIK.Strings.MSG_BP_DOWN.getString(), 
							_DORVEVIK.arLstOk, 
							0);
					}
					else
					{
						// The verify panel is filled with the response row before it is selected,
						// so it never appears empty.
						_DORVEVIK.pnlBP_Verify = _DORVEVIK.vInit.getBillPayVerifyPanel();
						_DORVEVIK.scrStart.setToolbarOnBlackberry(false);
						_DORVEVIK.pnlBP_Verify.initializeData(rDates);
				        _DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.pnlBP_Verify);
				        _DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.pnlBP_Verify);
				        // Focus moves to the verify panel's focus-eater button on every device
				        // except an iPhone that is not also Android.
				        if ( !ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid() )
				        {
				        	 _DORVEVIK.pnlBP_Verify.btnFocusEater.setFocus();
				        }
					}
				}
			}
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayValidate_onReplyReceived", e);
		}
	}

	/**
	 * Timeouts and bounces are handed entirely to the shared error handler, including whatever
	 * happens to the shade.
	 */
	public void vrpcBillPayValidate_onReplyTimeout(VRPCRequest rq)
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcBillPayValidate);
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayValidate_onReplyTimeout", e);
		}
	}

	public void vrpcBillPayValidate_onRequestBounced(VRPCRequest rq, int nTopListenerIndex)
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcBillPayValidate, nTopListenerIndex);
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayValidate_onRequestBounced", e);
		}
	}

	/**
	 * The shade from onRequestSent is removed first so the message box and the return to the
	 * accounts view are not covered.
	 */
	public void vrpcBillPayValidate_onRequestFailed(VRPCRequest rq, String sReason)
	{
		try
		{
			_DORVEVIK.logApp.log(30, "vrpcBillPayValidate VRPC onRequestFailed");
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			_DORVEVIK.msgBxAsk.ask(0, 
				false, 
				null, 
				_DORVEVIK.Strings.MSG_BP_DOWN.getString(), 
				_DORVEVIK.arLstOk, 
				0);			
			_DORVEVIK.scrStart.setAccount();
			_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayValidate_onRequestFailed", e);
		}
	}

	/**
	 * The screen stays shaded until a reply arrives or the request fails, both of which call
	 * removeShadow.
	 */
	public void vrpcBillPayValidate_onRequestSent(VRPCRequest rq)
	{
		try
		{
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		}
		catch (Throwable e)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayValidate_onRequestSent", e);
		}
	}

}
