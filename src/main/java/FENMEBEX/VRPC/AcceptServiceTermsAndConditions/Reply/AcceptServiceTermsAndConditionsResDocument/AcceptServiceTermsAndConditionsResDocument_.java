/*
 * Holds the reply document for accepting service terms as string attributes. The initializer
 * creates AcceptServiceTermsAndConditionsRes and v_vms_key_attr_, each with a dotted name prefixed
 * with AcceptServiceTermsAndConditionsResDocument, then stores the owning request.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.AcceptServiceTermsAndConditionsResDocument;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AcceptServiceTermsAndConditionsResDocument_ extends VRPCOutputDataObject
{
	public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

	/**
	 * A string here, although the owning request uses the same field name for the structured reply
	 * object.
	 */
	public StringAttribute AcceptServiceTermsAndConditionsRes;
	public StringAttribute v_vms_key_attr_;

	public AcceptServiceTermsAndConditionsResDocument_ (VRPCRequest aRequest, String aName)
	{
		super(aRequest, aName);
	}

	/**
	 * Returns this without creating the attributes, so they stay null.
	 */
	public AcceptServiceTermsAndConditionsResDocument_ _D_AcceptServiceTermsAndConditionsResDocument_()
	{
		return this;
	}

	/**
	 * Creates both attributes, then casts getRequest() to the owning request type. Any failure,
	 * such as the parent being of another type, is rethrown as a VScriptRuntimeException.
	 */
	public AcceptServiceTermsAndConditionsResDocument_ _AcceptServiceTermsAndConditionsResDocument_()
	{
		try
		{
			AcceptServiceTermsAndConditionsRes = new StringAttribute (this, "AcceptServiceTermsAndConditionsRes", "AcceptServiceTermsAndConditionsResDocument.AcceptServiceTermsAndConditionsRes");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "AcceptServiceTermsAndConditionsResDocument.v_vms_key_attr_");
			_AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
			return this;
		}catch(Throwable e) {throw new VScriptRuntimeException(("_AcceptServiceTermsAndConditionsResDocument_"), e);}
	}
}
