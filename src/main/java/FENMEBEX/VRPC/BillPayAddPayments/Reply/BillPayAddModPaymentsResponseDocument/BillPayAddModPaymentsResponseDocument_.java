/*
 * Describes the outer response document of the add-payments remote call, holding one string
 * attribute named BillPayAddModPaymentsResponse, the same name as the response record type above.
 * Construction only reaches the base class, so _BillPayAddModPaymentsResponseDocument_ must then
 * run to create the attributes and fetch the owning request. Any failure there, including a failed
 * cast, comes back wrapped in a VScriptRuntimeException tagged with that method's name.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayAddModPaymentsResponseDocument;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayAddModPaymentsResponseDocument_ extends VRPCOutputDataObject
{
	public StringAttribute BillPayAddModPaymentsResponse;
	public BillPayAddPayments_   _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;
	
	public BillPayAddModPaymentsResponseDocument_( VRPCRequest req, String strLinkID )
		{
		super( req, strLinkID );
		}

	public BillPayAddModPaymentsResponseDocument_ _D_BillPayAddModPaymentsResponseDocument_()
	{
		return this;
	}
	
	public BillPayAddModPaymentsResponseDocument_ _BillPayAddModPaymentsResponseDocument_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	BillPayAddModPaymentsResponse = new StringAttribute(this, "BillPayAddModPaymentsResponse", "BillPayAddModPaymentsResponseDocument.BillPayAddModPaymentsResponse");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayAddModPaymentsResponseDocument.v_vms_key_attr_");
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_BillPayAddModPaymentsResponseDocument_", e);
		}
	return this;
	}
}
