/*
 * Holds the AuthenRes part of the AuthenticateId reply as eight string attributes. The constructor
 * only passes the request and name to the superclass. _AuthenRes_() then creates each attribute
 * with a short name and an AuthenRes-qualified name and caches the owning request, so every field
 * stays null until that method runs.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.AuthenRes;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenRes_ extends VRPCOutputDataObject
{
    public AuthenticateId_    _AuthenticateId;
    public StringAttribute    AuthenState;
    public StringAttribute    Cif;
    public StringAttribute    ContinuationKey;
    public StringAttribute    DeviceDef;
    public StringAttribute    InteractionId;
    public StringAttribute    Present;
    public StringAttribute    Request;
    public StringAttribute    v_vms_key_attr_;

    public AuthenRes_(VRPCRequest paramVRPCRequest, String paramString)
    {
        super(paramVRPCRequest, paramString);
    }

    /**
     * Returns the object as is, leaving every attribute and _AuthenticateId unset.
     */
    public AuthenRes_ _D_AuthenRes_()
    {
        return this;
    }

    public AuthenRes_ _AuthenRes_()
    {
        try
        {
            AuthenState = new StringAttribute(this, "AuthenState", "AuthenRes.AuthenState");
            Cif = new StringAttribute(this, "Cif", "AuthenRes.Cif");
            ContinuationKey = new StringAttribute(this, "ContinuationKey", "AuthenRes.ContinuationKey");
            DeviceDef = new StringAttribute(this, "DeviceDef", "AuthenRes.DeviceDef");
            InteractionId = new StringAttribute(this, "InteractionId", "AuthenRes.InteractionId");
            Present = new StringAttribute(this, "Present", "AuthenRes.Present");
            Request = new StringAttribute(this, "Request", "AuthenRes.Request");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AuthenRes.v_vms_key_attr_");
            // The cast requires the owning request to be an AuthenticateId_; otherwise the
            // exception is wrapped below as a VScriptRuntimeException tagged "_AuthenRes_".
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        } catch (Throwable localThrowable) {
            throw new VScriptRuntimeException("_AuthenRes_", localThrowable);
        }
    }
}
