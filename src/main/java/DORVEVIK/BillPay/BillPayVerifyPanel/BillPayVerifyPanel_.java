package DORVEVIK.BillPay.BillPayVerifyPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Verify step of bill pay. It shows the amount, biller, send date and pay date from the setup
 * panel, and submits the add-payments VRPC from the menu or the pay button. It listens to its own
 * actions, its button, its container events and that one VRPC.
 */
public class BillPayVerifyPanel_ extends TablePanel implements VRPCDataRequestListener,ApplicationActionListener,ContainerListener,ControlActionListener
{
	
	
	//CLASS VARIABLE DECLARATION
	public DORVEVIK_ 	_DORVEVIK;
	public BillPayVerifyPanel_	_this;
	public ApplicationAction	actChange;
	public ApplicationAction	actSubmit;
	public ButtonControl	btnDoIt;
	public ButtonControl	btnFocusEater;
	public TablePanel	frmTop;
	public LabelControl	lAmnt;
	public LabelControl	lAmntVal;
	public LabelControl	lComment;
	public LabelControl	lName;
	public LabelControl	lNameVal;
	public LabelControl	lPay;
	public LabelControl	lPayDate;
	public LabelControl	lSend;
	public LabelControl	lSendDate;
	public Menu	mnMenu;
	public TitleTablePanel_	tblPnlTitle;
	public ScrollableTablePanel	tpBack;
	public TablePanel	tpComment;
	

	//GLOBAL VARIABLE
	public IDate		m_SendDate;
	public int			nCommentRow;
	
	//CONSTRUCTOR
	public BillPayVerifyPanel_(UIApplication uiApplication, String uid)

	{
		
		super(uiApplication, uid);
		

	}
	
	@Override
	public void destroy() 
	{
		try
		{
			//Distroy objects
			_D_BillPayVerifyPanel_();
			// Listeners are dropped before the base destroy runs, so no callback reaches a
			// half-destroyed panel.
			super.destroy();
			return;
		}
		catch(Throwable t)
		{
			// Every method wraps any Throwable with its own name, so a failure reports which
			// handler raised it.
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("destroy", t);
		}
	}
	
	/**
	 * Removes exactly the listeners that _BillPayVerifyPanel_ added. Keep the two lists in step,
	 * or a destroyed panel keeps getting VRPC replies and clicks.
	 */
	public BillPayVerifyPanel_ _D_BillPayVerifyPanel_()
	{
		try
		{
			//Unsubscriptions
			_DORVEVIK.vrpcBillPayAddPayments.removeListener(this);
			actChange.removeListener(this);
			btnDoIt.removeListener(this);
			actSubmit.removeListener(this);
			removeListener(this);
			return this;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_D_BillPayVerifyPanel_", t);
		}
	}
	
	
	/**
	 * This method is used for creating of all missing widgets and variables for DORVEVIK_ application.<br>
	 * 
	 * @return     BillPayVerifyPanel_
	 */
	
	public BillPayVerifyPanel_ _BillPayVerifyPanel_()		
	{
		// This must run before onCreate. Every widget, the action and the _DORVEVIK reference are
		// null until it does.
		try
		{
			_DORVEVIK = (DORVEVIK_) getApplication();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			lAmnt = new LabelControl(getApplication(), "lAmnt");
			lName = new LabelControl(getApplication(), "lName");
			lSend = new LabelControl(getApplication(), "lSend");
			lPay = new LabelControl(getApplication(), "lPay");
			lAmntVal = new LabelControl(getApplication(), "lAmntVal");
			lNameVal = new LabelControl(getApplication(), "lNameVal");
			lSendDate = new LabelControl(getApplication(), "lSendDate");
			lPayDate = new LabelControl(getApplication(), "lPayDate");
			lComment = new LabelControl(getApplication(), "lComment");
			frmTop = new TablePanel(getApplication(), "frmTop");
			tpComment = new TablePanel(getApplication(), "tpComment");
			tpBack = new ScrollableTablePanel(getApplication(), "tpBack");
			btnDoIt = new ButtonControl(getApplication(), "btnDoIt");
			btnFocusEater = new ButtonControl(getApplication(), "btnFocusEater");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actSubmit = new ApplicationAction(getApplication(), "actSubmit");
			actChange = new ApplicationAction(getApplication(), "actChange");
			
			
			nCommentRow 	= -1;
			_DORVEVIK.vrpcBillPayAddPayments.addListener(this);
			
			actChange.addListener(this);
			btnDoIt.addListener(this);
			actSubmit.addListener(this);
			addListener(this);
			
			_I_TablePanel();
		
			return this;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_BillPayVerifyPanel_", t);
		}
	}
	
	
	@Override
	public void serviceStarted(Service service) {};
	@Override
	public void serviceStopped(Service service) {};
	@Override
	public void onError(ApplicationService service, ApplicationError error) {};
	
	
	@Override
	public void onReplyReceived(VRPCRequest request) {
		
		// Requests are matched by identity, and only the add-payments request is handled. Replies
		// from other VRPCs are ignored here.
		if (request == _DORVEVIK.vrpcBillPayAddPayments){vrpcBillPayAddPayments_onReplyReceived(request);}
	}
	
