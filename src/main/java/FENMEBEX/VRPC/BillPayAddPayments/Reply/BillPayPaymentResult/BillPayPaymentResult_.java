/*
 * Describes a single payment result record of the add-payments remote call, which declares no data
 * field beyond its key attribute. Setup takes two steps: construct it, then call
 * _BillPayPaymentResult_.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayPaymentResult;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayPaymentResult_ extends VRPCOutputDataObject
{
	public BillPayAddPayments_ _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;

	public BillPayPaymentResult_( VRPCRequest req, String strLinkID )
		{
		super( req, strLinkID );
		}

	public BillPayPaymentResult_ _D_BillPayPaymentResult_()
	{
		return this;
	}
	
	public BillPayPaymentResult_ _BillPayPaymentResult_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayPaymentResult.v_vms_key_attr_");
	// This cast needs the request given to the constructor to be a BillPayAddPayments_. Otherwise
	// the ClassCastException is caught and rethrown wrapped below.
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_BillPayPaymentResult_", e);
		}
	return this;
	}
}
