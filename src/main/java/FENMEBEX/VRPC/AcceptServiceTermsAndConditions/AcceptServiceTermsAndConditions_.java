/*
 * Defines the request object for accepting service terms and wires it to its parts. Setup takes
 * two steps: the constructor only hands the project and name to the base class, and the
 * _AcceptServiceTermsAndConditions_ initializer then creates every input and output data object
 * with this request as parent. prepareVRPC fills the header and input objects for one customer.
 * Call the initializer first: until it runs, every part field is null, and prepareVRPC would fail
 * with a NullPointerException wrapped in a VScriptRuntimeException.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.AcceptServiceTermsAndConditionsRes.AcceptServiceTermsAndConditionsRes_;
import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.AcceptServiceTermsAndConditionsResDocument.AcceptServiceTermsAndConditionsResDocument_;
import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.ServiceTermsAndConditionsReq.ServiceTermsAndConditionsReq_;
import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.ServiceTermsAndConditionsReqDocument.ServiceTermsAndConditionsReqDocument_;
import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AcceptServiceTermsAndConditions_ extends VRPCRequest 
{
	/**
	 * Set by the initializer from getProject(); the cast fails if the owning project is not a
	 * VRPC_.
	 */
	public VRPC_ _VRPC;

	public VRPCHeader_ VRPCHeader;
	public ServiceTermsAndConditionsReq_ ServiceTermsAndConditionsReq;
	public ServiceTermsAndConditionsReqDocument_ ServiceTermsAndConditionsReqDocument;
	public AcceptServiceTermsAndConditionsRes_ AcceptServiceTermsAndConditionsRes;
	public AcceptServiceTermsAndConditionsResDocument_ AcceptServiceTermsAndConditionsResDocument;
	public VRPCError_ VRPCError;

	public AcceptServiceTermsAndConditions_ (VRPCProject aProject, String aName)
	{
		super(aProject, aName);
	}

	/**
	 * Returns this without creating any parts, so every part field stays null.
	 */
	public AcceptServiceTermsAndConditions_ _D_AcceptServiceTermsAndConditions_()
	{
		return this;
	}

	/**
	 * Creates each part and runs that part's own initializer, which casts getRequest() back to
	 * this class, then returns this so creation and initialization can be chained. Any failure,
	 * including a failed cast, is rethrown as a VScriptRuntimeException tagged with this method's
	 * name.
	 */
	public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions_()
	{
		try
		{
			_VRPC = (VRPC_) getProject();
			// The input object must be assigned here before prepareVRPC, because its prepare
			// method reaches itself through this request's ServiceTermsAndConditionsReq field.
			ServiceTermsAndConditionsReq = new ServiceTermsAndConditionsReq_ (this, "ServiceTermsAndConditionsReq")._ServiceTermsAndConditionsReq_();
			ServiceTermsAndConditionsReqDocument = new ServiceTermsAndConditionsReqDocument_ (this, "ServiceTermsAndConditionsReqDocument")._ServiceTermsAndConditionsReqDocument_();
			VRPCHeader = new VRPCHeader_ (this, "VRPCHeader")._VRPCHeader_();
			AcceptServiceTermsAndConditionsRes = new AcceptServiceTermsAndConditionsRes_ (this, "AcceptServiceTermsAndConditionsRes")._AcceptServiceTermsAndConditionsRes_();
			AcceptServiceTermsAndConditionsResDocument = new AcceptServiceTermsAndConditionsResDocument_ (this, "AcceptServiceTermsAndConditionsResDocument")._AcceptServiceTermsAndConditionsResDocument_();
			VRPCError = new VRPCError_ (this, "VRPCError")._VRPCError_();
			return this;
		}catch(Throwable e) {throw new VScriptRuntimeException(("_AcceptServiceTermsAndConditions_"), e);}
	}

	/**
	 * Fills only the header and the two input objects; the reply and error objects are left as
	 * they are.
	 */
	public void prepareVRPC(String customerNumber)
	{
		try
		{
			// reset() runs before anything is filled, so the header and request values are written
			// after it.
			reset();
			VRPCHeader.prepareVRPCHeader();
			// customerNumber goes unchanged into the PartyId attribute of a new input row.
			ServiceTermsAndConditionsReq.prepareServiceTermsAndConditionsReq(customerNumber);
			ServiceTermsAndConditionsReqDocument.prepareServiceTermsAndConditionsReqDocument();
		}catch(Throwable e) {throw new VScriptRuntimeException(("prepareVRPC"), e);}
	}
}
