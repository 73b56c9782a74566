/*
 * Defines the header data object of the ElectricCheckPayment call as Name, Namespace and Value
 * string attributes. Once _VRPCHeader_ has created the attributes and bound the owning request,
 * prepareVRPCHdr adds three header rows through that request. Every row uses the
 * urn:gw-headers-100 namespace: Requester_Application is set to Mobile, ResponseExpected to true
 * and Service to p2p.ElectricCheckPayment.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Request.VRPCHeader;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckPayment_ _ElectricCheckPayment;
	public VRPCHeader_ _D_VRPCHeader_() {
		return this;
	}
	public VRPCHeader_(VRPCRequest request, String s) {
		super(request, s);
	}
	public VRPCHeader_ _VRPCHeader_()
	{
		try{
			this.Name=new StringAttribute(this,"Name","VRPCHeader.Name");
			this.Namespace=new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			this.Value=new StringAttribute(this,"Value","VRPCHeader.Value");
			this.v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
			// A request that is not an ElectricCheckPayment_ makes this cast throw
			// ClassCastException, which the catch wraps with the method name.
			this._ElectricCheckPayment=(ElectricCheckPayment_)this.getRequest();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("_VRPCHeader_",_e_);
		}
		return this;
	}
 
	/**
	 * Each header follows the same order: getNewRow, set Namespace, Name and Value on that row,
	 * then applyUpdates before the next row is created. The attributes are reached through
	 * _ElectricCheckPayment, so _VRPCHeader_ must have run first. If a step fails partway, the
	 * earlier rows have already had applyUpdates called when the error is wrapped.
	 */
	public void prepareVRPCHdr()
	{
		try{
			DataRow dtRwHeader=this._ElectricCheckPayment.VRPCHeader.getNewRow();
			this._ElectricCheckPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader);
		
			this._ElectricCheckPayment.VRPCHeader.Name.setStringValue("Requester_Application",dtRwHeader);
		
			this._ElectricCheckPayment.VRPCHeader.Value.setStringValue("Mobile",dtRwHeader);
		
			dtRwHeader.applyUpdates();
			DataRow dtRwHeader2=this._ElectricCheckPayment.VRPCHeader.getNewRow();
			this._ElectricCheckPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader2);
		
			this._ElectricCheckPayment.VRPCHeader.Name.setStringValue("ResponseExpected",dtRwHeader2);
		
			this._ElectricCheckPayment.VRPCHeader.Value.setStringValue("true",dtRwHeader2);
		
			dtRwHeader2.applyUpdates();
			DataRow dtRwHeader3=this._ElectricCheckPayment.VRPCHeader.getNewRow();
			this._ElectricCheckPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader3);
		
			this._ElectricCheckPayment.VRPCHeader.Name.setStringValue("Service",dtRwHeader3);
		
			this._ElectricCheckPayment.VRPCHeader.Value.setStringValue("p2p.ElectricCheckPayment",dtRwHeader3);
		
			dtRwHeader3.applyUpdates();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("prepareVRPCHdr",_e_);
		}
	}
}
