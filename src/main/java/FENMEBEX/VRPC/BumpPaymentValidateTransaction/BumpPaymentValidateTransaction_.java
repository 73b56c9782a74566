/*
 * Represents the BumpPaymentValidateTransaction remote call, owning one data object for each
 * request part (header, electric check payment request and its document, Enum) and each reply part
 * (MoveMoney response with its messages and document, fault details, stack trace, error).
 * Construction takes two steps: the constructor binds the call to its project and name, and
 * _BumpPaymentValidateTransaction_ must then build the parts, each initialized by its own
 * underscore-named method. prepareVRPC then fills the header and the payment request parts from
 * the caller's values and sends the call.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.Fault.Fault_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.FaultDetail.FaultDetail_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.FaultDetailDocument.FaultDetailDocument_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponse.MoveMoneyResponse_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseDocument.MoveMoneyResponseDocument_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseMessageList.MoveMoneyResponseMessageList_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseMessages.MoveMoneyResponseMessages_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.StackTrace.StackTrace_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.ElectricCheckPaymentRequest.ElectricCheckPaymentRequest_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequestDocument_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.Enum.Enum_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BumpPaymentValidateTransaction_ extends VRPCRequest
{
	public VRPC_ _VRPC;
	public BumpPaymentValidateTransaction_ _this;
	public ElectricCheckPaymentRequest_ ElectricCheckPaymentRequest;
	public ElectricCheckPaymentRequestDocument_ ElectricCheckPaymentRequestDocument;
	public Enum_ Enum;
	public VRPCHeader_ VRPCHeader;
	public Fault_ Fault;
	public FaultDetail_ FaultDetail;
	public FaultDetailDocument_ FaultDetailDocument;
	public MoveMoneyResponse_ MoveMoneyResponse;
	public MoveMoneyResponseDocument_ MoveMoneyResponseDocument;
	public MoveMoneyResponseMessageList_ MoveMoneyResponseMessageList;
	public MoveMoneyResponseMessages_ MoveMoneyResponseMessages;
	public StackTrace_ StackTrace;
	public VRPCError_ VRPCError;
	public BumpPaymentValidateTransaction_(VRPCProject project,String name)
	{
		super(project,name);
	}
	public BumpPaymentValidateTransaction_ _D_BumpPaymentValidateTransaction_()
	{
		return this;
	}
	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction_()
	{
		try
		{
			// Casts the owning project to VRPC_; a project of any other type fails the cast, which
			// is rethrown as a VScriptRuntimeException.
			_VRPC=(VRPC_)getProject();
			// Each part gets this call as its request and its field name as its name, and its
			// initializer runs before the field is assigned. If any initializer throws, the
			// remaining parts are not built and the wrapped exception propagates.
			ElectricCheckPaymentRequest=new ElectricCheckPaymentRequest_(this,"ElectricCheckPaymentRequest")._ElectricCheckPaymentRequest_();
			ElectricCheckPaymentRequestDocument=new ElectricCheckPaymentRequestDocument_(this,"ElectricCheckPaymentRequestDocument")._ElectricCheckPaymentRequestDocument_();
			Enum=new Enum_(this,"Enum")._Enum_();
			VRPCHeader=new VRPCHeader_(this,"VRPCHeader")._VRPCHeader_();
			Fault=new Fault_(this,"Fault")._Fault_();
			FaultDetail=new FaultDetail_(this,"FaultDetail")._FaultDetail_();
			FaultDetailDocument=new FaultDetailDocument_(this,"FaultDetailDocument")._FaultDetailDocument_();
			MoveMoneyResponse=new MoveMoneyResponse_(this,"MoveMoneyResponse")._MoveMoneyResponse_();
			MoveMoneyResponseDocument=new MoveMoneyResponseDocument_(this,"MoveMoneyResponseDocument")._MoveMoneyResponseDocument_();
			MoveMoneyResponseMessageList=new MoveMoneyResponseMessageList_(this,"MoveMoneyResponseMessageList")._MoveMoneyResponseMessageList_();
			MoveMoneyResponseMessages=new MoveMoneyResponseMessages_(this,"MoveMoneyResponseMessages")._MoveMoneyResponseMessages_();
			StackTrace=new StackTrace_(this,"StackTrace")._StackTrace_();
			VRPCError=new VRPCError_(this,"VRPCError")._VRPCError_();
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_BumpPaymentValidateTransaction_",t);
		}
	}
	/**
	 * Fills the request parts in order and then sends: the header first, then the payment request
	 * from the three caller strings, then its document. send() runs only if all three preparations
	 * complete. _BumpPaymentValidateTransaction_ must have run first, or the part fields are still
	 * null. Any exception from these steps or from send is rethrown as a VScriptRuntimeException
	 * named prepareVRPC.
	 */
	public void prepareVRPC(String fromAccount,String customerNumber,String transactionAmount)
	{
		try
		{
			// VRPCHeader
			VRPCHeader.prepareVRPCHeader();
			// The account, customer number and amount are passed through as strings unchanged; no
			// parsing or checking of them happens here.
			ElectricCheckPaymentRequest.prepareElectricCheckPaymentRequest(fromAccount, customerNumber, transactionAmount);
			ElectricCheckPaymentRequestDocument.prepareElectricCheckPaymentRequestDocument();
			send();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("prepareVRPC",t);
		}
	}
}
