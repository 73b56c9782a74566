/*
 * Models the from-side move-money summary of the AccountGetMoveMoneyList reply as three string
 * attributes plus a key attribute, each named with the MoveMoneyFromSummaries prefix. The
 * constructor only forwards request and id, and _MoveMoneyFromSummaries_ then fills every field
 * and returns this. The names given to ExternalLinks and Summaries are the literals that the
 * from-side queries in ExternalLinks_ and Summaries_ filter on.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.MoveMoneyFromSummaries;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyFromSummaries_ extends VRPCOutputDataObject
{
    public StringAttribute AccountOrderList;
    public StringAttribute ExternalLinks;
    public StringAttribute Summaries;

    public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList; //parent

    public StringAttribute v_vms_key_attr_;

    public MoveMoneyFromSummaries_(VRPCRequest req, String id) { super(req, id); }
    public MoveMoneyFromSummaries_ _D_MoveMoneyFromSummaries_() { return this; }

    public MoveMoneyFromSummaries_ _MoveMoneyFromSummaries_() {
        try {
            AccountOrderList = new StringAttribute(this, "AccountOrderList", "MoveMoneyFromSummaries.AccountOrderList");
            // This qualified name must stay equal to the literal in
            // ExternalLinks_.qryGetFromExtAcct, or that query no longer finds these links.
            ExternalLinks = new StringAttribute(this, "ExternalLinks", "MoveMoneyFromSummaries.ExternalLinks");
            Summaries = new StringAttribute(this, "Summaries", "MoveMoneyFromSummaries.Summaries");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyFromSummaries.v_vms_key_attr_");
            // Any failure here, including a request that is not an AccountGetMoveMoneyList_,
            // reaches the caller wrapped in a VScriptRuntimeException.
            _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) getRequest();
        return this; }
        catch (Throwable x) { throw new VScriptRuntimeException("_MoveMoneyFromSummaries_", x); }
    }
}
