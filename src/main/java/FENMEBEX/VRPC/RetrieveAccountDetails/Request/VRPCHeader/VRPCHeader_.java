/*
 * Builds the header entries sent with the account-details call, using a data object with Name,
 * Namespace and Value string attributes where each header is one row. The constructor only
 * registers the object with its request. The _VRPCHeader_ initializer must run next to create the
 * attributes and store the owning request. prepareVRPC later uses that request to add two rows
 * with the same namespace: one names the requesting application and one names the service.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Request.VRPCHeader;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public RetrieveAccountDetails_ _RetrieveAccountDetails;
	public StringAttribute v_vms_key_attr_;


	public VRPCHeader_(VRPCRequest request,String name) {
		super(request,name);
	}

	public VRPCHeader_ _D_VRPCHeader_(){
		return this;
	}

	public VRPCHeader_ _VRPCHeader_() {

		try {
			//Attributes
			Name = new StringAttribute(this,"Name","VRPCHeader.Name");
			Namespace = new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			Value = new StringAttribute(this,"Value","VRPCHeader.Value");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");

			//Owning request
			_RetrieveAccountDetails = (RetrieveAccountDetails_)getRequest();

			return this;

		} catch (Throwable t) {
			throw new VScriptRuntimeException("_VRPCHeader_", t);
		}
	}

	public void prepareVRPC(){
		try {
			//Create one new row per header
			DataRow dtRwHeader = _RetrieveAccountDetails.VRPCHeader.getNewRow();
			// Both rows are taken before any value is set, and each setter call picks its row
			// through the DataRow argument, so the two headers are filled independently.
			DataRow dtRwHeader2 = _RetrieveAccountDetails.VRPCHeader.getNewRow();

			//START BLADEMAP: prepareVRPC
			_RetrieveAccountDetails.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader);
			_RetrieveAccountDetails.VRPCHeader.Name.setStringValue("Requester_Application",dtRwHeader);
			_RetrieveAccountDetails.VRPCHeader.Value.setStringValue("Mobile",dtRwHeader);
			_RetrieveAccountDetails.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader2);
			_RetrieveAccountDetails.VRPCHeader.Name.setStringValue("Service",dtRwHeader2);
			_RetrieveAccountDetails.VRPCHeader.Value.setStringValue("account.RetrieveAccountDetailAll",dtRwHeader2);
			//END BLADEMAP: prepareVRPC

			//Apply updates to the rows
			dtRwHeader.applyUpdates();
			// applyUpdates runs on both rows only after all six values are written. An exception
			// in any setter skips both calls and is rethrown tagged with prepareVRPC.
			dtRwHeader2.applyUpdates();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("prepareVRPC", t);
		}
	}
}
