/*
 * Describes one reply parameter with three string attributes bound to the request that carries it.
 * The attribute fields and the request link stay null after the constructor. _IdentityMark_ fills
 * them in declaration order and returns this, while _D_IdentityMark_ returns this without filling
 * anything.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.IdentityMark;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class IdentityMark_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    /**
     * IdentImage here is a StringAttribute, not the binary value held by IdentImage_.
     */
    public StringAttribute              IdentImage;
    public StringAttribute              IdentPhrase;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public IdentityMark_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public IdentityMark_ _D_IdentityMark_()
    {
        return this;
    }
//----------------------------------------------------------------------------
    public IdentityMark_ _IdentityMark_()
    {
        try
        {
            IdentImage = new StringAttribute(this, "IdentImage", "IdentityMark.IdentImage");
            IdentPhrase = new StringAttribute(this, "IdentPhrase", "IdentityMark.IdentPhrase");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "IdentityMark.v_vms_key_attr_");
				// Set after the three attributes, so a failure in any of them leaves it null. The
				// cast needs the request to be an AuthenticateMFAQuestions_.
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            // Any Throwable is rethrown under this method's name.
            throw new VScriptRuntimeException("_IdentityMark_", e);
        }
    }
//----------------------------------------------------------------------------
}
