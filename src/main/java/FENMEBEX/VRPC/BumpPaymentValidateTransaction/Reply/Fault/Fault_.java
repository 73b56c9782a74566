/*
 * Holds the Fault part of a BumpPaymentValidateTransaction reply as a VRPC output data object with
 * a single string attribute, v_vms_key_attr_. Creating one takes two steps: the constructor only
 * passes the request and data object id to VRPCOutputDataObject, and _Fault_() then builds the
 * attribute and the back reference, so both public fields stay null until that second call.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.Fault;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Fault_ extends VRPCOutputDataObject
{

	public Fault_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	/**
	 * Returns this object as it is, without creating the attribute or the request reference that
	 * _Fault_() sets up.
	 */
	public	Fault_		_D_Fault_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				v_vms_key_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	Fault_	_Fault_()
	{
		try{	// try_001

			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"Fault.v_vms_key_attr_"				);

			// The request given to the constructor must be a BumpPaymentValidateTransaction_; any
			// other request type throws ClassCastException, which the catch below wraps.
			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		throw	new VScriptRuntimeException(	"_Fault_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
