/*
 * Fills the tracking row of an AccountQueryMoveMoneyWithDates request with the requesting customer
 * identifier and an interaction id. _TrackedRequest_ creates the column attributes and caches the
 * owning request, and has to run before prepareVRPC, which writes one new row through the
 * request's TrackedRequest member. Failures are rethrown as VScriptRuntimeException named after
 * the failing method.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TrackedRequest;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TrackedRequest_ extends VRPCInputDataObject {
	public TrackedRequest_(VRPCRequest request, String namespace) {
		super(request, namespace);
	}
	
	public TrackedRequest_ _D_TrackedRequest_() { 
		// void dereference
		return this;
	}
	
	/**
	 * Assigns every field that prepareVRPC reads; until it runs those fields are null.
	 */
	public TrackedRequest_ _TrackedRequest_() {
		try {
			
			InteractionId = new StringAttribute(this, "InteractionId", "TrackedRequest.InteractionId");
			RequestingCif = new StringAttribute(this, "RequestingCif", "TrackedRequest.RequestingCif");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "TrackedRequest.v_vms_key_attr_");
			// Throws ClassCastException, wrapped by the catch, when the request is not an
			// AccountQueryMoveMoneyWithDates_.
			_AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_)getRequest();			
			
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_TrackedRequest_", e);
		}
	}
	
	/**
	 * Appends one row per call, so repeated calls leave several tracking rows rather than
	 * overwriting the first one.
	 */
	public void prepareVRPC(String strCIFValue ,String INTERACTION_ID) {
		try {
			DataRow dtRwTrackedRequest = _AccountQueryMoveMoneyWithDates.TrackedRequest.getNewRow();
			_AccountQueryMoveMoneyWithDates.TrackedRequest.RequestingCif.setStringValue(strCIFValue, dtRwTrackedRequest);
			_AccountQueryMoveMoneyWithDates.TrackedRequest.InteractionId.setStringValue(INTERACTION_ID, dtRwTrackedRequest);
			// Commits both staged values to the row; it has to follow both setters.
			dtRwTrackedRequest.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareVRPC", e);
		}
	}
	
	public StringAttribute InteractionId;
	public StringAttribute RequestingCif;
	/**
	 * No method in this class writes this column.
	 */
	public StringAttribute v_vms_key_attr_;
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;
}
