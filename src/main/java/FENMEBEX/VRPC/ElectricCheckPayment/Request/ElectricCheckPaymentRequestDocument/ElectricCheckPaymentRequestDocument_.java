/*
 * Defines the request document data object of the ElectricCheckPayment call, which carries one
 * string attribute named ElectricCheckPaymentRequest. _ElectricCheckPaymentRequestDocument_ binds
 * the attributes and the owning request. After that, prepareVRPCRow adds one row to the document
 * through the owning request and fills it.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Request.ElectricCheckPaymentRequestDocument;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPaymentRequestDocument_ extends VRPCInputDataObject
{
	public StringAttribute ElectricCheckPaymentRequest;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckPayment_ _ElectricCheckPayment;
	public ElectricCheckPaymentRequestDocument_ _D_ElectricCheckPaymentRequestDocument_() {
		return this;
	}
	public ElectricCheckPaymentRequestDocument_(VRPCRequest request, String s) {
		super(request, s);
	}
	public ElectricCheckPaymentRequestDocument_ _ElectricCheckPaymentRequestDocument_()
	{
		try{
			this.ElectricCheckPaymentRequest=new StringAttribute(this,"ElectricCheckPaymentRequest","ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest");
			this.v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","ElectricCheckPaymentRequestDocument.v_vms_key_attr_");
			this._ElectricCheckPayment=(ElectricCheckPayment_)this.getRequest();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequestDocument_",_e_);
		}
		return this;
	}
 
	/**
	 * Works on the ElectricCheckPaymentRequestDocument held by the owning request, not on this
	 * object's own fields, so the init method must run first. Otherwise _ElectricCheckPayment is
	 * null, and the NullPointerException that follows is wrapped below.
	 */
	public void prepareVRPCRow()
	{
		try{
			DataRow dtElectricCheckPaymentReqDoc=this._ElectricCheckPayment.ElectricCheckPaymentRequestDocument.getNewRow();
			// Writes the literal "_" into the new row, then applyUpdates is called on that row.
			this._ElectricCheckPayment.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest.setStringValue("_",dtElectricCheckPaymentReqDoc);
			dtElectricCheckPaymentReqDoc.applyUpdates();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("prepareVRPCRow",_e_);
		}
	}
}
