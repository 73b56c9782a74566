/*
 * Holds the error reply for accepting service terms. The initializer creates the string attributes
 * Message, StackTrace and v_vms_key_attr_, each with a dotted name prefixed with VRPCError, then
 * stores the owning request.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.VRPCError;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;

	public VRPCError_ (VRPCRequest aRequest, String aName)
	{
		super(aRequest, aName);
	}

	/**
	 * Returns this without creating the attributes, so they stay null.
	 */
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}

	/**
	 * Creates the three attributes before the back link. A failed cast to
	 * AcceptServiceTermsAndConditions_ is wrapped in a VScriptRuntimeException.
	 */
	public VRPCError_ _VRPCError_()
	{
		try
		{
			Message = new StringAttribute (this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute (this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			_AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
			return this;
		}catch(Throwable e) {throw new VScriptRuntimeException(("_VRPCError_"), e);}
	}
}
