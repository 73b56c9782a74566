/*
 * Builds and runs the first step of a person-to-person payment: a form for an amount, a payee
 * picked from a list and a comment, followed by a validation request to the server. Setup happens
 * in two steps: the constructor, then _PaymentSetupTablePanel_, which creates the controls and
 * registers this panel as listener on them, on itself and on the shared validation request. The
 * onCreate callback then lays out the form, and initializeData fills it each time the panel is
 * shown. Continue, from either the button or the menu action, runs verifyPayment, which checks the
 * input, fills the request row and sends it. The reply either opens the verify panel or shows the
 * server's message.
 */
package DORVEVIK.P2P.PaymentSetupTablePanel;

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
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.NumericEditControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Acts as its own listener for every event source it owns, so each callback below compares the
 * source by identity and forwards it to a handler named after that source.
 */
public class PaymentSetupTablePanel_ extends TablePanel implements VRPCDataRequestListener,ApplicationActionListener,ContainerListener,ValueControlActionListener
{
	/**
	 * Shared application object, set in _PaymentSetupTablePanel_; almost every method reads the
	 * request objects, strings, screens and helpers from it.
	 */
	public DORVEVIK.DORVEVIK_ _DORVEVIK = null;
	public TitleTablePanel_ tblPnlTitle;

	public LabelControl lAmnt;
    public LabelControl lPayees;
    public LabelControl lComment;
    public ChoiceComponent chModPayees;
    public PickerControl pickPayee;
    public ScrollableTablePanel tblForm;
    public NumericEditControl txtAmnt;
    public EditControl txtComment;
    public ButtonControl btnContinue;
    /**
     * Amount text as last checked; verifyPayment replaces it with the scrubbed amount that goes
     * into the request.
     */
    public String sMoney;
    public String sComment;

	public Menu mnMenu;
    public ApplicationAction actContinue;
    public NumberFormatComponent nfm;
    /**
     * Payee row found by verifyPayment for the selected key; it is reset to null on each attempt,
     * so a failed lookup never reuses an earlier payee.
     */
    public DataRow rPayee;
    /**
     * Upper limit on comment characters, enforced both while typing and again in verifyPayment.
     */
    public int nMemoLength;
    /**
     * Height of the gap between form groups; set only for BlackBerry, iPhone and Android, so on
     * other devices it keeps the int field default of 0.
     */
    public int nVMarginBetweenRows;
	
	public PaymentSetupTablePanel_(UIApplication oApp, String id)
	{
		super(oApp, id);
	}

	/**
	 * Listeners are detached before the base class tears down, so no callback reaches this panel
	 * once it is being destroyed.
	 */
	public void destroy ()
	{
		try
		{
			_D_PaymentSetupTablePanel_ ();
			super.destroy ();
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("destroy", e);
		}
	}

	/**
	 * Undoes each addListener made in _PaymentSetupTablePanel_, one for one; the shared validation
	 * request outlives this panel, so leaving that listener attached would keep sending replies to
	 * it.
	 */
	public PaymentSetupTablePanel_ _D_PaymentSetupTablePanel_()
	{
		try
		{
			btnContinue.removeListener (this);
			txtAmnt.removeListener (this);
			this.removeListener (this);
			txtComment.removeListener (this);
			actContinue.removeListener (this);
			_DORVEVIK.vrpcElectricCheckValidateTransaction.removeListener (this);
			
			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("_D_PaymentSetupTablePanel_", e);
		}
	}

