/*
 * Holds the amount section of the request as four string attributes and fills one new row per
 * call. _Amount_() must run first, because prepareVRPC reaches the row through the stored request
 * link and through the request's Amount field, which is set while the request is built.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.Amount;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Amount_ extends VRPCInputDataObject
{
	public StringAttribute BigDecimalValue;
	public StringAttribute Currency;
	public StringAttribute StringValue;
	public StringAttribute v_vms_key_attr_;
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;

	public Amount_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public Amount_ _D_Amount_()
	{

		return this;
	}

	public Amount_ _Amount_()
	{
		Amount_ amount = this;

		try
		{
			amount.BigDecimalValue = new StringAttribute(amount,
					"BigDecimalValue", "Amount.BigDecimalValue");
			amount.Currency = new StringAttribute(amount, "Currency",
					"Amount.Currency");
			amount.StringValue = new StringAttribute(amount, "StringValue",
					"Amount.StringValue");
			amount.v_vms_key_attr_ = new StringAttribute(amount,
					"v_vms_key_attr_", "Amount.v_vms_key_attr_");
			amount._AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) amount.getRequest();
			return amount;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_Amount_", t);
		}
	}
	/**
	 * Fills only Currency and StringValue; BigDecimalValue and the key attribute are left unset on
	 * the new row.
	 */
	public void prepareVRPC(String strAmountEntered)
	{
		Amount_ amount = this;

		try
		{
			// The row is obtained through the parent request's Amount field rather than through
			// this object, so this works only after the request has assigned that field.
			DataRow amountRow = amount._AccountQueryMoveMoneyWithDates.Amount.getNewRow();
			// The currency is fixed to "USD", whatever amount string is given.
			amount._AccountQueryMoveMoneyWithDates.Amount.Currency.setStringValue("USD", amountRow);
			// The entered text is stored as given and is not parsed at this point.
			amount._AccountQueryMoveMoneyWithDates.Amount.StringValue.setStringValue(strAmountEntered, amountRow);
			// Called once, after both values are set, so the row's updates are applied together.
			amountRow.applyUpdates();
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("prepareVRPC", t);
		}
	}

}
