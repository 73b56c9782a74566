/*
 * Builds and runs the first step of a remote check deposit form, where the user enters an amount,
 * picks a destination account and can add a memo. After construction, _RdcSetupPanel_ must be
 * called to create the child widgets and register this panel as a listener on them. The onCreate
 * event then lays out the title, menu and form. The Continue button and the Continue menu action
 * both call proceedToVerification, which runs hasFormErrors and, only if that passes, hands the
 * scrubbed amount, account number, account name and memo to the application's deposit utility.
 * resetData either keeps or clears the form depending on retryCheckDeposit, and destroy
 * unregisters the listeners before the base class teardown.
 */
package DORVEVIK.RDC.RdcSetupPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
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
import com.telrebex.application.toolkit.ui.component.ChoiceComponent;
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
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Acts as its own listener for its controls, its action and its own container events; each
 * dispatch method compares by reference and forwards to the matching named handler.
 */
public class RdcSetupPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener, ValueControlActionListener
{

	/**
	 * Only passes through to the base panel; the child fields stay null until _RdcSetupPanel_ is
	 * called, so that call must come before onCreate or destroy run.
	 */
	public RdcSetupPanel_(UIApplication application, String name) {
		super(application, name);
	}
	
	/**
	 * Unregisters the listeners first, then lets the base class release the panel; any failure is
	 * rethrown as a VScriptRuntimeException tagged with the method name, the pattern every method
	 * here follows.
	 */
	public void destroy() {
		try{
			_D_RdcSetupPanel_();
			super.destroy();
		}catch(Throwable ex){
			throw new VScriptRuntimeException("destroy", ex);
		}
	}
	
	/**
	 * Mirrors the five listener registrations made in _RdcSetupPanel_ and returns this for
	 * chaining.
	 */
	public RdcSetupPanel_ _D_RdcSetupPanel_()
	{
		try{
			btnContinue.removeListener(this);
			actContinue.removeListener(this);
			txtComment.removeListener(this);
			this.removeListener(this);
			txtAmnt.removeListener(this);
			return this;
		}catch(Throwable ex){
			throw new VScriptRuntimeException("_D_RdcSetupPanel_", ex);
		}
	}
	
	/**
	 * Creates every child widget by name on the same application, seeds the saved texts, spacings
	 * and retry flag, and registers this panel on the button, action, memo, amount field and
	 * itself; returns this so it can be chained after the constructor.
	 */
	public RdcSetupPanel_ _RdcSetupPanel_()
	{
		try{
			_DORVEVIK = (DORVEVIK_)getApplication();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			tblForm = new ScrollableTablePanel(getApplication(), "tblForm");
			chModPayees = new ChoiceComponent(getApplication(), "chModPayees");
			pickPayee = new PickerControl(getApplication(), "pickPayee");
			btnContinue = new ButtonControl(getApplication(), "btnContinue");
			txtAmnt = new NumericEditControl(getApplication(), "txtAmnt");
			txtComment = new EditControl(getApplication(), "txtComment");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actContinue = new ApplicationAction(getApplication(), "actContinue");
					
			sMoney = null;
			sComment = null;
			// Row spacing is 10 on BlackBerry devices and 15 elsewhere; the intra-row spacing is 5
			// on every device.
			nVMarginBetweenRows = (ApplicationDevice.isBlackberry()) ? 10 : 15; 
			nVMarginIntraRow = 5; 
			// False means the next resetData call clears the form.
			retryCheckDeposit = false;
			
			btnContinue.addListener(this);
			actContinue.addListener(this);
			txtComment.addListener(this);
			this.addListener(this);
			txtAmnt.addListener(this);
			
			_I_TablePanel();
			
			return this;
		}catch(Throwable ex){
			throw new VScriptRuntimeException("_RdcSetupPanel_", ex);
		}
	}
					
