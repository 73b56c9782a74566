/*
 * Builds the request document for the account-details call as a data object with two string
 * attributes, and fills its row before the call is sent. Setup has two steps: the constructor only
 * registers the object with its request, and the underscore-named initializer then creates the
 * attributes and stores the owning request. prepareVRPC must run after that initializer, because
 * it reaches the data through the stored request.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Request.RetrieveAccountDetailRequestDocument;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class RetrieveAccountDetailRequestDocument_ extends VRPCInputDataObject {
	public StringAttribute RetrieveAccountDetailRequest;
	public RetrieveAccountDetails_ _RetrieveAccountDetails;
	public StringAttribute v_vms_key_attr_;


	public RetrieveAccountDetailRequestDocument_(VRPCRequest request,String name) {
		super(request,name);
	}

	/**
	 * Returns this without creating any attributes, so the fields stay null; only the initializer
	 * below sets them up.
	 */
	public RetrieveAccountDetailRequestDocument_ _D_RetrieveAccountDetailRequestDocument_(){
		return this;
	}

	public RetrieveAccountDetailRequestDocument_ _RetrieveAccountDetailRequestDocument_() {

		try {
			//Attributes
			RetrieveAccountDetailRequest = new StringAttribute(this,"RetrieveAccountDetailRequest","RetrieveAccountDetailRequestDocument.RetrieveAccountDetailRequest");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","RetrieveAccountDetailRequestDocument.v_vms_key_attr_");

			//Owning request
			_RetrieveAccountDetails = (RetrieveAccountDetails_)getRequest();

			return this;

		} catch (Throwable t) {
			throw new VScriptRuntimeException("_RetrieveAccountDetailRequestDocument_", t);
		}
	}

	public void prepareVRPC(){
		try {
			//Create a New row
			DataRow dtRwAggAcctDetailReqDoc = _RetrieveAccountDetails.RetrieveAccountDetailRequestDocument.getNewRow();

			//START BLADEMAP: prepareVRPC
			_RetrieveAccountDetails.RetrieveAccountDetailRequestDocument.RetrieveAccountDetailRequest.setStringValue("_",dtRwAggAcctDetailReqDoc);
			//END BLADEMAP: prepareVRPC

			//Apply updates to the row
			dtRwAggAcctDetailReqDoc.applyUpdates();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("prepareVRPC", t);
		}
	}
}
