/*
 * Declares the typed attributes of one output data object for the AuthenticateId request: one
 * binary attribute, one string attribute, and a link back to that request. The constructor only
 * hands the request and name to the superclass. The fields stay null until _IdentImage_() is
 * called, so callers must run it before reading any attribute.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.IdentImage;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BinaryAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class IdentImage_ extends VRPCOutputDataObject
{
    public AuthenticateId_ _AuthenticateId;
    public BinaryAttribute v_vms_image_;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public IdentImage_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public IdentImage_ _D_IdentImage_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public IdentImage_ _IdentImage_()
    {
        try
        {
            v_vms_image_ = new BinaryAttribute(this, "v_vms_image_", "IdentImage.v_vms_image_");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "IdentImage.v_vms_key_attr_");
            // The cast fails with ClassCastException when the owning request is not an
            // AuthenticateId_, and the catch below then wraps that exception.
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_IdentImage_", ex));
            }
    }
}
