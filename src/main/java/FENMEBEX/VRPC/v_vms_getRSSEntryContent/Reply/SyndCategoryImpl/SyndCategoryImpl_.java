/*
 * Holds category rows in the reply of the v_vms_getRSSEntryContent_ request, as Name, Subject and
 * TaxonomyUri string attributes plus a key attribute. Setup takes two steps: the constructor hands
 * the request and name to the base class, then _SyndCategoryImpl_ creates the attributes and
 * stores the owning request. Any failure in that setup is rethrown as a VScriptRuntimeException
 * that names the method.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.SyndCategoryImpl;

import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;

public class SyndCategoryImpl_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject {

	public v_vms_getRSSEntryContent_ _v_vms_getRSSEntryContent;

	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_; // Object_Key
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Name;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Subject;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute TaxonomyUri;

	public SyndCategoryImpl_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest zRequest, String zName) {
		super(zRequest, zName);
	}
	/**
	 * Returns this without creating any attributes, so every attribute field stays null until
	 * _SyndCategoryImpl_ runs.
	 */
	public SyndCategoryImpl_ _D_SyndCategoryImpl_() {
		return this;
	}
	public SyndCategoryImpl_ _SyndCategoryImpl_() {

		try {

			// Create the attributes
			this.Name		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Name", "SyndCategoryImpl.Name");
			this.Subject	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Subject", "SyndCategoryImpl.Subject");
			this.TaxonomyUri= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "TaxonomyUri", "SyndCategoryImpl.TaxonomyUri");

			// Create accessor attribute to the request
			this.v_vms_key_attr_	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "SyndCategoryImpl.v_vms_key_attr_");
			// The cast only succeeds when this object was built with a v_vms_getRSSEntryContent_
			// request; otherwise the ClassCastException is caught below and wrapped.
			this._v_vms_getRSSEntryContent = ((v_vms_getRSSEntryContent_) (this.getRequest()));

			return (this);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_SyndCategoryImpl_", zExc));
		}
	}
}
