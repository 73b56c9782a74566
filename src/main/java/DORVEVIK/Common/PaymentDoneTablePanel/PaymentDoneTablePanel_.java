/*
 * Shows the confirmation screen that follows a bill payment, P2P send, transfer or refer-a-friend
 * flow, and offers a button and a menu action to start another one. `_PaymentDoneTablePanel_`
 * builds the child controls, sets the content codes and registers this panel as listener. The
 * panel's own create event then lays it out through the application's shared payment-done
 * template. One of the `set…` methods fills in the title image, message and button and menu text,
 * and records the flow in `m_Content`. A button click or menu action later reaches `runAnother`,
 * which branches on that code.
 */
package DORVEVIK.Common.PaymentDoneTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

public class PaymentDoneTablePanel_
	extends TablePanel 
	implements ApplicationActionListener, ContainerListener, ControlActionListener
{
	public TitleTablePanel_ tblPnlTitle;
	public ScrollableTablePanel tblPnlDetails;
	public TablePanel tblPnlContainer;

	public ButtonControl btnAnother;
	public ImageControl pb1;
	public LabelControl txtMsg;
	public ButtonControl btnFocusEater;
	public Menu mnMenu;
	public ApplicationAction actAnother;

	/**
	 * `m_Content` records which setter last configured the screen and starts at 0, meaning none.
	 * The other fields hold the codes 1 to 6 assigned in `_PaymentDoneTablePanel_`, and
	 * `runAnother` compares against them.
	 */
	public int m_Content, Content_P2P, Content_BP, Content_Transfer, Content_RAF, Content_RDC, Content_RDC_TermsConditions;

	public DORVEVIK_ _DORVEVIK;

/**
 * The constructor only stores the application and name, so every control field stays null until
 * `_PaymentDoneTablePanel_` runs. That method must be called before the panel is used or
 * destroyed.
 */
public PaymentDoneTablePanel_(UIApplication app, String n) { super(app, n); }
public void destroy()
	{ try {
_D_PaymentDoneTablePanel_();
super.destroy();
}catch (Throwable e) { throw new VScriptRuntimeException("destroy", e); } }

/**
 * Removes the three listener registrations made in `_PaymentDoneTablePanel_`. `destroy` calls it
 * before `super.destroy()`.
 */
public PaymentDoneTablePanel_ _D_PaymentDoneTablePanel_()
	{ try {
btnAnother.removeListener(this);
actAnother.removeListener(this);
this.removeListener(this);
}catch (Throwable e) { throw new VScriptRuntimeException("_D_PaymentDoneTablePanel_", e); }
return this; }

public PaymentDoneTablePanel_ _PaymentDoneTablePanel_()
	{ try {
// Assumes the running application is a `DORVEVIK_`; the other methods reach logging, images,
// strings, the template and the start screen through this field.
_DORVEVIK = (DORVEVIK_) (getApplication());
tblPnlTitle = new TitleTablePanel_ (getApplication(),"tblPnlTitle")._TitleTablePanel_();
tblPnlDetails = new ScrollableTablePanel (getApplication(),"tblPnlDetails");
tblPnlContainer = new TablePanel (getApplication(),"tblPnlContainer");
btnAnother = new ButtonControl (getApplication(),"btnAnother");
pb1 = new ImageControl (getApplication(),"pb1");
txtMsg = new LabelControl (getApplication(),"txtMsg");
btnFocusEater = new ButtonControl (getApplication(),"btnFocusEater");
mnMenu = new Menu (getApplication(),"mnMenu");
actAnother = new ApplicationAction (getApplication(),"actAnother");

	/* -----------------------------
	  Create Constants for content type for Done Screen
	------------------------------*/
  m_Content = 0;
  Content_P2P = 1;
  Content_BP = 2;
  Content_Transfer = 3;
  Content_RAF = 4;
Content_RDC = 5;
Content_RDC_TermsConditions = 6;


// Registering this panel routes button clicks to `onClick`, menu action runs to `onRun` and the
// panel's own create event to `onCreate`.
btnAnother.addListener(this);
actAnother.addListener(this);
this.addListener(this);

_I_TablePanel();
}catch (Throwable e) { throw new VScriptRuntimeException("_PaymentDoneTablePanel_", e); }
return this; }

public void actAnother_onRun(ApplicationAction act)
	{ try {
runAnother();
}catch (Throwable e) { throw new VScriptRuntimeException("actAnother_onRun", e); } }

public void onRun(ApplicationAction action) {
	// Compares by identity, so only this panel's own action triggers `runAnother`.
	if (action == actAnother) actAnother_onRun(action);
}

public void onFocusLost(Control source) {

}

public void onFocusGained(Control source) {

}
public void onClick(Control source) {
	if (source == btnAnother) { btnAnother_onClick(source); return;}

}

public void PaymentDoneTablePanel__onCreate(Container source)
	{ try {
_DORVEVIK.logApp.log (30,"P2P Mrkt TablePanel onCreate method()");

mnMenu.add(actAnother);
this.setMenu(mnMenu);

// This is placeholder text; each `set…` method overwrites it with the real label.
btnAnother.setText("Dummy");

// Stores the template on the application object rather than in this panel, so other code reading
// `paymentDoneTemplate` sees the same instance.
_DORVEVIK.paymentDoneTemplate = _DORVEVIK.vInit.getPaymentDoneTemplate ();

_DORVEVIK.paymentDoneTemplate.setMessagePanelUI(tblPnlContainer,
              _DORVEVIK.Images.imgOrangeBall.getImage(), txtMsg, "");
_DORVEVIK.paymentDoneTemplate.setContainerPanelUI (tblPnlDetails);

// Order matters: the message container goes into the details panel first, then the button row is
// appended beneath it.
_DORVEVIK.paymentDoneTemplate.addRowToContainerPanel (tblPnlDetails, tblPnlContainer);
_DORVEVIK.paymentDoneTemplate.addButtonRow(tblPnlDetails, btnAnother);

//set row and column sizes
this.setColumnWidth (0, 0, 1);
// Row 0 receives the title panel and row 1 the details panel, matching the add order below, where
// `startNewRow` separates them.
this.setRowHeight (0, 0, 0);
this.setRowHeight (1, 0, 1);



this.add (tblPnlTitle, "hfill=fill, vfill=fill");

this.startNewRow();
this.add (tblPnlDetails, "hfill=fill, vfill=fill");




}catch (Throwable e) { throw new VScriptRuntimeException("PaymentDoneTablePanel__onCreate", e); } }

public void applyVisualStyle(Widget target, Stylizable style) {

}

public void btnAnother_onClick(Control source)
	{ try {
		runAnother();
	}catch (Throwable e) { throw new VScriptRuntimeException("btnAnother_onClick", e); } }

public void onCreate(Container source) {
	// Handles only this panel's create event; create events from other containers are ignored.
	if (source == this) { PaymentDoneTablePanel__onCreate(source); return;}

}

public void onOpen(Container source) {

}

public void onClose(Container source) {

}

public void onDeactivate(Container source) {

}

public void onActivate(Container source) {

}

public void runAnother(){
	try {
	// For example, after `setBP`, `m_Content` is 2, so `getBPSetupVRPC` runs. Codes 0, 5 and 6
	// match no branch and the call does nothing.
	if(m_Content == Content_P2P){
		_DORVEVIK.scrStart.getP2PSetupVRPC();
	}else if(m_Content == Content_BP){
		_DORVEVIK.scrStart.getBPSetupVRPC();
	}else if(m_Content == Content_Transfer){
		_DORVEVIK.scrStart.setTransferFromMenuOrSlider ();
	}else if(m_Content == Content_RAF){
		_DORVEVIK.scrStart.setRAFFromMenuOrSlider ();
	}
	}catch (Throwable e) { throw new VScriptRuntimeException("runAnother", e); }
}

/**
 * Puts the screen into bill-payment mode with the 3-of-3 step image and a message chosen from two
 * strings.
 */
public void setBP () {
	try {
		tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep3of3.getImage());

		// pick one of two paid messages at random
		{long temp = Platform.createUID();
			long temp2 = 2;
			int checkvars = 0;
			// Java's `%` keeps the sign of the dividend, so `checkvars` is 1, 0 or -1. Only 1
			// selects `MSG_BP_PAID1`; 0 and -1 both select `MSG_BP_PAID2`.
			checkvars = (int) ( temp%temp2);

			if(checkvars ==  (int)(temp2-1)){
				txtMsg.setText(_DORVEVIK.Strings.MSG_BP_PAID1.getString());
			}else{
				txtMsg.setText(_DORVEVIK.Strings.MSG_BP_PAID2.getString());
			}
		}

		actAnother.setText(_DORVEVIK.Strings.MENU_PAY_ANOTHER.getString());
		btnAnother.setText(_DORVEVIK.Strings.BUTTON_PAY_ANOTHER_BILL.getString());
		// The code is set after all the text, and both panels are laid out again so the new text
		// sizes take effect.
		m_Content = Content_BP;
		this.layout();
		tblPnlContainer.layout();
	}catch (Throwable e) { throw new VScriptRuntimeException("setBP", e); }

	}

