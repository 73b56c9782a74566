/*
 * Holds the reply values for accepting service terms. The initializer creates a boolean Successful
 * attribute and a string v_vms_key_attr_ attribute on this object. Each gets a short name and a
 * dotted name prefixed with AcceptServiceTermsAndConditionsRes. The object then links back to its
 * owning request.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.AcceptServiceTermsAndConditionsRes;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AcceptServiceTermsAndConditionsRes_ extends VRPCOutputDataObject
{
	public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

	public BooleanAttribute Successful;
	public StringAttribute v_vms_key_attr_;

	public AcceptServiceTermsAndConditionsRes_ (VRPCRequest aRequest, String aName)
	{
		super(aRequest, aName);
	}

	/**
	 * Returns this without creating the attributes, so they stay null.
	 */
	public AcceptServiceTermsAndConditionsRes_ _D_AcceptServiceTermsAndConditionsRes_()
	{
		return this;
	}

	/**
	 * Fills the attribute fields and the back link, then returns this so the parent request can
	 * chain it after the constructor.
	 */
	public AcceptServiceTermsAndConditionsRes_ _AcceptServiceTermsAndConditionsRes_()
	{
		try
		{
			Successful = new BooleanAttribute (this, "Successful", "AcceptServiceTermsAndConditionsRes.Successful");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "AcceptServiceTermsAndConditionsRes.v_vms_key_attr_");
			// The back link is set last, and the cast fails if the parent is not an
			// AcceptServiceTermsAndConditions_. Either failure is wrapped in a
			// VScriptRuntimeException.
			_AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
			return this;
		}catch(Throwable e) {throw new VScriptRuntimeException(("_AcceptServiceTermsAndConditionsRes_"), e);}
	}
}
