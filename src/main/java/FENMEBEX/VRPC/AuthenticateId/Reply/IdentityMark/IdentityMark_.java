/*
 * Declares three string attributes of an output data object for the AuthenticateId request, plus a
 * link back to that request. The fields are null after construction until _IdentityMark_() fills
 * them. Each attribute gets this object as owner, its bare name, and a name qualified with
 * IdentityMark. Any failure during that setup surfaces as a VScriptRuntimeException carrying the
 * method name.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.IdentityMark;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class IdentityMark_ extends VRPCOutputDataObject
{
    public StringAttribute IdentImage;
    public StringAttribute IdentPhrase;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public IdentityMark_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public IdentityMark_ _D_IdentityMark_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public IdentityMark_ _IdentityMark_()
    {
        try
        {
            // IdentImage here is a string attribute, whereas the IdentImage_ object holds its
            // image in a binary attribute.
            IdentImage = new StringAttribute(this, "IdentImage", "IdentityMark.IdentImage");
            IdentPhrase = new StringAttribute(this, "IdentPhrase", "IdentityMark.IdentPhrase");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "IdentityMark.v_vms_key_attr_");
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_IdentityMark_", ex));
            }
    }
}
