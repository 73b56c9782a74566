package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.BrokerageAccountsValuesResponse;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Saving object of class <code>BrokerageAccountsValuesResponse</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class BrokerageAccountsValuesResponse_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute AccountValues;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    /**
     * This is the shared request object, set only by _BrokerageAccountsValuesResponse_. It is null
     * before that call.
     */
    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>BrokerageAccountsValuesResponse_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public BrokerageAccountsValuesResponse_(VRPCRequest request, String name) {
        // Only hands request and name to the superclass. The attributes are created later by the
        // define method.
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>BrokerageAccountsValuesResponse_</code>
     * 
     * @return reference to <code>BrokerageAccountsValuesResponse_</code>
     */
    public BrokerageAccountsValuesResponse_ _D_BrokerageAccountsValuesResponse_() {
        return this;
    }

    /**
     * Defines VRPC output object <code>BrokerageAccountsValuesResponse</code> and
     * returns reference to it.
     *
     * @return reference to <code>BrokerageAccountsValuesResponse_</code>
     */
    public BrokerageAccountsValuesResponse_ _BrokerageAccountsValuesResponse_() {
        // Creates the AccountValues and v_vms_key_attr_ attributes, which are null beforehand, so
        // run this first. Calling it again replaces them with new attribute objects. Full names
        // carry the "BrokerageAccountsValuesResponse." prefix.
        try {
            // relative VRPC field name - AccountValues
            AccountValues = new StringAttribute(this, "AccountValues", "BrokerageAccountsValuesResponse.AccountValues");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BrokerageAccountsValuesResponse.v_vms_key_attr_");
            
                // The attributes are created before this cast. A failing cast therefore leaves
                // them assigned while the method still throws.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            // Wraps any Throwable under the method name.
            throw new VScriptRuntimeException("_BrokerageAccountsValuesResponse_", e);
        }
    }

}
