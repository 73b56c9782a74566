/*
 * Collects a referred friend's first name, last name and email, caps each field's length as it is
 * typed, and on Continue rejects empty fields before asking the server to validate the email
 * through a VRPC request held on the application object. A new instance must have
 * _FriendInfoTablePanel_ called on it: that builds the child widgets and registers this panel as
 * listener on its controls, actions, itself and the shared request, and _D_FriendInfoTablePanel_
 * (through destroy) removes the same registrations. Framework callbacks such as onCreate, onRun,
 * onClick, onValueChange and the VRPC events are routed by reference comparison to per-widget
 * handler methods. A valid reply copies the entered values into the verify panel and switches the
 * start screen to it; a VRPC error or an invalid email shows a message instead. Every handler
 * wraps any Throwable in a VScriptRuntimeException named after the method.
 */
package DORVEVIK.ReferAFriend.FriendInfoTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.EmailEditControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.services.Service;

/**
 * Acts as its own listener for four interfaces, so one instance receives events from its actions,
 * controls, container lifecycle and the email-validation request, and each callback filters by
 * object identity.
 */
public class FriendInfoTablePanel_ extends TablePanel implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, ValueControlActionListener {

	// Class Variables Declarations
	// ************************************************************************************************
	public String strReferringProduct;
	public int intMarginBetweenRows;
	/**
	 * Copied into the verify panel's deposited account field when validation succeeds; nothing in
	 * this class assigns it, so an unassigned value passes through as null.
	 */
	public String strDepositedAccount;
	public String strDepositedAccountNo;
	/**
	 * Shared by all three fields: it records the text whenever a field reaches exactly its cap, 32
	 * characters for names and 60 for email.
	 */
	public String strCurrentValue;
	/**
	 * Starts false and changes only when a reply carries a response row; the reply handler reads
	 * it to choose between navigating on and showing the invalid-email message.
	 */
	public boolean bIsValid;

	// Ui Components Declarations
	// ************************************************************************************************
	public ApplicationAction actContinue;
	public ApplicationAction actBack;
	public EditControl txtFldFirstName;
	public EditControl txtFldLastName;
	public EmailEditControl emailFldEmail;
	public ButtonControl btnContinue;
	public LabelControl lblFirstName;
	public LabelControl lblLastName;
	public LabelControl lblEmail;
	public Menu mnMenu;
	public ScrollableTablePanel tblPnlFriendInfo;
	public TitleTablePanel_ tblPnlTitle;

	/**
	 * Null until _FriendInfoTablePanel_ runs; every handler dereferences it, so events arriving
	 * before initialisation would throw.
	 */
	public DORVEVIK_ _DORVEVIK;

	// Widget Contructor
	// ************************************************************************************************

	public FriendInfoTablePanel_(UIApplication app, String name) {

		super(app, name);

	}

	/**
	 * Listeners are removed before the superclass teardown so no callback reaches this panel while
	 * its widgets are being destroyed.
	 */
	public void destroy() {

		try {

			this._D_FriendInfoTablePanel_();

			super.destroy();

		} catch (Throwable t) {

			throw new VScriptRuntimeException("destroy", t);

		}

	}

	/**
	 * Mirrors the registrations in _FriendInfoTablePanel_ one for one. The application-level
	 * validation request outlives this panel, so dropping this panel from it stops later replies
	 * from being dispatched here.
	 */
	public FriendInfoTablePanel_ _D_FriendInfoTablePanel_() {

		try {
			txtFldFirstName.removeListener(this);
			_DORVEVIK.vrpc_v_vms_validateEmailAddress.removeListener(this);
			actContinue.removeListener(this);
			txtFldLastName.removeListener(this);
			this.removeListener(this);
			actBack.removeListener(this);
			btnContinue.removeListener(this);
			emailFldEmail.removeListener(this);
			return this;

		} catch (Throwable t) {

			throw new VScriptRuntimeException("_D_FriendInfoTablePanel_", t);

		}

	}

