/*
 * Describes one reply parameter with Cipher, PinMap and key string attributes bound to the request
 * that carries it. The fields are null after the constructor. _Pin_ creates the three attributes,
 * stores the request cast to AuthenticateMFAQuestions_ and returns this, and _D_Pin_ returns this
 * without creating any.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Pin;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Pin_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public StringAttribute              Cipher;
    public StringAttribute              PinMap;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public Pin_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public Pin_ _D_Pin_()
    {
        // Leaves every field as it is, so call _Pin_ before reading attributes.
        return this;
    }
//----------------------------------------------------------------------------
    public Pin_ _Pin_()
    {
        try
        {
            Cipher = new StringAttribute(this, "Cipher", "Pin.Cipher");
            PinMap = new StringAttribute(this, "PinMap", "Pin.PinMap");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Pin.v_vms_key_attr_");
				// Assigned only after Cipher, PinMap and v_vms_key_attr_ exist. A request of
				// another type fails the cast and is wrapped below under the name _Pin_.
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            throw new VScriptRuntimeException("_Pin_", e);
        }
    }
//----------------------------------------------------------------------------
}
