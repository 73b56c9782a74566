/*
 * Describes the P2P settings part of the reply as typed attributes bound to this output object,
 * each registered under a short name and a "v_P2P_Settings."-qualified name. The constructor only
 * passes the parent request and instance id up. The attributes and the link to the owning request
 * exist only after _v_P2P_Settings_ runs, so these fields are null before that call.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.v_P2P_Settings;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_P2P_Settings_ 
	extends VRPCOutputDataObject
{
	public ElectricCheckGetSetupData_ 	_ElectricCheckGetSetupData;
	public StringAttribute bump_key;
	public BooleanAttribute is_bump_on;
	public StringAttribute v_vms_key_attr_;
	
	public v_P2P_Settings_ (VRPCRequest vscriptParent, String instanceId)
	{
		super(vscriptParent, instanceId);
	}
	
	/**
	 * Returns this without creating any attributes, unlike _v_P2P_Settings_.
	 */
	public v_P2P_Settings_ _D_v_P2P_Settings_(){return this;}
	
	public v_P2P_Settings_ _v_P2P_Settings_(){
		try
		{
			bump_key = new StringAttribute (this, "bump_key", "v_P2P_Settings.bump_key");
			is_bump_on = new BooleanAttribute (this, "is_bump_on", "v_P2P_Settings.is_bump_on");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "v_P2P_Settings.v_vms_key_attr_");
		
			// The cast assumes getRequest() returns an ElectricCheckGetSetupData_; if it does not,
			// the ClassCastException is caught below and rethrown wrapped.
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)getRequest();
			return this;
		}
		catch(Throwable e){
			// Any failure, including one from an attribute constructor, is rethrown wrapped with
			// the method name as context.
			throw new VScriptRuntimeException ("_v_P2P_Settings_", e);
		}
	}

}
