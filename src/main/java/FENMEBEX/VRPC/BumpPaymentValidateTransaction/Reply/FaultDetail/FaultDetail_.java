/*
 * Holds the FaultDetail part of a BumpPaymentValidateTransaction reply as a VRPC output data
 * object with the string attributes ExceptionText, ExceptionType and v_vms_key_attr_. The
 * constructor hands only the request and data object id to the base class. _FaultDetail_() must be
 * called afterwards to create the attributes and link back to the request, and it returns this so
 * both calls can be chained.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.FaultDetail;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class FaultDetail_ extends VRPCOutputDataObject
{

	public FaultDetail_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	public	FaultDetail_		_D_FaultDetail_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				ExceptionText;
	public	StringAttribute 				ExceptionType;
	public	StringAttribute 				v_vms_key_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	FaultDetail_	_FaultDetail_()
	{
		try{	// try_001

			// Each attribute receives this object, its field name and the same name prefixed with
			// "FaultDetail.", so these names must match the field names.
			ExceptionText						=
											new StringAttribute( this, "ExceptionText",							"FaultDetail.ExceptionText"						);
			ExceptionType						=
											new StringAttribute( this, "ExceptionType",							"FaultDetail.ExceptionType"						);
			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"FaultDetail.v_vms_key_attr_"				);

			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		// Any Throwable from the block, including a failed request cast, is rethrown tagged with
		// this method's name; attributes assigned before the failure keep their values.
		throw	new VScriptRuntimeException(	"_FaultDetail_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
