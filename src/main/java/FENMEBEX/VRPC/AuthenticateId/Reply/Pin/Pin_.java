/*
 * Declares an output object of the AuthenticateId request with four string attributes and a
 * reference to that request. Construction leaves them null. _Pin_() creates Cipher, PinMap,
 * StringValue and v_vms_key_attr_, each qualified with the prefix Pin, and then caches the
 * request.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.Pin;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Pin_ extends VRPCOutputDataObject
{
    public StringAttribute Cipher;
    public StringAttribute PinMap;
    public StringAttribute StringValue;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public Pin_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public Pin_ _D_Pin_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public Pin_ _Pin_()
    {
        try
        {
            Cipher = new StringAttribute(this, "Cipher", "Pin.Cipher");
            PinMap = new StringAttribute(this, "PinMap", "Pin.PinMap");
            StringValue = new StringAttribute(this, "StringValue", "Pin.StringValue");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Pin.v_vms_key_attr_");
            // The cast runs after the four attributes are built. If it fails, the attributes exist
            // but _AuthenticateId stays null, and the wrapped exception reaches the caller.
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_Pin_", ex));
            }
    }
}
