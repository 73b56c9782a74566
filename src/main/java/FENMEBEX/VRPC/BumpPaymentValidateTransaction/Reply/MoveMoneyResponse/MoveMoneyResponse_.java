/*
 * Holds the MoveMoneyResponse part of a BumpPaymentValidateTransaction reply as a VRPC output data
 * object. It pairs string attributes for ConfirmationNumber, MoveMoneyResponseMessageList and
 * v_vms_key_attr_ with a timestamp attribute for EffectiveDate. The constructor only passes the
 * request and id to the base class, and _MoveMoneyResponse_() then creates the attributes in the
 * order shown and stores the request cast to BumpPaymentValidateTransaction_.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponse;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponse_ extends VRPCOutputDataObject
{

	public MoveMoneyResponse_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	public	MoveMoneyResponse_		_D_MoveMoneyResponse_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				ConfirmationNumber;
	public	TimestampAttribute 				EffectiveDate;
	public	StringAttribute 				MoveMoneyResponseMessageList;
	public	StringAttribute 				v_vms_key_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	MoveMoneyResponse_	_MoveMoneyResponse_()
	{
		try{	// try_001

			ConfirmationNumber					=
											new StringAttribute( this, "ConfirmationNumber",					"MoveMoneyResponse.ConfirmationNumber"					);
			// EffectiveDate is the one attribute in this class built as a TimestampAttribute
			// rather than a StringAttribute.
			EffectiveDate						=
											new TimestampAttribute( this, "EffectiveDate",						"MoveMoneyResponse.EffectiveDate"						);
			// The message list is held here as a plain string attribute, separate from the
			// MoveMoneyResponseMessageList_ data object class.
			MoveMoneyResponseMessageList		=
											new StringAttribute( this, "MoveMoneyResponseMessageList",			"MoveMoneyResponse.MoveMoneyResponseMessageList"			);
			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"MoveMoneyResponse.v_vms_key_attr_"				);

			// Any request type other than BumpPaymentValidateTransaction_ makes this cast throw,
			// and the catch below turns that into a VScriptRuntimeException.
			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		throw	new VScriptRuntimeException(	"_MoveMoneyResponse_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
