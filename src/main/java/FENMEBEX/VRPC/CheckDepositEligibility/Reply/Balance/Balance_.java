/*
 * Reads the Balance rows of the deposit-eligibility reply and finds the balance row that belongs
 * to a given parent. _Balance_ must run before any query: it creates the attributes, including the
 * v_Amount_ ones, maps each to a "Balance."-prefixed column and links back to the owning request.
 * qGetBalance narrows rows to the given parent key and to balance type "BAL". getBalance returns
 * the key attribute of the first such row, or an empty string when no row matches.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.Balance;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;

public class Balance_ extends VRPCOutputDataObject {

  public FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_ _CheckDepositEligibility;

  public StringAttribute Amount;
  public StringAttribute BalanceDisplayGroup;
  public StringAttribute BalanceType;
  public BooleanAttribute Nil;
  public StringAttribute v_Amount_BigDecimalValue;
  public StringAttribute v_Amount_Currency;
  public StringAttribute v_Amount_StringValue;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_attr_;
  public StringAttribute v_vms_link_field_attr_;
  
  public Balance_(VRPCRequest request, java.lang.String Name) {
    super(request, Name);
  }

  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Balance.Balance_ _D_Balance_() {
    return this;
  }

  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Balance.Balance_ _Balance_() {
    try {
      // Output Entities
      Amount = new StringAttribute(this, "Amount", "Balance.Amount");
      BalanceDisplayGroup = new StringAttribute(this, "BalanceDisplayGroup", "Balance.BalanceDisplayGroup");
      BalanceType = new StringAttribute(this, "BalanceType", "Balance.BalanceType");
      Nil = new BooleanAttribute(this, "Nil", "Balance.Nil");
      v_Amount_BigDecimalValue = new StringAttribute(this, "v_Amount_BigDecimalValue", "Balance.v_Amount_BigDecimalValue");
      v_Amount_Currency = new StringAttribute(this, "v_Amount_Currency", "Balance.v_Amount_Currency");
      v_Amount_StringValue = new StringAttribute(this, "v_Amount_StringValue", "Balance.v_Amount_StringValue");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Balance.v_vms_key_attr_");
      v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "Balance.v_vms_link_attr_");
      v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "Balance.v_vms_link_field_attr_");

      // The cast only succeeds when this object was created by a CheckDepositEligibility_ request.
      _CheckDepositEligibility = (FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_)getRequest();

      return this;
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_Balance_", e);
    }
  }

  /**
   * Both constraints must hold: the link attribute equals sForeignKey and BalanceType equals
   * exactly "BAL", so rows of any other type are never returned even when they share the key. No
   * sort order is given.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qGetBalance(String sForeignKey) {
    try {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] dataConstraint = {
        new com.telrebex.clientvdsc.application.datasource.EQConstraint(v_vms_link_attr_,sForeignKey),
        new com.telrebex.clientvdsc.application.datasource.EQConstraint(BalanceType,"BAL")
      };
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] sortOrder = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];
      return createQuery(dataConstraint,sortOrder,false,null);
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("qGetBalance", e);
    }
  }

  /**
   * Returns the row's own key attribute, not its Amount or v_Amount_ values.
   */
  public String getBalance(String sForeignKey)
  {
    try
    {

      // Only the first matching row is read; with no sort order, which of several matches comes
      // first depends on the data source.
      com.telrebex.common.toolkit.bl.datasource.DataRow dBalance = qGetBalance(sForeignKey).getRowSet().first();
      // A missing row gives "" rather than null or an exception; errors from the query itself are
      // rethrown as VScriptRuntimeException.
      return (dBalance==null) ? "" : v_vms_key_attr_.getStringValue(dBalance);
    }
    catch (Throwable e)
    {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getBalance", e);
    }
  }
}