	/**
	 * Returns true when a stage fails; the amount is checked first, and the payee and memo are
	 * checked only when the amount is valid.
	 */
	public boolean hasFormErrors(){
		try{
			boolean hasErrors = false;
	
			//check form errors
			double validated_amount = 0.01;
			// The amount must lie between 0.01 and 2000.0; this range and the exceeded-limit
			// message are passed together to isAmountValid.
			double max_rdc_amount = 2000.0;
			if(!_DORVEVIK.dataUtil.isAmountValid(txtAmnt.getText(), 
						validated_amount, max_rdc_amount, _DORVEVIK.Strings.MSG_RDC_AMOUNT_EXCEEDED.getString())){
				_DORVEVIK.logApp.log(30, "isAmountValid");
				hasErrors = true;
				
			}else{
	
				// Both checks write the same variable, so when no payee is chosen and the memo is
				// also invalid, only the memo message is shown; a single dialog with the OK
				// choices appears for whichever message remains.
				String general_error = "";
				// An index below zero means no payee was picked, which is the state that onCreate
				// and resetData set with -1.
				if(pickPayee.getSelectedIndex() < 0)
					general_error = _DORVEVIK.Strings.MSG_RDC_NO_PAYEE.getString();
				if(!_DORVEVIK.dataUtil.isValidComment(txtComment.getText()))
					general_error = "Can only use - , ! ; $ ? : symbols here.";
				
				if(!_DORVEVIK.dataUtil.isEmpty(general_error)){
					_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
					_DORVEVIK.customMsgBox.displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_NO_ACTION, general_error, _DORVEVIK.arLstOk, null, 0, 0 );
					hasErrors = true;
				}
			}
			
			return hasErrors;
		}catch(Throwable ex){
			throw new VScriptRuntimeException("hasFormErrors", ex);
		}
	}
	
	/**
	 * Both ifs test reference equality, so only events from the memo and amount fields reach a
	 * handler; other controls are ignored.
	 */
	public  void onValueChange(Control control) {
		if (control == txtComment)
		{
			txtComment_onValueChange(control);
		}
		if (control == txtAmnt)
		{
			txtAmnt_onValueChange(control);
		}
		
	}
	public  void onFocusLost(Control control) {}
	public  void onFocusGained(Control control) {}
	/**
	 * Only the Continue button is handled; clicks on other controls do nothing.
	 */
	public  void onClick(Control control) {
		if (control == btnContinue)
		{
			btnContinue_onClick(control);
		}
		
	}
	/**
	 * Invoked by the triggered actions.
	 * 
	 * @param action A reference to the action.
	 */
	public  void onRun(ApplicationAction action) {
		if (action == actContinue)
		{
			actContinue_onRun(action);
		}
		
	}
	public  void applyVisualStyle(Widget widget, Stylizable style) {}
	public  void onOpen(Container container) {}
	/**
	 * Builds the layout only when the event is for this panel itself; create events from other
	 * containers are ignored.
	 */
	public  void onCreate(Container container) {
		if (container == this)
		{
			RdcSetupPanel__onCreate(container);
		}
	}
	public  void onClose(Container container) {}
	public  void onDeactivate(Container container) {}
	public  void onActivate(Container container) {}
	
	/**
	 * Does nothing when hasFormErrors returns true. The key value is the selected row's account
	 * number because onCreate sets AccountNo as the picker model's key attribute. The account name
	 * is looked up from that number, and the amount is passed through scrubMoneyString before
	 * verification.
	 */
	public void proceedToVerification(){
		try{
			if(!hasFormErrors()){
				//get account name from account_number
				String account_number = chModPayees.getKeyValue();
				String account_name = _DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.getAccountName(account_number);
				_DORVEVIK.rdcUtil.verifyCheckDeposit(_DORVEVIK.dataUtil.scrubMoneyString(txtAmnt.getText()), account_number, account_name, txtComment.getText());
			}
			
		}catch(Throwable ex){
			throw new VScriptRuntimeException("proceedToVerification", ex);
		}
	}
	
	/**
	 * Performs the business logic for the onCreate event of RdcSetupPanel. This
	 * event occurs when the component is being created. The onCreate event is
	 * always the first event of a component.
	 * 
	 * @param container The container being created.
	 */
	public void RdcSetupPanel__onCreate(Container container)
	{
		try{
			// Resets the shared ready-to-initiate flag each time this panel is created.
			_DORVEVIK.vInit.getRdcCheckImagesUtil().readyToInitiateDeposit = false;
			
			this.setBackground		(Background.createImageRectangleBackground(
					_DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2)); 
	tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of3.getImage());
	actContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
	mnMenu.add(actContinue);
	this.setMenu(mnMenu);
	
	//Amount field
	txtAmnt.setTextHint("$ ");
	
	//ChoiceComponent for To:picker
	pickPayee.setSelectedIndex(-1);
	// Rows show the display name, but each row's key is the account number, which
	// proceedToVerification reads back.
	chModPayees.setChoicesAttribute(_DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.vStrDisplayName);
	chModPayees.setChoicesKeyAttribute(_DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.AccountNo);
	chModPayees.setNullable(false);
	pickPayee.setDataModel(chModPayees);
	_DORVEVIK.uiUtil.setPickerUI(pickPayee, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
	
	//Form framework
	_DORVEVIK.formPnlTemplate = _DORVEVIK.vInit.getFormTemplate();
	_DORVEVIK.formPnlTemplate.setFormPanelUI(tblForm);
	
	// Sections are added in display order: amount, destination, memo, then the Continue button
	// row.
	_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_CHECK_AMOUNT.getString(), txtAmnt, false, true);
	_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_TO.getString(),pickPayee, true, true);
	_DORVEVIK.formPnlTemplate.addSection(tblForm, _DORVEVIK.Strings.LBL_MEMO.getString(),txtComment, true, false);
	_DORVEVIK.formPnlTemplate.addButtonRow(tblForm, btnContinue, _DORVEVIK.Strings.LBL_CONTINUE.getString());
	
	
	// Lays out the title across the full width, then starts a new row, sized through setRowHeight,
	// in which the scrollable form fills both directions.
	this.setInsets(0, 0, 0, 0);
	this.setColumnWidth(0, 2, 100);
	this.setBackColor(ApplicationColors.White);
	this.add(tblPnlTitle, "hfill=fill");
	this.setRowHeight(this.startNewRow(), 0, 1);
	this.add(tblForm, "hfill=fill,vfill=fill");
		}catch(Throwable ex){
			throw new VScriptRuntimeException("RdcSetupPanel__onCreate", ex);
		}
	}
	/**
	 * Performs the business logic for the onRun event of actContinue. This event
	 * occurs when the action is triggered.
	 * 
	 * @param action The action that was triggered.
	 */
	public void actContinue_onRun(ApplicationAction action)
	{
		try{
			proceedToVerification();
		}catch(Throwable ex){
			throw new VScriptRuntimeException("actContinue_onRun", ex);
		}
	}
	/**
	 * Performs the business logic for the onClick event of btnContinue. This
	 * event occurs when the button is clicked and released.
	 * 
	 * @param control The control that was clicked.
	 */
	public void btnContinue_onClick(Control control)
	{
		try{
			proceedToVerification();
		}catch(Throwable ex){
			throw new VScriptRuntimeException("btnContinue_onClick", ex);
		}
	}
	
	/**
	 * When retryCheckDeposit is true, the current entries are kept and only the flag is cleared,
	 * so the next call resets. Otherwise the account rows are reloaded into the picker model and
	 * the selection, amount and memo are cleared.
	 */
	public void resetData() 
	{
		try{
			if (retryCheckDeposit)
			{
				retryCheckDeposit = false;
			}// otherwise it's a fresh start, reset everything
			else
			{
			// Logs the account number of the first summary row before the rows are reloaded.
			_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.AccountNo.getStringValue(_DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.getRowSet().first()));
			chModPayees.setRows(_DORVEVIK.vrpcCheckDepositEligibility.DepositCheckAccountSummary.qGetAll());
			pickPayee.setSelectedIndex(-1);
			txtAmnt.setText("");
			txtAmnt.setTextHint("$");
			txtComment.setText("");
			}
		}catch(Throwable ex){
			throw new VScriptRuntimeException("resetData", ex);
		}
	}
	
	/**
	 * sMoney takes the text only on a change where the length is exactly MAX_MONEY_LENGTH; shorter
	 * entries leave it as it was.
	 */
	public void txtAmnt_onValueChange(Control control)
	{
		try{
			int control_length = txtAmnt.getText().length();
			
			// Keeps the amount at most MAX_MONEY_LENGTH characters: the text is saved on reaching
			// exactly that length, and any longer text is cut back to that length.
			if(control_length == _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
				sMoney = txtAmnt.getText();
			else if(control_length > _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
				txtAmnt.setText(txtAmnt.getText().substring(0, _DORVEVIK.dataUtil.MAX_MONEY_LENGTH));
		}catch(Throwable ex){
			throw new VScriptRuntimeException("txtAmnt_onValueChange", ex);
		}
	}
	
	/**
	 * Follows the amount handler's pattern with a fixed limit of 25. sComment is set only when the
	 * length is exactly 25, so shorter memos leave it unchanged; for example, pasting 30
	 * characters keeps the first 25.
	 */
	public void txtComment_onValueChange(Control control)
	{
		try{
			int control_length = txtComment.getText().length();
			int max = 25;
			
			// Caps the memo at 25 characters: any longer text is cut back to its first
			// 25 characters.
			if(control_length == max)
				sComment = txtComment.getText();
			else if(control_length > max)
				txtComment.setText(txtComment.getText().substring(0, max));
		}catch(Throwable ex){
			throw new VScriptRuntimeException("txtComment_onValueChange", ex);
		}
	}
	/**
	 * Application instance cast in _RdcSetupPanel_; gives access to the shared utilities, strings,
	 * images and data sets.
	 */
	public  DORVEVIK_ _DORVEVIK;
	public  RdcSetupPanel_ _this;
	public  ButtonControl btnContinue;
	public  NumericEditControl txtAmnt;
	public  EditControl txtComment;
	public  Menu mnMenu;
	public  ApplicationAction actContinue;
	public  ScrollableTablePanel tblForm;
	public  PickerControl pickPayee;
	
	/**
	 * Data model behind pickPayee; its rows come from the account summary, and its key is the
	 * account number.
	 */
	public ChoiceComponent chModPayees;
	/**
	 * Amount text saved when its length reached MAX_MONEY_LENGTH; null until then.
	 */
	public String sMoney;
	public String sComment;
	 /**
	  * Vertical spacings set in _RdcSetupPanel_.
	  */
	 public int nVMarginBetweenRows;
	 public int nVMarginIntraRow;
	 /**
	  * When true, the next resetData keeps the entered values and clears this flag.
	  */
	 public boolean retryCheckDeposit;
	 public  TitleTablePanel_ tblPnlTitle;
	 
	 
	
}
