/*
 * Builds the headers of the check-deposit remote call as rows of namespace, name and value
 * strings. The initializer binds those attributes plus a key attribute and links the owning
 * request. The prepare method then adds two new rows on the request's header object: first a
 * requester row, then a service row. Each row is applied once all three of its values are set.
 * Calling the prepare method before the initializer fails on the null request link and is rethrown
 * as a runtime exception.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Request.VRPCHeader;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_
    extends VRPCInputDataObject
{
    public StringAttribute Name;
    public StringAttribute Namespace;
    public StringAttribute Value;
    public StringAttribute v_vms_key_attr_;
    public InitiateCheckDeposit_ _InitiateCheckDeposit;

    public VRPCHeader_(VRPCRequest parent, String name)
    {
        super(parent, name);
    }

    /**
     * Returns this with every field still null.
     */
    public VRPCHeader_ _D_VRPCHeader_()
    {
        return this;
    }

    public VRPCHeader_ _VRPCHeader_()
    {
        try
        {
            Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
            Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
            Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
            _InitiateCheckDeposit = (InitiateCheckDeposit_) getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_VRPCHeader_", e);
        }
    }

    public void prepareVRPCHeader()
    {
        try
        {
            // The first header uses namespace "urn:gw-headers-100", name "Requester_Application"
            // and value "Mobile", the same fixed value the request row stores as its source.
            DataRow dtRwHeader1 = _InitiateCheckDeposit.VRPCHeader.getNewRow();
            _InitiateCheckDeposit.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
            _InitiateCheckDeposit.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
            _InitiateCheckDeposit.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
            dtRwHeader1.applyUpdates();
            // The second header names the invoked service under its own namespace. It uses a
            // separate new row rather than reusing the first.
            DataRow dtRwHeader2 = _InitiateCheckDeposit.VRPCHeader.getNewRow();
            _InitiateCheckDeposit.VRPCHeader.Namespace.setStringValue("urn:gw-checkdeposit-100", dtRwHeader2);
            _InitiateCheckDeposit.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
            _InitiateCheckDeposit.VRPCHeader.Value.setStringValue("checkdeposit.InitiateCheckDeposit", dtRwHeader2);
            dtRwHeader2.applyUpdates();
            return;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("prepareVRPCHeader", e);
        }
    }
}
