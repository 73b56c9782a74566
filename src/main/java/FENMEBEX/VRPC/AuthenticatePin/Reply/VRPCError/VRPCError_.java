/*
 * Describes an error reply data object holding Message, StackTrace and key string attributes and a
 * link to the AuthenticatePin_ request. Construction defers to the base class; _VRPCError_() then
 * creates the attributes and stores the cast request, so it must run before any field is read.
 */
package FENMEBEX.VRPC.AuthenticatePin.Reply.VRPCError;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute Message;

    public StringAttribute StackTrace;

    public AuthenticatePin_ _AuthenticatePin;

    public VRPCError_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    public VRPCError_ _D_VRPCError_() {

        return this;
    }

    public VRPCError_ _VRPCError_() {

        try {
            Message = new StringAttribute(this, "Message", "VRPCError.Message");

            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");

            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            // Any Throwable from the block, Errors included, is rethrown as a
            // VScriptRuntimeException tagged with this method's name.
            throw new VScriptRuntimeException("_VRPCError_", e);
        }
        return this;
    }

}
