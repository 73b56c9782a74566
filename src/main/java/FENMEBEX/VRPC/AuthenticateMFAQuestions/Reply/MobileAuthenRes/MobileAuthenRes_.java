/*
 * Describes one reply parameter with a single string result attribute and a key attribute, bound
 * to the request that carries it. The constructor creates nothing. _MobileAuthenRes_ builds both
 * attributes, stores the request cast to AuthenticateMFAQuestions_ and returns this, whereas
 * _D_MobileAuthenRes_ returns this as is.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.MobileAuthenRes;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenRes_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public StringAttribute              AuthenRes;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public MobileAuthenRes_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public MobileAuthenRes_ _D_MobileAuthenRes_()
    {
        return this;
    }
//----------------------------------------------------------------------------
    public MobileAuthenRes_ _MobileAuthenRes_()
    {
        try
        {
            // Paths are prefixed with MobileAuthenRes, so this one is MobileAuthenRes.AuthenRes,
            // even though the field shares its name with the AuthenRes_ type.
            AuthenRes = new StringAttribute(this, "AuthenRes", "MobileAuthenRes.AuthenRes");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenRes.v_vms_key_attr_");
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            // A failed cast or a failed attribute creation arrives here and is rewrapped with the
            // method name.
            throw new VScriptRuntimeException("_MobileAuthenRes_", e);
        }
    }
//----------------------------------------------------------------------------
}
