/*
 * Holds the error rows of the v_vms_getRSSEntryContent_ reply, as Message and StackTrace string
 * attributes plus a key attribute. The constructor passes the request and name to the base class.
 * _VRPCError_ then creates the attributes and keeps the owning request, wrapping any failure in a
 * VScriptRuntimeException.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.VRPCError;

import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;

public class VRPCError_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject {

	public v_vms_getRSSEntryContent_ _v_vms_getRSSEntryContent;

	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_; // Object_Key
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Message;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute StackTrace;

	public VRPCError_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest zRequest, String zName) {
		super(zRequest, zName);
	}
	/**
	 * Returns this as is. The attribute fields stay null unless _VRPCError_ is called.
	 */
	public VRPCError_ _D_VRPCError_() {
		return this;
	}
	public VRPCError_ _VRPCError_() {

		try {

			// Create the attributes
			this.Message	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Message", "VRPCError.Message");
			this.StackTrace	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "StackTrace", "VRPCError.StackTrace");

			// Create accessor attribute to the request
			this.v_vms_key_attr_	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			// The cast requires the owning request to be a v_vms_getRSSEntryContent_, so this
			// class belongs to that request only.
			this._v_vms_getRSSEntryContent = ((v_vms_getRSSEntryContent_) (this.getRequest()));

			return (this);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_VRPCError_", zExc));
		}
	}
}
