/*
 * Declares the input data object for an instant P2P payment request, carrying sender and receiver
 * details, the transaction amount and an interaction id, all as strings. After construction,
 * _InstantP2PPaymentRequest_ creates one string attribute per field and caches the owning
 * InstantP2PPayment_ request. prepareInstantP2PPaymentRequest then writes one set of input values
 * into a new data row and applies it. It reaches the attributes through that cached request, so
 * the setup method has to run first.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequest;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class InstantP2PPaymentRequest_ extends VRPCInputDataObject {
	public StringAttribute InteractionId;
	public StringAttribute ReceiverAccountNumber;
	public StringAttribute ReceiverFirstName;
	public StringAttribute ReceiverLastName;
	public StringAttribute SenderAccountNumber;
	public StringAttribute SenderCif;
	public StringAttribute SenderEmailAddress;
	public StringAttribute SenderFirstName;
	public StringAttribute SenderLastName;
	/**
	 * The amount is held as a string; nothing in this class parses it as a number or checks its
	 * range.
	 */
	public StringAttribute TransactionAmount;
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public InstantP2PPaymentRequest_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	public InstantP2PPaymentRequest_ _D_InstantP2PPaymentRequest_() {
		return this;
	}

	/**
	 * Returns this so it can be chained after the constructor. Until it runs, every attribute
	 * field and _InstantP2PPayment are null.
	 */
	public InstantP2PPaymentRequest_ _InstantP2PPaymentRequest_() {
		try {
			InteractionId = new StringAttribute(this, "InteractionId", "InstantP2PPaymentRequest.InteractionId");
			ReceiverAccountNumber = new StringAttribute(this, "ReceiverAccountNumber", "InstantP2PPaymentRequest.ReceiverAccountNumber");
			ReceiverFirstName = new StringAttribute(this, "ReceiverFirstName", "InstantP2PPaymentRequest.ReceiverFirstName");
			ReceiverLastName = new StringAttribute(this, "ReceiverLastName", "InstantP2PPaymentRequest.ReceiverLastName");
			SenderAccountNumber = new StringAttribute(this, "SenderAccountNumber", "InstantP2PPaymentRequest.SenderAccountNumber");
			SenderCif = new StringAttribute(this, "SenderCif", "InstantP2PPaymentRequest.SenderCif");
			SenderEmailAddress = new StringAttribute(this, "SenderEmailAddress", "InstantP2PPaymentRequest.SenderEmailAddress");
			SenderFirstName = new StringAttribute(this, "SenderFirstName", "InstantP2PPaymentRequest.SenderFirstName");
			SenderLastName = new StringAttribute(this, "SenderLastName", "InstantP2PPaymentRequest.SenderLastName");
			TransactionAmount = new StringAttribute(this, "TransactionAmount", "InstantP2PPaymentRequest.TransactionAmount");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "InstantP2PPaymentRequest.v_vms_key_attr_");

			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("_InstantP2PPaymentRequest_", e));
		}
	}
	
	/** 
	* Helper method used to set the input values into a new row of the data source.
	*/
	public void prepareInstantP2PPaymentRequest(String receiverAcctNo, 
		String receiverFirstName, String receiverLastname, String senderAcctNo, String senderCif, String senderFirstName, 
		String senderLastName, String transactionAmt, String senderEmailAddress, String interactionId) {
		try {
			// Writes go through _InstantP2PPayment.InstantP2PPaymentRequest rather than this
			// object's own fields. A call made before _InstantP2PPaymentRequest_ therefore fails
			// on the null reference and is rethrown as a VScriptRuntimeException.
			DataRow dataRow = _InstantP2PPayment.InstantP2PPaymentRequest.getNewRow();						
			// Values are set in a different order from the parameter list: interactionId, the last
			// argument, is set first. Callers must follow the parameter order, for example
			// receiver account number first and interaction id last.
			_InstantP2PPayment.InstantP2PPaymentRequest.InteractionId.setStringValue(interactionId, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.ReceiverAccountNumber.setStringValue(receiverAcctNo, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.ReceiverFirstName.setStringValue(receiverFirstName, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.ReceiverLastName.setStringValue(receiverLastname, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.SenderAccountNumber.setStringValue(senderAcctNo, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.SenderCif.setStringValue(senderCif, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.SenderFirstName.setStringValue(senderFirstName, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.SenderLastName.setStringValue(senderLastName, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.TransactionAmount.setStringValue(transactionAmt, dataRow);
			_InstantP2PPayment.InstantP2PPaymentRequest.SenderEmailAddress.setStringValue(senderEmailAddress, dataRow);
			// Updates are applied only after all ten attributes are set, so the row gets them
			// once, with every value in place.
			dataRow.applyUpdates();
			
			return;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("prepareInstantP2PPaymentRequest", e));
		}
	}

	
}
