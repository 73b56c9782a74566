/*
 * Declares the error part of the GetReferralCounts reply as a VRPC output object with the text
 * attributes Message, StackTrace and v_vms_key_attr_. The constructor only passes the request and
 * attribute prefix to the superclass, so the attributes and the back reference to the owning
 * request stay null until _VRPCError_ is called.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.VRPCError;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {
	// ----------------------------------------------------------------------------
	// -                               Attribute variables                        -
	// ----------------------------------------------------------------------------
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public GetReferralCounts_ _GetReferralCounts;
	public StringAttribute v_vms_key_attr_;

	public VRPCError_ _D_VRPCError_() {
		return this;
	}

	public VRPCError_ _VRPCError_() {
		try {
			Message = new StringAttribute(this, "Message",
					"VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace",
					"VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"VRPCError.v_vms_key_attr_");
			// The cast fails if getRequest does not return a GetReferralCounts_, and that error is
			// wrapped below with this method's name.
			_GetReferralCounts = (GetReferralCounts_) getRequest();
			return this;
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("_VRPCError_", theException);
		}
	}

	public VRPCError_(VRPCRequest request, String attrPrefix) {
		super(request, attrPrefix);
	}
}