	/**
	 * Must run right after the constructor and before the panel is created, because onCreate and
	 * every handler use the fields it assigns; it returns this so construction and setup can be
	 * chained.
	 */
	public PaymentSetupTablePanel_ _PaymentSetupTablePanel_()
	{
		try
		{

			_DORVEVIK = (DORVEVIK.DORVEVIK_) getApplication ();
			tblPnlTitle = new TitleTablePanel_ (	getApplication (), "tblPnlTitle")._TitleTablePanel_ ();

			lAmnt = new LabelControl(getApplication(),"lAmnt");
            lPayees = new LabelControl(getApplication(),"lPayees");
            lComment = new LabelControl(getApplication(),"lComment");
            chModPayees = new ChoiceComponent(getApplication(),"chModPayees");
            pickPayee = new PickerControl(getApplication(),"pickPayee");
            tblForm = new ScrollableTablePanel(getApplication(),"tblForm");
            txtAmnt = new NumericEditControl(getApplication(),"txtAmnt");
            txtComment = new EditControl(getApplication(),"txtComment");
            btnContinue = new ButtonControl(getApplication(),"btnContinue");
            sMoney = null;
            sComment = "";
            mnMenu = new Menu (getApplication(), "mnMenu");
		    actContinue = new ApplicationAction (getApplication(), "actContinue");
		    nfm = new NumberFormatComponent(getApplication(),"nfm");
            rPayee = null;
            nMemoLength = 250;

			btnContinue.addListener (this);
			txtAmnt.addListener (this);
			// Registering on itself is what delivers onCreate, and so the form layout, to this
			// panel.
			this.addListener (this);
			txtComment.addListener (this);
			actContinue.addListener (this);
			// The request object is shared through _DORVEVIK, so replies are matched by identity
			// in the callbacks below.
			_DORVEVIK.vrpcElectricCheckValidateTransaction.addListener (this);
            
			_I_TablePanel ();

			return this;
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("_PaymentSetupTablePanel_", e);
		}
	}

	public void serviceStarted ( Service service)
	{
	}

	public void serviceStopped ( Service service)
	{
	}
	
    public void onError(ApplicationService service, ApplicationError error)
    {
	}
	
    public void onReplyReceived (VRPCRequest request)
    {
		// Any other request that reaches this listener is ignored; the same identity check guards
		// each VRPC callback.
		if (request == _DORVEVIK.vrpcElectricCheckValidateTransaction)
			vrpcElectricCheckValidateTransaction_onReplyReceived (request);
	}

    public void onRequestSent (VRPCRequest request)
    {
		if (request == _DORVEVIK.vrpcElectricCheckValidateTransaction)
			vrpcElectricCheckValidateTransaction_onRequestSent (request);
	}

    public void onReplyTimeout (VRPCRequest request)
    {
		if (request == _DORVEVIK.vrpcElectricCheckValidateTransaction)
			vrpcElectricCheckValidateTransaction_onReplyTimeout (request);
	}

    public void onRequestFailed (VRPCRequest request, String reason)
    {
		if (request == _DORVEVIK.vrpcElectricCheckValidateTransaction)
			vrpcElectricCheckValidateTransaction_onRequestFailed (request, reason);
	}

    public void onRequestDelivered (VRPCRequest request)
    {
	}

    public void onRequestBounced (VRPCRequest request, int reason)
    {
		if (request == _DORVEVIK.vrpcElectricCheckValidateTransaction)
			vrpcElectricCheckValidateTransaction_onRequestBounced (request, reason);
	}

	public void onRun (ApplicationAction action)
	{
		if (action == actContinue)
			actContinue_onRun (action);
	}

    public void onFocusLost(Control control)
    {
	}
	
    public void onFocusGained(Control control)
    {
	}
	
	public void onClick (Control control)
	{
		if (control == btnContinue)
			btnContinue_onClick (control);
	}
	
	public void onValueChange (Control control)
	{
		if (control == txtComment)
			txtComment_onValueChange (control);
	
		if (control == txtAmnt)
			txtAmnt_onValueChange (control);
	}	
		
