/*
 * Holds the customer name part of the AuthenticateId reply as first-name and last-name string
 * attributes plus v_vms_key_attr_. _CustName_() creates all of them, not the constructor.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.CustName;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CustName_ extends VRPCOutputDataObject
{
    public AuthenticateId_    _AuthenticateId;
    public StringAttribute    FirstName;
    public StringAttribute    LastName;
    public StringAttribute    v_vms_key_attr_;

    public CustName_(VRPCRequest paramVRPCRequest,String paramString)
    {
        super(paramVRPCRequest,paramString);
    }

    public CustName_ _D_CustName_()
    {
        return this;
    }

    public CustName_ _CustName_()
    {
        try
        {
            FirstName = new StringAttribute(this,"FirstName","CustName.FirstName");
            LastName = new StringAttribute(this,"LastName","CustName.LastName");
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","CustName.v_vms_key_attr_");
            // Cached last, after the attributes; if the request is not an AuthenticateId_, the
            // cast throws and the catch wraps it.
            _AuthenticateId = (AuthenticateId_)getRequest();
        } catch (Throwable localThrowable)
        {
            throw new VScriptRuntimeException("_CustName_",localThrowable);
        }
        // Reached only when the try block completes, since the catch always throws.
        return this;
    }
}