	@Override
	public void onRequestSent(VRPCRequest request) {}
	
	@Override
	public void onReplyTimeout(VRPCRequest request) {
		
		if (request == _DORVEVIK.vrpcBillPayAddPayments){vrpcBillPayAddPayments_onReplyTimeout(request);}
	}
	
	@Override
	public void onRequestFailed(VRPCRequest request, String message) {
		
		if (request == _DORVEVIK.vrpcBillPayAddPayments){vrpcBillPayAddPayments_onRequestFailed(request, message);}
	}
	
	@Override
	public void onRequestDelivered(VRPCRequest request) {}
	
	@Override
	public void onRequestBounced(VRPCRequest request, int nCode) {
		
		if (request == _DORVEVIK.vrpcBillPayAddPayments){vrpcBillPayAddPayments_onRequestBounced(request, nCode);}
	}
	
	@Override
	public void onFocusLost(Control c) {}
	@Override
	public void onFocusGained(Control c) {}
	
	@Override
	public void onClick(Control c) {
		
		
		// The pay button and the submit menu action both end in submitPayment, so the two paths
		// always send the same payment.
		if (c ==  btnDoIt){btnDoIt_onClick(c);}
	}
	@Override
	public void onRun(ApplicationAction a) {
		
		
		if (a ==  actSubmit){actSubmit_onRun(a);}
		if (a ==  actChange){actChange_onRun(a);}
	}
	
	/**
	 * This method is used for creating UI of BillPayVerifyPanel_.<br>
	 * 
	 * @return     void
	 * @param      c Container<br>
	 */
	
