/*
 * Carries an error returned for the ElectricCheckGetSetupData request as Message and StackTrace
 * string attributes plus a key attribute. The constructor only passes the request and element name
 * to the superclass, so _VRPCError_ must run before any attribute is read. That method rethrows
 * any failure as a VScriptRuntimeException tagged with its name.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.VRPCError;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

    public StringAttribute Message;
    public StringAttribute StackTrace;
    public StringAttribute v_vms_key_attr_;
    // Reference to parent request object
    public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;

    public VRPCError_(VRPCRequest forRequest, String forElementName) {
        super(forRequest, forElementName);
    }

    /**
     * No listener or resource is set up, so teardown only returns this.
     */
    public VRPCError_ _D_VRPCError_() {
        return this;
    }

    public VRPCError_ _VRPCError_() {

        try {


            // Initialize variables

            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
            // The cast requires an ElectricCheckGetSetupData_ request; if it fails, the error
            // surfaces as the wrapped exception below.
            _ElectricCheckGetSetupData = (ElectricCheckGetSetupData_) getRequest();

            // Initialize behavior
            return this;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("_VRPCError_", _vex);
        }

    }
}
