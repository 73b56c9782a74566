/*
 * Holds the output data of a VRPC call as three string attributes (Message, StackTrace,
 * v_vms_key_attr_) plus a link back to the owning ElectricCheckValidateTransaction_ request. The
 * constructor only hands the request and name to the base class, and _VRPCError_ must run
 * afterwards to create the attributes and set the link.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.VRPCError;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

// Data items declaration 
	public StringAttribute Message; // Scalar Type,Base=String
	public StringAttribute StackTrace; // Scalar Type,Base=String
	public StringAttribute v_vms_key_attr_; // Type=String  BaseType=String
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public VRPCError_(VRPCRequest request, String name) {
		super(request, name);
	}

	/**
	 * Returns this without creating any attributes, so every field stays null if only this is
	 * called.
	 */
	public VRPCError_ _D_VRPCError_() {
		return this;
	}

	public VRPCError_ _VRPCError_() {

		try {
// Data items initialisation 
			this.Message = new StringAttribute(this, "Message", "VRPCError.Message");

			this.StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");

			// Throws ClassCastException if this object belongs to another request type, and the
			// catch below rewraps it.
			this._ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)this.getRequest();

		} catch (Throwable e) {
			// Any Throwable ends up as a VScriptRuntimeException tagged with this method's name,
			// leaving later fields unset.
			throw new VScriptRuntimeException("_VRPCError_", e);
		}
		return this;
	}

}
