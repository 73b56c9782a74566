/*
 * Holds content rows in the reply of the v_vms_getRSSEntryContent_ request, as Interface, Mode,
 * Type and Value attributes plus key, link and link-field attributes. After the constructor and
 * _SyndContentImpl_ have run, qryGetEntryContent builds a query over these rows that keeps only
 * rows whose link field equals a given key, with a sort order on the link attribute.
 * QryGetEntryContent is an outer entry point that delegates to it. Each method wraps any failure
 * in a VScriptRuntimeException that names the method.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.SyndContentImpl;

import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;

public class SyndContentImpl_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject {

	public v_vms_getRSSEntryContent_ _v_vms_getRSSEntryContent;

	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_; // Object_Key
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_link_attr_;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_link_field_attr_;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Interface;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Mode;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Type;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Value;



	public SyndContentImpl_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest zRequest, String zName) {
		super(zRequest, zName);
	}
	public SyndContentImpl_ _D_SyndContentImpl_() {
		return this;
	}
	public SyndContentImpl_ _SyndContentImpl_() {

		try {

			// Create the attributes
			this.Interface	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Interface", "SyndContentImpl.Interface");
			this.Mode		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Mode", "SyndContentImpl.Mode");
			this.Type		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Type", "SyndContentImpl.Type");
			this.Value		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Value", "SyndContentImpl.Value");

			// Create accessor attribute to the request
			this.v_vms_key_attr_	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "SyndContentImpl.v_vms_key_attr_");
			this.v_vms_link_attr_		= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_link_attr_", "SyndContentImpl.v_vms_link_attr_");
			this.v_vms_link_field_attr_	= new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_link_field_attr_", "SyndContentImpl.v_vms_link_field_attr_");
			this._v_vms_getRSSEntryContent = ((v_vms_getRSSEntryContent_) (this.getRequest()));
			return (this);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_SyndContentImpl_", zExc));
		}
	}

	// Create the query;
	public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetEntryContent(String zKey) {

		// A failure inside qryGetEntryContent is already wrapped under the name
		// qryGetEntryContent, so here it is wrapped a second time under QryGetEntryContent.
		try {

			return (this.qryGetEntryContent(zKey));

		} catch (Throwable zExc) {

		throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("QryGetEntryContent", zExc));
	}
	}
	public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetEntryContent(String zKey) {

		try {
			// Exactly one constraint, an equality test on v_vms_link_field_attr_. For example,
			// zKey "a1" keeps only rows whose link field holds "a1".
			com.telrebex.common.toolkit.bl.datasource.DataConstraint[] queryConstraints = new com.telrebex.common.toolkit.bl.datasource.DataConstraint[1];
			queryConstraints[0] = new com.telrebex.clientvdsc.application.datasource.EQConstraint(v_vms_link_field_attr_, zKey);

			// Exactly one sort order, on v_vms_link_attr_, built with the flag set to true.
			com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] querySortOrders = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[1];
			querySortOrders[0] = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder(v_vms_link_attr_, true);

			// The query comes from this data object's createQuery, using the constraint and sort
			// arrays built above. It is returned to the caller, who decides how to use it.
			return (this.createQuery(queryConstraints, querySortOrders, false, null));

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("qryGetEntryContent", zExc));
		}
	}
}
