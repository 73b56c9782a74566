/*
 * Builds the wrapper row of the check-deposit request document. The initializer binds a content
 * attribute and a key attribute and links the owning request. The prepare method then adds a new
 * row on the request's document object and sets its content attribute to a fixed one-character
 * value. The initializer must run first, because the prepare method dereferences both the request
 * link and the attributes held by that request.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Request.InitiateCheckDepositRequestDocument;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class InitiateCheckDepositRequestDocument_
    extends VRPCInputDataObject
{
    public StringAttribute InitiateCheckDepositRequest;
    public StringAttribute v_vms_key_attr_;
    public InitiateCheckDeposit_ _InitiateCheckDeposit;

    public InitiateCheckDepositRequestDocument_(VRPCRequest parent, String name)
    {
        super(parent, name);
    }

    /**
     * Returns this without binding any attribute or the request link.
     */
    public InitiateCheckDepositRequestDocument_ _D_InitiateCheckDepositRequestDocument_()
    {
        return this;
    }

    public InitiateCheckDepositRequestDocument_ _InitiateCheckDepositRequestDocument_()
    {
        try
        {
            InitiateCheckDepositRequest = new StringAttribute(this, "InitiateCheckDepositRequest", "InitiateCheckDepositRequestDocument.InitiateCheckDepositRequest");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "InitiateCheckDepositRequestDocument.v_vms_key_attr_");
            _InitiateCheckDeposit = (InitiateCheckDeposit_) getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_InitiateCheckDepositRequestDocument_", e);
        }
    }

    public void prepareInitiateCheckDepositRequestDocument()
    {
        try
        {
            DataRow dtRwRequestDoc = _InitiateCheckDeposit.InitiateCheckDepositRequestDocument.getNewRow();
            // Writes the literal "_" whatever the other input rows hold. In this method the
            // content attribute is never filled from caller data.
            _InitiateCheckDeposit.InitiateCheckDepositRequestDocument.InitiateCheckDepositRequest.setStringValue("_", dtRwRequestDoc);
            dtRwRequestDoc.applyUpdates();
            return;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("prepareInitiateCheckDepositRequestDocument", e);
        }
    }
}
