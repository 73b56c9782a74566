/*
 * Holds the Summaries part of the AccountGetMoveMoneyList reply: one SummaryArray attribute plus
 * key and link-field attributes, all named with the Summaries prefix. As in the other reply
 * objects, the constructor only calls the superclass, and _Summaries_ then creates the attributes
 * and caches the parent request. Call it before the queries, since both read
 * v_vms_link_field_attr_. Each query builds one equality filter on that attribute and chooses the
 * from side or the to side by the summary attribute name it matches.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Summaries;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class Summaries_ extends VRPCOutputDataObject
{
    public StringAttribute SummaryArray;
    public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList; //parent

    public StringAttribute v_vms_key_attr_;
    public StringAttribute v_vms_link_field_attr_;

    public Summaries_(VRPCRequest req, String id) { super(req, id); }
    /**
     * Returns this instance unchanged and sets no fields, unlike _Summaries_.
     */
    public Summaries_ _D_Summaries_() { return this; }

    public Summaries_ _Summaries_() {
        try {
            SummaryArray = new StringAttribute(this, "SummaryArray", "Summaries.SummaryArray");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Summaries.v_vms_key_attr_");
            v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "Summaries.v_vms_link_field_attr_");
            // A request of any type other than AccountGetMoveMoneyList_ fails this cast, and the
            // catch below rethrows it as a VScriptRuntimeException.
            _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) getRequest();
          return this; }
        catch (Throwable x) { throw new VScriptRuntimeException("_Summaries_", x); }
    }
    
    public MutableDataQuery qryGetFromAcct() {
        try {
            // The literal equals the name that MoveMoneyFromSummaries_ gives its Summaries
            // attribute, so only rows linked to the from summary match.
            DataConstraint where[] = new DataConstraint[] { new EQConstraint(v_vms_link_field_attr_, "MoveMoneyFromSummaries.Summaries") };
            // The empty array adds no sort attributes, so the query has no explicit ordering.
            DataSourceAttributeSortOrder order[] = new DataSourceAttributeSortOrder[] {};
            return createQuery(where, order, false, null);
        } catch (Throwable x) { throw new VScriptRuntimeException("qryGetFromAcct", x); } }

    public MutableDataQuery qryGetToAcct() {
        try {
            // Differs from qryGetFromAcct only in this literal, which equals the name
            // MoveMoneyToSummaries_ gives its Summaries attribute.
            DataConstraint where[] = new DataConstraint[] { new EQConstraint(v_vms_link_field_attr_, "MoveMoneyToSummaries.Summaries") };
            DataSourceAttributeSortOrder order[] = new DataSourceAttributeSortOrder[] {};
            return createQuery(where, order, false, null);
        } catch (Throwable x) { throw new VScriptRuntimeException("qryGetToAcct", x); } }

}
