/*
 * Maps one posted-transaction row of the account-details reply onto typed attributes and adds a
 * computed display amount, vStrAmount. _PostedTransaction_ must be called after the constructor to
 * create the attributes and bind the owning request; until then every attribute field is null.
 * When the framework asks for vStrAmount, getCallbackValue routes the request to
 * vStrAmount_getCallbackValue. That method reads the first Summary row of the same request and
 * uses its account type to pick between the row's two amount strings. _D_PostedTransaction_
 * removes the listener link again, and qryGetAll returns the rows with no filter or sort.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.PostedTransaction;

/**
 * Implements the attribute listener interface so that the computed attribute vStrAmount can call
 * back into this object for its value.
 */
public class PostedTransaction_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject implements com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener
  {
    /**
     * Only hands the request and name to the base class; the attribute fields below stay null
     * until _PostedTransaction_ runs.
     */
    public PostedTransaction_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest pRequest, String pName)
    {
      super(pRequest, pName);
    }
    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    public com.telrebex.clientvdsc.application.datasource.StringAttribute Amount;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute BalanceArray;
    public com.telrebex.clientvdsc.application.datasource.TimestampAttribute Time;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TxnDesc;

    /**
     * Computed attribute with no source path; its value comes from vStrAmount_getCallbackValue
     * rather than from the reply data.
     */
    public com.telrebex.clientvdsc.application.datasource.StringAttribute vStrAmount;

    /**
     * Raw string forms of the two amounts that vStrAmount chooses between:
     * v_PRIN_Amount_StringValue for the ten listed account types, v_Amount_StringValue otherwise.
     */
    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_Amount_StringValue;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_PRIN_Amount_StringValue;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

    // -------------------------------------------------------------------------
    // Object References
    // -------------------------------------------------------------------------

    public FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_ _RetrieveAccountDetails;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public PostedTransaction_ _PostedTransaction_()
    {
      try
      {
        // Each bound attribute gets its local name and a dotted path prefixed PostedTransaction,
        // which ties it to the reply field of that name.
        Amount = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "Amount",
                 "PostedTransaction.Amount");
        BalanceArray = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "BalanceArray",
                 "PostedTransaction.BalanceArray");
        Time = new com.telrebex.clientvdsc.application.datasource.TimestampAttribute(
                 this,
                 "Time",
                 "PostedTransaction.Time");
        TxnDesc = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TxnDesc",
                 "PostedTransaction.TxnDesc");
        v_Amount_StringValue = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_Amount_StringValue",
                 "PostedTransaction.v_Amount_StringValue");
        v_PRIN_Amount_StringValue = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_PRIN_Amount_StringValue",
                 "PostedTransaction.v_PRIN_Amount_StringValue");
        v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_vms_key_attr_",
                 "PostedTransaction.v_vms_key_attr_");
        // The owning request is stored because vStrAmount_getCallbackValue reads its Summary data
        // and its log. It must be set before any vStrAmount value is requested.
        _RetrieveAccountDetails =
          (FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_)getRequest();

        // The null path leaves vStrAmount unbound, and registering this object as its listener is
        // what lets getCallbackValue supply the value row by row.
        vStrAmount = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "vStrAmount", null);
        vStrAmount.setListener(this);
        // Returns this so the setup call can be chained onto construction.
        return this;
      }
      catch(Throwable t)
      {
        // Any failure, runtime errors included, is rethrown wrapped together with the method name,
        // so the script layer can tell where it arose.
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "_PostedTransaction_", t);
      }
    }

    // -------------------------------------------------------------------------
    // Destructor
    // -------------------------------------------------------------------------

    public PostedTransaction_ _D_PostedTransaction_()
    {
      try
      {
        // Undoes the listener link made in _PostedTransaction_. If that method never ran,
        // vStrAmount is null and the resulting error is wrapped by the catch below.
        vStrAmount.setListener(null);
        return this;
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "_D_PostedTransaction_", t);
      }
    }
    // -------------------------------------------------------------------------
    // Virtual Attributes implementation
    // -------------------------------------------------------------------------

    @Override
    public Object getCallbackValue(
      com.telrebex.clientvdsc.application.datasource.DataSourceAttribute pAttr,
      com.telrebex.common.toolkit.bl.datasource.DataRow pDataRow)
    {
      // This is an identity comparison with the field, so only the vStrAmount instance is answered
      // here. Every other attribute falls through to the base class.
      if(pAttr == vStrAmount)
      {
        return vStrAmount_getCallbackValue(pDataRow);
      }
      return super.getCallbackValue(pAttr, pDataRow);
    }


    // -------------------------------------------------------------------------
    // Queries
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    // qryGetAll
    // -------------------------------------------------------------------------

    public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetAll()
    {
      try
      {
        // Zero-length constraint and sort arrays mean no filter and no ordering, so the query
        // covers every row.
        com.telrebex.common.toolkit.bl.datasource.DataConstraint where[] =
          new com.telrebex.common.toolkit.bl.datasource.DataConstraint[0];
        com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder order[] =
          new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[0];

        return createQuery(
          where,
          order,
          false,
          null);
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "qryGetAll", t);
      }
    }
    // -------------------------------------------------------------------------
    // Virtual Attribute Callbacks
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    // vStrAmount_getCallbackValue
    // -------------------------------------------------------------------------

    public Object vStrAmount_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow dtRwrPostedTransaction)
    {
      try
      {
	String strAccountType;
        String strAmount;
        // Both amounts are read up front. strAmount starts as the PRIN amount and is replaced only
        // on the paths that do not match an account type.
        strAmount = v_PRIN_Amount_StringValue.getStringValue(dtRwrPostedTransaction);
        String strAmount1;
        strAmount1 = v_Amount_StringValue.getStringValue(dtRwrPostedTransaction);
//      set view amount as PRIN_AMOUNT
        com.telrebex.common.toolkit.bl.datasource.DataRow dtRwSummary;
        // The summary query runs on every call, so each row's value follows whatever the first
        // Summary row is at that moment. The null check below covers the case where there is no
        // first row.
        dtRwSummary = _RetrieveAccountDetails.Summary.qryGetSummary().getRowSet().first();
        _RetrieveAccountDetails.getLog().log("dtRwSummary");
        if(null != dtRwSummary)
        {
          _RetrieveAccountDetails.getLog().log("dtRwSummary != null");
          strAccountType = _RetrieveAccountDetails.Summary.Type.getStringValue(dtRwSummary);
          _RetrieveAccountDetails.getLog().log("strAccountType:" + strAccountType);
	  // Ten type codes select the PRIN amount. For example, Type "7203" matches and keeps
	  // strAmount from v_PRIN_Amount_StringValue, while Type "1000" goes to the else branch and
	  // switches to v_Amount_StringValue.
	  if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"6000")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7400")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7200")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7201")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7202")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7203")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7204")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7205")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7206")
	    || com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strAccountType,"7207"))
	    {
	    _RetrieveAccountDetails.getLog().log("M:" + strAmount);
	    }
	  else
	  {
      	  _RetrieveAccountDetails.getLog().log("NotM:" + strAmount1);
	  strAmount = strAmount1;
	  }
        }
	else
	{
        // Without a summary row there is no account type to test, so the plain amount is used.
        _RetrieveAccountDetails.getLog().log("NotMS=null:" + strAmount1);
	strAmount = strAmount1;
	}
	// The chosen string is returned as is, with no number formatting, unlike the
	// scheduled-transaction amount.
	return strAmount;
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "vStrAmount_getCallbackValue", t);
      }
    }
  }
// end of PostedTransaction_
