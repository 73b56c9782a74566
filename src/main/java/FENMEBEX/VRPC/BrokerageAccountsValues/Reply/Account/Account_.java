/*
 * Describes the account reply data object of the brokerage-accounts-values request. The init
 * method binds five attributes, four strings and one integer, plus the owning request. The query
 * methods select rows by the link attribute: QryGetAccountRow only forwards to qryGetAccountRow,
 * which builds a one-constraint equality query on v_vms_link_attr_ with no sort entries. The init
 * method must run first, since the query reads the v_vms_link_attr_ field it assigns.
 */
package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.Account;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class Account_ extends VRPCOutputDataObject
{
  public Account_(VRPCRequest _agree_requestObject, String _agree_dataObjectName)
  {
    super(_agree_requestObject, _agree_dataObjectName);
  }

  /**
   * Returns the object unchanged; every attribute stays null until the init method runs.
   */
  public Account_ _D_Account_()
  {
    return this;
  }
  // -------------------------------------------------------------------------------------------------------------------
  //   Attribute definitions
  // -------------------------------------------------------------------------------------------------------------------

  public StringAttribute BrokerageLegalAccountType;
  public StringAttribute BrokerageNickName;
  public IntegerAttribute v_SortOrder;
  public StringAttribute v_vms_key_attr_;
  /**
   * This is the attribute that qryGetAccountRow filters on.
   */
  public StringAttribute v_vms_link_attr_;

  // -------------------------------------------------------------------------------------------------------------------
  //   Parent BO accessor
  // -------------------------------------------------------------------------------------------------------------------
  public BrokerageAccountsValues_ _BrokerageAccountsValues;

  // -------------------------------------------------------------------------------------------------------------------
  //   Constructor
  // -------------------------------------------------------------------------------------------------------------------

  public Account_ _Account_()
  {
    try
    {
      BrokerageLegalAccountType = new StringAttribute(this, "BrokerageLegalAccountType","Account.BrokerageLegalAccountType");
      BrokerageNickName = new StringAttribute(this, "BrokerageNickName","Account.BrokerageNickName");
      v_SortOrder = new IntegerAttribute(this, "v_SortOrder","Account.v_SortOrder");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_","Account.v_vms_key_attr_");
      v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_","Account.v_vms_link_attr_");
      // The cast requires the request given to the constructor to be a BrokerageAccountsValues_,
      // as that class supplies when it builds this object.
      _BrokerageAccountsValues = (BrokerageAccountsValues_) getRequest();
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("_Account_", error);
    }
    return this;
  }

  /**
   * Delegates to qryGetAccountRow, so a failure there is wrapped twice: a VScriptRuntimeException
   * tagged qryGetAccountRow inside one tagged QryGetAccountRow.
   */
  public MutableDataQuery QryGetAccountRow(String uid)
  {
    try
    {
      return qryGetAccountRow(uid);
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("QryGetAccountRow", error);
    }
  }

  public MutableDataQuery qryGetAccountRow(String uid)
  {
    try
    {
      // For uid "A1" this builds a single constraint requiring v_vms_link_attr_ to equal "A1".
      DataConstraint[] _where_qryGetAccountRow = new DataConstraint[1];
      _where_qryGetAccountRow[0] = new EQConstraint(v_vms_link_attr_, uid);
      // The sort-order array is empty, so no sort entries are passed to createQuery.
      DataSourceAttributeSortOrder[] _order_qryGetAccountRow = new DataSourceAttributeSortOrder[0];
      return createQuery(_where_qryGetAccountRow, _order_qryGetAccountRow, false, null);
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("qryGetAccountRow", error);
    }
  }

}
