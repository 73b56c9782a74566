/*
 * Builds the input record for the GetReferralCounts call, with the attributes PartyId,
 * PromoCodeArray and v_vms_key_attr_. They are set up by _GetReferralCountsRequest_, which also
 * caches the owning request. prepareVRPC then asks for a new row through that cached request and
 * fills only its PartyId, so the initializer must run first.
 */
package FENMEBEX.VRPC.GetReferralCounts.Request.GetReferralCountsRequest;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class GetReferralCountsRequest_ extends VRPCInputDataObject {
	// ----------------------------------------------------------------------------
	// -                               Attribute variables                        -
	// ----------------------------------------------------------------------------
	public StringAttribute PartyId;
	public StringAttribute PromoCodeArray;
	public GetReferralCounts_ _GetReferralCounts;
	public StringAttribute v_vms_key_attr_;

	public GetReferralCountsRequest_ _D_GetReferralCountsRequest_() {
		return this;
	}

	public GetReferralCountsRequest_ _GetReferralCountsRequest_() {
		try {
			PartyId = new StringAttribute(this, "PartyId",
					"GetReferralCountsRequest.PartyId");
			PromoCodeArray = new StringAttribute(this, "PromoCodeArray",
					"GetReferralCountsRequest.PromoCodeArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"GetReferralCountsRequest.v_vms_key_attr_");
			_GetReferralCounts = (GetReferralCounts_) getRequest();
			return this;
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("_GetReferralCountsRequest_",
					theException);
		}
	}

	public GetReferralCountsRequest_(VRPCRequest request, String attrPrefix) {
		super(request, attrPrefix);
	}

	public void prepareVRPC(String strCIFValue) {
		try {
			// The row comes from the GetReferralCountsRequest object held by the owning request
			// and not from this instance directly, and each call asks for another new row.
			DataRow dtRwGetReferralCountsRequest =
					_GetReferralCounts.GetReferralCountsRequest.getNewRow();
			// Only PartyId is written and PromoCodeArray is left unset on this row, while
			// applyUpdates runs only after the value is in place.
			_GetReferralCounts.GetReferralCountsRequest.PartyId.setStringValue(
					strCIFValue, dtRwGetReferralCountsRequest);
			dtRwGetReferralCountsRequest.applyUpdates();
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("prepareVRPC", theException);
		}
	}
}
