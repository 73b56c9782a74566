/*
 * Holds the MoveMoneyResponseMessageList part of a BumpPaymentValidateTransaction reply as a VRPC
 * output data object with the string attributes MoveMoneyResponseMessagesArray, v_vms_key_attr_
 * and v_vms_link_attr_. The two-argument constructor only initialises the base class.
 * _MoveMoneyResponseMessageList_() then creates the attributes and casts the request, and it must
 * run before any public field is read, because they are null until then.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseMessageList;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessageList_ extends VRPCOutputDataObject
{

	public MoveMoneyResponseMessageList_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	/**
	 * Returns this object without building any attributes, so fields read after this call alone
	 * are still null.
	 */
	public	MoveMoneyResponseMessageList_		_D_MoveMoneyResponseMessageList_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				MoveMoneyResponseMessagesArray;
	public	StringAttribute 				v_vms_key_attr_;
	public	StringAttribute 				v_vms_link_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	MoveMoneyResponseMessageList_	_MoveMoneyResponseMessageList_()
	{
		try{	// try_001

			// MoveMoneyResponseMessagesArray is held as a single string attribute, not as a
			// collection of message objects.
			MoveMoneyResponseMessagesArray		=
											new StringAttribute( this, "MoveMoneyResponseMessagesArray",			"MoveMoneyResponseMessageList.MoveMoneyResponseMessagesArray"			);
			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"MoveMoneyResponseMessageList.v_vms_key_attr_"				);
			v_vms_link_attr_			=
											new StringAttribute( this, "v_vms_link_attr_",			"MoveMoneyResponseMessageList.v_vms_link_attr_"				);

			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		// Any Throwable raised while building the attributes or casting the request comes back as
		// VScriptRuntimeException named after this method.
		throw	new VScriptRuntimeException(	"_MoveMoneyResponseMessageList_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
