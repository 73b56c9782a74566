/*
 * Models the reply document of the check-deposit remote call as an output data object holding a
 * content string, a key string and a link back to the owning request. The constructor only records
 * the parent and the name. The initializer method fills the fields, so it must run before any of
 * them is read.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Reply.InitiateCheckDepositResponseDocument;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class InitiateCheckDepositResponseDocument_
    extends VRPCOutputDataObject
{
    public StringAttribute InitiateCheckDepositResponse;
    public StringAttribute v_vms_key_attr_;
    public InitiateCheckDeposit_ _InitiateCheckDeposit;

    public InitiateCheckDepositResponseDocument_(VRPCRequest parent, String name)
    {
        super(parent, name);
    }

    /**
     * Returns the instance unchanged, so both attributes and the request link stay null.
     */
    public InitiateCheckDepositResponseDocument_ _D_InitiateCheckDepositResponseDocument_()
    {
        return this;
    }

    /**
     * Binds each attribute under a short name and a name qualified by the object name, then casts
     * the parent request. A failed cast or any other error is rethrown wrapped with this method's
     * name.
     */
    public InitiateCheckDepositResponseDocument_ _InitiateCheckDepositResponseDocument_()
    {
        try
        {
            InitiateCheckDepositResponse = new StringAttribute(this, "InitiateCheckDepositResponse", "InitiateCheckDepositResponseDocument.InitiateCheckDepositResponse");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "InitiateCheckDepositResponseDocument.v_vms_key_attr_");
            _InitiateCheckDeposit = (InitiateCheckDeposit_) getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_InitiateCheckDepositResponseDocument_", e);
        }
    }
}
