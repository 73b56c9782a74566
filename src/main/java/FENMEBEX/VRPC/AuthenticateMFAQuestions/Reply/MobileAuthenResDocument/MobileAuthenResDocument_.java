/*
 * Describes one reply parameter that carries a MobileAuthenRes string attribute and a key
 * attribute, bound to the request that carries it. The constructor only hands its arguments to the
 * superclass. _MobileAuthenResDocument_ then creates both attributes, stores the request cast to
 * AuthenticateMFAQuestions_ and returns this, while _D_MobileAuthenResDocument_ returns this as
 * is.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.MobileAuthenResDocument;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenResDocument_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public StringAttribute              MobileAuthenRes;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public MobileAuthenResDocument_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public MobileAuthenResDocument_ _D_MobileAuthenResDocument_()
    {
        // Creates nothing, so the fields remain null unless _MobileAuthenResDocument_ has been
        // called.
        return this;
    }
//----------------------------------------------------------------------------
    public MobileAuthenResDocument_ _MobileAuthenResDocument_()
    {
        try
        {
            // MobileAuthenRes is a plain StringAttribute here, not a MobileAuthenRes_ object. Its
            // path is MobileAuthenResDocument.MobileAuthenRes.
            MobileAuthenRes = new StringAttribute(this, "MobileAuthenRes", "MobileAuthenResDocument.MobileAuthenRes");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenResDocument.v_vms_key_attr_");
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_MobileAuthenResDocument_", e);
        }
    }
//----------------------------------------------------------------------------
}
