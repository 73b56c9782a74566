/*
 * Input object for the Id part of the request, holding a CIF string and a key attribute. Once _Id_
 * has bound the owning request, prepareVRPC(strCIF) adds one row carrying the caller's CIF. It is
 * the only prepare method here that takes an argument.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.Id;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Id_ 
	extends VRPCInputDataObject
{
	public ElectricCheckGetSetupData_ 	_ElectricCheckGetSetupData;
	public StringAttribute CIF;
	public StringAttribute v_vms_key_attr_;
	
	public Id_ (VRPCRequest vscriptParent, String instanceId)
	{
		super(vscriptParent, instanceId);
	}
	
	/**
	 * Returns this without creating attributes.
	 */
	public Id_ _D_Id_(){return this;}
	
	public Id_ _Id_(){
		try
		{
			CIF = new StringAttribute (this, "CIF", "Id.CIF");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "Id.v_vms_key_attr_");
		
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)getRequest();
			return this;
		}
		catch(Throwable e){
			throw new VScriptRuntimeException ("_Id_", e);
		}
	}

	public void prepareVRPC(String strCIF) 
	{ 
		try
		{
		 	// The row comes from the owner's Id object, not from this instance.
		 	DataRow dtRwId = _ElectricCheckGetSetupData.Id.getNewRow();
		 	// strCIF is stored as given, with no check here for null or empty; for example,
		 	// prepareVRPC("123") yields a row whose CIF is "123".
		 	_ElectricCheckGetSetupData.Id.CIF.setStringValue(strCIF, dtRwId);
		 	dtRwId.applyUpdates(); 		
		}
		catch(Throwable e)
		{
			// Any failure, such as calling this before _Id_, is rethrown wrapped.
			throw new VScriptRuntimeException ("prepareVRPC", e);
		} 
	}

}
