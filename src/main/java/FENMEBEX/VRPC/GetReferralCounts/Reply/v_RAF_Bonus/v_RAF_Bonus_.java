/*
 * Declares the bonus part of the GetReferralCounts reply as a VRPC output object, with one text
 * attribute bonus_amount plus v_vms_key_attr_. Its fields are filled by _v_RAF_Bonus_ and not by
 * the constructor, so they stay null until it runs, while _D_v_RAF_Bonus_ does nothing but return
 * this.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.v_RAF_Bonus;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_RAF_Bonus_ extends VRPCOutputDataObject {
	// ----------------------------------------------------------------------------
	// -                               Attribute variables                        -
	// ----------------------------------------------------------------------------
	public StringAttribute bonus_amount;
	public GetReferralCounts_ _GetReferralCounts;
	public StringAttribute v_vms_key_attr_;

	public v_RAF_Bonus_ _D_v_RAF_Bonus_() {
		return this;
	}

	public v_RAF_Bonus_ _v_RAF_Bonus_() {
		try {
			bonus_amount = new StringAttribute(this, "bonus_amount",
					"v_RAF_Bonus.bonus_amount");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"v_RAF_Bonus.v_vms_key_attr_");
			_GetReferralCounts = (GetReferralCounts_) getRequest();
			return this;
		} catch (Throwable theException) {
			// Any failure, including a failed cast of the request to GetReferralCounts_, is
			// rethrown as a VScriptRuntimeException tagged with this method's name.
			throw new VScriptRuntimeException("_v_RAF_Bonus_", theException);
		}
	}

	public v_RAF_Bonus_(VRPCRequest request, String attrPrefix) {
		super(request, attrPrefix);
	}
}
