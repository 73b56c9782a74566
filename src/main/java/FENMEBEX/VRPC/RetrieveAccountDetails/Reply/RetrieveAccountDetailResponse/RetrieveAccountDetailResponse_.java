/*
 * Maps the top-level account-details reply onto attributes: four boolean More… flags, plus string
 * attributes for the pending, posted, scheduled and transaction-source arrays and for the summary.
 * _RetrieveAccountDetailResponse_ must run after the constructor to create these attributes and
 * bind the owning request. There are no computed attributes or callbacks, so nothing links back to
 * this object and the destructor method has nothing to release.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Reply.RetrieveAccountDetailResponse;

public class RetrieveAccountDetailResponse_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject
  {
    /**
     * Only passes the request and name to the base class; every attribute field remains null until
     * _RetrieveAccountDetailResponse_ is called.
     */
    public RetrieveAccountDetailResponse_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest pRequest, String pName)
    {
      super(pRequest, pName);
    }
    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    public com.telrebex.clientvdsc.application.datasource.BooleanAttribute MorePendingTransactions;
    public com.telrebex.clientvdsc.application.datasource.BooleanAttribute MorePostedTransactionsBack;
    public com.telrebex.clientvdsc.application.datasource.BooleanAttribute MorePostedTransactionsForward;
    public com.telrebex.clientvdsc.application.datasource.BooleanAttribute MoreScheduledTransactions;
    /**
     * The array and summary fields are held as plain string attributes; this class does no parsing
     * or splitting of them.
     */
    public com.telrebex.clientvdsc.application.datasource.StringAttribute PendingTransactionArray;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute PostedTransactionArray;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute ScheduledTransactionArray;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute Summary;
    public com.telrebex.clientvdsc.application.datasource.StringAttribute TransactionSourceArray;

    public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

    // -------------------------------------------------------------------------
    // Object References
    // -------------------------------------------------------------------------

    public FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_ _RetrieveAccountDetails;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public RetrieveAccountDetailResponse_ _RetrieveAccountDetailResponse_()
    {
      try
      {
        // Each attribute is bound with its local name and a path prefixed
        // RetrieveAccountDetailResponse, which links it to the reply field of the same name.
        MorePendingTransactions = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
                 this,
                 "MorePendingTransactions",
                 "RetrieveAccountDetailResponse.MorePendingTransactions");
        MorePostedTransactionsBack = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
                 this,
                 "MorePostedTransactionsBack",
                 "RetrieveAccountDetailResponse.MorePostedTransactionsBack");
        MorePostedTransactionsForward = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
                 this,
                 "MorePostedTransactionsForward",
                 "RetrieveAccountDetailResponse.MorePostedTransactionsForward");
        MoreScheduledTransactions = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
                 this,
                 "MoreScheduledTransactions",
                 "RetrieveAccountDetailResponse.MoreScheduledTransactions");
        PendingTransactionArray = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "PendingTransactionArray",
                 "RetrieveAccountDetailResponse.PendingTransactionArray");
        PostedTransactionArray = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "PostedTransactionArray",
                 "RetrieveAccountDetailResponse.PostedTransactionArray");
        ScheduledTransactionArray = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "ScheduledTransactionArray",
                 "RetrieveAccountDetailResponse.ScheduledTransactionArray");
        Summary = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "Summary",
                 "RetrieveAccountDetailResponse.Summary");
        TransactionSourceArray = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "TransactionSourceArray",
                 "RetrieveAccountDetailResponse.TransactionSourceArray");
        v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
                 this,
                 "v_vms_key_attr_",
                 "RetrieveAccountDetailResponse.v_vms_key_attr_");
        // Casts the base request to the concrete request type. If this object was created for
        // another request type the cast throws, and the catch wraps that failure with the method
        // name.
        _RetrieveAccountDetails =
          (FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_)getRequest();

        // Returns this so the setup can be chained onto construction.
        return this;
      }
      catch(Throwable t)
      {
        // Any failure during setup is wrapped with the method name before it reaches the script
        // layer.
        throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
        "_RetrieveAccountDetailResponse_", t);
      }
    }

    // -------------------------------------------------------------------------
    // Destructor
    // -------------------------------------------------------------------------

    public RetrieveAccountDetailResponse_ _D_RetrieveAccountDetailResponse_()
    {
        // There is nothing to undo, since no listener was registered, unlike the posted and
        // scheduled transaction objects; the method just returns this.
        return this;
    }

  }
// end of RetrieveAccountDetailResponse_
