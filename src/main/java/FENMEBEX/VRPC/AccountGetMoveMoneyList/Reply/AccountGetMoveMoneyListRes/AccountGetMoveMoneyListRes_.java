/*
 * Defines one reply record of the move-money list call and derives an available-balance value for
 * it. _AccountGetMoveMoneyListRes_ creates the string attributes, keeps the owning request, and
 * registers this object as the listener of vStrEOAvailableBalance. From then on, getCallbackValue
 * routes reads of that attribute to vStrEOAvailableBalance_getCallbackValue. That method takes the
 * first row of the request's Amount query when there is one, and otherwise uses the row's own
 * EOAvailableBalance. _D_AccountGetMoveMoneyListRes_ detaches the listener again, so it relies on
 * the set-up method having run first.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.AccountGetMoveMoneyListRes;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class AccountGetMoveMoneyListRes_
    extends VRPCOutputDataObject
    implements DataSourceAttributeListener
{
    public StringAttribute EOAvailableBalance;

    public StringAttribute MoveMoneyFromSummaries;

    public StringAttribute MoveMoneyToSummaries;

    public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;

    public AccountGetMoveMoneyListRes_ _this;

    /**
     * Derived attribute with a null qualified name; its value comes through getCallbackValue while
     * this object is registered as its listener.
     */
    public StringAttribute vStrEOAvailableBalance;

    public StringAttribute v_vms_key_attr_;

    public AccountGetMoveMoneyListRes_(VRPCRequest __request,
        String __tag_index)
    {
        super(__request, __tag_index);
    }

    public AccountGetMoveMoneyListRes_ _D_AccountGetMoveMoneyListRes_()
    {
        try
        {
            // If _AccountGetMoveMoneyListRes_ never ran, this field is null, and the resulting
            // NullPointerException leaves this method wrapped in a VScriptRuntimeException.
            vStrEOAvailableBalance.setListener(null);
            return this;
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "_D_AccountGetMoveMoneyListRes_", __ex);
        }
    }

    public AccountGetMoveMoneyListRes_ _AccountGetMoveMoneyListRes_()
    {
        try
        {
            // The qualified name built here, AccountGetMoveMoneyListRes.EOAvailableBalance, is the
            // same string that Amount_.qryGetEOAvaiBal matches on its link field.
            EOAvailableBalance = new StringAttribute(this,
                "EOAvailableBalance", "AccountGetMoveMoneyListRes."
                    + "EOAvailableBalance");
            MoveMoneyFromSummaries = new StringAttribute(this,
                "MoveMoneyFromSummaries", "AccountGetMoveMoneyListRes."
                    + "MoveMoneyFromSummaries");
            MoveMoneyToSummaries = new StringAttribute(this,
                "MoveMoneyToSummaries", "AccountGetMoveMoneyListRes."
                    + "MoveMoneyToSummaries");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
                "AccountGetMoveMoneyListRes.v_vms_key_attr_");
            _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) getRequest();
            vStrEOAvailableBalance = new StringAttribute(this,
                "vStrEOAvailableBalance", null);
            vStrEOAvailableBalance.setListener(this);
            return this;
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "_AccountGetMoveMoneyListRes_", __ex);
        }
    }

    // {{{ ... Callbacks
    @Override
    public Object getCallbackValue(DataSourceAttribute attr, DataRow __row)
    {
        // Compares by reference, so only the instance created during set-up takes the derived
        // path; every other attribute is answered by the base class.
        return (attr == vStrEOAvailableBalance)
            ? vStrEOAvailableBalance_getCallbackValue(__row)
            : super.getCallbackValue(attr, __row);
    }

    // }}}

    // {{{ ... Event handlers
    public Object vStrEOAvailableBalance_getCallbackValue(DataRow __row)
    {
        try
        {
            String strReturn = EOAvailableBalance.getStringValue(__row);
            // The query carries no constraint taken from __row, so every row gets the same Amount
            // value whenever one exists; a null first row selects the fallback branch.
            DataRow dtRwAmount = _AccountGetMoveMoneyList.Amount
                .qryGetEOAvaiBal().getRowSet().first();

            // A linked Amount row, when present, replaces the row's own balance
            if (dtRwAmount != null)
            {
                _AccountGetMoveMoneyList
                    .getLog()
                    .log(
                        new StringBuffer(
                            "DPEO_AVAIL_BAL_AMOUNT:")
                            .append(
                                _AccountGetMoveMoneyList.Amount.StringValue
                                    .getStringValue(dtRwAmount))
                            .toString());
                strReturn = _AccountGetMoveMoneyList.Amount.StringValue
                    .getStringValue(dtRwAmount);
            }
            else
            {
                // Example: with no Amount row and an EOAvailableBalance of 125.00 on the row, the
                // method returns 125.00 and logs DPEO_AVAIL_BAL_AMOUNT2:125.00.
                _AccountGetMoveMoneyList.getLog().log(
                    new StringBuffer("DPEO_AVAIL_BAL_AMOUNT2:")
                        .append(strReturn).toString());
            }
            return strReturn;
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "vStrEOAvailableBalance_getCallbackValue", __ex);
        }
    }

    // }}}
}