	/**
	 * The public constructor only names the panel. Until this method runs, all child fields and
	 * _DORVEVIK are null and no listener is registered. It returns this so creation and
	 * initialisation can be chained.
	 */
	public FriendInfoTablePanel_ _FriendInfoTablePanel_() {
		try {
			// The cast fails if the running application is not DORVEVIK_, and the resulting
			// exception is wrapped below.
			this._DORVEVIK = (DORVEVIK_) getApplication();
			// The title panel needs its own chained initialiser, just like this class, before it
			// can be laid out in onCreate.
			this.tblPnlTitle = (new TitleTablePanel_(getApplication(), "tblPnlTitle"))
					._TitleTablePanel_();
			this.tblPnlFriendInfo = new ScrollableTablePanel(getApplication(), "tblPnlFriendInfo");
			this.lblFirstName = new LabelControl(getApplication(), "lblFirstName");
			this.txtFldFirstName = new EditControl(getApplication(), "txtFldFirstName");
			this.lblLastName = new LabelControl(getApplication(), "lblLastName");
			this.txtFldLastName = new EditControl(getApplication(), "txtFldLastName");
			this.lblEmail = new LabelControl(getApplication(), "lblEmail");
			this.emailFldEmail = new EmailEditControl(getApplication(), "emailFldEmail");
			this.btnContinue = new ButtonControl(getApplication(), "btnContinue");
			this.mnMenu = new Menu(getApplication(), "mnMenu");
			this.actContinue = new ApplicationAction(getApplication(), "actContinue");
			this.actBack = new ApplicationAction(getApplication(), "actBack");

			// Registration has to come after the widgets exist, since each addListener call
			// dereferences a field that was null until the lines above.
			this.txtFldFirstName.addListener(this);
			_DORVEVIK.vrpc_v_vms_validateEmailAddress.addListener(this);
			this.actContinue.addListener(this);
			this.txtFldLastName.addListener(this);
			// Listening to itself is what makes the container onCreate callback fire, which builds
			// the whole layout.
			this.addListener(this);
			this.actBack.addListener(this);
			this.btnContinue.addListener(this);
			this.emailFldEmail.addListener(this);

			this._I_TablePanel();

			return this;
		} catch (Throwable t) {

			throw new VScriptRuntimeException("_FriendInfoTablePanel_", t);

		}

	}

	// ActionListener Methods
	// ************************************************************************************************

	public void onRun(ApplicationAction appAction) {

		// Two independent checks: an action that is neither actBack nor actContinue is ignored.
		if (appAction == this.actBack) {

			this.actBack_onRun(appAction);

		}
		if (appAction == this.actContinue) {

			this.actContinue_onRun(appAction);

		}

	}

	// ApplicationServiceListener Methods
	// ***********************************************************************************************
	public void serviceStarted(Service service) {

	}

	public void serviceStopped(Service service) {

	}

	public void onError(ApplicationService applicationService, ApplicationError applicationError) {

	}

	// VRPCDataRequestListener ListenerImplementation
	// *****************************************************************************************************
	public void onReplyReceived(VRPCRequest request) {

		// Any reply on the shared request reaches this panel while it is registered, because the
		// check compares only the request object, not who sent it.
		if (request == _DORVEVIK.vrpc_v_vms_validateEmailAddress) {

			this.vrpc_v_vms_validateEmailAddress_onReplyReceived(request);

		}

	}

	public void onRequestSent(VRPCRequest request) {

		if (request == _DORVEVIK.vrpc_v_vms_validateEmailAddress) {

			this.vrpc_v_vms_validateEmailAddress_onRequestSent(request);

		}

	}

	public void onReplyTimeout(VRPCRequest request) {

		if (request == _DORVEVIK.vrpc_v_vms_validateEmailAddress) {

			this.vrpc_v_vms_validateEmailAddress_onReplyTimeout(request);

		}

	}

	public void onRequestFailed(VRPCRequest request, String error) {

		if (request == _DORVEVIK.vrpc_v_vms_validateEmailAddress) {

			this.vrpc_v_vms_validateEmailAddress_onRequestFailed(request, error);

		}

	}

	public void onRequestDelivered(VRPCRequest request) {
		
	}

	public void onRequestBounced(VRPCRequest request, int bounce) {

		if (request == _DORVEVIK.vrpc_v_vms_validateEmailAddress) {

			this.vrpc_v_vms_validateEmailAddress_onRequestBounced(request, bounce);

		}

	}

