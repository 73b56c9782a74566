/*
 * Defines the container record for deposit check account summaries: a
 * DepositCheckAccountSummaryArray string attribute, a Nil boolean and the v_vms_* attributes.
 * Construction only registers request and name; _DepositCheckAccountSummaries_ must then be called
 * to create the attributes and store the owning request. Errors during that step are rethrown as
 * VScriptRuntimeException carrying the method name.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummaries;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DepositCheckAccountSummaries_ extends VRPCOutputDataObject {
	/**
	 * Owning request, null until the initialiser casts getRequest() into it.
	 */
	public CheckDepositEligibility_ _CheckDepositEligibility;

	public StringAttribute DepositCheckAccountSummaryArray;
	public BooleanAttribute Nil;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_attr_;
	public StringAttribute v_vms_link_field_attr_;

	public DepositCheckAccountSummaries_ (VRPCRequest request, String name) {
		super (request, name);
	}

	/**
	 * Nothing to detach here, so teardown simply returns this.
	 */
	public DepositCheckAccountSummaries_ _D_DepositCheckAccountSummaries_ () {
		return this;
	}

	/**
	 * Returns this after setup so it can be chained straight after the constructor.
	 */
	public DepositCheckAccountSummaries_ _DepositCheckAccountSummaries_ () {
		try {
			 // Each attribute is registered with this owner and a qualified name of the form
			 // "DepositCheckAccountSummaries.<field>".
			 DepositCheckAccountSummaryArray = new StringAttribute (this, "DepositCheckAccountSummaryArray", "DepositCheckAccountSummaries.DepositCheckAccountSummaryArray");
			 Nil = new BooleanAttribute (this, "Nil", "DepositCheckAccountSummaries.Nil");
			 v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "DepositCheckAccountSummaries.v_vms_key_attr_");
			 v_vms_link_attr_ = new StringAttribute (this, "v_vms_link_attr_", "DepositCheckAccountSummaries.v_vms_link_attr_");
			 v_vms_link_field_attr_ = new StringAttribute (this, "v_vms_link_field_attr_", "DepositCheckAccountSummaries.v_vms_link_field_attr_");
			 // Fails with a ClassCastException, wrapped below, when the request is of another
			 // type.
			 _CheckDepositEligibility = (CheckDepositEligibility_) getRequest ();
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_DepositCheckAccountSummaries_", exception);
		}
	}

}
