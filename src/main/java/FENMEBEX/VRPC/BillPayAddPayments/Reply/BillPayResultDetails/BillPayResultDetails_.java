/*
 * Describes a detail record of the add-payments reply, with a DetailedDescription string, a key
 * attribute and a link field attribute, and builds a query that selects detail rows by that link
 * field. After construction, _BillPayResultDetails_ must run before any query, because
 * qryCorrectError reads v_vms_link_field_attr_ and that attribute is null until then.
 * getCorrectError is a thin entry point that returns whatever qryCorrectError builds.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayResultDetails;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class BillPayResultDetails_ extends VRPCOutputDataObject
{
	public StringAttribute DetailedDescription;
	public BillPayAddPayments_   _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_field_attr_;
	
	public BillPayResultDetails_( VRPCRequest req, String strLinkID )
		{
		super( req, strLinkID );
		}

	public BillPayResultDetails_ _D_BillPayResultDetails_()
	{
		return this;
	}
	
	public BillPayResultDetails_ _BillPayResultDetails_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	DetailedDescription = new StringAttribute(this, "DetailedDescription", "BillPayResultDetails.DetailedDescription");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayResultDetails.v_vms_key_attr_");
	// The link field attribute created here is the one qryCorrectError filters on. If this step is
	// skipped or fails, the field still holds null when the query constraint is built.
	v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "BillPayResultDetails.v_vms_link_field_attr_");
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_BillPayResultDetails_", e);
		}
	return this;
	}

	
	/**
	  * getCorrectError() returns the query built by qryCorrectError().
	  *
	  * @return	  MutableDataQuery
	  */
	public MutableDataQuery getCorrectError() {
		try {
			// A failure inside qryCorrectError is already wrapped under the qryCorrectError name,
			// so it arrives here and is wrapped a second time under getCorrectError.
			return	qryCorrectError();
		} catch(Throwable e) {
			throw new VScriptRuntimeException("getCorrectError", e);
		}
	}
	
	/**
	  * qryCorrectError() provides the query specification for getCorrectError().
	  *
	  * @return	  MutableDataQuery
	  */
	public MutableDataQuery qryCorrectError() {
		try {
			// Matches only rows whose link field equals the literal
			// "BillPayResult.BillPayResultDetailsArray". Changing that string changes which
			// detail rows the query returns.
			DataConstraint[] compareFields = new DataConstraint[] {
				new EQConstraint(v_vms_link_field_attr_, "BillPayResult.BillPayResultDetailsArray"), };
			// The empty sort order array adds no ordering of its own to the query.
			DataSourceAttributeSortOrder[]
			         sortOrders = new DataSourceAttributeSortOrder[] {};
			return	createQuery(compareFields, sortOrders, false, null);
		} catch(Throwable e) {
			throw new VScriptRuntimeException("qryCorrectError", e);
		}
	}
}
