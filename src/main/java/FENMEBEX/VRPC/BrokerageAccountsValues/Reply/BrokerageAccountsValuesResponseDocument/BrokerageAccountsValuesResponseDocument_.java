package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.BrokerageAccountsValuesResponseDocument;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Saving object of class <code>BrokerageAccountsValuesResponseDocument</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class BrokerageAccountsValuesResponseDocument_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute BrokerageAccountsValuesResponse;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>BrokerageAccountsValuesResponseDocument_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public BrokerageAccountsValuesResponseDocument_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>BrokerageAccountsValuesResponseDocument_</code>
     * 
     * @return reference to <code>BrokerageAccountsValuesResponseDocument_</code>
     */
    public BrokerageAccountsValuesResponseDocument_ _D_BrokerageAccountsValuesResponseDocument_() {
        // Returns the same object, typed as this class.
        return this;
    }

    /**
     * Defines VRPC output object <code>BrokerageAccountsValuesResponseDocument</code> and
     * returns reference to it.
     *
     * @return reference to <code>BrokerageAccountsValuesResponseDocument_</code>
     */
    public BrokerageAccountsValuesResponseDocument_ _BrokerageAccountsValuesResponseDocument_() {
        // Until this runs, BrokerageAccountsValuesResponse, v_vms_key_attr_ and
        // _BrokerageAccountsValues are all null. Full names are the short name prefixed with the
        // class name, for example "BrokerageAccountsValuesResponseDocument.v_vms_key_attr_".
        try {
            // relative VRPC field name - BrokerageAccountsValuesResponse
            BrokerageAccountsValuesResponse = new StringAttribute(this, "BrokerageAccountsValuesResponse", "BrokerageAccountsValuesResponseDocument.BrokerageAccountsValuesResponse");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BrokerageAccountsValuesResponseDocument.v_vms_key_attr_");
            
                // The request given to the constructor must be a BrokerageAccountsValues_.
                // Otherwise the cast fails and the catch below rethrows it wrapped.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            // Returning this lets construction and definition be chained in one expression.
            return this;
        } catch (Throwable e) {
            // Errors as well as exceptions reach the caller as a VScriptRuntimeException.
            throw new VScriptRuntimeException("_BrokerageAccountsValuesResponseDocument_", e);
        }
    }

}
