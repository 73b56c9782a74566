/*
 * Holds the MoveMoneyResponseDocument part of a BumpPaymentValidateTransaction reply as a VRPC
 * output data object. It has string attributes for GatewayMessageBody, MoveMoneyResponse,
 * v_vms_key_attr_, v_vms_link_attr_ and v_vms_link_field_attr_. The constructor stores only the
 * request and data object id, and _MoveMoneyResponseDocument_() must be called next to build these
 * attributes and set the back reference, returning this.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.MoveMoneyResponseDocument;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseDocument_ extends VRPCOutputDataObject
{

	public MoveMoneyResponseDocument_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	public	MoveMoneyResponseDocument_		_D_MoveMoneyResponseDocument_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				GatewayMessageBody;
	public	StringAttribute 				MoveMoneyResponse;
	public	StringAttribute 				v_vms_key_attr_;
	public	StringAttribute 				v_vms_link_attr_;
	public	StringAttribute 				v_vms_link_field_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	MoveMoneyResponseDocument_	_MoveMoneyResponseDocument_()
	{
		try{	// try_001

			// Every attribute is given this object, its field name, and that name prefixed with
			// "MoveMoneyResponseDocument.", so a renamed field needs both strings changed to
			// match.
			GatewayMessageBody					=
											new StringAttribute( this, "GatewayMessageBody",					"MoveMoneyResponseDocument.GatewayMessageBody"					);
			// MoveMoneyResponse is a string attribute here, not a reference to a
			// MoveMoneyResponse_ object.
			MoveMoneyResponse					=
											new StringAttribute( this, "MoveMoneyResponse",						"MoveMoneyResponseDocument.MoveMoneyResponse"					);
			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"MoveMoneyResponseDocument.v_vms_key_attr_"				);
			v_vms_link_attr_			=
											new StringAttribute( this, "v_vms_link_attr_",			"MoveMoneyResponseDocument.v_vms_link_attr_"				);
			v_vms_link_field_attr_		=
											new StringAttribute( this, "v_vms_link_field_attr_",	"MoveMoneyResponseDocument.v_vms_link_field_attr_"		);

			// Set last, so a ClassCastException from a request of the wrong type leaves all five
			// attributes already created.
			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		throw	new VScriptRuntimeException(	"_MoveMoneyResponseDocument_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
