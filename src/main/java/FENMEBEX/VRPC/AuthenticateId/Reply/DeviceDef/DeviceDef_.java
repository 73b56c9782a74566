/*
 * Holds the device part of the AuthenticateId reply as DeviceInfo and DeviceToken string
 * attributes plus v_vms_key_attr_. It is separate from the request-side DeviceDef_ that has the
 * same simple name.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.DeviceDef;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DeviceDef_ extends VRPCOutputDataObject
{
    public AuthenticateId_    _AuthenticateId;
    public StringAttribute    DeviceInfo;
    public StringAttribute    DeviceToken;
    public StringAttribute    v_vms_key_attr_;

    public DeviceDef_(VRPCRequest paramVRPCRequest, String paramString)
    {
        super(paramVRPCRequest, paramString);
    }

    /**
     * Returns the object without running _DeviceDef_(), so all three attributes stay null.
     */
    public DeviceDef_ _D_DeviceDef_()
    {
        return this;
    }

    public DeviceDef_ _DeviceDef_()
    {
        try
        {
            DeviceInfo = new StringAttribute(this, "DeviceInfo", "DeviceDef.DeviceInfo");
            DeviceToken = new StringAttribute(this, "DeviceToken", "DeviceDef.DeviceToken");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DeviceDef.v_vms_key_attr_");
            // AuthenticateId_ builds this object under the name "DeviceDef" and passes itself, so
            // this cast matches that owner; any other owner makes the cast throw, and the
            // exception is wrapped below.
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        } catch (Throwable localThrowable) {
            throw new VScriptRuntimeException("_DeviceDef_", localThrowable);
        }
    }
}
