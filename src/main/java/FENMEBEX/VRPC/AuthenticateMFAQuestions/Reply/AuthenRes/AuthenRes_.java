/*
 * Describes one reply parameter as eight named string attributes bound to the request that carries
 * it. The constructor only passes the request and parameter name up, so the attribute fields stay
 * null until _AuthenRes_ creates them and records the request cast to AuthenticateMFAQuestions_.
 * _AuthenRes_ returns this, so the two calls can be chained.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.AuthenRes;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenRes_ extends VRPCOutputDataObject
{
    //----------------------------------------------------------------------------
	public AuthenticateMFAQuestions_    _AuthenticateMFAQuestions;
    public StringAttribute              AuthenState;
    public StringAttribute              Cif;
    public StringAttribute              ContinuationKey;
    public StringAttribute              DeviceDef;
    public StringAttribute              InteractionId;
    public StringAttribute              Present;
    public StringAttribute              Request;
    public StringAttribute              v_vms_key_attr_;
//----------------------------------------------------------------------------
    public AuthenRes_(VRPCRequest pRequest, String pParameterName)
    {
        super(pRequest, pParameterName);
    }
//----------------------------------------------------------------------------
    public AuthenRes_ _D_AuthenRes_()
    {
        // Returns this without creating attributes, so the fields stay null unless _AuthenRes_ has
        // run.
        return this;
    }
//----------------------------------------------------------------------------
    public AuthenRes_ _AuthenRes_()
    {
        try
        {
            // The third argument is the field path qualified by the parameter type, e.g.
            // AuthenRes.AuthenState. If one creation throws, earlier fields keep their values and
            // later ones stay null.
            AuthenState = new StringAttribute(this, "AuthenState", "AuthenRes.AuthenState");
            Cif = new StringAttribute(this, "Cif", "AuthenRes.Cif");
            ContinuationKey = new StringAttribute(this, "ContinuationKey", "AuthenRes.ContinuationKey");
            DeviceDef = new StringAttribute(this, "DeviceDef", "AuthenRes.DeviceDef");
            InteractionId = new StringAttribute(this, "InteractionId", "AuthenRes.InteractionId");
            Present = new StringAttribute(this, "Present", "AuthenRes.Present");
            Request = new StringAttribute(this, "Request", "AuthenRes.Request");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AuthenRes.v_vms_key_attr_");
				// Set last, so it stays null if any attribute fails. A request of another type
				// throws ClassCastException here.
				_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this.getRequest();
            return this;
        }
        catch (Throwable e)
        {
            // Any Throwable, including a failed cast, is rethrown under this method's name.
            throw new VScriptRuntimeException("_AuthenRes_", e);
        }
    }
//----------------------------------------------------------------------------
}
