/*
 * Builds the header data object of the AddReferrals request and fills it with two fixed header
 * rows. Setup has two steps: the constructor only hands the request and name to the superclass,
 * and _VRPCHeader_() then creates the string attributes and caches the parent request as
 * AddReferrals_. prepareVRPC() depends on that cache, so calling it before _VRPCHeader_() fails on
 * a null _AddReferrals, which is rethrown as a VScriptRuntimeException.
 */
package FENMEBEX.VRPC.AddReferrals.Request.VRPCHeader;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
    public AddReferrals_   _AddReferrals;
    public StringAttribute    Name;
    public StringAttribute    Namespace;
    public StringAttribute    Value;
    public StringAttribute    v_vms_key_attr_;

    public VRPCHeader_(VRPCRequest paramVRPCRequest, String paramString)
    {
        super(paramVRPCRequest, paramString);
    }

    /**
     * Returns the object as is, without creating attributes or setting _AddReferrals.
     */
    public VRPCHeader_ _D_VRPCHeader_()
    {
        return this;
    }

    public VRPCHeader_ _VRPCHeader_()
    {
        try
        {
            // Each attribute gets a short name and a name qualified with the VRPCHeader prefix.
            Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
            Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
            Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
            // The cast throws if the owning request is not an AddReferrals_, and the catch below
            // wraps that.
            _AddReferrals = (AddReferrals_) getRequest();
            return this;
        } catch (Throwable localThrowable) {
            throw new VScriptRuntimeException("_VRPCHeader_", localThrowable);
        }
    }

    public void prepareVRPC()
    {
        try
        {
            // Rows and values go through _AddReferrals.VRPCHeader, the header object held by the
            // parent request, rather than through this; both rows are taken before any value is
            // set.
            DataRow localDataRow1 = _AddReferrals.VRPCHeader.getNewRow();
            DataRow localDataRow2 = _AddReferrals.VRPCHeader.getNewRow();

            _AddReferrals.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", localDataRow1);
            _AddReferrals.VRPCHeader.Name.setStringValue("Requester_Application", localDataRow1);
            _AddReferrals.VRPCHeader.Value.setStringValue("Mobile", localDataRow1);

            _AddReferrals.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", localDataRow2);
            _AddReferrals.VRPCHeader.Name.setStringValue("Service", localDataRow2);
            _AddReferrals.VRPCHeader.Value.setStringValue("referral.AddReferrals", localDataRow2);

            // applyUpdates() runs only once both rows hold all three values.
            localDataRow1.applyUpdates();
            localDataRow2.applyUpdates();
        } catch (Throwable localThrowable) {
            throw new VScriptRuntimeException("prepareVRPC", localThrowable);
        }
    }
}