	/**
	 * Builds the whole layout once: a title bar on top, then a scrollable form in a grid framed by
	 * separators on its left and right, with fixed-height spacer rows between the label, field and
	 * button rows.
	 */
	public void PaymentSetupTablePanel__onCreate(Container widget)
	{
		int i = 0;
		
		try
		{
			_DORVEVIK.logApp.log (30, "P2P Setup TablePanel onCreate method()");
			
			actContinue.setText ("Continue");
			mnMenu.add (actContinue);
			this.setMenu (mnMenu);
			// The title bar gets only an image, the step-one-of-three picture, and no text.
			tblPnlTitle.setAllTitleBar (null, _DORVEVIK.Images.imgStep1of3.getImage ());
			add (tblPnlTitle, "hfill=fill");
			
			setColumnWidth (0, 0, 1);

    		lAmnt.setText (_DORVEVIK.Strings.LBL_AMOUNT.getString());
    		lPayees.setText (_DORVEVIK.Strings.LBL_NAME.getString());
    		lComment.setText (_DORVEVIK.Strings.LBL_COMMENT.getString());
    		
    		lAmnt.setFont ( _DORVEVIK.styDefault.fntBold);
    		lPayees.setFont (_DORVEVIK.styDefault.fntBold);
    		lComment.setFont ( _DORVEVIK.styDefault.fntBold);
    		
    		btnContinue.setText (_DORVEVIK.Strings.LBL_CONTINUE.getString());
    		
    		tblForm.setColumnWidth (0, 1, 15);
    		// Column 1, which holds the input controls, is given more width on iPhone and Android
    		// than on other devices.
    		if (!com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone() && !com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid())
    			tblForm.setColumnWidth (1, 2, 40);
    		else
    			tblForm.setColumnWidth(1,2,60);
    		(tblForm).setColumnWidth(2,0,1);
    		tblForm.setColumnWidth (3, 1, 15);
    		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry())
   			nVMarginBetweenRows = 10;
	else if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone() || com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid())
    		nVMarginBetweenRows = 15;
    		// Gap between a label and its own field, smaller than the gap between groups.
    		int nVMarginIntraRow = 5;
    		// insert a margin between rows.
    		tblForm.setRowHeight(tblForm.startNewRow(),1,15);

/// put line seperator on the left and inter row spaces
    		(tblForm).add (new SeparatorControl (getApplication(), ""),"rowspan=16");
    		tblForm.startNewRow();
    		tblForm.add (lAmnt,"colspan=2,hfill=fill");
   			(tblForm).add (new SeparatorControl (getApplication (), ""), "rowspan=16");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginIntraRow);
    		tblForm.startNewRow();
    		tblForm.add (txtAmnt,"hfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginBetweenRows);
    		tblForm.startNewRow();
    		tblForm.add (lPayees,"colspan=2,hfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginIntraRow);
    		tblForm.startNewRow();
    		// The picker model cannot be empty, and the placeholder text is applied through the
    		// shared UI helper.
    		chModPayees.setNullable(false);
    		pickPayee.setDataModel(chModPayees);
    		_DORVEVIK.uiUtil.setPickerUI(pickPayee, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
    		tblForm.add(pickPayee,"colspan=2,hfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginBetweenRows);
    		tblForm.startNewRow();
    		tblForm.add (lComment,"colspan=2,hfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginIntraRow);
    		tblForm.startNewRow();
    		// The comment field spans three columns, one more than the other fields, so it takes
    		// the full inner width.
    		tblForm.add (txtComment,"colspan=3,hfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginBetweenRows);
    		
    		// add dummy space that will stretch across entire table
    		tblForm.setRowHeight(tblForm.startNewRow(),0,1);
   			i = 10;
    		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry())
   				i = 8;    		
    		// Button height is a percentage of the larger screen dimension, computed with
    		// integers; for example 480 * 10 / 100 = 48 pixels, or 480 * 8 / 100 = 38 on
    		// BlackBerry, where the remainder is cut off.
    		int buttonHeight = _DORVEVIK.uiUtil.getLargestDimension() * i/100;
   			tblForm.setRowHeight(tblForm.startNewRow(),1,buttonHeight);
    		tblForm.add(btnContinue,"colspan=3,hfill=fill,vfill=fill");
   			tblForm.setRowHeight(tblForm.startNewRow(),1,nVMarginBetweenRows);
    		(tblForm).add (new SeparatorControl (getApplication(), ""));
    		
    		this.setBackColor (ApplicationColors.White);
			// Starts the outer panel's second row, below the title bar, so the form can fill the
			// space that is left.
			setRowHeight (this.startNewRow(), 0, 1); 
			this.add (tblForm, "hfill=fill,vfill=fill");
						
			// set the payee picker's display and key attributes
			chModPayees.setChoicesAttribute (_DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.v_DisplayName);
			chModPayees.setChoicesKeyAttribute (_DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.ConsumerPayeeId);

		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("PaymentSetupTablePanel__onCreate", e);
		}
	}

	/**
	 * The menu action and the button both lead to verifyPayment, so the two entry points behave
	 * the same.
	 */
	public void actContinue_onRun(ApplicationAction action)
	{
		try
		{
			verifyPayment ();
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("actContinue_onRun", e);
		}
	}
	
	public void applyVisualStyle ( Widget widget, Stylizable style)
	{
	}

	public void btnContinue_onClick(Control control)
	{
		try
		{
			verifyPayment ();
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("btnContinue_onClick", e);
		}
	}
	
	public void onCreate(Container widget)
	{
		if (widget == this)
			PaymentSetupTablePanel__onCreate(widget);
	}

	public void onOpen (Container widget)
	{
	}

    public void onClose (Container widget)
    {
    }

    public void onDeactivate (Container widget)
    {
	}

	public void onActivate (Container widget)
	{
	}

	/**
	 * Resets the form each time the panel is shown. The amount field becomes empty, and its hint
	 * shows the available balance formatted with a dollar prefix and two decimals, or a formatted
	 * zero when no balance is given.
	 */
	public void initializeData (DataRow amtAvailable, MutableDataQuery rsPayees)
	{
		try
		{
    		// On iPhone the banner's left button gets the P2P menu label, padded with a space on
    		// each side, only when bump is on.
    		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone())
    		{
		    	if (_DORVEVIK.scrStart.isBumpOn())
    			    _DORVEVIK.scrStart.tblPnlBanner.showLeftButton (" " + _DORVEVIK.Strings.MENU_P2P.getString() + " ");
        	}
			// set the amount type to a number
			nfm.setPrefix ("$");
			nfm.setPrecision (2);
			nfm.setValue(0.00);
			nfm.setNegativeAsParentheses (true);
		
			txtAmnt.setText ("");
			txtAmnt.setTextHint (nfm.getText() + " Available");
			String sAmtAvailable = null;
			if (amtAvailable != null)
				sAmtAvailable = _DORVEVIK.vrpcElectricCheckGetSetupData.Amount.BigDecimalValue.getStringValue (amtAvailable);
			// Payees are loaded and the selection and comment cleared only when a balance string
			// is present; otherwise the picker keeps its earlier rows and selection.
			if (sAmtAvailable != null && sAmtAvailable.length() != 0)
			{
				nfm.setValue (Platform.parseDouble (sAmtAvailable));
				txtAmnt.setTextHint (nfm.getText() + " Available");
				chModPayees.setRows (rsPayees);
				// An index of -1 leaves nothing selected, so the user must pick a payee before
				// verifyPayment will go on.
				chModPayees.setSelectedIndex (-1);
				txtComment.setText ("");
			}
		}
		catch ( Throwable e)
		{
			throw new VScriptRuntimeException ("initializeData", e);
		}
	}

	/**
	 * verifyPayment reads the field again directly, so the sMoney recorded here is replaced before
	 * any request is built.
	 */
	public void txtAmnt_onValueChange(Control control)
	{
		try
		{
			// limit text to the maximum money length
			int n = txtAmnt.getText().length();
			// The text is recorded only when it is exactly at the limit, and any longer text is
			// cut back to the limit. Typing one character at a time therefore never leaves
			// more than the limit in the field.
			if (n == _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
				sMoney = txtAmnt.getText();
			else
				if (n > _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
					txtAmnt.setText (txtAmnt.getText().substring (0, _DORVEVIK.dataUtil.MAX_MONEY_LENGTH));
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("txtAmnt_onValueChange", e);
		}
	}

	public void txtComment_onValueChange(Control control)
	{
		try
		{
			// limit text to comment length
			int n = txtComment.getText().length();
			// Same rule as the amount field, with a limit of nMemoLength. With 250, a 251st
			// character is cut off again.
			if (n == nMemoLength)
				sComment = txtComment.getText();
			else
				if (n > nMemoLength)
					txtComment.setText (txtComment.getText().substring (0, nMemoLength));
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("txtComment_onValueChange", e);
		}
	}

	/**
	 * Runs three checks in order, payee, amount and comment, and stops at the first that fails;
	 * each failure shows its own message, so the user sees only one at a time. Only when all pass
	 * is the validation request filled and sent.
	 */
	public void verifyPayment()
	{
		try
		{
			// Validate the user input
			boolean foundError = false;
			String s = chModPayees.getKeyValue ();
			rPayee = null;
			if (s != null)
				rPayee = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.getPayeeByConsumerPayeeId(s).getRowSet().first();

			if (rPayee == null)
			{				
				_DORVEVIK.msgBxAsk.ask (0, false, null, _DORVEVIK.Strings.MSG_P2P_NO_PAYEE_SELECTED.getString(), _DORVEVIK.arLstOk, 0);
				foundError = true;
			}
			
			if (!foundError)
			{	// verify that the amount is valid
				sMoney = txtAmnt.getText();
				// Allows amounts from 0.01 to 5000.0 inclusive of whatever rules isAmountValid
				// applies; the over-the-limit text is passed to it, and isAmountValid shows any
				// message itself, since no message box is raised here.
				boolean isValidAmount = _DORVEVIK.dataUtil.isAmountValid( sMoney, 0.01, 5000.0, _DORVEVIK.Strings.MSG_P2P_OVER_THE_LIMIT.getString());
				if (isValidAmount == false)
					foundError = true;
				else
					sMoney = _DORVEVIK.dataUtil.scrubMoneyString(sMoney);
			}

			// verify comments
			sComment = "";
			if (!foundError)
			{// verify that the comment is valid
				sComment = txtComment.getText ();
				// Newlines become spaces before the length check, so the count matches the
				// single-line text that is sent; a one-for-one replacement does not change the
				// length.
				sComment = StringUtils.replace (sComment, "\n", " ");
				if (sComment.length() > nMemoLength)
				{
					_DORVEVIK.msgBxAsk.ask(0,false,null, _DORVEVIK.Strings.MSG_P2P_COMMENT_TOO_LONG.getString(), _DORVEVIK.arLstOk, 0);
					foundError = true;
				}
			}
		
			// Placed call to vrpc
			if (!foundError)
			{// get a new row from the VRPC structure
				// prepareVRPC supplies the row that every request field below is written into;
				// nothing is sent until applyUpdates has committed it.
				DataRow rOut = _DORVEVIK.vrpcElectricCheckValidateTransaction.prepareVRPC();
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.CustomerNumber.setStringValue( _DORVEVIK.USER_CIF, rOut);
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.TransactionAmount.setStringValue( sMoney, rOut);
			
				// get the id from the payee list
				s = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.ConsumerPayeeId.getStringValue (rPayee);
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.ConsumerPayeeId.setStringValue( s, rOut);
				
				// get the account from the payee list
				s = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.AccountNumber.getStringValue (rPayee);
				// The payee's account number is kept on the shared application object and also
				// used as the request's FromAccountNumber.
				_DORVEVIK.EO_ACCOUNT_NO = s;
				Platform.println("EOAccount number:"+_DORVEVIK.EO_ACCOUNT_NO);
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.FromAccountNumber.setStringValue( _DORVEVIK.EO_ACCOUNT_NO, rOut);
				
				// assign the user provided comment
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.Comments.setStringValue( sComment, rOut);
				
				// get and assign the current date
				IDate dateNow = Platform.createDate();
				// The effective date is the device's current time, and together with the fixed
				// frequency NOW this makes the payment immediate.
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.EffectiveDate.setTimestampValue(dateNow, rOut);				
				
				// assign the default frequency
				String paymentFrequencyNow = "NOW";
				_DORVEVIK.vrpcElectricCheckValidateTransaction.ElectricCheckPaymentRequest.Frequency.setStringValue(paymentFrequencyNow, rOut);
	
				// Commits the field values into the request row; sending before this would leave
				// the row as prepared, without the values set above.
				rOut.applyUpdates();
				// Any earlier shadow is removed before sending; onRequestSent shadows the screen
				// again, and the reply handler removes it.
				_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
				// send the VRPC
				_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpcElectricCheckValidateTransaction", _DORVEVIK.vrpcElectricCheckValidateTransaction);
			
			}
			
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("verifyPayment", e);
		}
	}

	/**
	 * Handles the validation reply in three ways: a VRPC error row sends the app into its
	 * service-failure state and logs the details; no response message, or a message whose id is
	 * the duplicate-transaction id, counts as validated; any other message is shown to the user
	 * and the form stays open.
	 */
	public void vrpcElectricCheckValidateTransaction_onReplyReceived(VRPCRequest request)
	{
		try
		{
			_DORVEVIK.logApp.log (30, "vrpcAccountGetMoveMoneyList VRPC Reply Received");
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			// create query for the error.
			DataRowSet dtRwSetError = _DORVEVIK.vrpcElectricCheckValidateTransaction.VRPCError.createQuery().getRowSet ( );
			// Only the first error row is checked and logged; any further rows are ignored.
			if (dtRwSetError.first() != null)
			{
				_DORVEVIK.logApp.log(30,"Error");
				_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
				_DORVEVIK.logApp.log(30,_DORVEVIK.vrpcElectricCheckValidateTransaction.VRPCError.Message.getStringValue(dtRwSetError.first()));
				_DORVEVIK.logApp.log(30,_DORVEVIK.vrpcElectricCheckValidateTransaction.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
			} else {
				// explore the move money repose messages.
				DataRowSet rs1 = _DORVEVIK.vrpcElectricCheckValidateTransaction.MoveMoneyResponseMessages.createQuery().getRowSet ( );
				DataRow rMsg  = rs1.first();
				boolean bValidated = false;
				// The inner else binds to the MessageId check, so a duplicate-transaction message
				// lets the payment go on, while any other message is shown and blocks it.
				if (rMsg == null)
					bValidated = true;
				else
	    			if (!StringUtils.equals( _DORVEVIK.vrpcElectricCheckValidateTransaction.MoveMoneyResponseMessages.MessageId.getStringValue(rMsg),"electric.check.duplicate.transaction"))
   						_DORVEVIK.msgBxAsk.ask(0,false,null, _DORVEVIK.vrpcElectricCheckValidateTransaction.MoveMoneyResponseMessages.MessageText.getStringValue(rMsg), _DORVEVIK.arLstOk, 0);
				else
					bValidated = true;
			
				if (bValidated)
				{	
					// The verify panel is fetched and initialized before the root stack selects
					// it, so it has its data when it first shows.
					_DORVEVIK.pnlP2P_Verify = _DORVEVIK.vInit.getP2PVerifyPanel ();
					_DORVEVIK.scrStart.setToolbarOnBlackberry( false);
					_DORVEVIK.pnlP2P_Verify.initializeData ();
					_DORVEVIK.scrStart.stkPnlRoot.select (_DORVEVIK.pnlP2P_Verify);
					_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent (_DORVEVIK.pnlP2P_Verify);
	    		    // Focus moves to the verify panel's focus-eater button when the device is not
	    		    // an iPhone or when it is Android, so an iPhone that is not Android never gets
	    		    // this call.
	    		    if (!com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone()|| com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid())
		   				_DORVEVIK.pnlP2P_Verify.btnFocusEater.setFocus ();
				}
			}
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("vrpcElectricCheckValidateTransaction_onReplyReceived", e);
		}
	}

	/**
	 * Timeout, bounce and failure are all handed to the shared VRPC error handler with the request
	 * object, so this panel adds no handling of its own for them.
	 */
	public void vrpcElectricCheckValidateTransaction_onReplyTimeout(VRPCRequest request)
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout (_DORVEVIK.vrpcElectricCheckValidateTransaction);
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("vrpcElectricCheckValidateTransaction_onReplyTimeout", e);
		}
	}

	public void vrpcElectricCheckValidateTransaction_onRequestBounced(VRPCRequest request, int bounce)
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced (_DORVEVIK.vrpcElectricCheckValidateTransaction, bounce);
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("vrpcElectricCheckValidateTransaction_onRequestBounced", e);
		}
	}
	
	public void vrpcElectricCheckValidateTransaction_onRequestFailed(VRPCRequest request, String reason)
	{
		try
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed (_DORVEVIK.vrpcElectricCheckValidateTransaction, reason);
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("vrpcElectricCheckValidateTransaction_onRequestFailed", e);
		}
	}

	/**
	 * Shadows the start screen while the request is in flight; the reply handler removes the
	 * shadow.
	 */
	public void vrpcElectricCheckValidateTransaction_onRequestSent(VRPCRequest request)
	{
		try
		{
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		}
		catch (Throwable e)
		{
			throw new VScriptRuntimeException ("vrpcElectricCheckValidateTransaction_onRequestSent", e);
		}
	}
}
