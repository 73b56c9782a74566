/*
 * Input object for the gateway headers. Its init method creates the Name, Namespace and Value
 * attributes plus the key attribute, and binds the owning request. prepareVRPC then requests three
 * header rows from the owner, each a Name/Value pair under the same namespace string. The rows
 * name the requesting application, state that a response is expected and name the service. The
 * init method must run first, and each call to prepareVRPC requests three new rows.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.VRPCHeader;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ 
	extends VRPCInputDataObject
{
	public ElectricCheckGetSetupData_ 	_ElectricCheckGetSetupData;
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public StringAttribute v_vms_key_attr_;
	
	public VRPCHeader_ (VRPCRequest vscriptParent, String instanceId)
	{
		super(vscriptParent, instanceId);
	}
	
	/**
	 * Returns this without creating attributes.
	 */
	public VRPCHeader_ _D_VRPCHeader_(){return this;}
	
	public VRPCHeader_ _VRPCHeader_(){
		try
		{
			Name = new StringAttribute (this, "Name", "VRPCHeader.Name");
			Namespace = new StringAttribute (this, "Namespace", "VRPCHeader.Namespace");
			Value = new StringAttribute (this, "Value", "VRPCHeader.Value");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
		
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)getRequest();
			return this;
		}
		catch(Throwable e){
			throw new VScriptRuntimeException ("_VRPCHeader_", e);
		}
	}

	public void prepareVRPC() 
	{ 
		try
		{
		 	// First row: Requester_Application is set to Mobile.
		 	DataRow dtRwHeader = _ElectricCheckGetSetupData.VRPCHeader.getNewRow();
		 	_ElectricCheckGetSetupData.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
		 	_ElectricCheckGetSetupData.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
		 	_ElectricCheckGetSetupData.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
		 	 // Each row is applied once its three columns are set and before the next row is
		 	 // requested.
		 	 dtRwHeader.applyUpdates(); 
		 	DataRow dtRwHeader2 = _ElectricCheckGetSetupData.VRPCHeader.getNewRow();
		 	_ElectricCheckGetSetupData.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
		 	// Second row: ResponseExpected takes the string "true" rather than a boolean, because
		 	// Value is a StringAttribute.
		 	_ElectricCheckGetSetupData.VRPCHeader.Name.setStringValue("ResponseExpected", dtRwHeader2);
		 	_ElectricCheckGetSetupData.VRPCHeader.Value.setStringValue("true", dtRwHeader2);
		 	 dtRwHeader2.applyUpdates(); 
		 	DataRow dtRwHeader3 = _ElectricCheckGetSetupData.VRPCHeader.getNewRow();
		 	_ElectricCheckGetSetupData.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader3);
		 	// Third row: the Service value "p2p.ElectricCheckGetSetupData" matches this request's
		 	// class name without the trailing underscore.
		 	_ElectricCheckGetSetupData.VRPCHeader.Name.setStringValue("Service", dtRwHeader3);
		 	_ElectricCheckGetSetupData.VRPCHeader.Value.setStringValue("p2p.ElectricCheckGetSetupData", dtRwHeader3);
		 	 dtRwHeader3.applyUpdates(); 
		 		
		}
		catch(Throwable e)
		{
			// A failure partway stops the remaining rows, and any row already applied stays
			// applied; the error is rethrown wrapped.
			throw new VScriptRuntimeException ("prepareVRPC", e);
		} 
	}

}
