/*
 * Describes the bill pay result record of the add-payments remote call, with a Status string and a
 * string attribute for the array of detail records. Its attributes stay null until _BillPayResult_
 * runs after construction.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayResult;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayResult_ extends VRPCOutputDataObject
{
	public StringAttribute BillPayResultDetailsArray;
	public StringAttribute Status;
	public BillPayAddPayments_   _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;
	
	public BillPayResult_( VRPCRequest req, String strLinkID )
		{
		super( req, strLinkID );
		}

	public BillPayResult_ _D_BillPayResult_()
	{
		return this;
	}
	
	public BillPayResult_ _BillPayResult_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	// The qualified name BillPayResult.BillPayResultDetailsArray given here is the same literal
	// that BillPayResultDetails_ matches its link field against when querying detail rows, so
	// changing one without the other breaks that match.
	BillPayResultDetailsArray = new StringAttribute(this, "BillPayResultDetailsArray", "BillPayResult.BillPayResultDetailsArray");
	Status = new StringAttribute(this, "Status", "BillPayResult.Status");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayResult.v_vms_key_attr_");
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_BillPayResult_", e);
		}
	return this;
	}
}
