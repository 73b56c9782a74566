/*
 * Describes the ExternalLinks part of the AccountGetMoveMoneyList reply as an output data object
 * with one data attribute and two bookkeeping attributes, each named with the ExternalLinks
 * prefix. Setup takes two steps: the constructor only hands request and id to the superclass, then
 * _ExternalLinks_ creates the attributes and caches the owning request. Call it before either
 * query, since both read v_vms_link_field_attr_. The two queries pick rows whose link-field value
 * names the ExternalLinks attribute of the from or the to summary.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.ExternalLinks;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class ExternalLinks_ extends VRPCOutputDataObject
{
    public StringAttribute ExternalLinkArray;
    public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList; //parent

    public StringAttribute v_vms_key_attr_;
    public StringAttribute v_vms_link_field_attr_;

    public ExternalLinks_(VRPCRequest req, String id) { super(req, id); }
    /**
     * Returns this instance as it stands and creates no attributes, so fields set up by
     * _ExternalLinks_ are still null if that has not run.
     */
    public ExternalLinks_ _D_ExternalLinks_() { return this; }

    public ExternalLinks_ _ExternalLinks_() {
        try {
            ExternalLinkArray = new StringAttribute(this, "ExternalLinkArray", "ExternalLinks.ExternalLinkArray");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ExternalLinks.v_vms_key_attr_");
            v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "ExternalLinks.v_vms_link_field_attr_");
            // The cast assumes the request is an AccountGetMoveMoneyList_; any other type throws
            // ClassCastException, which the catch wraps in a VScriptRuntimeException.
            _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) getRequest();
          return this; }
        catch (Throwable x) { throw new VScriptRuntimeException("_ExternalLinks_", x); }
    }
    
    public MutableDataQuery qryGetFromExtAcct() {
        try {
            // The literal equals the qualified name MoveMoneyFromSummaries_ gives its
            // ExternalLinks attribute, so renaming either side breaks the match.
            DataConstraint where[] = new DataConstraint[] { new EQConstraint(v_vms_link_field_attr_, "MoveMoneyFromSummaries.ExternalLinks") };
            DataSourceAttributeSortOrder order[] = new DataSourceAttributeSortOrder[] {};
            return createQuery(where, order, false, null);
        } catch (Throwable x) { throw new VScriptRuntimeException("qryGetFromExtAcct", x); } }

    public MutableDataQuery qryGetToExtAcct() {
        try {
            // Same single equality filter as the from query, but it matches the name
            // MoveMoneyToSummaries_ gives its ExternalLinks attribute.
            DataConstraint where[] = new DataConstraint[] { new EQConstraint(v_vms_link_field_attr_, "MoveMoneyToSummaries.ExternalLinks") };
            DataSourceAttributeSortOrder order[] = new DataSourceAttributeSortOrder[] {};
            return createQuery(where, order, false, null);
        } catch (Throwable x) { throw new VScriptRuntimeException("qryGetToExtAcct", x); } }

}
