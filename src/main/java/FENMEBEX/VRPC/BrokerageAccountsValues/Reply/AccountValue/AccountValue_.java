package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.AccountValue;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Saving object of class <code>AccountValue</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class AccountValue_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute Account;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute TotalAccountValue;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    /**
     * Holds the owning request as a BrokerageAccountsValues_. It stays null until _AccountValue_
     * runs, so read it only after that call.
     */
    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>AccountValue_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public AccountValue_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>AccountValue_</code>
     * 
     * @return reference to <code>AccountValue_</code>
     */
    public AccountValue_ _D_AccountValue_() {
        return this;
    }

    /**
     * Defines VRPC output object <code>AccountValue</code> and
     * returns reference to it.
     *
     * @return reference to <code>AccountValue_</code>
     */
    public AccountValue_ _AccountValue_() {
        // Call this before reading any attribute, since Account, TotalAccountValue and
        // v_vms_key_attr_ are null until then. Full names are the short name prefixed with
        // "AccountValue.". LocalString_ matches "AccountValue.TotalAccountValue" literally, so
        // keep the two in step.
        try {
            // relative VRPC field name - Account
            Account = new StringAttribute(this, "Account", "AccountValue.Account");
            
            // relative VRPC field name - TotalAccountValue
            TotalAccountValue = new StringAttribute(this, "TotalAccountValue", "AccountValue.TotalAccountValue");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AccountValue.v_vms_key_attr_");
            
                // The cast throws when the request is not a BrokerageAccountsValues_. The
                // attributes above are already assigned by then.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            // Catching Throwable wraps errors as well as exceptions under the method name.
            throw new VScriptRuntimeException("_AccountValue_", e);
        }
    }

}
