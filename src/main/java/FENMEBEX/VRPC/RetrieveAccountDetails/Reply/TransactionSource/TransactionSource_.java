/*
 * Holds the transaction-source rows of a RetrieveAccountDetails reply, each with Result and Source
 * string attributes plus key and link attributes. As with the other reply objects, the explicit
 * constructor only passes the request and name up. _TransactionSource_() must run next to create
 * the attributes and cache the owning request, while _D_TransactionSource_() returns this with the
 * fields left null. qryGetTransactionSource then selects rows through the link attribute.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.TransactionSource;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class TransactionSource_ extends VRPCOutputDataObject {

// FIELDS

    public StringAttribute Result;
    public StringAttribute Source;
    public RetrieveAccountDetails_ _RetrieveAccountDetails;
    public StringAttribute v_vms_key_attr_;
    /**
     * Compared in qryGetTransactionSource against a fixed response path to pick out which rows
     * belong to the transaction-source array.
     */
    public StringAttribute v_vms_link_field_attr_;

// EXPLICIT CONSTRUCTOR

    public TransactionSource_(VRPCRequest outer, String name) {
        super(outer, name);
    }

// INTERNAL TEMPLATE CONSTRUCTOR

    public TransactionSource_ _D_TransactionSource_() {
        return this;
    }

// CONSTRUCTOR

    public TransactionSource_ _TransactionSource_() {
        // Failures, including a bad cast of the owning request, are wrapped with the tag
        // "_TransactionSource_".
        try {

            /* Initialize fields: */
            Result = new StringAttribute(this, "Result", "TransactionSource.Result");
            Source = new StringAttribute(this, "Source", "TransactionSource.Source");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "TransactionSource.v_vms_key_attr_");
            v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "TransactionSource.v_vms_link_field_attr_");

            /* Initialize request reference: */
            _RetrieveAccountDetails = (RetrieveAccountDetails_)(this.getRequest());

        } catch (Throwable t) {
           throw new VScriptRuntimeException("_TransactionSource_", t);
        }
        return this;
    }

// QUERIES

    public MutableDataQuery qryGetTransactionSource()
    {
        try {
            // A single equality constraint: only rows whose link attribute equals
            // "RetrieveAccountDetailResponse.TransactionSourceArray" are returned, with no sort
            // order.
            DataConstraint[] where = {
                new EQConstraint(v_vms_link_field_attr_, "RetrieveAccountDetailResponse.TransactionSourceArray"),
            };
            DataSourceAttributeSortOrder[] order = {};
            return createQuery(where, order, false, null);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("qryGetTransactionSource", t);
        }
    }

}
