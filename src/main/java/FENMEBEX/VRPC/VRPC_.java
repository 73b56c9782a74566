/*
 * Acts as the single entry point that hands out typed request objects for a VRPC project, with one
 * pair of methods per remote operation. The no-argument method of each pair builds a new request
 * object, passing this project and the operation's name, then returns the result of that object's
 * own _Name_() call. The other method narrows an existing VRPCRequest to the same concrete type
 * with a plain cast. Each method in these pairs catches any Throwable, Errors included, and
 * rethrows it wrapped in a VScriptRuntimeException labelled with the operation name, so callers
 * see one exception type whatever failed.
 */
package FENMEBEX.VRPC;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;
import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;
import FENMEBEX.VRPC.AddReferrals.AddReferrals_;
import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;
import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;
import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;
import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;
import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;
import FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;
import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;
import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;
import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;
import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;
import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;
import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;
import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;
import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;
import FENMEBEX.VRPC.UploadFile.UploadFile_;
import FENMEBEX.VRPC.v_vms_getRSSConstants.v_vms_getRSSConstants_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;
import FENMEBEX.VRPC.v_vms_getRSSImageContent.v_vms_getRSSImageContent_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/*
***************************** VSCRIPT GENERATED CODE *****************************
Filename			: VRPC_.java
Description			: Generated vrpc project
**********************************************************************************
*/
public class VRPC_ extends VRPCProject
   {
   /*
   ******************************* Implementation ***********************************
   */

   public  VRPC_(ApplicationClient applicationClient, Application application)
      {
      // Only the two fixed literals are chosen here; the client and application pass through as
      // given. Unlike the request methods, the constructor has no try/catch, so a failure in the
      // superclass constructor propagates unwrapped.
      super(applicationClient, application, "FENMEBEX.2.1.4", "FENMEBEX");
      }
      
   public VRPC_ _D_VRPC_()
      {
      // Returns the same instance without touching any state, so it can be chained right after
      // construction.
      return this;
      }

   public VRPC_ _VRPC_()
      {
      // Like _D_VRPC_, this only returns this; neither method does setup, so calling them in
      // either order, or not at all, leaves the object unchanged.
      return this;
      }

   // AcceptServiceTermsAndConditions
   public AcceptServiceTermsAndConditions_ AcceptServiceTermsAndConditions()
		{
		// The name literal passed to the constructor and the one in the catch below both equal the
		// method name; when adding an operation keep all three identical so an error message
		// points at the call that failed.
		try
			{
			// Construction and the _AcceptServiceTermsAndConditions_() call form one expression,
			// so the caller receives whatever that call returns, and a failure in either step
			// reaches the same catch.
			return new AcceptServiceTermsAndConditions_(this, "AcceptServiceTermsAndConditions")._AcceptServiceTermsAndConditions_();
			}
		catch (Throwable t)
			{
			// Catching Throwable wraps Errors and unchecked exceptions as well; a
			// NullPointerException raised by the request constructor, for example, leaves as a
			// VScriptRuntimeException labelled AcceptServiceTermsAndConditions that is handed the
			// original.
			throw new VScriptRuntimeException("AcceptServiceTermsAndConditions", t);
			}
		}

	public AcceptServiceTermsAndConditions_ AcceptServiceTermsAndConditions(VRPCRequest argumentInstanceOf_AcceptServiceTermsAndConditions)
		{
		try
			{
			// A cast creates no new object: the caller's own instance is returned. A null argument
			// passes the cast and comes back as null, since casting null never fails in Java.
			return (AcceptServiceTermsAndConditions_)argumentInstanceOf_AcceptServiceTermsAndConditions;
			}
		catch (Throwable t)
			{
			// The cast is the only statement in the try, so a wrong runtime type is what lands
			// here: a VRPCRequest that is not an AcceptServiceTermsAndConditions_ throws
			// ClassCastException, which is rethrown wrapped and labelled with this operation name.
			throw new VScriptRuntimeException("AcceptServiceTermsAndConditions", t);
			}
		}

	// AccountGetMoveMoneyList
   public AccountGetMoveMoneyList_ AccountGetMoveMoneyList()
		{
		try
			{
			// Each call builds a fresh AccountGetMoveMoneyList_; this class keeps no field holding
			// it, so two calls construct two separate request objects.
			return new AccountGetMoveMoneyList_(this, "AccountGetMoveMoneyList")._AccountGetMoveMoneyList_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AccountGetMoveMoneyList", t);
			}
		}

	public AccountGetMoveMoneyList_ AccountGetMoveMoneyList(VRPCRequest argumentInstanceOf_AccountGetMoveMoneyList)
		{
		try
			{
			// Use this overload to recover the concrete type from a request held as the general
			// VRPCRequest; it checks nothing beyond the cast and does not use this project at all.
			return (AccountGetMoveMoneyList_)argumentInstanceOf_AccountGetMoveMoneyList;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AccountGetMoveMoneyList", t);
			}
		}

	// AccountMoveMoney
   public AccountMoveMoney_ AccountMoveMoney()
		{
		try
			{
			// The this reference passed first ties the new AccountMoveMoney_ to this project
			// instance; the second argument is the operation name as a literal, not derived from
			// the class.
			return new AccountMoveMoney_(this, "AccountMoveMoney")._AccountMoveMoney_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AccountMoveMoney", t);
			}
		}

	public AccountMoveMoney_ AccountMoveMoney(VRPCRequest argumentInstanceOf_AccountMoveMoney)
		{
		try
			{
			// The returned reference and the argument are the same object, so changes made through
			// one are visible through the other.
			return (AccountMoveMoney_)argumentInstanceOf_AccountMoveMoney;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AccountMoveMoney", t);
			}
		}

	// AccountQueryMoveMoneyWithDates
   public AccountQueryMoveMoneyWithDates_ AccountQueryMoveMoneyWithDates()
		{
		try
			{
			// If _AccountQueryMoveMoneyWithDates_() throws, the freshly constructed object is
			// dropped and only the wrapped exception leaves this method.
			return new AccountQueryMoveMoneyWithDates_(this, "AccountQueryMoveMoneyWithDates")._AccountQueryMoveMoneyWithDates_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AccountQueryMoveMoneyWithDates", t);
			}
		}

	public AccountQueryMoveMoneyWithDates_ AccountQueryMoveMoneyWithDates(VRPCRequest argumentInstanceOf_AccountQueryMoveMoneyWithDates)
		{
		try
			{
			return (AccountQueryMoveMoneyWithDates_)argumentInstanceOf_AccountQueryMoveMoneyWithDates;
			}
		catch (Throwable t)
			{
			// The label is the method name, not the argument's runtime class, so the message names
			// the operation the caller asked for even when the argument belongs to another one.
			throw new VScriptRuntimeException("AccountQueryMoveMoneyWithDates", t);
			}
		}

	// AddReferrals
   public AddReferrals_ AddReferrals()
		{
		try
			{
			// These methods declare no throws clause, so VScriptRuntimeException must be
			// unchecked; wrapping is what lets any checked exception from the AddReferrals_
			// constructor leave this method without forcing callers to catch it.
			return new AddReferrals_(this, "AddReferrals")._AddReferrals_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AddReferrals", t);
			}
		}

	public AddReferrals_ AddReferrals(VRPCRequest argumentInstanceOf_AddReferrals)
		{
		try
			{
			// Passing null returns null without any exception, so a caller that dereferences the
			// result must check for null itself.
			return (AddReferrals_)argumentInstanceOf_AddReferrals;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AddReferrals", t);
			}
		}

	// AuthenticateId
   public AuthenticateId_ AuthenticateId()
		{
		try
			{
			// To add an operation, repeat this pair: import its Name_ class, construct it with
			// this and the name, call its _Name_() method, and use the same name in both catch
			// blocks.
			return new AuthenticateId_(this, "AuthenticateId")._AuthenticateId_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AuthenticateId", t);
			}
		}

	public AuthenticateId_ AuthenticateId(VRPCRequest argumentInstanceOf_AuthenticateId)
		{
		try
			{
			// When the argument's runtime class is AuthenticateId_ or a subclass of it, the same
			// reference is returned typed as AuthenticateId_; any other class fails the cast and
			// is wrapped below.
			return (AuthenticateId_)argumentInstanceOf_AuthenticateId;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AuthenticateId", t);
			}
		}

	// AuthenticateMFAQuestions
   public AuthenticateMFAQuestions_ AuthenticateMFAQuestions()
		{
		try
			{
			// The request constructor receives the name as a separate string even though the class
			// already identifies the operation, so string and class must be kept in step by hand.
			return new AuthenticateMFAQuestions_(this, "AuthenticateMFAQuestions")._AuthenticateMFAQuestions_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AuthenticateMFAQuestions", t);
			}
		}

	public AuthenticateMFAQuestions_ AuthenticateMFAQuestions(VRPCRequest argumentInstanceOf_AuthenticateMFAQuestions)
		{
		try
			{
			return (AuthenticateMFAQuestions_)argumentInstanceOf_AuthenticateMFAQuestions;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AuthenticateMFAQuestions", t);
			}
		}

	// AuthenticatePin
   public AuthenticatePin_ AuthenticatePin()
		{
		try
			{
			// No check is made on the returned value, so whatever _AuthenticatePin_() yields, null
			// included, goes straight to the caller.
			return new AuthenticatePin_(this, "AuthenticatePin")._AuthenticatePin_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("AuthenticatePin", t);
			}
		}

	public AuthenticatePin_ AuthenticatePin(VRPCRequest argumentInstanceOf_AuthenticatePin)
		{
		try
			{
			return (AuthenticatePin_)argumentInstanceOf_AuthenticatePin;
			}
		catch (Throwable t)
			{
			// Errors are caught too, so even an Error thrown inside the try would be rethrown as a
			// VScriptRuntimeException rather than propagating as an Error.
			throw new VScriptRuntimeException("AuthenticatePin", t);
			}
		}

	// BillPayAddPayments
   public BillPayAddPayments_ BillPayAddPayments()
		{
		try
			{
			// This class declares no fields, so no order between these factories is imposed here;
			// BillPayAddPayments() can be called without first calling BillPayValidate() or any
			// other method of this class.
			return new BillPayAddPayments_(this, "BillPayAddPayments")._BillPayAddPayments_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayAddPayments", t);
			}
		}

	public BillPayAddPayments_ BillPayAddPayments(VRPCRequest argumentInstanceOf_BillPayAddPayments)
		{
		try
			{
			return (BillPayAddPayments_)argumentInstanceOf_BillPayAddPayments;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayAddPayments", t);
			}
		}

	// BillPayRetrievePayeeListDetails
   public BillPayRetrievePayeeListDetails_ BillPayRetrievePayeeListDetails()
		{
		try
			{
			// Worked case: if new BillPayRetrievePayeeListDetails_(this,
			// "BillPayRetrievePayeeListDetails") throws, the caller gets a VScriptRuntimeException
			// built from the literal "BillPayRetrievePayeeListDetails" and the thrown object.
			return new BillPayRetrievePayeeListDetails_(this, "BillPayRetrievePayeeListDetails")._BillPayRetrievePayeeListDetails_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayRetrievePayeeListDetails", t);
			}
		}

	public BillPayRetrievePayeeListDetails_ BillPayRetrievePayeeListDetails(VRPCRequest argumentInstanceOf_BillPayRetrievePayeeListDetails)
		{
		try
			{
			return (BillPayRetrievePayeeListDetails_)argumentInstanceOf_BillPayRetrievePayeeListDetails;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayRetrievePayeeListDetails", t);
			}
		}

	// BillPayValidate
   public BillPayValidate_ BillPayValidate()
		{
		try
			{
			// The catch below is the only error handling: there is no retry and no fallback value,
			// so a failure here always surfaces as an exception.
			return new BillPayValidate_(this, "BillPayValidate")._BillPayValidate_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayValidate", t);
			}
		}

	public BillPayValidate_ BillPayValidate(VRPCRequest argumentInstanceOf_BillPayValidate)
		{
		try
			{
			return (BillPayValidate_)argumentInstanceOf_BillPayValidate;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BillPayValidate", t);
			}
		}

	// BrokerageAccountsValues
   public BrokerageAccountsValues_ BrokerageAccountsValues()
		{
		try
			{
			// The declared result type is the concrete BrokerageAccountsValues_, so callers can
			// use its members directly; the overload below serves callers that hold only a
			// VRPCRequest.
			return new BrokerageAccountsValues_(this, "BrokerageAccountsValues")._BrokerageAccountsValues_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BrokerageAccountsValues", t);
			}
		}

	public BrokerageAccountsValues_ BrokerageAccountsValues(VRPCRequest argumentInstanceOf_BrokerageAccountsValues)
		{
		try
			{
			return (BrokerageAccountsValues_)argumentInstanceOf_BrokerageAccountsValues;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BrokerageAccountsValues", t);
			}
		}

	// BrokerageGetAccounts
   public BrokerageGetAccounts_ BrokerageGetAccounts()
		{
		try
			{
			// Both the constructor and _BrokerageGetAccounts_() run on the caller's thread, and
			// this method returns only after both have finished or one has thrown.
			return new BrokerageGetAccounts_(this, "BrokerageGetAccounts")._BrokerageGetAccounts_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BrokerageGetAccounts", t);
			}
		}

	public BrokerageGetAccounts_ BrokerageGetAccounts(VRPCRequest argumentInstanceOf_BrokerageGetAccounts)
		{
		try
			{
			// Nothing here validates the request's content; the cast only proves the runtime
			// class, so a BrokerageGetAccounts_ in any state is returned as is.
			return (BrokerageGetAccounts_)argumentInstanceOf_BrokerageGetAccounts;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BrokerageGetAccounts", t);
			}
		}

	// BumpPaymentValidateTransaction
   public BumpPaymentValidateTransaction_ BumpPaymentValidateTransaction()
		{
		try
			{
			// Renaming the operation means changing the method names, the class, the _Name_() call
			// and both name literals together; a mismatch still compiles for the literals but
			// mislabels errors.
			return new BumpPaymentValidateTransaction_(this, "BumpPaymentValidateTransaction")._BumpPaymentValidateTransaction_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BumpPaymentValidateTransaction", t);
			}
		}

	public BumpPaymentValidateTransaction_ BumpPaymentValidateTransaction(VRPCRequest argumentInstanceOf_BumpPaymentValidateTransaction)
		{
		try
			{
			return (BumpPaymentValidateTransaction_)argumentInstanceOf_BumpPaymentValidateTransaction;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("BumpPaymentValidateTransaction", t);
			}
		}

	// CheckDepositEligibility
   public CheckDepositEligibility_ CheckDepositEligibility()
		{
		try
			{
			// The name passed as the constructor's second argument is fixed text, so every
			// CheckDepositEligibility_ built through this project is given the same name.
			return new CheckDepositEligibility_(this, "CheckDepositEligibility")._CheckDepositEligibility_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("CheckDepositEligibility", t);
			}
		}

	public CheckDepositEligibility_ CheckDepositEligibility(VRPCRequest argumentInstanceOf_CheckDepositEligibility)
		{
		try
			{
			// Both overloads share the method name and differ only in parameter list, so a call
			// with a VRPCRequest argument selects this cast version, and a call with no arguments
			// builds a new request.
			return (CheckDepositEligibility_)argumentInstanceOf_CheckDepositEligibility;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("CheckDepositEligibility", t);
			}
		}

	// CheckDepositVerify
   public CheckDepositVerify_ CheckDepositVerify()
		{
		try
			{
			// Each call yields a separate CheckDepositVerify_; a caller that needs the same
			// request again should keep the returned reference rather than call this method twice.
			return new CheckDepositVerify_(this, "CheckDepositVerify")._CheckDepositVerify_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("CheckDepositVerify", t);
			}
		}

	public CheckDepositVerify_ CheckDepositVerify(VRPCRequest argumentInstanceOf_CheckDepositVerify)
		{
		try
			{
			return (CheckDepositVerify_)argumentInstanceOf_CheckDepositVerify;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("CheckDepositVerify", t);
			}
		}

	// ElectricCheckGetSetupData
   public ElectricCheckGetSetupData_ ElectricCheckGetSetupData()
		{
		try
			{
			// A failure in the constructor means _ElectricCheckGetSetupData_() is never reached,
			// because the call is evaluated on the object the constructor returns.
			return new ElectricCheckGetSetupData_(this, "ElectricCheckGetSetupData")._ElectricCheckGetSetupData_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckGetSetupData", t);
			}
		}

	public ElectricCheckGetSetupData_ ElectricCheckGetSetupData(VRPCRequest argumentInstanceOf_ElectricCheckGetSetupData)
		{
		try
			{
			return (ElectricCheckGetSetupData_)argumentInstanceOf_ElectricCheckGetSetupData;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckGetSetupData", t);
			}
		}

	// ElectricCheckPayment
   public ElectricCheckPayment_ ElectricCheckPayment()
		{
		try
			{
			// Same construct-then-call pattern; the object built here is never stored in this
			// class, so once returned it is owned by the caller alone.
			return new ElectricCheckPayment_(this, "ElectricCheckPayment")._ElectricCheckPayment_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckPayment", t);
			}
		}

	public ElectricCheckPayment_ ElectricCheckPayment(VRPCRequest argumentInstanceOf_ElectricCheckPayment)
		{
		try
			{
			// Passing a request obtained from ElectricCheckValidateTransaction() here fails unless
			// that object's class is ElectricCheckPayment_ or a subclass of it, since the cast
			// goes by runtime class, not by how the object was obtained.
			return (ElectricCheckPayment_)argumentInstanceOf_ElectricCheckPayment;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckPayment", t);
			}
		}

	// ElectricCheckValidateTransaction
   public ElectricCheckValidateTransaction_ ElectricCheckValidateTransaction()
		{
		try
			{
			return new ElectricCheckValidateTransaction_(this, "ElectricCheckValidateTransaction")._ElectricCheckValidateTransaction_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckValidateTransaction", t);
			}
		}

	public ElectricCheckValidateTransaction_ ElectricCheckValidateTransaction(VRPCRequest argumentInstanceOf_ElectricCheckValidateTransaction)
		{
		try
			{
			return (ElectricCheckValidateTransaction_)argumentInstanceOf_ElectricCheckValidateTransaction;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("ElectricCheckValidateTransaction", t);
			}
		}

	// GetBusinessDays
   public GetBusinessDays_ GetBusinessDays()
		{
		try
			{
			// GetBusinessDays_ is constructed with this project as its first argument, the same
			// way as every other request type in this class.
			return new GetBusinessDays_(this, "GetBusinessDays")._GetBusinessDays_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("GetBusinessDays", t);
			}
		}

	public GetBusinessDays_ GetBusinessDays(VRPCRequest argumentInstanceOf_GetBusinessDays)
		{
		try
			{
			return (GetBusinessDays_)argumentInstanceOf_GetBusinessDays;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("GetBusinessDays", t);
			}
		}

	// GetReferralCounts
   public GetReferralCounts_ GetReferralCounts()
		{
		try
			{
			// Any exception from _GetReferralCounts_() is wrapped the same way as one from the
			// constructor; the wrapper's label does not say which of the two steps failed.
			return new GetReferralCounts_(this, "GetReferralCounts")._GetReferralCounts_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("GetReferralCounts", t);
			}
		}

	public GetReferralCounts_ GetReferralCounts(VRPCRequest argumentInstanceOf_GetReferralCounts)
		{
		try
			{
			return (GetReferralCounts_)argumentInstanceOf_GetReferralCounts;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("GetReferralCounts", t);
			}
		}

	// InitiateCheckDeposit
   public InitiateCheckDeposit_ InitiateCheckDeposit()
		{
		try
			{
			// The operation name literal must match the InitiateCheckDeposit_ class for the errors
			// below to point at the right request.
			return new InitiateCheckDeposit_(this, "InitiateCheckDeposit")._InitiateCheckDeposit_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("InitiateCheckDeposit", t);
			}
		}

	public InitiateCheckDeposit_ InitiateCheckDeposit(VRPCRequest argumentInstanceOf_InitiateCheckDeposit)
		{
		try
			{
			return (InitiateCheckDeposit_)argumentInstanceOf_InitiateCheckDeposit;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("InitiateCheckDeposit", t);
			}
		}

	// InstantP2PPayment
   public InstantP2PPayment_ InstantP2PPayment()
		{
		try
			{
			// The return type fixes the result to InstantP2PPayment_; a different class returned
			// by _InstantP2PPayment_() would be a compile error here, not a runtime one.
			return new InstantP2PPayment_(this, "InstantP2PPayment")._InstantP2PPayment_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("InstantP2PPayment", t);
			}
		}

	public InstantP2PPayment_ InstantP2PPayment(VRPCRequest argumentInstanceOf_InstantP2PPayment)
		{
		try
			{
			return (InstantP2PPayment_)argumentInstanceOf_InstantP2PPayment;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("InstantP2PPayment", t);
			}
		}

	// RetrieveAccountDetails
   public RetrieveAccountDetails_ RetrieveAccountDetails()
		{
		try
			{
			// Each call constructs a new RetrieveAccountDetails_ tied to this project; the result
			// is returned without being kept.
			return new RetrieveAccountDetails_(this, "RetrieveAccountDetails")._RetrieveAccountDetails_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("RetrieveAccountDetails", t);
			}
		}

	public RetrieveAccountDetails_ RetrieveAccountDetails(VRPCRequest argumentInstanceOf_RetrieveAccountDetails)
		{
		try
			{
			return (RetrieveAccountDetails_)argumentInstanceOf_RetrieveAccountDetails;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("RetrieveAccountDetails", t);
			}
		}

	// RetrieveAggregatedAccountSummary
   public RetrieveAggregatedAccountSummary_ RetrieveAggregatedAccountSummary()
		{
		try
			{
			// The long operation name is repeated verbatim three times in this method; keep the
			// copies identical when editing.
			return new RetrieveAggregatedAccountSummary_(this, "RetrieveAggregatedAccountSummary")._RetrieveAggregatedAccountSummary_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("RetrieveAggregatedAccountSummary", t);
			}
		}

	public RetrieveAggregatedAccountSummary_ RetrieveAggregatedAccountSummary(VRPCRequest argumentInstanceOf_RetrieveAggregatedAccountSummary)
		{
		try
			{
			return (RetrieveAggregatedAccountSummary_)argumentInstanceOf_RetrieveAggregatedAccountSummary;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("RetrieveAggregatedAccountSummary", t);
			}
		}

	// UploadFile
   public UploadFile_ UploadFile()
		{
		try
			{
			// UploadFile_ follows the same contract: constructor with this and the name, then its
			// _UploadFile_() call, any failure wrapped with the label UploadFile.
			return new UploadFile_(this, "UploadFile")._UploadFile_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("UploadFile", t);
			}
		}

	public UploadFile_ UploadFile(VRPCRequest argumentInstanceOf_UploadFile)
		{
		try
			{
			return (UploadFile_)argumentInstanceOf_UploadFile;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("UploadFile", t);
			}
		}

	// v_vms_getRSSConstants
   public v_vms_getRSSConstants_ v_vms_getRSSConstants()
		{
		try
			{
			// Names with the v_vms_ prefix follow the same pattern; the prefix is part of the
			// literal and of the class name and must appear in both.
			return new v_vms_getRSSConstants_(this, "v_vms_getRSSConstants")._v_vms_getRSSConstants_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSConstants", t);
			}
		}

	public v_vms_getRSSConstants_ v_vms_getRSSConstants(VRPCRequest argumentInstanceOf_v_vms_getRSSConstants)
		{
		try
			{
			return (v_vms_getRSSConstants_)argumentInstanceOf_v_vms_getRSSConstants;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSConstants", t);
			}
		}

	// v_vms_getRSSEntries
   public v_vms_getRSSEntries_ v_vms_getRSSEntries()
		{
		try
			{
			return new v_vms_getRSSEntries_(this, "v_vms_getRSSEntries")._v_vms_getRSSEntries_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSEntries", t);
			}
		}

	public v_vms_getRSSEntries_ v_vms_getRSSEntries(VRPCRequest argumentInstanceOf_v_vms_getRSSEntries)
		{
		try
			{
			// For a null argument no exception reaches the catch; the method returns null typed as
			// v_vms_getRSSEntries_.
			return (v_vms_getRSSEntries_)argumentInstanceOf_v_vms_getRSSEntries;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSEntries", t);
			}
		}

	// v_vms_getRSSEntryContent
   public v_vms_getRSSEntryContent_ v_vms_getRSSEntryContent()
		{
		try
			{
			// Wrapped errors carry the full prefixed name, so a failure here reads as
			// v_vms_getRSSEntryContent, not the shorter class-free form.
			return new v_vms_getRSSEntryContent_(this, "v_vms_getRSSEntryContent")._v_vms_getRSSEntryContent_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSEntryContent", t);
			}
		}

	public v_vms_getRSSEntryContent_ v_vms_getRSSEntryContent(VRPCRequest argumentInstanceOf_v_vms_getRSSEntryContent)
		{
		try
			{
			return (v_vms_getRSSEntryContent_)argumentInstanceOf_v_vms_getRSSEntryContent;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSEntryContent", t);
			}
		}

	// v_vms_getRSSImageContent
   public v_vms_getRSSImageContent_ v_vms_getRSSImageContent()
		{
		try
			{
			// Construction and initialisation happen together, so callers never receive a
			// v_vms_getRSSImageContent_ whose _v_vms_getRSSImageContent_() call has not run,
			// unless they use the cast overload on an object from elsewhere.
			return new v_vms_getRSSImageContent_(this, "v_vms_getRSSImageContent")._v_vms_getRSSImageContent_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSImageContent", t);
			}
		}

	public v_vms_getRSSImageContent_ v_vms_getRSSImageContent(VRPCRequest argumentInstanceOf_v_vms_getRSSImageContent)
		{
		try
			{
			return (v_vms_getRSSImageContent_)argumentInstanceOf_v_vms_getRSSImageContent;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_getRSSImageContent", t);
			}
		}

	// v_vms_validateEmailAddress
   public v_vms_validateEmailAddress_ v_vms_validateEmailAddress()
		{
		try
			{
			// Last factory of the set; a new request type added after it needs its own import at
			// the top alongside the others.
			return new v_vms_validateEmailAddress_(this, "v_vms_validateEmailAddress")._v_vms_validateEmailAddress_();
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_validateEmailAddress", t);
			}
		}

	public v_vms_validateEmailAddress_ v_vms_validateEmailAddress(VRPCRequest argumentInstanceOf_v_vms_validateEmailAddress)
		{
		try
			{
			// Like every cast overload here, this returns the caller's object unchanged or throws
			// a VScriptRuntimeException labelled v_vms_validateEmailAddress when the runtime class
			// does not match.
			return (v_vms_validateEmailAddress_)argumentInstanceOf_v_vms_validateEmailAddress;
			}
		catch (Throwable t)
			{
			throw new VScriptRuntimeException("v_vms_validateEmailAddress", t);
			}
		}

   }
