package FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayAddModPaymentsRequest;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * VRPC input data object: BillPayAddModPaymentsRequest.
 * 
 */
public class BillPayAddModPaymentsRequest_ extends VRPCInputDataObject
{
  /**
 * Instantiates a new BillPayAddModPaymentsRequest_.
 * 
 * @param req the request
 * @param strLinkID the link id
 */
public BillPayAddModPaymentsRequest_( VRPCRequest req, String strLinkID )
  	{
  	super( req, strLinkID );
  	}

  /**
   * Returns this instance.
   * 
   * @return this object
   */
  public BillPayAddModPaymentsRequest_ _D_BillPayAddModPaymentsRequest_()
  {
  	return this;
  }
  
  /**
 * Initializes the attributes of this data object.
 * 
 * @return this object
 */
public BillPayAddModPaymentsRequest_ _BillPayAddModPaymentsRequest_()
  {
 /**
    * Initialize class data members with default values for this case.
    */
try {
 AccountNumber = new StringAttribute(this,"AccountNumber","BillPayAddModPaymentsRequest.AccountNumber");
 BillPayPaymentArray = new StringAttribute(this,"BillPayPaymentArray","BillPayAddModPaymentsRequest.BillPayPaymentArray");
 v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayAddModPaymentsRequest.v_vms_key_attr_");
  _BillPayAddPayments = (BillPayAddPayments_)getRequest();
}catch(Throwable e){
  throw new VScriptRuntimeException("_BillPayAddModPaymentsRequest_", e);
  }
  return this;
  }


/**
 * Prepare vrpc row.
 * 
 * @param strEOAccNo the account number
 */
public void prepareVRPCRow(String strEOAccNo) {
try {
	// Works on the request object held by _BillPayAddPayments, not on this instance.
	// _BillPayAddPayments is null until _BillPayAddModPaymentsRequest_() runs, and the resulting
	// failure is wrapped below.
	DataRow dtBPpayReq = _BillPayAddPayments.BillPayAddModPaymentsRequest.getNewRow();
	// BillPayPaymentArray always gets the fixed value "_", whatever the account number.
	_BillPayAddPayments.BillPayAddModPaymentsRequest.BillPayPaymentArray.setStringValue("_", dtBPpayReq);
	// strEOAccNo is written as given, with no check for null or empty.
	_BillPayAddPayments.BillPayAddModPaymentsRequest.AccountNumber.setStringValue(strEOAccNo, dtBPpayReq);
	// Both values are set on the new row before this single call.
	dtBPpayReq.applyUpdates();
	}catch(Throwable e){
	throw new VScriptRuntimeException("prepareVRPCRow", e);
	}
 }

  public StringAttribute AccountNumber;
  
  public StringAttribute BillPayPaymentArray;
  
  public BillPayAddPayments_   _BillPayAddPayments;
  
  public StringAttribute v_vms_key_attr_;

}
