/*
 * Maps one scheduled-transaction row of the account-details reply onto attributes and adds two
 * computed display strings, vStrAmount and vStrFrequency. _ScheduledTransaction_ must run after
 * the constructor to create the attributes, a shared number formatter and the listener links;
 * _D_ScheduledTransaction_ removes those links. When the framework asks for a computed value,
 * getCallbackValue dispatches on the attribute instance to one of two callbacks. The amount
 * callback turns the raw amount string into a $-prefixed, two-decimal string, or a placeholder
 * when an amount is due but none is given. The frequency callback maps raw frequency codes to
 * display labels.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.ScheduledTransaction;

/**
 * Implements the attribute listener interface so that both computed attributes can call back into
 * this object for their values.
 */
public class ScheduledTransaction_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject implements com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener
  {
    public ScheduledTransaction_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest pRequest, String pName)
    {
      super(pRequest, pName);
    }
    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    public com.telrebex.clientvdsc.application.datasource.BooleanAttribute AmountDueFlag;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TransactionSource;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TransactionTypeDesc;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TxnAmt;
    public com.telrebex.clientvdsc.application.datasource.TimestampAttribute TxnDate;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TxnDesc;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TxnFreq;

    /**
     * Computed attributes with no source path; their values come from the two callbacks below
     * rather than from the reply data.
     */
    public com.telrebex.clientvdsc.application.datasource.StringAttribute vStrAmount;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute vStrFrequency;

    /**
     * This is the raw amount string that vStrAmount_getCallbackValue parses; TxnAmt is bound but
     * not read by the callback.
     */
    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_Amount_StringValue;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

    // -------------------------------------------------------------------------
    // Embedded Components
    // -------------------------------------------------------------------------

    public com.telrebex.application.toolkit.ui.component.NumberFormatComponent numFrMdlAmount;

    // -------------------------------------------------------------------------
    // Object References
    // -------------------------------------------------------------------------
    public FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_ _RetrieveAccountDetails;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ScheduledTransaction_ _ScheduledTransaction_()
    {
      try
      {
        // Each bound attribute gets its local name and a path prefixed ScheduledTransaction, which
        // links it to the reply field of that name.
        AmountDueFlag = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
                 this,
                 "AmountDueFlag",
                 "ScheduledTransaction.AmountDueFlag");
        TransactionSource = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TransactionSource",
                 "ScheduledTransaction.TransactionSource");
        TransactionTypeDesc = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TransactionTypeDesc",
                 "ScheduledTransaction.TransactionTypeDesc");
        TxnAmt = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TxnAmt",
                 "ScheduledTransaction.TxnAmt");
        TxnDate = new com.telrebex.clientvdsc.application.datasource.TimestampAttribute(
                 this,
                 "TxnDate",
                 "ScheduledTransaction.TxnDate");
        TxnDesc = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TxnDesc",
                 "ScheduledTransaction.TxnDesc");
        TxnFreq = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TxnFreq",
                 "ScheduledTransaction.TxnFreq");
        v_Amount_StringValue = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_Amount_StringValue",
                 "ScheduledTransaction.v_Amount_StringValue");
        v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_vms_key_attr_",
                 "ScheduledTransaction.v_vms_key_attr_");
        // Bound like the sibling reply objects, although neither callback in this class reads it.
        _RetrieveAccountDetails =
          (FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_)getRequest();

        vStrFrequency = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "vStrFrequency", null);
        // The formatter is created during setup, before vStrAmount gets its listener, because the
        // amount callback uses it on every call.
        numFrMdlAmount = new com.telrebex.application.toolkit.ui.component.NumberFormatComponent(null, "numFrMdlAmount");
        vStrAmount = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "vStrAmount", null);
        // Both computed attributes point back to this object, so getCallbackValue must handle each
        // attribute registered here.
        vStrAmount.setListener(this);
        vStrFrequency.setListener(this);
        return this;
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "_ScheduledTransaction_", t);
      }
    }

    // -------------------------------------------------------------------------
    // Destructor
    // -------------------------------------------------------------------------

    public ScheduledTransaction_ _D_ScheduledTransaction_()
    {
      try
      {
        // Removes both listener links made in _ScheduledTransaction_; if that method never ran,
        // the null fields raise an error that the catch wraps.
        vStrAmount.setListener(null);
        vStrFrequency.setListener(null);
        return this;
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "_D_ScheduledTransaction_", t);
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
      // These are identity comparisons with the two fields; any other attribute is passed on to
      // the base class.
      if(pAttr == vStrAmount)
      {
        return vStrAmount_getCallbackValue(pDataRow);
      }
      if(pAttr == vStrFrequency)
      {
        return vStrFrequency_getCallbackValue(pDataRow);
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

    public Object vStrAmount_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow dtRwrScheduledTransaction)
    {
      try
      {
        Object ret = null;
        String strAmount= null;
        // Read before the flag test because both branches need it.
        strAmount = v_Amount_StringValue.getStringValue( dtRwrScheduledTransaction );
        // The due flag decides how a missing amount is treated: when it is set, an empty amount
        // becomes a placeholder; when it is not, the string is always parsed and formatted.
        if(AmountDueFlag.getBooleanValue(dtRwrScheduledTransaction).booleanValue())
        {
          // Java null, the literal text "null" and the empty string are treated alike. For
          // example, a due row with amount "" returns "Amt Due" without touching the formatter.
          if(strAmount == null || strAmount.equals("null") || strAmount.equals(""))
          {
            strAmount = "Amt Due";
          }
          else
          {
          // Example: "1234.5" parses to 1234.5, which is set on the formatter with a $ prefix, two
          // decimals and negatives shown in parentheses before the text is read back.
          double dSAmount = com.telrebex.common.toolkit.platform.Platform.parseDouble(strAmount);
          numFrMdlAmount.setValue(dSAmount);
          numFrMdlAmount.setPrefix("$");
          numFrMdlAmount.setPrecision(2);
          numFrMdlAmount.setNegativeAsParentheses(true);
          strAmount = numFrMdlAmount.getText();
          }
        }
        else
        {
          // Same formatting as the due branch, but without the placeholder check, so the raw
          // string goes to parseDouble whatever it holds.
          double dSAmount = com.telrebex.common.toolkit.platform.Platform.parseDouble(strAmount);
          numFrMdlAmount.setValue(dSAmount);
          numFrMdlAmount.setPrefix("$");
          numFrMdlAmount.setPrecision(2);
          numFrMdlAmount.setNegativeAsParentheses(true);
          strAmount = numFrMdlAmount.getText();
        }
        // The formatted text or placeholder is handed back as an Object to fit the callback
        // signature that getCallbackValue uses.
        ret = strAmount;
        return ret;
      }
      catch(Throwable t)
      {
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "vStrAmount_getCallbackValue", t);
      }
    }

    // -------------------------------------------------------------------------
    // vStrFrequency_getCallbackValue
    // -------------------------------------------------------------------------

    public Object vStrFrequency_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow dtRwrScheduledTransaction)
    {
      try
      {
        Object ret = null;
        // The raw frequency code comes straight from the TxnFreq attribute of the same row.
        String strFrequency= TxnFreq.getStringValue( dtRwrScheduledTransaction );
        // Null, the text "null" and the empty string all give "Once".
        if(strFrequency == null || strFrequency.equals("null") || strFrequency.equals(""))
        {
          strFrequency = "Once";
        }
	else
        {
        // Known codes map to labels, so "Two Weeks" becomes "Bi-Weekly". "Yearly" maps to itself,
        // and any code not listed, such as "Quarter", is returned unchanged because no branch
        // replaces it.
        if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Day"))
        {
          strFrequency= "Daily";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Week"))
        {
          strFrequency= "Weekly";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Two Weeks"))
        {
          strFrequency= "Bi-Weekly";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Month"))
        {
          strFrequency= "Monthly";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"empty1"))
        {
          strFrequency= "Bi-Monthly";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Fifteenth_And_Last"))
        {
          strFrequency= "Fifteenth and End of Month";
        }
        else if(com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(strFrequency,"Yearly"))
        {
          strFrequency= "Yearly";
        }
	}
        // The label or unchanged code is returned as an Object to fit the callback signature.
        ret = strFrequency;
        return ret;
      }
      catch(Throwable t)
      {
        // Any failure while mapping is wrapped with the method name before it reaches the script
        // layer.
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "vStrFrequency_getCallbackValue", t);
      }
    }
  }
// end of ScheduledTransaction_
