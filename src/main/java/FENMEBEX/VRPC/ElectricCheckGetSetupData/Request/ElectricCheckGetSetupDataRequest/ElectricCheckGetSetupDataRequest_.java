/*
 * Input object for the request body. Its init method creates the Id and key attributes and binds
 * the owning ElectricCheckGetSetupData_ request, after which prepareVRPC adds one row holding a
 * fixed Id value. prepareVRPC reaches the owner through _ElectricCheckGetSetupData, so calling it
 * before the init method fails on a null reference, and that failure is rethrown as
 * VScriptRuntimeException.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.ElectricCheckGetSetupDataRequest;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckGetSetupDataRequest_ 
	extends VRPCInputDataObject
{
	public ElectricCheckGetSetupData_ 	_ElectricCheckGetSetupData;
	public StringAttribute Id;
	public StringAttribute v_vms_key_attr_;
	
	public ElectricCheckGetSetupDataRequest_ (VRPCRequest vscriptParent, String instanceId)
	{
		super(vscriptParent, instanceId);
	}
	
	/**
	 * Returns this without creating any attributes or binding the owner.
	 */
	public ElectricCheckGetSetupDataRequest_ _D_ElectricCheckGetSetupDataRequest_(){return this;}
	
	public ElectricCheckGetSetupDataRequest_ _ElectricCheckGetSetupDataRequest_(){
		try
		{
			Id = new StringAttribute (this, "Id", "ElectricCheckGetSetupDataRequest.Id");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "ElectricCheckGetSetupDataRequest.v_vms_key_attr_");
		
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)getRequest();
			return this;
		}
		catch(Throwable e){
			throw new VScriptRuntimeException ("_ElectricCheckGetSetupDataRequest_", e);
		}
	}

	public void prepareVRPC() 
	{ 
		try
		{
		 	// The row is requested from the owner's ElectricCheckGetSetupDataRequest object, not
		 	// from this instance's own fields.
		 	DataRow dtElectricCheckGetSetupDataReq = _ElectricCheckGetSetupData.ElectricCheckGetSetupDataRequest.getNewRow();
		 	// The Id column gets the literal "_" rather than a caller value; among these prepare
		 	// methods, only Id_.prepareVRPC takes a caller value.
		 	_ElectricCheckGetSetupData.ElectricCheckGetSetupDataRequest.Id.setStringValue("_", dtElectricCheckGetSetupDataReq);
		 	// applyUpdates runs only after the column is set, so the row is applied with its value
		 	// already in place.
		 	dtElectricCheckGetSetupDataReq.applyUpdates(); 		
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException ("prepareVRPC", e);
		} 
	}

}
