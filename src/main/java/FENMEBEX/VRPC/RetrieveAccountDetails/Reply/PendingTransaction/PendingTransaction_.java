/*
 * Describes one pending-transaction row in an account-details reply: a flag, type text, amount,
 * date, description, two amount helper attributes and an internal key. _PendingTransaction_ must
 * follow the constructor to build those attributes and link to the owning RetrieveAccountDetails_
 * request. qryGetAll then gives a query over the rows. A failure in either method is rethrown as
 * VScriptRuntimeException tagged with that method's name.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.PendingTransaction;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class PendingTransaction_ extends VRPCOutputDataObject {
	public BooleanAttribute AmountDueFlag;
	public StringAttribute TransactionTypeDesc;
	public StringAttribute TxnAmt;
	public TimestampAttribute TxnDate;
	public StringAttribute TxnDesc;
	public RetrieveAccountDetails_ _RetrieveAccountDetails;
	/**
	 * Both amount helpers are declared as string attributes, so even v_Amount_BigDecimalValue
	 * holds text, not a number type.
	 */
	public StringAttribute v_Amount_BigDecimalValue;
	public StringAttribute v_Amount_StringValue;
	public StringAttribute v_vms_key_attr_;

	public PendingTransaction_ (VRPCRequest request, String name) {
		super (request, name);
	}
	
	/**
	 * Returns this as is; the attribute fields stay null until _PendingTransaction_ runs.
	 */
	public PendingTransaction_ _D_PendingTransaction_ () {
		return this;
	}
	
	public PendingTransaction_ _PendingTransaction_ () {
		try {
			/* construct data source attributes */
			this.AmountDueFlag = new BooleanAttribute (this, "AmountDueFlag", "PendingTransaction.AmountDueFlag");
			this.TransactionTypeDesc = new StringAttribute (this, "TransactionTypeDesc", "PendingTransaction.TransactionTypeDesc");
			this.TxnAmt = new StringAttribute (this, "TxnAmt", "PendingTransaction.TxnAmt");
			this.TxnDate = new TimestampAttribute (this, "TxnDate", "PendingTransaction.TxnDate");
			this.TxnDesc = new StringAttribute (this, "TxnDesc", "PendingTransaction.TxnDesc");
			this.v_Amount_BigDecimalValue = new StringAttribute (this, "v_Amount_BigDecimalValue", "PendingTransaction.v_Amount_BigDecimalValue");
			this.v_Amount_StringValue = new StringAttribute (this, "v_Amount_StringValue", "PendingTransaction.v_Amount_StringValue");
			this.v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "PendingTransaction.v_vms_key_attr_");

			/* connect VScript variables */
			this._RetrieveAccountDetails = (RetrieveAccountDetails_) getRequest();

			/* return constructed object */
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException ("_PendingTransaction_", t);
		} /* catch */
	} /* _PendingTransaction_ () */
	
	/**
	 * Passes zero-length constraint and sort-order arrays, so the query adds no conditions and no
	 * ordering of its own. The false flag and the null last argument go to createQuery unchanged.
	 */
	public MutableDataQuery qryGetAll () {
		try {
			/* create search variables */
			DataConstraint[] _where_qryGetAll = new DataConstraint[0];
			DataSourceAttributeSortOrder[] _order_qryGetAll = new DataSourceAttributeSortOrder[0];

			/* create data query and return it */
			return createQuery(_where_qryGetAll, _order_qryGetAll, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetAll", e);
		}
	} /* qryGetAll */
	
} /* PendingTransaction_ */
