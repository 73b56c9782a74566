/*
 * Holds the error part of a RetrieveAccountDetails reply as Message and StackTrace string
 * attributes with a key attribute. _VRPCError_() must follow the explicit constructor to create
 * these attributes and cache the owning request, while _D_VRPCError_() leaves them null. No query
 * is defined here.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.VRPCError;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

// FIELDS

    public StringAttribute Message;
    public StringAttribute StackTrace;
    public RetrieveAccountDetails_ _RetrieveAccountDetails;
    public StringAttribute v_vms_key_attr_;

// EXPLICIT CONSTRUCTOR

    public VRPCError_(VRPCRequest outer, String name) {
        super(outer, name);
    }

// INTERNAL TEMPLATE CONSTRUCTOR

    public VRPCError_ _D_VRPCError_() {
        return this;
    }

// CONSTRUCTOR

    public VRPCError_ _VRPCError_() {
        // Any failure, such as the owning request not being a RetrieveAccountDetails_, surfaces as
        // a VScriptRuntimeException tagged "_VRPCError_".
        try {

            /* Initialize fields: */
            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");

            /* Initialize request reference: */
            _RetrieveAccountDetails = (RetrieveAccountDetails_)(this.getRequest());

        } catch (Throwable t) {
           throw new VScriptRuntimeException("_VRPCError_", t);
        }
        return this;
    }

}
