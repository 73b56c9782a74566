/*
 * Models the error reply of the check-deposit remote call: message, stack trace and key strings,
 * plus a link back to the owning request. All of these stay null until the initializer runs.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Reply.VRPCError;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_
    extends VRPCOutputDataObject
{
    public StringAttribute Message;
    public StringAttribute StackTrace;
    public StringAttribute v_vms_key_attr_;
    public InitiateCheckDeposit_ _InitiateCheckDeposit;

    public VRPCError_(VRPCRequest parent, String name)
    {
        super(parent, name);
    }

    /**
     * Returns the instance with every field still null.
     */
    public VRPCError_ _D_VRPCError_()
    {
        return this;
    }

    public VRPCError_ _VRPCError_()
    {
        try
        {
            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
            // The cast requires the parent to be the check-deposit request. A failure here, like
            // any above, surfaces as a runtime exception tagged with the method name.
            _InitiateCheckDeposit = (InitiateCheckDeposit_) getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_VRPCError_", e);
        }
    }
}
