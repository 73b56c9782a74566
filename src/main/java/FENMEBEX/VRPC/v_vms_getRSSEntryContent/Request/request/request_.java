/*
 * Holds the input rows sent with the v_vms_getRSSEntryContent_ request: entry_link, rss_site,
 * rss_url, a key and a link-field attribute. After the constructor, _request_ creates these
 * attributes and keeps the owning request. prepareVRPCForSite then adds one input row carrying an
 * entry link and a site. Failures are wrapped in a VScriptRuntimeException that names the method.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntryContent.Request.request;

import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;

public class request_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject {

	public v_vms_getRSSEntryContent_ _v_vms_getRSSEntryContent;

	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_; // Object_Key
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_link_field_attr_;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute rss_site;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute rss_url;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute entry_link;

	public request_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest zRequest, String zName) {
		super(zRequest, zName);
	}
	public request_ _D_request_() {
		return this;
	}
	public request_ _request_() {
		try {

			// Each attribute gets a short name and a name qualified with the data object name
			// "request".
			this.entry_link				= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "entry_link", "request.entry_link");
			this.rss_site				= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "rss_site", "request.rss_site");
			this.rss_url				= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "rss_url", "request.rss_url");
			this.v_vms_key_attr_		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "request.v_vms_key_attr_");
			this.v_vms_link_field_attr_	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_link_field_attr_", "request.v_vms_link_field_attr_");

			this._v_vms_getRSSEntryContent = ((v_vms_getRSSEntryContent_) (this.getRequest()));

			return (this);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_request_", zExc));
		}
	}

	/* Prepare a VRPC request row on demand, the entry link and rss site are passed in */
	public void prepareVRPCForSite (String zLink, String zSite) {
		try {

			// The row is reached through the owning request's request field, not through this. So
			// both _request_ and the owning request's setup must already have run, or a null
			// reference is thrown and then wrapped.
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwRequest = _v_vms_getRSSEntryContent.request.getNewRow();

			// Only entry_link and rss_site are filled in. rss_url, the key and the link field are
			// not set by this method.
			_v_vms_getRSSEntryContent.request.entry_link.setStringValue(zLink, dtRwRequest);
			_v_vms_getRSSEntryContent.request.rss_site.setStringValue(zSite, dtRwRequest);
			// Both values are first set on the new row, then applied together in this single call.
			dtRwRequest.applyUpdates();

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareVRPCForSite", zExc));
		}

	}

}
