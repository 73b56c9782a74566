/*
 * Declares the output object that carries Message and StackTrace strings for the AuthenticateId
 * request, together with v_vms_key_attr_ and a link back to the request. Its setup method
 * _VRPCError_() creates the attributes and caches the request, and until then all four fields are
 * null.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.VRPCError;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
    public StringAttribute Message;
    public StringAttribute StackTrace;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public VRPCError_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public VRPCError_ _D_VRPCError_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public VRPCError_ _VRPCError_()
    {
        try
        {
            // Qualified names take the prefix VRPCError, which is the class name without its
            // trailing underscore.
            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                // A failure while setting up this object is itself reported as a
                // VScriptRuntimeException named _VRPCError_, wrapping the original cause.
                throw (new VScriptRuntimeException("_VRPCError_", ex));
            }
    }
}
