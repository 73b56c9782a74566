/*
 * Describes one reply parameter holding binary content plus a string key attribute, bound to the
 * request that carries it. The constructor leaves both fields null. _IdentImage_ creates them,
 * stores the request cast to AuthenticateMFAQuestions_ and returns this, while _D_IdentImage_
 * returns this with nothing created.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.IdentImage;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BinaryAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class IdentImage_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public BinaryAttribute              v_vms_image_;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public IdentImage_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public IdentImage_ _D_IdentImage_()
    {
        return this;
    }
//----------------------------------------------------------------------------
    public IdentImage_ _IdentImage_()
    {
        try
        {
            // This is the one BinaryAttribute among these reply types, and its path is
            // IdentImage.v_vms_image_.
            v_vms_image_ = new BinaryAttribute(this, "v_vms_image_", "IdentImage.v_vms_image_");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "IdentImage.v_vms_key_attr_");
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            // Wraps any failure, including a failed cast, with the method name. Fields set before
            // the failure keep their values.
            throw new VScriptRuntimeException("_IdentImage_", e);
        }
    }
//----------------------------------------------------------------------------
}
