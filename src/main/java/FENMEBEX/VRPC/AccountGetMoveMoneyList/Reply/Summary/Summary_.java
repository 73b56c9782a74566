/*
 * Exposes the Summary rows of the AccountGetMoveMoneyList reply as attributes, and adds computed
 * display attributes whose per-row values getCallbackValue produces. _Summary_ must run before
 * anything else: it creates all thirteen reply-mapped attributes and the nine computed ones,
 * fetches the owning request, and registers this object as listener on the computed ones;
 * _D_Summary_ removes those listeners. The balance callbacks read a row's amount strings (for Type
 * "4000", values from the first response row and a pending amount) and format them through two
 * shared NumberFormatComponent fields. The display-name callbacks then join a name with that
 * balance text. Query methods build filtered, sorted MutableDataQuery objects over these rows.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Summary;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Acts as both the row container and the DataSourceAttributeListener for its own computed
 * attributes, so the dispatch in getCallbackValue is what links each computed attribute to its
 * value method.
 */
public class Summary_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject implements com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener
{
  /**
   * Only passes the request and name to the superclass; no attribute exists until _Summary_ is
   * called, so every field below stays null until then.
   */
  public Summary_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request, String name) 
  {
    super(request, name);
  }
  

  
  /**
   * Reply-mapped attributes, each bound in _Summary_ to a "Summary." path; the callbacks below
   * read them per row through getStringValue(row).
   */
  public StringAttribute AccountNo;
  public StringAttribute BalanceArray;
  public StringAttribute Ira;
  public StringAttribute NickName;
  public StringAttribute PendingAmt;
  public StringAttribute Status;
  public StringAttribute TrustFlag;
  public StringAttribute Type;
  public StringAttribute v_AVAIL_Amount_StringValue;
  public com.telrebex.clientvdsc.application.datasource.IntegerAttribute v_AccountOrder_Order;
  public StringAttribute v_BAL_Amount_StringValue;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_attr_;
  
  /**
   * Owning request, cast from getRequest() in _Summary_; the Type "4000" balance callbacks use it
   * to reach AccountGetMoveMoneyListRes, Summary, Amount and the log.
   */
  public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
  /**
   * Scratch values overwritten on every balance callback; they hold the last computed number only,
   * so no caller should rely on them between rows.
   */
  public double dBal;
  public double dFromInternalBal;
  public double dPAmt;
  public double dToInternalBal;
  /**
   * One formatter per direction, shared by every row; each callback resets value, prefix,
   * precision and negative style before reading the text, so call order between rows does not leak
   * formatting.
   */
  public NumberFormatComponent numFmtMdlFromInternalBal;
  public NumberFormatComponent numFmtMdlToInternalBal;
  /**
   * Computed attributes created with a null third argument instead of a "Summary." path; their
   * values come from the matching _getCallbackValue methods via getCallbackValue.
   */
  public StringAttribute vStrExternalBankNo;
  public StringAttribute vStrExternalName;
  public StringAttribute vStrFromDisplayBalName;
  public StringAttribute vStrFromInternalBal;
  public StringAttribute vStrInternalName;
  public StringAttribute vStrIsExternal;
  public StringAttribute vStrIsFromToExternal;
  public StringAttribute vStrToDisplayBalName;
  public StringAttribute vStrToInternalBal;
  
  /**
   * Initializer that returns this so it can be chained; any failure is rethrown as
   * VScriptRuntimeException tagged "_Summary_".
   */
  public Summary_ _Summary_()
  {
    try
    {
    	AccountNo = new StringAttribute(this, "AccountNo", "Summary.AccountNo");
    	
    	BalanceArray = new StringAttribute(this, "BalanceArray", "Summary.BalanceArray");
    	
    	Ira = new StringAttribute(this, "Ira", "Summary.Ira");
    	
    	NickName = new StringAttribute(this, "NickName", "Summary.NickName");
    	
    	PendingAmt = new StringAttribute(this, "PendingAmt", "Summary.PendingAmt");
    	
    	Status = new StringAttribute(this, "Status", "Summary.Status");
    	
    	TrustFlag = new StringAttribute(this, "TrustFlag", "Summary.TrustFlag");
    	
    	Type = new StringAttribute(this, "Type", "Summary.Type");
    	
    	v_AVAIL_Amount_StringValue = new StringAttribute(this, "v_AVAIL_Amount_StringValue", "Summary.v_AVAIL_Amount_StringValue");
    	
    	v_AccountOrder_Order = new com.telrebex.clientvdsc.application.datasource.IntegerAttribute(this, "v_AccountOrder_Order", "Summary.v_AccountOrder_Order");
    	
    	v_BAL_Amount_StringValue = new StringAttribute(this, "v_BAL_Amount_StringValue", "Summary.v_BAL_Amount_StringValue");
    	
    	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Summary.v_vms_key_attr_");
    	
    	v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "Summary.v_vms_link_attr_");
    	
      // Fetched before the computed attributes exist because the Type "4000" callbacks depend on
      // it; the cast fails if the request is not an AccountGetMoveMoneyList_.
      _AccountGetMoveMoneyList = (AccountGetMoveMoneyList_)getRequest();
      	
      vStrIsFromToExternal = new StringAttribute(this, "vStrIsFromToExternal", null);
      	
      // Both formatters are built with a null first argument and configured per call in the
      // balance callbacks.
      numFmtMdlFromInternalBal = new com.telrebex.application.toolkit.ui.component.NumberFormatComponent(null, "numFmtMdlFromInternalBal");
      	
      vStrFromInternalBal = new StringAttribute(this, "vStrFromInternalBal", null);
      	
      numFmtMdlToInternalBal = new com.telrebex.application.toolkit.ui.component.NumberFormatComponent(null, "numFmtMdlToInternalBal");
      	
      vStrToInternalBal = new StringAttribute(this, "vStrToInternalBal", null);
      	
      vStrInternalName = new StringAttribute(this, "vStrInternalName", null);
      	
      vStrIsExternal = new StringAttribute(this, "vStrIsExternal", null);
      	
      vStrExternalName = new StringAttribute(this, "vStrExternalName", null);
      	
      vStrExternalBankNo = new StringAttribute(this, "vStrExternalBankNo", null);
      	
      vStrFromDisplayBalName = new StringAttribute(this, "vStrFromDisplayBalName", null);
      	
      vStrToDisplayBalName = new StringAttribute(this, "vStrToDisplayBalName", null);
      	
      // Registering this object on all nine computed attributes is what lets getCallbackValue be
      // consulted for them; an attribute left out here would not be routed to its callback.
      vStrToInternalBal.setListener(this);
      	
      vStrFromInternalBal.setListener(this);
      	
      vStrFromDisplayBalName.setListener(this);
      	
      vStrIsExternal.setListener(this);
      	
      vStrIsFromToExternal.setListener(this);
      	
      vStrToDisplayBalName.setListener(this);
      	
      vStrExternalBankNo.setListener(this);
      	
      vStrExternalName.setListener(this);
      	
      vStrInternalName.setListener(this);
      	
      return this;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("_Summary_", t);
    }
  }
  
  /**
   * Reverses the listener registration done in _Summary_ for the same nine attributes; it leaves
   * the attributes and the formatters in place.
   */
  public Summary_ _D_Summary_()
  {
    try
    {
    	vStrToInternalBal.setListener(null);
    	
    	vStrFromInternalBal.setListener(null);
    	
    	vStrFromDisplayBalName.setListener(null);
    	
    	vStrIsExternal.setListener(null);
    	
    	vStrIsFromToExternal.setListener(null);
    	
    	vStrToDisplayBalName.setListener(null);
    	
    	vStrExternalBankNo.setListener(null);
    	
    	vStrExternalName.setListener(null);
    	
    	vStrInternalName.setListener(null);
    	
      return this;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("_D_Summary_", t);
    }
  }
  
  /**
   * Dispatches by reference equality on the attribute object, not its name, so only the instances
   * created in _Summary_ match; any other attribute falls through to the superclass.
   */
  public Object getCallbackValue(com.telrebex.clientvdsc.application.datasource.DataSourceAttribute attribute, com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
    if (attribute == (vStrToDisplayBalName)) return vStrToDisplayBalName_getCallbackValue(row);  
    if (attribute == (vStrFromDisplayBalName)) return vStrFromDisplayBalName_getCallbackValue(row);  
    if (attribute == (vStrExternalBankNo)) return vStrExternalBankNo_getCallbackValue(row);  
    if (attribute == (vStrExternalName)) return vStrExternalName_getCallbackValue(row);  
    if (attribute == (vStrIsFromToExternal)) return vStrIsFromToExternal_getCallbackValue(row);  
    if (attribute == (vStrIsExternal)) return vStrIsExternal_getCallbackValue(row);  
    if (attribute == (vStrInternalName)) return vStrInternalName_getCallbackValue(row);  
    if (attribute == (vStrToInternalBal)) return vStrToInternalBal_getCallbackValue(row);  
    if (attribute == (vStrFromInternalBal)) return vStrFromInternalBal_getCallbackValue(row);  
    
    return super.getCallbackValue(attribute, row);
  }
  
  /**
   * Upper-case wrapper around qryGetFromAccts; a failure there is already wrapped, so callers may
   * see a VScriptRuntimeException wrapping another one.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetFromAccts(String strFromKeyAttr)
  {
    try
    {
      return qryGetFromAccts(strFromKeyAttr);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("QryGetFromAccts", t);
    }
  }
  
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetFromExtAccts()
  {
    try
    {
      return qryGetFromExtAccts();
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("QryGetFromExtAccts", t);
    }
  }
  
  /**
   * Wrapper over qryGetRowSelected with the same double-wrapping of failures as the other
   * upper-case query methods.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetRowSelected(String uid)
  {
    try
    {
      return qryGetRowSelected(uid);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("QryGetRowSelected", t);
    }
  }
  
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetToAccts(String strToKeyAttr)
  {
    try
    {
      return qryGetToAccts(strToKeyAttr);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("QryGetToAccts", t);
    }
  }
  
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetToExtAccts()
  {
    try
    {
      return qryGetToExtAccts();
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("QryGetToExtAccts", t);
    }
  }
  
  /**
   * Selects rows whose Type equals "4000", unsorted; vStrToInternalBal_getCallbackValue takes the
   * first such row to find the key for the pending-amount lookup.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetEORow()
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetEORow = { new EQConstraint(Type, "4000") };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetEORow = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];
      
      return createQuery(_where_qryGetEORow, _order_qryGetEORow, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetEORow", t);
    }
  }
  
  /**
   * Selects rows whose v_vms_link_attr_ equals strFromKeyAttr, ordered by v_AccountOrder_Order;
   * the body matches qryGetToAccts apart from names.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetFromAccts(String strFromKeyAttr)
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetFromAccts = { new EQConstraint(v_vms_link_attr_, strFromKeyAttr) };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetFromAccts = { new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder(v_AccountOrder_Order, true) };
      
      return createQuery(_where_qryGetFromAccts, _order_qryGetFromAccts, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetFromAccts", t);
    }
  }
  
  /**
   * Filters on the computed vStrIsFromToExternal attribute equal to "FROM", ordered by
   * v_AccountOrder_Order; qryGetToExtAccts is the same with "TO".
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetFromExtAccts()
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetFromExtAccts = { new EQConstraint(vStrIsFromToExternal, "FROM") };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetFromExtAccts = { new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder(v_AccountOrder_Order, true) };
      
      return createQuery(_where_qryGetFromExtAccts, _order_qryGetFromExtAccts, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetFromExtAccts", t);
    }
  }
  
  /**
   * Matches rows by AccountNo equal to uid, with an empty sort array, so the row order is left to
   * createQuery.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetRowSelected(String uid)
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetRowSelected = { new EQConstraint(AccountNo, uid) };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetRowSelected = new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];
      
      return createQuery(_where_qryGetRowSelected, _order_qryGetRowSelected, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetRowSelected", t);
    }
  }
  
  /**
   * Same link-key filter and v_AccountOrder_Order ordering as qryGetFromAccts, for the destination
   * side.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetToAccts(String strToKeyAttr)
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetToAccts = { new EQConstraint(v_vms_link_attr_, strToKeyAttr) };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetToAccts = { new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder(v_AccountOrder_Order, true) };
      
      return createQuery(_where_qryGetToAccts, _order_qryGetToAccts, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetToAccts", t);
    }
  }
  
  /**
   * Selects rows whose vStrIsFromToExternal equals "TO", ordered by v_AccountOrder_Order.
   */
  public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetToExtAccts()
  {
    try
    {
      com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetToExtAccts = { new EQConstraint(vStrIsFromToExternal, "TO") };
      
      com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetToExtAccts = { new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder(v_AccountOrder_Order, true) };
      
      return createQuery(_where_qryGetToExtAccts, _order_qryGetToExtAccts, false, null);
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("qryGetToExtAccts", t);
    }
  }
  
  /**
   * Returns null for every row; the row argument is not read.
   */
  public Object vStrExternalBankNo_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
  
    
    return null;
  }
  
  /**
   * Returns an empty string for every row, which the display-name callbacks use as the external
   * name.
   */
  public Object vStrExternalName_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
  
    
    return ("");
  }
  
  /**
   * Builds the source-side label from vStrIsExternal, vStrExternalName, AccountNo,
   * vStrInternalName and vStrFromInternalBal, each read through its own attribute so computed
   * values pass through getCallbackValue again.
   */
  public Object vStrFromDisplayBalName_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
    try
    {
      
      int intExtNameLength;
      
      String _get_field_vStrFromInternalBal=  vStrFromInternalBal.getStringValue(row);
      
      String _get_field_vStrInternalName=  vStrInternalName.getStringValue(row);
      
      String _get_field_AccountNo=  AccountNo.getStringValue(row);
      
      String _get_field_vStrExternalName=  vStrExternalName.getStringValue(row);
      
      String s;
      
      // StringUtils.equals is used here, so the external branch is taken only when vStrIsExternal
      // reads exactly "EXTERNAL"; anything else, null included, goes to the internal-name
      // branches.
      if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(vStrIsExternal.getStringValue(row), "EXTERNAL")) {
      	
      	// A null external name or account number throws here or on the next line, and the catch
      	// rethrows it as VScriptRuntimeException.
      	intExtNameLength = _get_field_vStrExternalName.length();
      	
      	// Retrieving the last 4 digits of Account Number for external accounts
      	int intLast4Digit = _get_field_AccountNo.length() - 4;
      	
      	// External names longer than 13 characters are cut to their first 13; e.g. "Household
      	// Budget Account" (24 chars) becomes "Household Bud".
      	if (intExtNameLength > 13){
	        String strExtNameSubString = (_get_field_vStrExternalName).substring(0, 13);
	        
	        // intLast4Digit is negative only when AccountNo has fewer than 4 characters, and then
	        // the whole number is appended instead of a substring.
	        if(intLast4Digit >= 0)
	        {
	        	String strAccountNoSubString = (_get_field_AccountNo).substring(intLast4Digit);
	        	
	        	// Example: name "Household Budget Account", AccountNo "00112233" gives
	        	// intLast4Digit 4, suffix "2233", and label "Household Bud...  XXX2233"; the
	        	// external labels carry no balance.
	        	s = (strExtNameSubString + "...  XXX" + strAccountNoSubString);
	        }
	        else
	        {
	        	s = (strExtNameSubString + "...  XXX" + _get_field_AccountNo);
	        }
	        
        } else if (intLast4Digit >= 0){
        	
        	// Names of 13 characters or fewer are kept whole but still get the "...  XXX" marker
        	// before the last four digits.
        	String strAccountNoSubString = (_get_field_AccountNo).substring(intLast4Digit);
        	
        	s = (_get_field_vStrExternalName + "...  XXX" + strAccountNoSubString);
        } else {
        	s = (_get_field_vStrExternalName + "...  XXX" + _get_field_AccountNo);
        }
      } else if (_get_field_vStrInternalName.length() > 15){
      	// Internal names over 15 characters keep their first 15; e.g. "My Checking Account Plus"
      	// becomes "My Checking Acc", followed by "...  " and the formatted balance.
      	String strIntNameSubString = (_get_field_vStrInternalName).substring(0, 15);
      	s = (strIntNameSubString + "...  " + _get_field_vStrFromInternalBal);
      } else {
      	// Names of 15 characters or fewer are joined to the balance with two spaces and no
      	// ellipsis.
      	s = (_get_field_vStrInternalName + "  " + _get_field_vStrFromInternalBal);
      }
      
      return s;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vStrFromDisplayBalName_getCallbackValue", t);
    }
    
    
  }
  
  /**
   * Computes the source-side balance text; the result is always the shared formatter's text, never
   * null, with a missing amount shown as zero.
   */
  public Object vStrFromInternalBal_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
    
  	String strValue;
  	
  	try
    {
      
      String _get_field_v_AVAIL_Amount_StringValue=  v_AVAIL_Amount_StringValue.getStringValue(row);
      
      String _get_field_Type=  Type.getStringValue(row);
      
      // Type "4000" rows ignore their own v_AVAIL_Amount_StringValue and take the balance from the
      // response instead.
      if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Type, "4000"))
      {
        // Reads the first row of AccountGetMoveMoneyListRes, so the same vStrEOAvailableBalance
        // applies to every Type "4000" row.
        com.telrebex.common.toolkit.bl.datasource.DataRow dtRwAccountMoveMoneyList = _AccountGetMoveMoneyList.AccountGetMoveMoneyListRes.createQuery().getRowSet().first();
        
        strValue = _AccountGetMoveMoneyList.AccountGetMoveMoneyListRes.vStrEOAvailableBalance.getStringValue(dtRwAccountMoveMoneyList);
        
        // A missing balance is replaced by "0" so parseDouble yields 0.0 instead of failing.
        if (strValue == null)
        {
          strValue = "0";
        }
        
        // A non-numeric string makes parseDouble fail, and the failure surfaces as
        // VScriptRuntimeException from the catch below.
        dFromInternalBal = Platform.parseDouble(strValue);//String Value to double 
        
      }
      else if (_get_field_v_AVAIL_Amount_StringValue == null) 
      {
      	dFromInternalBal = 0;
      } 
      else 
      {
      	// Non-"4000" rows use the available amount; e.g. "-25.5" sets dFromInternalBal to -25.5,
      	// which the formatter is set to render with a "$" prefix, two decimals and parentheses.
      	dFromInternalBal = Platform.parseDouble(_get_field_v_AVAIL_Amount_StringValue); //String Value to double
      }
      
      
      // All four settings are reapplied on each call because the formatter is shared across rows.
      numFmtMdlFromInternalBal.setValue(dFromInternalBal);
      
      numFmtMdlFromInternalBal.setPrefix("$");
      
      numFmtMdlFromInternalBal.setPrecision(2);
      
      numFmtMdlFromInternalBal.setNegativeAsParentheses(true);
      
      return numFmtMdlFromInternalBal.getText();
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vStrFromInternalBal_getCallbackValue", t);
    }
    
   
  }
  
  /**
   * Derives an internal account label: a usable NickName wins, otherwise a fixed label chosen from
   * Type, TrustFlag and Ira, else an empty string; the result is never null.
   */
  public Object vStrInternalName_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {

  	try
    {
      
     
      String _get_field_Ira=  Ira.getStringValue(row);
      
      String _get_field_TrustFlag=  TrustFlag.getStringValue(row);
      
      String _get_field_NickName=  NickName.getStringValue(row);
      
      String _get_field_Type=  Type.getStringValue(row);
      
      String s;
      
      // NickName counts as missing when null, empty, or the literal text "null".
      if ((_get_field_NickName == null) || (_get_field_NickName.equals("null")) || (_get_field_NickName.equals("")))
      {
        // For Type "4000" only TrustFlag is checked: "2" picks the trust label, any other value
        // the plain one.
        if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Type, "4000"))
        {
          if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_TrustFlag, "2"))
          {
            s = "EO - Trust";
          }
          else
          {
            s = "Electric Orange";
          }
        }
        else
        {
          // Type "3000" gets a fixed label only when Ira is exactly "0"; with any other Ira value
          // it falls through to the Type "4300" test and then to an empty name.
          if ((com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Type, "3000")) && (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Ira, "0")))
          {
            if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_TrustFlag, "2"))
            {
              s = "OSA - Trust";
            }
            else
            {
              s = "Orange Savings";
            }
          }
          else
          {
            // Type "4300" also requires Ira "0", and here TrustFlag is not consulted.
            if ((com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Type, "4300")) && (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(_get_field_Ira, "0")))
            {
              s = "MONEY";
            }
            else  
            {
              // With no nickname and no matching Type, the name is empty, so the display callbacks
              // show just the two-space separator and the balance.
              s = "";
            }
          }
        }
      }
      else
      {
        // A nickname is returned unchanged, with no length limit; truncation to 15 characters
        // happens in the display-name callbacks.
        s = _get_field_NickName;
      }
      
      return s;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vStrInternalName_getCallbackValue", t);
    }
    
    
  }
  
  /**
   * Returns null for every row, so the "EXTERNAL" test in the display-name callbacks compares
   * against null unless the attribute is given a value by other means.
   */
  public Object vStrIsExternal_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
  
    
    return null;
  }
  
  /**
   * Returns null for every row; qryGetFromExtAccts and qryGetToExtAccts filter on this attribute.
   */
  public Object vStrIsFromToExternal_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
  
    
    return null;
  }
  
  /**
   * Destination-side counterpart of vStrFromDisplayBalName_getCallbackValue, joining names with
   * vStrToInternalBal instead of vStrFromInternalBal.
   */
  public Object vStrToDisplayBalName_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
    try
    {
      int intExtNameLength;
      
      
      
      
      
      String _get_field_vStrInternalName=  vStrInternalName.getStringValue(row);
      
      String _get_field_AccountNo=  AccountNo.getStringValue(row);
      
      String _get_field_vStrExternalName=  vStrExternalName.getStringValue(row);
      
      String _get_field_vStrToInternalBal=  vStrToInternalBal.getStringValue(row);
      
      String s;
      
      // Same "EXTERNAL" test as the source-side label; failures in the name or account reads are
      // rethrown by the catch.
      if (com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(vStrIsExternal.getStringValue(row), "EXTERNAL")) {
     
        intExtNameLength = _get_field_vStrExternalName.length();
        
      // Retrieving the last 4 digits of Account Number for external accounts
      int intLast4Digit = _get_field_AccountNo.length() - 4;
      	
       // Here the length check is against 15 while the cut below keeps 13 characters, so a
       // 16-character external name loses its last 3 characters.
       if(intExtNameLength > 15){
      		
         // Names of exactly 14 or 15 characters skip this branch and are kept whole, followed by
         // "...  XXX" and the last four digits.
         String strExtNameSubString = (_get_field_vStrExternalName).substring(0, 13);
         
         if(intLast4Digit >= 0)
	        {
	        	String strAccountNoSubString = (_get_field_AccountNo).substring(intLast4Digit);
	        	
	        	s = (strExtNameSubString + "...  XXX" + strAccountNoSubString);
	        }
	        else
	        {
	        	s = (strExtNameSubString + "...  XXX" + _get_field_AccountNo);
	        }
         
        } else if (intLast4Digit >= 0){
	        
	        String strAccountNoSubString = (_get_field_AccountNo).substring(intLast4Digit);
	        	
	        s = (_get_field_vStrExternalName + "...  XXX" + strAccountNoSubString);
        }else {
        	s = (_get_field_vStrExternalName + "...  XXX" + _get_field_AccountNo);
        }
      
      } else if (_get_field_vStrInternalName.length() > 15){
        // Internal names are cut at 15 characters, as on the source side; e.g. "My Checking
        // Account Plus" yields "My Checking Acc...  " plus the destination balance.
        String strIntNameSubString = (_get_field_vStrInternalName).substring(0, 15);
        s = (strIntNameSubString + "...  " + _get_field_vStrToInternalBal);
      } else {
      	s = (_get_field_vStrInternalName + "  " + _get_field_vStrToInternalBal);
      }
      
      return s;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vStrToDisplayBalName_getCallbackValue", t);
    }
    
    
  }
  
  /**
   * Computes the destination balance text in three cases: Type "4000" adds a pending amount to the
   * response balance, Type "4300" uses the book balance, and all other types use the available
   * amount.
   */
  public Object vStrToInternalBal_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow row)
  {
    try
    {
      
      
      String _get_field_Type=  Type.getStringValue(row);
      
      String _get_field_v_AVAIL_Amount_StringValue=  v_AVAIL_Amount_StringValue.getStringValue(row);
      
      String _get_field_v_BAL_Amount_StringValue=  v_BAL_Amount_StringValue.getStringValue(row);
      
      // Only this branch touches the response and the Amount data; the other branches read the row
      // alone.
      if (StringUtils.equals(_get_field_Type, "4000"))
      {
      	 String strToEOValue;
      	 
        // As on the source side, the first response row supplies vStrEOAvailableBalance for every
        // Type "4000" row; null becomes 0 in dBal.
        com.telrebex.common.toolkit.bl.datasource.DataRow dtRwAccountMoveMoneyListTo = _AccountGetMoveMoneyList.AccountGetMoveMoneyListRes.createQuery().getRowSet().first();
        
        strToEOValue = _AccountGetMoveMoneyList.AccountGetMoveMoneyListRes.vStrEOAvailableBalance.getStringValue(dtRwAccountMoveMoneyListTo);
        
        if (strToEOValue == null)
        {
          dBal = 0;
        }
        else
        {
          dBal = com.telrebex.common.toolkit.platform.Platform.parseDouble(strToEOValue);//String Value to double
        }
        
        // Finds the first Type "4000" row through the request's Summary data and reads its key,
        // which selects the pending amount.
        com.telrebex.common.toolkit.bl.datasource.DataRow dtRwSummary = _AccountGetMoveMoneyList.Summary.qryGetEORow().getRowSet().first();
        
        String strKey =  _AccountGetMoveMoneyList.Summary.v_vms_key_attr_.getStringValue(dtRwSummary);
        
        _AccountGetMoveMoneyList.getLog().log((new StringBuilder()).append("strKey:").append(strKey).toString());
        
        // QryGetEOPendingAmt is keyed by strKey; if it returns no row, the pending part counts as
        // zero.
        com.telrebex.common.toolkit.bl.datasource.DataRow dtRwPendingAmt = _AccountGetMoveMoneyList.Amount.QryGetEOPendingAmt(strKey).getRowSet().first();
        
        // Both a missing row and a null StringValue give dPAmt 0, so the balance is never left
        // without a value.
        if (dtRwPendingAmt != null)
        {
          String strPendingAmt = _AccountGetMoveMoneyList.Amount.StringValue.getStringValue(dtRwPendingAmt);
          
          _AccountGetMoveMoneyList.getLog().log((new StringBuilder()).append("DP_TRANSFER_TO_strPendingAmt:").append(strPendingAmt).toString());
          
          if (strPendingAmt == null){
          	
            dPAmt = 0;
            
          } else {
          	
            dPAmt = com.telrebex.common.toolkit.platform.Platform.parseDouble(strPendingAmt);//String Value to double
          }
        	
      	}
        else
        {
          dPAmt = 0;
        }
        _AccountGetMoveMoneyList.getLog().log((new StringBuilder()).append("DP_TRANSFER_TO_BAL_AMOUNTAfter:").append(_get_field_v_BAL_Amount_StringValue).toString());
        
        _AccountGetMoveMoneyList.getLog().log((new StringBuilder()).append("DP_TRANSFER_TO_PENDING_AMOUNTAfter:").append(dPAmt).toString());
        
        // Example: vStrEOAvailableBalance "100.00" and pending "25.00" give dBal 100.0, dPAmt
        // 25.0, dToInternalBal 125.0; with no pending row the result is 100.0.
        dToInternalBal = dBal + dPAmt;
        
        _AccountGetMoveMoneyList.getLog().log((new StringBuilder()).append("DP_TRANSFER_TO_dToInternalBal:").append(dToInternalBal).toString());
      }
      else  if (StringUtils.equals(_get_field_Type, "4300"))
      {
        // Type "4300" rows use v_BAL_Amount_StringValue rather than the available amount; null
        // maps to 0.
        if (_get_field_v_BAL_Amount_StringValue == null)
        {
          dToInternalBal = 0;
        }
        else
        {
          dToInternalBal = com.telrebex.common.toolkit.platform.Platform.parseDouble(_get_field_v_BAL_Amount_StringValue);//String Value to double
        }
      }
      else if (_get_field_v_AVAIL_Amount_StringValue == null){
      	
        dToInternalBal = 0;
        
      } else {
      	
        // Any other type uses the available amount; a non-numeric string fails in parseDouble and
        // is rethrown as VScriptRuntimeException.
        dToInternalBal = Platform.parseDouble(_get_field_v_AVAIL_Amount_StringValue);//String Value to double
      }
      
      
      // The shared destination formatter is fully reconfigured before each read, for the same
      // reason as on the source side.
      numFmtMdlToInternalBal.setValue(dToInternalBal);
      
      numFmtMdlToInternalBal.setPrefix("$");
      
      numFmtMdlToInternalBal.setPrecision(2);
      
      numFmtMdlToInternalBal.setNegativeAsParentheses(true);
      
      return numFmtMdlToInternalBal.getText();
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vStrToInternalBal_getCallbackValue", t);
    }
  }
  
     
}
