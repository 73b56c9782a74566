package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.VRPCError;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Saving object of class <code>VRPCError</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class VRPCError_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute Message;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute StackTrace;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;

    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>VRPCError_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public VRPCError_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>VRPCError_</code>
     * 
     * @return reference to <code>VRPCError_</code>
     */
    public VRPCError_ _D_VRPCError_() {
        return this;
    }

    /**
     * Defines VRPC output object <code>VRPCError</code> and
     * returns reference to it.
     *
     * @return reference to <code>VRPCError_</code>
     */
    public VRPCError_ _VRPCError_() {
        try {
            // relative VRPC field name - Message
            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            
            // relative VRPC field name - StackTrace
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
            
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_VRPCError_", e);
        }
    }

}