	public void BillPayVerifyPanel__onCreate(Container c)		
	{
		try
		{
			tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep2of3.getImage());
			_DORVEVIK.uiUtil.addMenuAction(mnMenu, actSubmit, _DORVEVIK.Strings.MENU_SUBMIT.getString());
			_DORVEVIK.uiUtil.addMenuAction(mnMenu, actChange, _DORVEVIK.Strings.MENU_CHANGE.getString());
			
			
			setMenu(mnMenu);
			
			
			btnDoIt.setText(_DORVEVIK.Strings.BUTTON_PAY_IT.getString());

			
			// The template is fetched again on each create and stored on the application. The rows
			// appear in the order they are added: amount, biller, send date, pay date.
			_DORVEVIK.verifyPnlTemplate = _DORVEVIK.vInit.getVerifyTemplate();
			_DORVEVIK.verifyPnlTemplate.setSummaryPanelUI(frmTop);
			_DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(frmTop, _DORVEVIK.Strings.LBL_AMOUNT.getString(), lAmntVal, true, true);
			_DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(frmTop, _DORVEVIK.Strings.LBL_BILLER.getString(), lNameVal, false, true);
			_DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(frmTop, _DORVEVIK.Strings.LBL_SEND.getString(), lSendDate, false, true);
			_DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(frmTop, _DORVEVIK.Strings.LBL_PAY.getString(), lPayDate, false, false);
			_DORVEVIK.verifyPnlTemplate.setMemoPanel(tpComment, lComment);
			_DORVEVIK.verifyPnlTemplate.setContainerPanel(tpBack, frmTop, tpComment, btnDoIt);
			
		
			// The row indexes follow the add order below: 0 is the title, 1 is btnFocusEater and 2
			// is tpBack. Reordering the adds needs these indexes changed too.
			setColumnWidth(0, 0, 1);	
			
			setRowHeight( 0, 0, 0 );
		
			setRowHeight( 1, 1, 1 );
			setRowHeight( 2, 0, 1 );
			setInsets(0, 0, 0, 0);
		
			
			add( tblPnlTitle, "hfill=fill, vfill=fill");
			startNewRow();
			add( btnFocusEater, "hfill=fill, vfill=fill");
			startNewRow();
			add( tpBack, "hfill=fill, vfill=fill");
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("BillPayVerifyPanel__onCreate", t);
		}
	}
	
	//EVENT HANDLERS
	/**
	 * This method is used for when the change menu is selected<br>
	 * 
	 * @return     void
	 * @param      a ApplicationAction<br>
	 */
	public void actChange_onRun(ApplicationAction a)		
	{
		try
		{
			_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlBP_Setup);
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("actChange_onRun", t);
		}
	}
	
	/**
	 * This method is used for when the submit menu is selected<br>
	 * 
	 * @return     void
	 * @param      a ApplicationAction<br>
	 */
	public void actSubmit_onRun(ApplicationAction a)		
	{
		try
		{
			
			submitPayment();
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("actSubmit_onRun", t);
		}
	}
	
	@Override
	public void applyVisualStyle(Widget w, Stylizable s) {}
	
	
	/**
	 * This method is used for when the pay it button is clicked<br>
	 * 
	 * @return     void
	 * @param      c Control<br>
	 */
	public void btnDoIt_onClick(Control c)		
	{
		try
		{
			
			submitPayment();
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("btnDoIt_onClick", t);
		}
	}
	
	@Override
	public void onCreate(Container c) {
		
		
		if (c == this){BillPayVerifyPanel__onCreate(c);}
	}
	@Override
	public void onOpen(Container c) {}
	@Override
	public void onClose(Container c) {}
	@Override
	public void onDeactivate(Container c) {}
	@Override
	public void onActivate(Container c) {}
	
	
	
	//USER DEFINED RULES
	/**
	 * This method is used format a date.<br>
	 * 
	 * @return     String
	 * @param      d IDate<br>
	 */
	public String FormatDate(IDate d)		
	{
		try
		{
		// Day and year are appended as plain ints, so day 5 prints as "5" and not "05". A null
		// date throws here, which is why the callers check for null first.
		return 	_DORVEVIK.dataUtil.date2Mon3Chars(d.month()) + " " + d.day() + ", "  + d.year() ;
		
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("FormatDate", t);
		}
	}
	
	/**
	 * This method fills the verify panel from the validate reply and shows the panel.<br>
	 * 
	 * @return     void
	 * @param      rValidate DataRow<br>
	 */
	public void initializeData(DataRow rValidate)		
	{
		try
		{
			//SendOnDate
			m_SendDate=_DORVEVIK.vrpcBillPayValidate.BillPayValidateResponse.SendOnDate.getTimestampValue(rValidate);
			if (m_SendDate!=null)
				lSendDate.setText(FormatDate(m_SendDate));
			else
				lSendDate.setText("null");
			
			IDate deliverydate = _DORVEVIK.vrpcBillPayValidate.BillPayValidateResponse.DeliveryDate.getTimestampValue(rValidate);
			
			if (deliverydate != null)
				lPayDate.setText(FormatDate(deliverydate));
			else
				lPayDate.setText("null");

				
			// display the payment details.
			{
				// display the name of payee.
				lNameVal.setText(_DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.v_DisplayName.getStringValue(_DORVEVIK.pnlBP_Setup.rPayee));
				
				// make a label for the comment.
				lComment.setText(_DORVEVIK.pnlBP_Setup.sComment);
				
				// display the amount.
				_DORVEVIK.pnlBP_Setup.nfm.setValue(Platform.parseDouble(_DORVEVIK.pnlBP_Setup.sMoney));
				
				lAmntVal.setText(_DORVEVIK.pnlBP_Setup.nfm.getText());
				
				// Layout is redone after the label texts change so the summary rows size to the
				// new values.
				frmTop.layout();
			}
			
			// The panel is shown before the comment panel visibility is set. tpBack is laid out
			// again after the toggle so the space is reclaimed.
			_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlBP_Verify, _DORVEVIK.Strings.MENU_CHANGE.getString());
			
			
			// adjust the comment panel layout.
			{
				// The trim applies only to this visibility test. A comment of only spaces hides
				// the memo panel, but the untrimmed text is still displayed and sent. A null
				// sComment throws here.
				String s = _DORVEVIK.pnlBP_Setup.sComment.trim();
				
				if (s.length() > 0)
				{
					tpComment.setVisible(true);
				}
				else
				{
					tpComment.setVisible(false);
				}
			}
			
			tpBack.layout();
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("initializeData", t);
		}
	}
	
	/**
	 * This method is used call bill pay add payments VRPC (payees) from Verify Panel screen.<br>
	 * 
	 * @return     void
	 */
	public void submitPayment()		
	{
		try
		{
			// The payment is built from the setup panel's state, not from the labels on this
			// panel. Those setup values must not change between initializeData and submit.
			DataRow rPayee = _DORVEVIK.pnlBP_Setup.rPayee;
			
			DataRow rIn = _DORVEVIK.vrpcBillPayAddPayments.prepareVRPC(_DORVEVIK.EO_ACCOUNT_NO);
			
			// populate the amount.
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.PaymentAmount.setStringValue(_DORVEVIK.pnlBP_Setup.sMoney,rIn );
			
			//populate the memo and payment note
			String sNote = _DORVEVIK.pnlBP_Setup.sComment;
			// The same comment text fills both the memo and the note fields.
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.PaymentMemo.setStringValue(sNote,rIn );
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.PaymentNote.setStringValue(sNote,rIn );
			
			// populate the ID for the payee.
			
			String sID = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.Id.getStringValue(rPayee);
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.PayeeId.setStringValue(sID,rIn );
			
			// populate the sendon date.
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.PaymentDate.setTimestampValue(m_SendDate,rIn );
			
			//string sequencenumber
			_DORVEVIK.vrpcBillPayAddPayments.BillPayPayment.SequenceNumber.setStringValue("1",rIn );
			
			
			// apply data changes to VRPC.
			rIn.applyUpdates();
			
			
			//close the shadowed panel
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			
			//Send the VRPC and shadow out the screen while it is pending.
			if(_DORVEVIK.appNetworkCheck("vrpcBillPayAddPayments"))
			{
				// The selection and the banner are set before sending, so they are in place before
				// any reply arrives.
				_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlPaymentDone;
				
				//Hide the banner's left button on iPhone
				if (ApplicationDevice.isIPhone())
				{
					_DORVEVIK.scrStart.tblPnlBanner.hideLeftButton();
				}
				
				_DORVEVIK.vPlaceVRPCRequest.billPayAddPayments();
				_DORVEVIK.logApp.log(30,"vrpcBillPayAddPayments VRPC Send");
				// The shadow stays up until the reply or request-failed handler removes it.
				_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
			}
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("submitPayment", t);
		}
	}
	
	/**
	 * This method is used for when a reply is received from the bill pay add payments VRPC.<br>
	 * 
	 * @return     void
	 * @param      request VRPCRequest<br>
	 */
	public void vrpcBillPayAddPayments_onReplyReceived(VRPCRequest request)		
	{
		try
		{				
			_DORVEVIK.logApp.log(30,"vrpcBillPay_Pay VRPC Reply Received");
			
			
			//close the shadowed panel
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			
			//Set the Blackberry Toolbar
			_DORVEVIK.scrStart.setToolbarOnBlackberry(true);
			
			// See if we encounted an error communicating with the server.
			DataRowSet dtRwSetError = _DORVEVIK.vrpcBillPayAddPayments.VRPCError.createQuery().getRowSet();
			// Any VRPCError row takes precedence. In that case the payment result is not inspected
			// at all.
			DataRow rError = dtRwSetError.first();
			
			if (rError != null)
			{
				_DORVEVIK.vVRPCErrorHandling.handleServerReplyError(dtRwSetError, _DORVEVIK.Strings.MSG_BP_DOWN.getString());
			}
			else
			{
				// See if the application payment request succeeded.
				DataRowSet rs1 = _DORVEVIK.vrpcBillPayAddPayments.BillPayResult.createQuery().getRowSet();
				DataRow rResult = rs1.first();
				// the VRPC didn't succeed
				if (rResult == null || !StringUtils.equals(_DORVEVIK.vrpcBillPayAddPayments.BillPayResult.Status.getStringValue(rResult), "Success"))
				{
					// See if there is a BillPayResultDetails object
					DataRow rResult1 = _DORVEVIK.vrpcBillPayAddPayments.BillPayResultDetails.getCorrectError().getRowSet().first();
					// A duplicate is detected only by exact match on the text "Duplicate
					// payment.". The user is returned to setup to change the payment rather than
					// to the accounts list.
					if(rResult1 != null && StringUtils.equals(_DORVEVIK.vrpcBillPayAddPayments.BillPayResultDetails.DetailedDescription.getStringValue(rResult1), "Duplicate payment."))
					{
						_DORVEVIK.msgBxAsk.ask(0, false,null, _DORVEVIK.Strings.MSG_BP_DUPLICATE.getString(), _DORVEVIK.arLstOk, 0);
						_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlBP_Setup);
						return;
					}
					else
					{
						// Any other failure resets the screen to the accounts list.
						_DORVEVIK.msgBxAsk.ask(0, false,null, _DORVEVIK.Strings.MSG_BP_FAILED.getString(), _DORVEVIK.arLstOk, 0);
						_DORVEVIK.scrStart.setAccount();
						_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
						return;
					}
				}
				else
				{
					// A fresh payment-done panel is fetched for each success and made the selected
					// root panel.
					_DORVEVIK.tblPnlPaymentDone = _DORVEVIK.vInit.getPaymentDonePanel();
					_DORVEVIK.tblPnlPaymentDone.setBP();
					_DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.tblPnlPaymentDone);
					_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.tblPnlPaymentDone);
					// Focus is moved to the done panel's focus button on every device except
					// iPhone.
					if( !ApplicationDevice.isIPhone() )
					{
						_DORVEVIK.tblPnlPaymentDone.btnFocusEater.setFocus();
					}
						
				}
				
				
			}

			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayAddPayments_onReplyReceived", t);
		}
	}
	
	/**
	 * This method is used for when the bill pay add payments VRPC times out.<br>
	 * 
	 * @return     void
	 * @param      request VRPCRequest<br>
	 */
	public void vrpcBillPayAddPayments_onReplyTimeout(VRPCRequest request)		
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcBillPayAddPayments);
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayAddPayments_onReplyTimeout", t);
		}
	}
	
	/**
	 * This method is used for when the bill pay add payments VRPC bounces.<br>
	 * 
	 * @return     void
	 * @param      request VRPCRequest<br>
	 * @param      nCode int<br>
	 */
	public void vrpcBillPayAddPayments_onRequestBounced(VRPCRequest request, int nCode)		
	{
		try
		{
			// Bounce passes true where timeout does not. Otherwise both go to the same handler.
			_DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcBillPayAddPayments, true);
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayAddPayments_onRequestBounced", t);
		}
	}
	
	/**
	 * This method is used for when the bill pay add payments VRPC request fails.<br>
	 * 
	 * @return     void
	 * @param      request VRPCRequest<br>
	 * @param      sError String<br>
	 */
	public void vrpcBillPayAddPayments_onRequestFailed(VRPCRequest request, String sError)		
	{
		try
		{
			
			_DORVEVIK.logApp.log(30,"vrpcBillPayAddPayments VRPC onReplyTimeout");
			
			//close the shadowed panel
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			
			_DORVEVIK.msgBxAsk.ask(0, false,null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);
			
			//we reset and focus the list to the account numbers
			_DORVEVIK.scrStart.setAccount();
			_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
			
			return;
		}
		catch(Throwable t)
		{
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcBillPayAddPayments_onRequestFailed", t);
		}
	}
	
	
	
}
