/*
 * Input object for the request document. Its init method creates three string attributes (the
 * nested request, the gateway message body and the key attribute) and binds the owning request.
 * prepareVRPC then asks the owner's document object for a new row and fills its nested-request
 * column with a fixed value before applying it. The init method must run before prepareVRPC,
 * because prepareVRPC reaches every attribute through _ElectricCheckGetSetupData. If it has not
 * run, the null reference is rethrown as VScriptRuntimeException.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.ElectricCheckGetSetupDataRequestDocument;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckGetSetupDataRequestDocument_ 
	extends VRPCInputDataObject
{
	public ElectricCheckGetSetupData_ 	_ElectricCheckGetSetupData;
	public StringAttribute ElectricCheckGetSetupDataRequest;
	public StringAttribute GatewayMessageBody;
	public StringAttribute v_vms_key_attr_;
	
	public ElectricCheckGetSetupDataRequestDocument_ (VRPCRequest vscriptParent, String instanceId)
	{
		super(vscriptParent, instanceId);
	}
	
	/**
	 * Returns this as is, with no attributes created and no owner bound.
	 */
	public ElectricCheckGetSetupDataRequestDocument_ _D_ElectricCheckGetSetupDataRequestDocument_(){return this;}
	
	public ElectricCheckGetSetupDataRequestDocument_ _ElectricCheckGetSetupDataRequestDocument_(){
		try
		{
			ElectricCheckGetSetupDataRequest = new StringAttribute (this, "ElectricCheckGetSetupDataRequest", "ElectricCheckGetSetupDataRequestDocument.ElectricCheckGetSetupDataRequest");
			GatewayMessageBody = new StringAttribute (this, "GatewayMessageBody", "ElectricCheckGetSetupDataRequestDocument.GatewayMessageBody");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "ElectricCheckGetSetupDataRequestDocument.v_vms_key_attr_");
		
			// The cast assumes the parent request is an ElectricCheckGetSetupData_; any other type
			// fails here and is rethrown wrapped below.
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)getRequest();
			return this;
		}
		catch(Throwable e){
			throw new VScriptRuntimeException ("_ElectricCheckGetSetupDataRequestDocument_", e);
		}
	}

	public void prepareVRPC() 
	{ 
		try
		{
		 	// Each call asks the owner's ElectricCheckGetSetupDataRequestDocument object for a new
		 	// row, so repeated calls request repeated rows.
		 	DataRow dtElectricCheckGetSetupDataReqDoc = _ElectricCheckGetSetupData.ElectricCheckGetSetupDataRequestDocument.getNewRow();
		 	// The column is written through the owner's attribute, not this instance's field, and
		 	// gets the literal "_".
		 	_ElectricCheckGetSetupData.ElectricCheckGetSetupDataRequestDocument.ElectricCheckGetSetupDataRequest.setStringValue("_", dtElectricCheckGetSetupDataReqDoc);
		 	// Applying only after the column is set means the row is applied with its value
		 	// present.
		 	dtElectricCheckGetSetupDataReqDoc.applyUpdates(); 		
		}
		catch(Throwable e)
		{
			// Wraps any failure with the method name so the caller sees which step failed.
			throw new VScriptRuntimeException ("prepareVRPC", e);
		} 
	}

}
