/*
 * Builds a panel where the user picks a deposited account and a product to recommend. A button
 * press or a menu action checks both choices and copies the chosen account number, account name
 * and product name into the friend-info panel held on the application object. The real constructor
 * only stores the application and name, so _ReferAFriendTablePanel_ must be called next: it
 * creates the child widgets, registers this panel as a listener on the button, on itself and on
 * the action, and then calls _I_TablePanel. Layout and data binding happen later in the create
 * callback, which relies on those widgets already existing. destroy removes the same three
 * listeners before the superclass teardown.
 */
package DORVEVIK.ReferAFriend.ReferAFriendTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.ChoiceComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.PickerControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ReferAFriendTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener
{
    /**
     * Set by the cast at the start of _ReferAFriendTablePanel_, and null before that call. Every
     * other method reaches shared strings, images, data sources and sibling panels through it.
     */
    public DORVEVIK_ _DORVEVIK;
    public Menu mnMenu;
    public ApplicationAction actHeckYeah;
    public ChoiceComponent chMdlDepositedAcct;
    public ChoiceComponent chMdlReferringProduct;
    public TextFormatComponent txtFmtMdlDepositedAcctBalName;
    public TextFormatComponent txtFmtMdlReferringProduct;

    public TitleTablePanel_ tblPnlTitle;
    public LabelControl lblDepositedAcct;
    public LabelControl lblReferringProduct;
    public PickerControl pickerDepositedAcct;
    public PickerControl pickerReferringProduct;
    public ButtonControl btnHeckYeah;
    public int intMarginBetweenRows;

    public ScrollableTablePanel tblPnlRAF;

    /**
     * The caller invokes this after the constructor, and it returns this so both steps fit in one
     * expression. Any failure, including a failed cast of the application, is rethrown as
     * VScriptRuntimeException tagged with this method's name.
     */
    public ReferAFriendTablePanel_ _ReferAFriendTablePanel_()
    {
        try
        {
            _DORVEVIK = (DORVEVIK_) getApplication();
            tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            tblPnlRAF = new ScrollableTablePanel(getApplication(), "tblPnlRAF");
            lblDepositedAcct = new LabelControl(getApplication(), "lblDepositedAcct");
            pickerDepositedAcct = new PickerControl(getApplication(), "pickerDepositedAcct");
            chMdlDepositedAcct = new ChoiceComponent(getApplication(), "chMdlDepositedAcct");
            txtFmtMdlDepositedAcctBalName = new TextFormatComponent(getApplication(), "txtFmtMdlDepositedAcctBalName");
            lblReferringProduct = new LabelControl(getApplication(), "lblReferringProduct");
            pickerReferringProduct = new PickerControl(getApplication(), "pickerReferringProduct");
            chMdlReferringProduct = new ChoiceComponent(getApplication(), "chMdlReferringProduct");
            txtFmtMdlReferringProduct = new TextFormatComponent(getApplication(), "txtFmtMdlReferringProduct");
            btnHeckYeah = new ButtonControl(getApplication(), "btnHeckYeah");
            mnMenu = new Menu(getApplication(), "mnMenu");
            actHeckYeah = new ApplicationAction(getApplication(), "actHeckYeah");
            
            // These registrations are what let onClick, onCreate and onRun reach this panel at
            // all. _D_ReferAFriendTablePanel_ undoes the same three.
            btnHeckYeah.addListener(this);
            addListener(this);
            actHeckYeah.addListener(this);
            _I_TablePanel();
            return this;
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("_ReferAFriendTablePanel_", t);
        }
    }

    /**
     * The listeners are removed before super.destroy, so no callback arrives while the panel is
     * being torn down.
     */
    public void destroy()
    {
        try
        {
            _D_ReferAFriendTablePanel_();
            super.destroy();
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("destroy", t);
        }
    }

    /**
     * No child widget exists yet, and the fields stay null until _ReferAFriendTablePanel_ runs.
     */
    public ReferAFriendTablePanel_(UIApplication application, String name)
    {
            super(application, name);
    }

    /**
     * The button and the menu action both end in HeckYeah, so they behave the same way.
     */
    public void onClick(Control control)
    {
        if(control == btnHeckYeah)
            btnHeckYeah_onClick(control);
    }

    public void onRun(ApplicationAction action)
    {
        if(action == actHeckYeah)
            actHeckYeah_onRun(action);
    }

    public void onOpen(Container container){}
    public void onClose(Container container){}
    public void onDeactivate(Container container){}
    public void onActivate(Container container){}
    public void onFocusLost(Control control){}
    public void onFocusGained(Control control){}
    public void applyVisualStyle(Widget widget, Stylizable stylizable){}

    /**
     * The panel is registered as a listener on itself, so this check keeps only its own create
     * event.
     */
    public void onCreate(Container container)
    {
        if(container == this)
            ReferAFriendTablePanel__onCreate(container);
    }

    public void actHeckYeah_onRun(ApplicationAction action)
    {
        try
        {
            HeckYeah();
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("actHeckYeah_onRun", t);
        }
    }

    public void btnHeckYeah_onClick(Control control)
    {
        try
        {
            HeckYeah();
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("btnHeckYeah_onClick", t);
        }
    }

    /**
     * The deposited account is checked first. A null or empty key shows the no-bonus-account
     * message and skips the product check, so at most one message appears per call. Only when both
     * keys are present are the rows looked up and the friend-info fields filled. For example, a
     * deposited key of "" shows one message, leaves bToPass false and stores nothing.
     */
    public void HeckYeah()
    {
        try
        {
        String strDepositedAccountSelectedKEy = chMdlDepositedAcct.getKeyValue();
        String strReferringProductSelectedKEy = chMdlReferringProduct.getKeyValue();
        String strDepositedAccount = "";
        String strReferringProduct = "";
        boolean bToPass = true;
        if(strDepositedAccountSelectedKEy == null || strDepositedAccountSelectedKEy.equals(""))
        {   bToPass = false;
            _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_REFER_NO_BONUS_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0);
        }
        else
        if(strReferringProductSelectedKEy == null || strReferringProductSelectedKEy.equals(""))
        {
        	bToPass = false;
        	_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_REFER_NO_PRODUCT_RECOMMENDED.getString(), _DORVEVIK.arLstOk, 0);       	
        }
        
        if(bToPass){
            // The key comes from the AccountNo attribute bound to this choice model in the create
            // callback, so the lookup runs by account number, and the first row of the result is
            // used.
            DataRow dtRwDepositedAccountSelectedRow = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.QryGetRowSelected(strDepositedAccountSelectedKEy).getRowSet().first();
            // get the selected account's name
            strDepositedAccount = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.vStrInternalName.getStringValue(dtRwDepositedAccountSelectedRow);

            // The product key here is an acct_type value, the key attribute bound for the product
            // picker, not a display name.
            DataRow dtRwReferringProduct = _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.QryGetRowSelected(strReferringProductSelectedKEy).getRowSet().first();
            // get recommended product name
            strReferringProduct = _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.acct_displayName.getStringValue(dtRwReferringProduct);

            _DORVEVIK.scrStart.setFriendInfo();

            // The stored account name is vStrInternalName, not the vStrToDisplayBalName text the
            // picker shows.
            _DORVEVIK.tblPnlFriendInfo.strDepositedAccountNo = strDepositedAccountSelectedKEy;
            _DORVEVIK.tblPnlFriendInfo.strDepositedAccount = strDepositedAccount;
            _DORVEVIK.tblPnlFriendInfo.strReferringProduct = strReferringProduct;
        }
        
        // The flag is set on every call, even when a validation message was shown and nothing was
        // stored.
        _DORVEVIK.bIsRAFInfoChange=true;
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("HeckYeah", t);
        }
    }

    /**
     * Runs once the panel's own create event fires, after _ReferAFriendTablePanel_ has built the
     * widgets it configures. Both pickers are bound to their choice models here, before the form
     * sections that hold them are added.
     */
    public void ReferAFriendTablePanel__onCreate(Container container)
    {
        try
        {
        _DORVEVIK.logApp.log(30, "Transfer TablePanel on Create");
        tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of4.getImage());
        actHeckYeah.setText( _DORVEVIK.Strings.LBL_CONTINUE.getString());
        // The menu action runs the same HeckYeah path as the button, so the user can continue from
        // either.
        mnMenu.add(actHeckYeah);
        setMenu(mnMenu);
        _DORVEVIK.uiUtil.setPickerUI(pickerDepositedAcct, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
        // Account choices use AccountNo as the key and vStrToDisplayBalName as the visible text.
        // HeckYeah later resolves the key back to a row.
        chMdlDepositedAcct.setNullable(false);
        chMdlDepositedAcct.setChoicesKeyAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.AccountNo);
        chMdlDepositedAcct.setChoicesAttribute(_DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.vStrToDisplayBalName);

        pickerDepositedAcct.setDataModel(chMdlDepositedAcct);
        
        _DORVEVIK.uiUtil.setPickerUI(pickerReferringProduct, _DORVEVIK.Strings.DEFAULT_PICKER_PLACEHOLDER.getString());
        chMdlReferringProduct.setNullable(false);
        // Product choices use acct_type as the key, which is what HeckYeah passes to
        // QryGetRowSelected on the same data source.
        chMdlReferringProduct.setChoicesKeyAttribute(_DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.acct_type);
        chMdlReferringProduct.setChoicesAttribute(_DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.vStrProductDisplayName);
        pickerReferringProduct.setDataModel(chMdlReferringProduct);

        // A fresh template is fetched and kept in a field on the application object, replacing
        // whatever was stored there before. The sections are then added to tblPnlRAF in the order
        // they appear.
        _DORVEVIK.formPnlTemplate = _DORVEVIK.vInit.getFormTemplate();
        _DORVEVIK.formPnlTemplate.setFormPanelUI( tblPnlRAF );
        _DORVEVIK.formPnlTemplate.addSection( tblPnlRAF, _DORVEVIK.Strings.LBL_DEPOSITED_ACCOUNT.getString() + "?", pickerDepositedAcct, true, true );
        _DORVEVIK.formPnlTemplate.addSection( tblPnlRAF, _DORVEVIK.Strings.LBL_RECOMMEND_PRODUCT.getString() + "?", pickerReferringProduct, true, false);
        _DORVEVIK.formPnlTemplate.addButtonRow(tblPnlRAF, btnHeckYeah, _DORVEVIK.Strings.BUTTON_PICK_A_FRIEND.getString());

        setBackColor(ApplicationColors.White);
        setColumnWidth(0, 2, 100);
        add(tblPnlTitle, "hfill=fill");
        // The row index returned by startNewRow is kept, so that row's height can be set after the
        // scrollable form is added to it. The title stays alone on the first row.
        int defaultRow = startNewRow();
        add(tblPnlRAF, "hfill=fill, vfill=fill");
        setRowHeight(defaultRow, 0, 1);
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("ReferAFriendTablePanel__onCreate", t);
        }
    }

    /**
     * Removes the three registrations made in _ReferAFriendTablePanel_ and returns this. Failures
     * are wrapped with this method's name.
     */
    public ReferAFriendTablePanel_ _D_ReferAFriendTablePanel_()
    {
        try
        {
            btnHeckYeah.removeListener(this);
            removeListener(this);
            actHeckYeah.removeListener(this);
            return this;
        }
        catch(Throwable t)
        {
            throw new VScriptRuntimeException("_D_ReferAFriendTablePanel_", t);
        }
    }
}
