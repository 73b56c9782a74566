package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.AccountValues;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Saving object of class <code>AccountValues</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class AccountValues_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute AccountValueArray;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>AccountValues_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public AccountValues_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>AccountValues_</code>
     * 
     * @return reference to <code>AccountValues_</code>
     */
    public AccountValues_ _D_AccountValues_() {
        // Returns this same instance, typed as this class.
        return this;
    }

    /**
     * Defines VRPC output object <code>AccountValues</code> and
     * returns reference to it.
     *
     * @return reference to <code>AccountValues_</code>
     */
    public AccountValues_ _AccountValues_() {
        // Call before using AccountValueArray or v_vms_key_attr_, which are null until assigned
        // here. Full field names take the "AccountValues." prefix, as in
        // "AccountValues.AccountValueArray".
        try {
            // relative VRPC field name - AccountValueArray
            AccountValueArray = new StringAttribute(this, "AccountValueArray", "AccountValues.AccountValueArray");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AccountValues.v_vms_key_attr_");
            
                // This throws, and the throw is wrapped below, when the request is not a
                // BrokerageAccountsValues_. _BrokerageAccountsValues then stays null.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            // Any Throwable, errors included, reaches the caller as a VScriptRuntimeException
            // labelled "_AccountValues_".
            throw new VScriptRuntimeException("_AccountValues_", e);
        }
    }

}
