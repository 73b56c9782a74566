/*
 * Describes the confirmation part of the reply as a data object with two timestamp attributes and
 * two string attributes, each bound to a "TransactionConfWithDates.<name>" path. The builder
 * method creates those attributes and stores the owning request. qryGetAll builds a query over the
 * object's rows with no filter and no sort order. Errors in either method are rethrown as script
 * runtime exceptions naming the method.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Reply.TransactionConfWithDates;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class TransactionConfWithDates_ extends VRPCOutputDataObject
{
	public TimestampAttribute ArrivesDate;
	public TimestampAttribute AvailableDate;
	public StringAttribute TransactionConf;
	public StringAttribute v_vms_key_attr_;
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;

	public TransactionConfWithDates_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	/**
	 * Returns the object untouched, so every attribute field and the request link stay null.
	 */
	public TransactionConfWithDates_ _D_TransactionConfWithDates_()
	{

		return this;
	}

	public TransactionConfWithDates_ _TransactionConfWithDates_()
	{
		TransactionConfWithDates_ conf = this;

		try
		{
			conf.ArrivesDate = new TimestampAttribute(conf, "ArrivesDate",
					"TransactionConfWithDates.ArrivesDate");
			conf.AvailableDate = new TimestampAttribute(conf, "AvailableDate",
					"TransactionConfWithDates.AvailableDate");
			conf.TransactionConf = new StringAttribute(conf, "TransactionConf",
					"TransactionConfWithDates.TransactionConf");
			conf.v_vms_key_attr_ = new StringAttribute(conf,
					"v_vms_key_attr_", "TransactionConfWithDates.v_vms_key_attr_");
			// The cast requires that this object was created for an
			// AccountQueryMoveMoneyWithDates_ request; with any other request type it throws, and
			// the catch wraps the error.
			conf._AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) conf.getRequest();
			return conf;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_TransactionConfWithDates_", t);
		}
	}


	public MutableDataQuery qryGetAll()
	{
		TransactionConfWithDates_ conf = this;
		MutableDataQuery query = null;

		try
		{
			// Zero-length constraint and sort arrays mean the query places no restriction on rows
			// and asks for no ordering.
			DataConstraint[] where = new DataConstraint[0];
			DataSourceAttributeSortOrder[] order = new DataSourceAttributeSortOrder[0];
			query = conf.createQuery(where, order, false, null);
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("qryGetAll", t);
		}

		// query can only be null here if createQuery returned null, because a thrown error leaves
		// the method through the catch.
		return query;
	}

}