	// Additional Methods
	// **************************************************************************************************
	public void Continue() {

		// Fields are checked in a fixed order and only the first failure is reported. For example,
		// a first name of "  " trims to "" and shows MSG_NO_FRIEND_FIRST_NAME without looking at
		// the last name or email.
		try {

			// Get the values from the textfields
			String strFirstName = txtFldFirstName.getText();
			String strFirstNameTrimed = strFirstName.trim();
			String strLastName = txtFldLastName.getText();
			String strLastNameTrimed = strLastName.trim();
			// The email is not trimmed, so whitespace-only input passes the empty check here and
			// is left to the server validation.
			String strEmail = emailFldEmail.getText();

			// Error handling for First Name

			if (strFirstNameTrimed == null || strFirstNameTrimed.equals("")) {
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_FRIEND_FIRST_NAME.getString(),
						_DORVEVIK.arLstOk, 0);

			} else if (strLastNameTrimed == null || strLastNameTrimed.equals("")) { // Error handling for Last Name

				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_FRIEND_LAST_NAME.getString(),
						_DORVEVIK.arLstOk, 0);
			} else if (strEmail == null || strEmail.equals("")) { // Error handling for Email

				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_FRIEND_EMAIL.getString(),
						_DORVEVIK.arLstOk, 0);

			} else { // Else branch to call VRPC to initiate Validation of Email Address.

				// The shadow on the start screen is cleared before sending; onRequestSent adds it
				// back once the request actually leaves.
				_DORVEVIK.removeShadow(_DORVEVIK.scrStart);

				// Nothing is sent when the network check returns false, and the panel stays as it
				// is.
				if (_DORVEVIK.appNetworkCheck("vrpc_v_vms_validateEmailAddress")) {

					// The email text is read again from the field; it is the same value as
					// strEmail, since nothing changes the field in between.
					_DORVEVIK.vrpc_v_vms_validateEmailAddress.sendVRPC(emailFldEmail.getText());
					// After the request is loaded with the email, it is handed on under its name
					// to the application's request-placing helper, which performs the send.
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpc_v_vms_validateEmailAddress",
							_DORVEVIK.vrpc_v_vms_validateEmailAddress);
				}

			}

		} catch (Throwable t) {

			throw new VScriptRuntimeException("Continue", t);

		}

	}
	/*
	 * This method is called in the txtFldLastName_onValueChange and in
	 * txtFldFirstName_onValueChange. It keeps the entry to limit the maximum no of
	 * characters in the Name fields to a particular value.
	 */

	public void NameExceed32Chars(EditControl strField) {

		try {

			String strValue = strField.getText();
			int intLength = strValue.length();
			// Example: typing a 33rd character gives length 33, so the field is reset to its first
			// 32 characters; pasting 40 characters is cut to 32 in the same way.
			if (intLength == 32) {

				strCurrentValue = strField.getText();
			}
			if (intLength >= 33) {

				strField.setText(strValue.substring(0, 32));
			}

		} catch (Throwable t) {

			throw new VScriptRuntimeException("NameExceed32Chars", t);

		}

	}

	// ActionListenerImplementation Methods
	// ******************************************************************************************
	public void actBack_onRun(ApplicationAction appAction) {

		try {

			// Sets the application's bIsRAFChange flag before switching the start screen back to
			// the refer-a-friend view.
			_DORVEVIK.bIsRAFChange = true;
			_DORVEVIK.scrStart.setReferAFriend();

		} catch (Throwable t) {

			throw new VScriptRuntimeException("actBack_onRun", t);

		}

	}

	public void actContinue_onRun(ApplicationAction appAction) {

		try {

			// The menu action and the button share this one path, so validation and sending stay
			// identical for both.
			Continue();

		} catch (Throwable t) {

			throw new VScriptRuntimeException("actContinue_onRun", t);

		}

	}

	public void btnContinue_onClick(Control ctrlControl) {

		try {

			Continue();

		} catch (Throwable t) {

			throw new VScriptRuntimeException("btnContinue_onClick", t);

		}

	}

	// ControlListenerImplementation Methods
	// *******************************************************************************************
	public void onFocusLost(Control ctrl_control) {

	}

	public void onFocusGained(Control ctrl_control) {

	}

	public void onClick(Control ctrl_control) {

		// Only btnContinue is handled; clicks from any other control are dropped.
		if (ctrl_control == this.btnContinue) {

			this.btnContinue_onClick(ctrl_control);

		}

	}

	// ValueControlActionListener Methods
	// ****************************************************************************************
	public void onValueChange(Control ctrl_control) {

		// The three checks are independent, but a control can match at most one of them, so
		// exactly one length handler runs per change.
		if (ctrl_control == this.emailFldEmail) {

			this.emailFldEmail_onValueChange(ctrl_control);

		}
		if (ctrl_control == this.txtFldLastName) {

			this.txtFldLastName_onValueChange(ctrl_control);

		}
		if (ctrl_control == this.txtFldFirstName) {

			this.txtFldFirstName_onValueChange(ctrl_control);

		}

	}

	// ContainerListenerImplementation Methods
	// ********************************************************************************************
	public void FriendInfoTablePanel__onCreate(Container cntContainer) {

		// Builds the whole layout once, when the container is created: title bar, menu, form
		// sections, button row, separator, then this panel's own two rows.
		try {

			// Widget for logging
			_DORVEVIK.logApp.log(30, "Transfer TablePanel on Create");

			// Null is passed for the first argument, so the title bar shows only the step-2-of-4
			// image.
			this.tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep2of4.getImage());

			actContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
			mnMenu.add(actContinue);
			actBack.setText(_DORVEVIK.Strings.MENU_BACK.getString());
			mnMenu.add(actBack);
			// The menu lists Continue before Back, which is the order in which the actions are
			// added.
			setMenu(mnMenu);
			// ****************************************************************************************
			// Set a template for Form Panel
			// ************************************************************************************

			_DORVEVIK.formPnlTemplate = _DORVEVIK.vInit.getFormTemplate();
			_DORVEVIK.formPnlTemplate.setFormPanelUI(tblPnlFriendInfo);

			// Add sections to the form panel
			_DORVEVIK.formPnlTemplate.addSection(tblPnlFriendInfo, _DORVEVIK.Strings.LBL_FIRST_NAME.getString(),
					txtFldFirstName, true, true);
			_DORVEVIK.formPnlTemplate.addSection(tblPnlFriendInfo, _DORVEVIK.Strings.LBL_LAST_NAME.getString(),
					txtFldLastName, true, true);
			_DORVEVIK.formPnlTemplate.addSection(tblPnlFriendInfo, _DORVEVIK.Strings.LBL_EMAIL.getString(),
					emailFldEmail, true, false);

			// The button label joins BUTTON_GET and the application's bonus amount directly, with
			// no separator added here.
			_DORVEVIK.formPnlTemplate.addButtonRow(tblPnlFriendInfo, btnContinue,
					_DORVEVIK.Strings.BUTTON_GET.getString() + _DORVEVIK.strBonusAmt);

			// **************************************************************************************
			// Separator
			// **************************************************************************************

			tblPnlFriendInfo.setRowHeight(tblPnlFriendInfo.startNewRow(), 1, 15);
			// The separator sits in a new row that is given a fixed height of 15, just below the
			// button row.
			tblPnlFriendInfo.add(new SeparatorControl(getApplication(), ""), "hfill=fill, vfill=fill");

			this.setBackColor(ApplicationColors.White);
			this.setColumnWidth(0, 0, 1);
			this.add(tblPnlTitle, "hfill=fill");
			// The row index is captured before the form panel is added so that this same row's
			// height can be set afterwards.
			int defaultRow = startNewRow();
			this.add(tblPnlFriendInfo, "hfill=fill, vfill=fill");
			this.setRowHeight(defaultRow, 0, 1);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("FriendInfoTablePanel__onCreate", t);

		}

	}

	public void applyVisualStyle(Widget widget, Stylizable stylizable) {

	}

	public void emailFldEmail_onValueChange(Control ctrlControl) {

		try {

			String strValue = emailFldEmail.getText();
			int intLength = strValue.length();
			// Same capping as NameExceed32Chars, but with a limit of 60. A change that reaches 61
			// or more is cut back to its first 60 characters.
			if (intLength == 60) {

				strCurrentValue = emailFldEmail.getText();
			}
			if (intLength >= 61) {

				emailFldEmail.setText(strValue.substring(0, 60));
			}

		} catch (Throwable t) {

			throw new VScriptRuntimeException("emailFldEmail_onValueChange", t);

		}

	}

	/**
	 * The panel is registered only on itself, but the check still keeps another container's
	 * creation from rebuilding this layout.
	 */
	public void onCreate(Container cntContainer) {

		if (cntContainer == this) {

			this.FriendInfoTablePanel__onCreate(cntContainer);

		}

	}

	public void onOpen(Container cntContainer) {

	}

	public void onClose(Container cntContainer) {

	}

	public void onDeactivate(Container cntContainer) {

	}

	public void onActivate(Container cntContainer) {
		
	}

	/**
	 * Delegates to the shared 32-character limiter; the last name handler below does the same.
	 */
	public void txtFldFirstName_onValueChange(Control ctrlControl) {

		try {

			NameExceed32Chars(txtFldFirstName);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("txtFldFirstName_onValueChange", t);

		}

	}

	public void txtFldLastName_onValueChange(Control ctrlControl) {

		try {
			NameExceed32Chars(txtFldLastName);
		} catch (Throwable t) {

			throw new VScriptRuntimeException("txtFldLastName_onValueChange", t);

		}

	}

	public void vrpc_v_vms_validateEmailAddress_onReplyReceived(VRPCRequest vrpcreqRequest) {

		try {

			_DORVEVIK.logApp.log(30, "vrpc_v_vms_validateEmailAddress VRPC Reply Received");
			// Clears the shadow that onRequestSent placed on the start screen while the request
			// was outstanding.
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart); // Removes the shadow
			// Error and response data are read back from the shared request object, not from the
			// callback argument.
			DataRowSet dtRwSetError = _DORVEVIK.vrpc_v_vms_validateEmailAddress.VRPCError.createQuery().getRowSet();
			DataRowSet dtRwSetResponse = _DORVEVIK.vrpc_v_vms_validateEmailAddress.response.createQuery().getRowSet();
			DataRow dtRwResponse = dtRwSetResponse.first();

			// With no response row, bIsValid keeps its previous value.
			if (dtRwResponse != null)
			{
				bIsValid = _DORVEVIK.vrpc_v_vms_validateEmailAddress.response.isValid.getBooleanValue(dtRwResponse)
						.booleanValue();

			}

			// An error row takes precedence over the validity flag, so a reply that carries both
			// leads to the service failure message.
			if (dtRwSetError.first() != null) {

				_DORVEVIK.logApp.log(30, "VRPC Error");

				_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());

			} else if (bIsValid == true) {

				// This logic is for navigation to the Verification Panel
				_DORVEVIK.scrStart.setRAFVerify();
				_DORVEVIK.tblPnlVerifyInfo.txtFrMdlFirstName.setText(txtFldFirstName.getText());
				_DORVEVIK.tblPnlVerifyInfo.txtFrMdlLastName.setText(txtFldLastName.getText());
				String emailEntered = emailFldEmail.getText();
				_DORVEVIK.tblPnlVerifyInfo.lblEmailValue.setText(emailEntered);
				_DORVEVIK.tblPnlVerifyInfo.txtFrMdlDepositedAcct.setText(strDepositedAccount);
				_DORVEVIK.tblPnlVerifyInfo.txtFrMdlReferringProduct.setText(strReferringProduct);
				_DORVEVIK.tblPnlVerifyInfo.layout();
			} else { // Error Msg in case of Invalid Email
				_DORVEVIK.logApp.log(30, "Invalid Email Address");
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_RAF_INVALID_EMAIL_ADDRESS.getString(),
						_DORVEVIK.arLstOk, 0);

			}
		}

		catch (Throwable t) {

			throw new VScriptRuntimeException("vrpc_v_vms_validateEmailAddress_onReplyReceived", t);

		}

	}

	public void vrpc_v_vms_validateEmailAddress_onReplyTimeout(VRPCRequest vrpcreqRequest) {

		try {

			// Timeouts, bounces and failures below are all handed to the application's shared VRPC
			// error handler, always with the application's request object.
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpc_v_vms_validateEmailAddress);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("vrpc_v_vms_validateEmailAddress_onReplyTimeout", t);

		}

	}

	public void vrpc_v_vms_validateEmailAddress_onRequestBounced(VRPCRequest vrpcreqRequest, int intBounceCount) {

		try {

			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpc_v_vms_validateEmailAddress,
					intBounceCount);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("vrpc_v_vms_validateEmailAddress_onRequestBounced", t);

		}

	}

	public void vrpc_v_vms_validateEmailAddress_onRequestFailed(VRPCRequest vrpcreqRequest, String strReason) {

		try {

			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpc_v_vms_validateEmailAddress, strReason);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("vrpc_v_vms_validateEmailAddress_onRequestFailed", t);

		}

	}

	public void vrpc_v_vms_validateEmailAddress_onRequestSent(VRPCRequest vrpcreqRequest) {

		try {

			// Paired with the removeShadow call in the reply handler; this panel clears the shadow
			// only on a received reply or at the start of Continue.
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);

		} catch (Throwable t) {

			throw new VScriptRuntimeException("vrpc_v_vms_validateEmailAddress_onRequestSent", t);

		}

	}

}
