/*
 * Builds the wrapper record for the GetReferralCounts request, with one text attribute
 * GetReferralCountsRequest plus v_vms_key_attr_. _GetReferralCountsRequestDocument_ creates those
 * attributes and caches the owning GetReferralCounts_ request. prepareVRPC relies on that cache to
 * reach the request's document object, then adds a new row and fills it with a fixed value. Until
 * the initializer runs every field is null, and prepareVRPC then fails with a wrapped error.
 */
package FENMEBEX.VRPC.GetReferralCounts.Request.GetReferralCountsRequestDocument;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class GetReferralCountsRequestDocument_ extends VRPCInputDataObject {
	// ----------------------------------------------------------------------------
	// -                               Attribute variables                        -
	// ----------------------------------------------------------------------------
	public StringAttribute GetReferralCountsRequest;
	public GetReferralCounts_ _GetReferralCounts;
	public StringAttribute v_vms_key_attr_;

	public GetReferralCountsRequestDocument_ _D_GetReferralCountsRequestDocument_() {
		return this;
	}

	public GetReferralCountsRequestDocument_ _GetReferralCountsRequestDocument_() {
		try {
			GetReferralCountsRequest = new StringAttribute(this,
					"GetReferralCountsRequest",
					"GetReferralCountsRequestDocument.GetReferralCountsRequest");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"GetReferralCountsRequestDocument.v_vms_key_attr_");
			_GetReferralCounts = (GetReferralCounts_) getRequest();
			return this;
		} catch (Throwable theException) {
			throw new VScriptRuntimeException(
					"_GetReferralCountsRequestDocument_", theException);
		}
	}

	public GetReferralCountsRequestDocument_(VRPCRequest request,
			String attrPrefix) {
		super(request, attrPrefix);
	}

	public void prepareVRPC() {
		try {
			DataRow dtRwGetReferralsCountRequestDocument =
					_GetReferralCounts.GetReferralCountsRequestDocument.getNewRow();
			// The attribute receives the constant string "_" whatever the caller's state, so
			// prepareVRPC takes no argument and every call writes the same value.
			_GetReferralCounts.GetReferralCountsRequestDocument.GetReferralCountsRequest.setStringValue(
					"_", dtRwGetReferralsCountRequestDocument);
			// applyUpdates is called last, once the value has been set on the new row.
			dtRwGetReferralsCountRequestDocument.applyUpdates();
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("prepareVRPC", theException);
		}
	}
}
