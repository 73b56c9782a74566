/*
 * Declares an output object of the AuthenticateId request with two string attributes, using the
 * same two-step setup as the other reply objects. First construct it, then call
 * _MobileAuthenRes_() to create AuthenRes and v_vms_key_attr_ and to cache the owning request.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.MobileAuthenRes;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenRes_ extends VRPCOutputDataObject
{
    public StringAttribute AuthenRes;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public MobileAuthenRes_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public MobileAuthenRes_ _D_MobileAuthenRes_()
    {
        // Returns the same instance without touching its attributes, so on a fresh object every
        // field is still null.
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public MobileAuthenRes_ _MobileAuthenRes_()
    {
        try
        {
            AuthenRes = new StringAttribute(this, "AuthenRes", "MobileAuthenRes.AuthenRes");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenRes.v_vms_key_attr_");
            _AuthenticateId = (AuthenticateId_) getRequest();
            // Returning this lets a caller construct and initialise in one expression, as in new
            // MobileAuthenRes_(req, name)._MobileAuthenRes_().
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_MobileAuthenRes_", ex));
            }
    }
}
