/*
 * Holds the Code and Message string attributes of the deposit check status, plus a v_vms_key_attr_
 * attribute, for the CheckDepositEligibility request. _CheckDepositStatus_ creates them and links
 * the owning request; before it runs every field is null.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositStatus;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositStatus_ extends VRPCOutputDataObject {
	public CheckDepositEligibility_ _CheckDepositEligibility;

	public StringAttribute Code;
	public StringAttribute Message;
	public StringAttribute v_vms_key_attr_;

	public CheckDepositStatus_ (VRPCRequest request, String name) {
		super (request, name);
	}

	public CheckDepositStatus_ _D_CheckDepositStatus_ () {
		return this;
	}

	/**
	 * Builds the three attributes with qualified names "CheckDepositStatus.<field>", then casts
	 * the request.
	 */
	public CheckDepositStatus_ _CheckDepositStatus_ () {
		try {
			 Code = new StringAttribute (this, "Code", "CheckDepositStatus.Code");
			 Message = new StringAttribute (this, "Message", "CheckDepositStatus.Message");
			 v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "CheckDepositStatus.v_vms_key_attr_");
			 // Throws, and is wrapped below, if the request is not a CheckDepositEligibility_.
			 _CheckDepositEligibility = (CheckDepositEligibility_) getRequest ();
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_CheckDepositStatus_", exception);
		}
	}

}
