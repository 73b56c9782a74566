/*
 * Reads the Amount rows of the deposit-eligibility reply and turns them into display strings.
 * _Amount_ must run first: it creates the attributes, each mapped to an "Amount."-prefixed column,
 * and links back to the owning request. Rows are found either by a parent key held in
 * v_vms_link_attr_ or by v_vms_link_field_attr_ naming the response's EOAvailableBalance field.
 * getAmount and getEOAmount take the first matching row and pass its BigDecimalValue through
 * getFormattedAmount. A missing row and an unparseable value both yield an empty string rather
 * than an error.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.Amount;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;

public class Amount_ extends VRPCOutputDataObject {

  public FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_ _CheckDepositEligibility;

  public StringAttribute BigDecimalValue;
  public StringAttribute Currency;
  public BooleanAttribute Nil;
  public StringAttribute StringValue;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_attr_;
  public StringAttribute v_vms_link_field_attr_;

  public Amount_(VRPCRequest request, java.lang.String Name) {
    super(request, Name);
  }

  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Amount.Amount_ _D_Amount_() {
    return this;
  }

  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Amount.Amount_ _Amount_() {
    try {
      // Output Entities
      BigDecimalValue = new StringAttribute(this, "BigDecimalValue", "Amount.BigDecimalValue");
      Currency = new StringAttribute(this, "Currency", "Amount.Currency");
      Nil = new BooleanAttribute(this, "Nil", "Amount.Nil");
      StringValue = new StringAttribute(this, "StringValue", "Amount.StringValue");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Amount.v_vms_key_attr_");
      v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "Amount.v_vms_link_attr_");
      v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "Amount.v_vms_link_field_attr_");

      // The cast only succeeds when this object was created by a CheckDepositEligibility_ request.
      _CheckDepositEligibility = (FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_)getRequest();

      return this;
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_Amount_", e);
    }
  }

  /**
   * Matches rows whose link attribute equals sForeignKey exactly; the empty sort array leaves row
   * order to the data source.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qGetByForeignKey(String sForeignKey) {
    try {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] dataConstraint = {
        new com.telrebex.clientvdsc.application.datasource.EQConstraint(v_vms_link_attr_,sForeignKey)};
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] sortOrder = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];
      return createQuery(dataConstraint,sortOrder,false,null);
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("qGetByForeignKey", e);
    }
  }
  
  /**
   * Selects by the link field rather than by a parent key, so the caller needs no key to find the
   * EOAvailableBalance amount.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qGetEOBalance() {
    try {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] dataConstraint = {
        new com.telrebex.clientvdsc.application.datasource.EQConstraint(v_vms_link_field_attr_,
        		"CheckDepositEligibilityResponse.EOAvailableBalance"
        )};
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] sortOrder = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];
      return createQuery(dataConstraint,sortOrder,false,null);
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("qGetEOBalance", e);
    }
  }

  public String getAmount(String sForeignKey) {
    try {
      // Only the first row is used; with duplicate matches the rest are ignored, and because no
      // sort order is set, which row comes first depends on the data source.
      com.telrebex.common.toolkit.bl.datasource.DataRow dr = qGetByForeignKey(sForeignKey).getRowSet().first();
      // A missing row gives "" instead of an error; a present row is formatted from
      // BigDecimalValue, not from StringValue.
      return (dr==null) ? "" : getFormattedAmount(BigDecimalValue.getStringValue(dr));
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getAmount", e);
    }
  }

  public String getEOAmount() {
    try {
      com.telrebex.common.toolkit.bl.datasource.DataRow dr = qGetEOBalance().getRowSet().first();
      return (dr==null) ? "" : getFormattedAmount(BigDecimalValue.getStringValue(dr));
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getEOAmount", e);
    }
  }  
  
  /**
   * Formats only values that are non-null, non-empty and pass Platform.isDouble; anything else,
   * such as "abc", returns "". With the settings below, 1234.5 is written with a $ prefix, two
   * decimals and comma grouping, e.g. $1,234.50.
   */
  public String getFormattedAmount(String sBalance) {
    try {
      String sFormattedBalance = "";
      if (sBalance != null && sBalance.length() != 0 && com.telrebex.common.toolkit.platform.Platform.isDouble(sBalance)) {
        com.telrebex.clientvdsc.application.toolkit.NumberFormat BalanceFmt = com.telrebex.clientvdsc.application.toolkit.NumberFormat.createFormatWithStyle(1);
        BalanceFmt.setPrefix("$");
        BalanceFmt.setPrecision(2);
        BalanceFmt.setGroupSeparator(",");
        sFormattedBalance = BalanceFmt.format(com.telrebex.common.toolkit.platform.Platform.createDouble(sBalance));
      }
      return sFormattedBalance;
    } catch (Throwable e) {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getFormattedAmount", e);
    }
  }  

  
}
