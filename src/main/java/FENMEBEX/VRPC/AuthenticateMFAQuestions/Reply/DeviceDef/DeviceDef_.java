/*
 * Describes one reply parameter as two boolean and three string attributes bound to the request
 * that carries it. The fields stay null after the constructor. _DeviceDef_ creates them, records
 * the request cast to AuthenticateMFAQuestions_ and returns this for chaining, while _D_DeviceDef_
 * returns this untouched.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.DeviceDef;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DeviceDef_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public BooleanAttribute             Bind;
    public BooleanAttribute             Bound;
    public StringAttribute              DeviceInfo;
    public StringAttribute              DeviceToken;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public DeviceDef_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public DeviceDef_ _D_DeviceDef_()
    {
        // No attributes are created here, so reads through this result see null unless _DeviceDef_
        // ran earlier.
        return this;
    }
//----------------------------------------------------------------------------
    public DeviceDef_ _DeviceDef_()
    {
        try
        {
            // Bind and Bound are BooleanAttribute, unlike the string fields that follow. Each path
            // is prefixed with DeviceDef.
            Bind = new BooleanAttribute(this, "Bind", "DeviceDef.Bind");
            Bound = new BooleanAttribute(this, "Bound", "DeviceDef.Bound");
            DeviceInfo = new StringAttribute(this, "DeviceInfo", "DeviceDef.DeviceInfo");
            DeviceToken = new StringAttribute(this, "DeviceToken", "DeviceDef.DeviceToken");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DeviceDef.v_vms_key_attr_");
				// Reached only after all five attributes exist. A request of another type throws
				// ClassCastException, which the catch below wraps.
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_DeviceDef_", e);
        }
    }
//----------------------------------------------------------------------------
}
