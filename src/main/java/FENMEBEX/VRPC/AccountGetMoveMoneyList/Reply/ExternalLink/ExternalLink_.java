/*
 * Describes external account records in the move-money list reply: account number, bank name and
 * number, an integer ordering value, and the key and link attributes. _ExternalLink_ builds these
 * attributes and stores the owning AccountGetMoveMoneyList_ request. The queries read
 * v_vms_link_attr_, so _ExternalLink_ has to run before any of them. Two pairs of queries select
 * records by link value; each capitalized method delegates to its lowercase counterpart and only
 * changes the name attached to a thrown VScriptRuntimeException.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.ExternalLink;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class ExternalLink_
    extends VRPCOutputDataObject
{
    // {{{ ... Attributes
    public StringAttribute AccountNo;

    public StringAttribute BankName;

    public StringAttribute BankNo;

    /**
     * This is the only integer-typed attribute here; no query in this class sorts on it, since
     * both pass empty sort-order arrays.
     */
    public IntegerAttribute v_AccountOrder_Order;

    public StringAttribute v_vms_key_attr_;

    public StringAttribute v_vms_link_attr_;

    public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;

    // }}}

    public ExternalLink_(VRPCRequest __request,
        String __tag_index)
    {
        super(__request, __tag_index);
    }

    /**
     * Has nothing to release, so tear-down just returns this.
     */
    public ExternalLink_ _D_ExternalLink_()
    {
        return this;
    }

    public ExternalLink_ _ExternalLink_()
    {
        try
        {
            AccountNo = new StringAttribute(this, "AccountNo",
                "ExternalLink.AccountNo");
            BankName = new StringAttribute(this, "BankName",
                "ExternalLink.BankName");
            BankNo = new StringAttribute(this, "BankNo", "ExternalLink.BankNo");
            v_AccountOrder_Order = new IntegerAttribute(this,
                "v_AccountOrder_Order", "ExternalLink.v_AccountOrder_Order");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
                "ExternalLink.v_vms_key_attr_");
            v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_",
                "ExternalLink.v_vms_link_attr_");
            _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) (getRequest());
            return this;
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "_ExternalLink_", __ex);
        }
    }

    // {{{ ... Delayed queries
    public MutableDataQuery QryGetFromExtAccts(String strFromExtKeyAttr)
    {
        try
        {
            // Passes the key through unchanged; an exception from the inner query is wrapped a
            // second time, now labelled QryGetFromExtAccts.
            return qryGetFromExtAccts(strFromExtKeyAttr);
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "QryGetFromExtAccts", __ex);
        }
    }

    public MutableDataQuery QryGetToExtAccts(String strToExtKeyAttr)
    {
        try
        {
            // Same delegation for the destination side; errors raised here carry the label
            // QryGetToExtAccts.
            return qryGetToExtAccts(strToExtKeyAttr);
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "QryGetToExtAccts", __ex);
        }
    }

    // }}}

    // {{{ ... Queries
    public MutableDataQuery qryGetFromExtAccts(String strFromExtKeyAttr)
    {
        try
        {
            // Selects records whose link attribute equals the given key; for example,
            // strFromExtKeyAttr "A7" produces a single EQConstraint of v_vms_link_attr_ equal to
            // "A7", with no ordering.
            DataConstraint[] _where_qryGetFromExtAccts = new DataConstraint[] { new EQConstraint(
                v_vms_link_attr_, strFromExtKeyAttr) };
            DataSourceAttributeSortOrder[] _order_qryGetFromExtAccts = new DataSourceAttributeSortOrder[] {};
            return createQuery(_where_qryGetFromExtAccts,
                _order_qryGetFromExtAccts, false, null);
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "qryGetFromExtAccts", __ex);
        }
    }

    public MutableDataQuery qryGetToExtAccts(String strToExtKeyAttr)
    {
        try
        {
            // Built exactly like qryGetFromExtAccts on the same link attribute, so for the same
            // key both methods yield equivalent queries; only the parameter name and the error
            // label differ.
            DataConstraint[] _where_qryGetToExtAccts = new DataConstraint[] { new EQConstraint(
                v_vms_link_attr_, strToExtKeyAttr) };
            DataSourceAttributeSortOrder[] _order_qryGetToExtAccts = new DataSourceAttributeSortOrder[] {};
            return createQuery(_where_qryGetToExtAccts,
                _order_qryGetToExtAccts, false, null);
        }
        catch (Throwable __ex) {
            throw new VScriptRuntimeException(
                "qryGetToExtAccts", __ex);
        }
    }

    // }}}
}
