/*
 * Describes one output record of the add-payments remote call, whose string attributes hold a
 * payment result array and a bill pay result, each under a qualified name of the form
 * BillPayAddModPaymentsResponse.<field>. The constructor only hands the request and link ID to the
 * base class. The attributes stay null until _BillPayAddModPaymentsResponse_ runs, which also
 * links the object back to its owning request.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayAddModPaymentsResponse;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayAddModPaymentsResponse_ extends VRPCOutputDataObject
{
	public StringAttribute BillPayPaymentResultArray;
	public StringAttribute BillPayResult;
	public BillPayAddPayments_   _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;

	public BillPayAddModPaymentsResponse_( VRPCRequest req, String strLinkID )
		{
	super( req, strLinkID );
		}

	/**
	 * Returns this instance without creating any attribute, so the fields stay null if only this
	 * is called.
	 */
	public BillPayAddModPaymentsResponse_ _D_BillPayAddModPaymentsResponse_()
	{
		return this;
	}
	
	public BillPayAddModPaymentsResponse_ _BillPayAddModPaymentsResponse_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	BillPayPaymentResultArray = new StringAttribute(this, "BillPayPaymentResultArray", "BillPayAddModPaymentsResponse.BillPayPaymentResultArray");
	BillPayResult = new StringAttribute(this, "BillPayResult", "BillPayAddModPaymentsResponse.BillPayResult");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayAddModPaymentsResponse.v_vms_key_attr_");
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_BillPayAddModPaymentsResponse_", e);
		}
	return this;
	}
}
