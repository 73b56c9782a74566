/*
 * Declares an output object of the AuthenticateId request holding Pin and QuestionArray as string
 * attributes, plus v_vms_key_attr_ and a link back to the request. Like the other reply objects,
 * it needs _Request_() to run after the constructor before any attribute is usable.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.Request;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Request_ extends VRPCOutputDataObject
{
    public StringAttribute Pin;
    public StringAttribute QuestionArray;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public Request_(VRPCRequest oRequest, String strName)
    {
        // Only forwards to the superclass; no attribute is created here.
        super(oRequest, strName);
    }

    //Get Class for this     
    public Request_ _D_Request_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public Request_ _Request_()
    {
        try
        {
            Pin = new StringAttribute(this, "Pin", "Request.Pin");
            // QuestionArray is a single StringAttribute, not a collection, so its value is held as
            // one string.
            QuestionArray = new StringAttribute(this, "QuestionArray", "Request.QuestionArray");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Request.v_vms_key_attr_");
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_Request_", ex));
            }
    }
}
