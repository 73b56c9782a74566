/*
 * Holds the summary part of a RetrieveAccountDetails reply as string attributes on an output data
 * object, and offers a query over its rows. An instance is built in two steps: the (VRPCRequest,
 * String) constructor only hands the owning request and name to the superclass, and _Summary_()
 * must then be called to create the attributes and cache the owning request. Until that call,
 * every field is null. qryGetSummary builds its query from this object, so it depends on that
 * setup too.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.Summary;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class Summary_ extends VRPCOutputDataObject {

// FIELDS

    public StringAttribute AcquiredAccount;
    public StringAttribute AcquiredAccountDesc;
    public StringAttribute AcquiredBank;
    public StringAttribute Bankruptcy;
    public StringAttribute DetailLevel;
    public StringAttribute Ira;
    public StringAttribute NickName;
    public StringAttribute PendingAmt;
    public StringAttribute Status;
    public StringAttribute Type;
    public StringAttribute TypeClass;
    public StringAttribute TypeGroup;
    /**
     * The owning request, cast from getRequest() in _Summary_(); null until that method runs.
     */
    public RetrieveAccountDetails_ _RetrieveAccountDetails;
    public StringAttribute v_vms_key_attr_;

// EXPLICIT CONSTRUCTOR

    public Summary_(VRPCRequest outer, String name) {
        super(outer, name);
    }

// INTERNAL TEMPLATE CONSTRUCTOR

    public Summary_ _D_Summary_() {
        return this;
    }

// CONSTRUCTOR

    public Summary_ _Summary_() {
        // Any failure, including a ClassCastException if the owning request is not a
        // RetrieveAccountDetails_, is rethrown as a VScriptRuntimeException tagged "_Summary_".
        try {

            /* Initialize fields: */
            AcquiredAccount = new StringAttribute(this, "AcquiredAccount", "Summary.AcquiredAccount");
            AcquiredAccountDesc = new StringAttribute(this, "AcquiredAccountDesc", "Summary.AcquiredAccountDesc");
            AcquiredBank = new StringAttribute(this, "AcquiredBank", "Summary.AcquiredBank");
            Bankruptcy = new StringAttribute(this, "Bankruptcy", "Summary.Bankruptcy");
            DetailLevel = new StringAttribute(this, "DetailLevel", "Summary.DetailLevel");
            Ira = new StringAttribute(this, "Ira", "Summary.Ira");
            NickName = new StringAttribute(this, "NickName", "Summary.NickName");
            PendingAmt = new StringAttribute(this, "PendingAmt", "Summary.PendingAmt");
            Status = new StringAttribute(this, "Status", "Summary.Status");
            Type = new StringAttribute(this, "Type", "Summary.Type");
            TypeClass = new StringAttribute(this, "TypeClass", "Summary.TypeClass");
            TypeGroup = new StringAttribute(this, "TypeGroup", "Summary.TypeGroup");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Summary.v_vms_key_attr_");

            /* Initialize request reference: */
            _RetrieveAccountDetails = (RetrieveAccountDetails_)(this.getRequest());

        } catch (Throwable t) {
           throw new VScriptRuntimeException("_Summary_", t);
        }
        return this;
    }

// QUERIES

    public MutableDataQuery qryGetSummary()
    {
        try {
            // Empty constraint and sort arrays, so the query applies no filter and no ordering to
            // the summary rows.
            DataConstraint[] where = {};
            DataSourceAttributeSortOrder[] order = {};
            return createQuery(where, order, false, null);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("qryGetSummary", t);
        }
    }

}
