/*
 * Declares the input fields sent with an ElectricCheckPayment call: account, customer, payee,
 * sender, amount and timing values. All of them are string attributes except EffectiveDate, which
 * is a timestamp. The constructor only hands the request and name to VRPCInputDataObject.
 * _ElectricCheckPaymentRequest_ must be called afterwards to build every attribute and bind
 * _ElectricCheckPayment to the owning request, so each field is null before that call.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Request.ElectricCheckPaymentRequest;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckPaymentRequest_ extends VRPCInputDataObject
{
	public StringAttribute AbaNumber;
	public StringAttribute Comments;
	public StringAttribute ConsumerPayeeId;
	public StringAttribute CustomerNumber;
	/**
	 * This is the only timestamp field; TransactionAmount, by contrast, is a StringAttribute, so
	 * the amount is held as text, not as a number.
	 */
	public TimestampAttribute EffectiveDate;
	public StringAttribute Frequency;
	public StringAttribute FromAccountNumber;
	public StringAttribute FromCif;
	public StringAttribute InteractionId;
	public StringAttribute PayeeName;
	public StringAttribute PaymentSequenceNumber;
	public StringAttribute RecipientAccountNumber;
	public StringAttribute RecipientEmailAddress;
	public StringAttribute SenderEmailAddress;
	public StringAttribute SenderFirstName;
	public StringAttribute SenderLastName;
	public StringAttribute ToCif;
	public StringAttribute TransactionAmount;
	public StringAttribute TransactionExecutionTiming;
	public StringAttribute v_vms_key_attr_;
	/**
	 * Holds the owning request, cast to ElectricCheckPayment_. The header and document classes
	 * reach their own rows through that same object.
	 */
	public ElectricCheckPayment_ _ElectricCheckPayment;
	/**
	 * Returns this without building any attribute, so fields read through the result may still be
	 * null.
	 */
	public ElectricCheckPaymentRequest_ _D_ElectricCheckPaymentRequest_() {
		return this;
	}
	public ElectricCheckPaymentRequest_(VRPCRequest request, String s) {
		super(request, s);
	}
	/**
	 * Builds each attribute from its field name and a qualified name prefixed with
	 * ElectricCheckPaymentRequest, then returns this so the call can be chained right after the
	 * constructor.
	 */
	public ElectricCheckPaymentRequest_ _ElectricCheckPaymentRequest_()
	{
		try{
			this.AbaNumber=new StringAttribute(this,"AbaNumber","ElectricCheckPaymentRequest.AbaNumber");
			this.Comments=new StringAttribute(this,"Comments","ElectricCheckPaymentRequest.Comments");
			this.ConsumerPayeeId=new StringAttribute(this,"ConsumerPayeeId","ElectricCheckPaymentRequest.ConsumerPayeeId");
			this.CustomerNumber=new StringAttribute(this,"CustomerNumber","ElectricCheckPaymentRequest.CustomerNumber");
			this.EffectiveDate=new TimestampAttribute(this,"EffectiveDate","ElectricCheckPaymentRequest.EffectiveDate");
			this.Frequency=new StringAttribute(this,"Frequency","ElectricCheckPaymentRequest.Frequency");
			this.FromAccountNumber=new StringAttribute(this,"FromAccountNumber","ElectricCheckPaymentRequest.FromAccountNumber");
			this.FromCif=new StringAttribute(this,"FromCif","ElectricCheckPaymentRequest.FromCif");
			this.InteractionId=new StringAttribute(this,"InteractionId","ElectricCheckPaymentRequest.InteractionId");
			this.PayeeName=new StringAttribute(this,"PayeeName","ElectricCheckPaymentRequest.PayeeName");
			this.PaymentSequenceNumber=new StringAttribute(this,"PaymentSequenceNumber","ElectricCheckPaymentRequest.PaymentSequenceNumber");
			this.RecipientAccountNumber=new StringAttribute(this,"RecipientAccountNumber","ElectricCheckPaymentRequest.RecipientAccountNumber");
			this.RecipientEmailAddress=new StringAttribute(this,"RecipientEmailAddress","ElectricCheckPaymentRequest.RecipientEmailAddress");
			this.SenderEmailAddress=new StringAttribute(this,"SenderEmailAddress","ElectricCheckPaymentRequest.SenderEmailAddress");
			this.SenderFirstName=new StringAttribute(this,"SenderFirstName","ElectricCheckPaymentRequest.SenderFirstName");
			this.SenderLastName=new StringAttribute(this,"SenderLastName","ElectricCheckPaymentRequest.SenderLastName");
			this.ToCif=new StringAttribute(this,"ToCif","ElectricCheckPaymentRequest.ToCif");
			this.TransactionAmount=new StringAttribute(this,"TransactionAmount","ElectricCheckPaymentRequest.TransactionAmount");
			this.TransactionExecutionTiming=new StringAttribute(this,"TransactionExecutionTiming","ElectricCheckPaymentRequest.TransactionExecutionTiming");
			this.v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","ElectricCheckPaymentRequest.v_vms_key_attr_");
			// getRequest is cast to ElectricCheckPayment_; a request of another type raises
			// ClassCastException, which the catch wraps.
			this._ElectricCheckPayment=(ElectricCheckPayment_)this.getRequest();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequest_",_e_);
		}
		return this;
	}
 
}
