/*
 * Holds the FaultDetailDocument part of a BumpPaymentValidateTransaction reply as a VRPC output
 * data object whose only attribute is v_vms_key_attr_. After the two-argument constructor,
 * _FaultDetailDocument_() must run to build that attribute and cast the owning request, because
 * until then both public fields are null.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.FaultDetailDocument;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class FaultDetailDocument_ extends VRPCOutputDataObject
{

	public FaultDetailDocument_( VRPCRequest t_Request, String DataObjectId )
	{
		super( t_Request, DataObjectId );
	}

	public	FaultDetailDocument_		_D_FaultDetailDocument_()
	{
		return this;
	}

	// REFERENCES ////////////////////////////////////////////////////////////

	public	BumpPaymentValidateTransaction_	_BumpPaymentValidateTransaction;
	public	StringAttribute 				v_vms_key_attr_;

	// CONSTRUCTORS //////////////////////////////////////////////////////////

	public	FaultDetailDocument_	_FaultDetailDocument_()
	{
		try{	// try_001

			v_vms_key_attr_			=
											new StringAttribute( this, "v_vms_key_attr_",			"FaultDetailDocument.v_vms_key_attr_"				);

			// Done after the attribute is built, so a request of the wrong type fails here with
			// the attribute already assigned.
			_BumpPaymentValidateTransaction			=	(BumpPaymentValidateTransaction_)		getRequest();
		return	this;
		}			// end_try_001
		catch( Throwable t_Throwable			)
		{			// begin_catch_001
		// Wraps any failure, a ClassCastException included, in VScriptRuntimeException labelled
		// "_FaultDetailDocument_".
		throw	new VScriptRuntimeException(	"_FaultDetailDocument_",																					t_Throwable		);
		}			// end_catch_001
	}

} // end of class ///////////////////////////////////////////////////////////
