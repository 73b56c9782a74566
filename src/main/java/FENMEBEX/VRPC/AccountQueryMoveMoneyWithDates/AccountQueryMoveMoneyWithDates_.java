/*
 * Builds a request object that holds one child data object for each request and reply section,
 * then fills the request sections for a money movement between a debit account and a credit
 * account. The construction method casts the owning project to the program's VRPC type and creates
 * each child with this request as its owner, so the children can reach their sibling sections
 * through it. Each of the three send methods resets the request and then fills the header,
 * document, transaction, tracked request, debit/credit and amount sections in the same order. They
 * differ only in which transaction and debit/credit preparation they call, and in whether a date
 * and a bank number are passed. Any failure is rethrown as a script runtime exception tagged with
 * the method name.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Reply.TransactionConfWithDates.TransactionConfWithDates_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.Amount.Amount_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.DebitCreditDef.DebitCreditDef_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TrackedRequest.TrackedRequest_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TransactionDef.TransactionDef_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TransactionDefDocument.TransactionDefDocument_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;

public class AccountQueryMoveMoneyWithDates_ extends VRPCRequest
{
	public DebitCreditDef_ DebitCreditDef;
	public TrackedRequest_ TrackedRequest;
	public TransactionDef_ TransactionDef;
	public TransactionDefDocument_ TransactionDefDocument;
	public VRPCHeader_ VRPCHeader;
	public Amount_ Amount;
	public TransactionConfWithDates_ TransactionConfWithDates;
	public VRPCError_ VRPCError;
	public AccountQueryMoveMoneyWithDates_ _this;
	public VRPC_ _VRPC;

	/**
	 * The constructor only hands the project and name to the base request; every section field
	 * stays null until _AccountQueryMoveMoneyWithDates_() is called.
	 */
	public AccountQueryMoveMoneyWithDates_(VRPCProject project, String name)
	{
		super(project, name);
	}

	/**
	 * Returns the request without creating any section, so every section field remains null on
	 * this path.
	 */
	public AccountQueryMoveMoneyWithDates_ _D_AccountQueryMoveMoneyWithDates_()
	{

		return this;
	}

	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates_()
	{
		AccountQueryMoveMoneyWithDates_ request = this;

		try
		{
			// The cast fails if the project is not a VRPC_, and the catch below wraps that
			// failure.
			request._VRPC = (VRPC_) request.getProject();

			// Each section is constructed with this request as owner and then built by its own
			// initializer. The send methods below dereference these fields, so calling them before
			// this method has run ends in a wrapped NullPointerException.
			request.DebitCreditDef = new DebitCreditDef_(request, "DebitCreditDef")
					._DebitCreditDef_();
			request.TrackedRequest = new TrackedRequest_(request, "TrackedRequest")
					._TrackedRequest_();
			request.TransactionDef = new TransactionDef_(request, "TransactionDef")
					._TransactionDef_();
			request.TransactionDefDocument = new TransactionDefDocument_(request,
					"TransactionDefDocument")._TransactionDefDocument_();
			request.VRPCHeader = new VRPCHeader_(request, "VRPCHeader")
					._VRPCHeader_();
			request.Amount = new Amount_(request, "Amount")._Amount_();
			request.TransactionConfWithDates = new TransactionConfWithDates_(request,
					"TransactionConfWithDates")._TransactionConfWithDates_();
			request.VRPCError = new VRPCError_(request, "VRPCError")._VRPCError_();
			return request;
		}
		catch (Throwable t)
		{
			// The original throwable is passed along together with the method name.
			throw new VScriptRuntimeException(
					"_AccountQueryMoveMoneyWithDates_", t);
		}
	}
	public void sendFromAccountExternalVRPC(IDate dtDate, String strCIFValue,
			String INTERACTION_ID, String strDebitAccountNo,
			String strCreditAccountNo, String strDebitBankNo,
			String strAmountEntered)
	{
		AccountQueryMoveMoneyWithDates_ request = this;

		try
		{
			// The inherited reset() runs before any section is prepared, and the prepare calls
			// follow the same order in all three send methods.
			request.reset();
			request.VRPCHeader.prepareVRPC();
			request.TransactionDefDocument.prepareVRPC();
			// Passes the date to prepareExtVRPC, while sendToAccountExternalVRPC passes its date
			// to prepareIntVRPC.
			request.TransactionDef.prepareExtVRPC(dtDate);
			request.TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
			// In this direction the debit bank number is passed, in the order bank, debit account,
			// credit account.
			request.DebitCreditDef.prepareVRPCFromAccountExternalVRPC(strDebitBankNo,
					strDebitAccountNo, strCreditAccountNo);
			// The entered amount is passed on as a string; Amount_.prepareVRPC stores it with a
			// fixed currency.
			request.Amount.prepareVRPC(strAmountEntered);
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("sendFromAccountExternalVRPC", t);
		}
	}
	public void sendToAccountExternalVRPC(IDate dtDate, String strCIFValue,
			String INTERACTION_ID, String strDebitAccountNo,
			String strCreditAccountNo, String strCreditBankNo,
			String strAmountEntered)
	{
		AccountQueryMoveMoneyWithDates_ request = this;

		try
		{
			request.reset();
			request.VRPCHeader.prepareVRPC();
			request.TransactionDefDocument.prepareVRPC();
			request.TransactionDef.prepareIntVRPC(dtDate);
			request.TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
			// Here the credit bank number is passed instead, in the order debit account, credit
			// bank, credit account.
			request.DebitCreditDef.prepareVRPCToAccountExternalVRPC(
					strDebitAccountNo, strCreditBankNo, strCreditAccountNo);
			request.Amount.prepareVRPC(strAmountEntered);
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("sendToAccountExternalVRPC", t);
		}
	}
	/**
	 * Takes no date and no bank number: the transaction section uses its parameterless
	 * prepareVRPC, and the debit/credit section receives only the two account numbers.
	 */
	public void sendVRPC(String strCIFValue, String INTERACTION_ID,
			String strDebitAccountNo, String strCreditAccountNo,
			String strAmountEntered)
	{
		AccountQueryMoveMoneyWithDates_ request = this;

		try
		{
			request.reset();
			request.VRPCHeader.prepareVRPC();
			request.TransactionDefDocument.prepareVRPC();
			request.TransactionDef.prepareVRPC();
			request.TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
			request.DebitCreditDef.prepareVRPC(strDebitAccountNo, strCreditAccountNo);
			request.Amount.prepareVRPC(strAmountEntered);
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("sendVRPC", t);
		}
	}

}