/**
 * Unlike `setBP`, the message comes from the caller; the title, labels and code follow the same
 * pattern.
 */
public void setP2P (String strDoneText) {
	try {
	tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep3of3.getImage());
	txtMsg.setText(strDoneText);
	actAnother.setText(_DORVEVIK.Strings.MENU_SEND_ANOTHER.getString());
	btnAnother.setText(_DORVEVIK.Strings.BUTTON_SEND_ANOTHER_P2P.getString());
	m_Content = Content_P2P;
	this.layout();
	tblPnlContainer.layout();
	}catch (Throwable e) { throw new VScriptRuntimeException("setP2P", e); }

}



public void setReferAFriendConfirmation(String msgTxt) {
	try {
	// Refer-a-friend uses the 4-of-4 step image, while the other three modes use 3-of-3.
	tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep4of4.getImage());
	txtMsg.setText(msgTxt);
	
	btnAnother.setText(_DORVEVIK.Strings.BUTTON_REFER_ANOTHER_FRIEND.getString());
	actAnother.setText(_DORVEVIK.Strings.MENU_REFER_ANOTHER.getString());
	m_Content = Content_RAF;
	this.layout();
	tblPnlContainer.layout();
	}catch (Throwable e) { throw new VScriptRuntimeException("setReferAFriendConfirmation", e); }
	
}



public void setTransferConfirmation(String msgTxt) {
	try {
	tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep3of3.getImage());
	txtMsg.setText(msgTxt);
	btnAnother.setText(_DORVEVIK.Strings.BUTTON_MAKE_ANOTHER_TRANSFER.getString());
	actAnother.setText(_DORVEVIK.Strings.MENU_MAKE_ANOTHER.getString());
	// Selects the `setTransferFromMenuOrSlider` branch when `runAnother` is next triggered.
	m_Content = Content_Transfer;
	this.layout();
	tblPnlContainer.layout();
	}catch (Throwable e) { throw new VScriptRuntimeException("setTransferConfirmation", e); }
	
}



}
