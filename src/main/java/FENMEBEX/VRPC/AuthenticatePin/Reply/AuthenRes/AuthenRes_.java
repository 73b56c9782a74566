/*
 * Holds the AuthenRes reply of an AuthenticatePin call as a VRPC output object with AuthenState,
 * Cif, InteractionId and Name string attributes plus a key attribute.
 * AuthenticatePin_._AuthenticatePin_() creates it with id AuthenRes and calls _AuthenRes_() at
 * once, which builds the attributes and casts the owning request back to AuthenticatePin_.
 */
package FENMEBEX.VRPC.AuthenticatePin.Reply.AuthenRes;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenRes_ extends VRPCOutputDataObject {

	public com.telrebex.clientvdsc.application.datasource.StringAttribute AuthenState;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Cif;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute InteractionId;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Name;
	public FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_ _AuthenticatePin;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
	public AuthenRes_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest parent, String idAttrib)
	{
		super(parent, idAttrib);
	}

	public AuthenRes_ _D_AuthenRes_() {
		return this;
	}

	public AuthenRes_ _AuthenRes_() {
		try {
			{
			// Qualified names follow class name without underscore, a dot, then the field, so
			// AuthenState is registered as AuthenRes.AuthenState.
			this.AuthenState = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"AuthenState","AuthenRes.AuthenState");
			this.Cif = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Cif","AuthenRes.Cif");
			this.InteractionId = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"InteractionId","AuthenRes.InteractionId");
			this.Name = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Name","AuthenRes.Name");
			this.v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"v_vms_key_attr_","AuthenRes.v_vms_key_attr_");
			// This public back-reference lets reply code reach the sibling objects of the same
			// AuthenticatePin_ call.
			this._AuthenticatePin = (FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_)getRequest();
			}
			return this;
		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_AuthenRes_",ex);
		}
	}
}
