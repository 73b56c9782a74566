/*
 * Holds one MoveMoneyResponseMessages entry of a BumpPaymentValidateTransaction reply as a VRPC
 * output data object. It has string attributes for MessageId and MessageText, plus
 * v_vms_key_attr_, v_vms_link_attr_ and v_vms_link_field_attr_. The constructor passes only the
 * request and data object id to the base class. _MoveMoneyResponseMessages_() must follow to
 * create the attributes and store the request cast to BumpPaymentValidateTransaction_, and it
 * returns this for chaining.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseMessages;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessages_ extends VRPCOutputDataObject
{

	public MoveMoneyResponseMessages_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	public	MoveMoneyResponseMessages_		_D_MoveMoneyResponseMessages_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				MessageId;
	public	StringAttribute 				MessageText;
	public	StringAttribute 				v_vms_key_attr_;
	public	StringAttribute 				v_vms_link_attr_;
	public	StringAttribute 				v_vms_link_field_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	MoveMoneyResponseMessages_	_MoveMoneyResponseMessages_()
	{
		try{	// try_001

			// Each attribute receives this object, its field name and that name prefixed with
			// "MoveMoneyResponseMessages.", the same pattern as the other reply objects.
			MessageId							=
											new StringAttribute( this, "MessageId",								"MoveMoneyResponseMessages.MessageId"							);
			MessageText							=
											new StringAttribute( this, "MessageText",							"MoveMoneyResponseMessages.MessageText"							);
			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"MoveMoneyResponseMessages.v_vms_key_attr_"				);
			v_vms_link_attr_			=
											new StringAttribute( this, "v_vms_link_attr_",			"MoveMoneyResponseMessages.v_vms_link_attr_"				);
			v_vms_link_field_attr_		=
											new StringAttribute( this, "v_vms_link_field_attr_",	"MoveMoneyResponseMessages.v_vms_link_field_attr_"		);

			// The cast succeeds only when the constructor was given a
			// BumpPaymentValidateTransaction_ request; any other type ends in the catch below.
			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		// The failure is rethrown tagged "_MoveMoneyResponseMessages_" with the original Throwable
		// attached, and attributes built before it stay assigned.
		throw	new VScriptRuntimeException(	"_MoveMoneyResponseMessages_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
