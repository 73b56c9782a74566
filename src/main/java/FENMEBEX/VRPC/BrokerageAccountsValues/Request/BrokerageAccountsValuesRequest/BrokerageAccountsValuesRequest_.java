package FENMEBEX.VRPC.BrokerageAccountsValues.Request.BrokerageAccountsValuesRequest;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * Saving object of class <code>BrokerageAccountsValuesRequest</code>, which defines VRPC data objects
 * sent to remote server side.
 */
public class BrokerageAccountsValuesRequest_ extends VRPCInputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute Cif;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>BrokerageAccountsValuesRequest_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public BrokerageAccountsValuesRequest_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>BrokerageAccountsValuesRequest_</code>
     * 
     * @return reference to <code>BrokerageAccountsValuesRequest_</code>
     */
    public BrokerageAccountsValuesRequest_ _D_BrokerageAccountsValuesRequest_() {
        return this;
    }

    /**
     * Defines VRPC input object <code>BrokerageAccountsValuesRequest</code> and
     * returns reference to it.
     *
     * @return reference to <code>BrokerageAccountsValuesRequest_</code>
     */
    public BrokerageAccountsValuesRequest_ _BrokerageAccountsValuesRequest_() {
        // Cif and v_vms_key_attr_ exist only after this call. Their full names use the
        // "BrokerageAccountsValuesRequest." prefix.
        try {
            // relative VRPC field name - Cif
            Cif = new StringAttribute(this, "Cif", "BrokerageAccountsValuesRequest.Cif");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BrokerageAccountsValuesRequest.v_vms_key_attr_");
            
                // The cast fails if the request is not a BrokerageAccountsValues_. prepareVRPC
                // depends on this field being set.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_BrokerageAccountsValuesRequest_", e);
        }
    }

    /**
     * Writes strCIF into a new request row. It needs _BrokerageAccountsValues, which is set by
     * _BrokerageAccountsValuesRequest_. If called before that, the null field throws and surfaces
     * as a VScriptRuntimeException.
     */
    public void prepareVRPC(String strCIF)
    {
        try
        {            
            // Goes through the shared request's BrokerageAccountsValuesRequest object, not this
            // instance's own Cif field. Each call takes its row from getNewRow rather than reusing
            // an earlier one.
            DataRow dtRwBrokerageAccountsValuesReq = _BrokerageAccountsValues.BrokerageAccountsValuesRequest.getNewRow();
            _BrokerageAccountsValues.BrokerageAccountsValuesRequest.Cif.setStringValue(strCIF, dtRwBrokerageAccountsValuesReq);            
            // Runs after the value is written, so the row is applied with Cif already set.
            dtRwBrokerageAccountsValuesReq.applyUpdates();      

        } catch (Throwable e) {
        // Wraps any Throwable under "prepareVRPC".
        throw new VScriptRuntimeException("prepareVRPC", e);
        }
    }
}
