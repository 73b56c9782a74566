/*
 * Describes the error part of the reply as a data object with Message, StackTrace and key string
 * attributes, each bound to a "VRPCError.<name>" path, and links it back to its owning request.
 * Construction alone creates none of these attributes; they exist only after _VRPCError_() runs.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Reply.VRPCError;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;

	public VRPCError_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public VRPCError_ _D_VRPCError_()
	{

		return this;
	}

	public VRPCError_ _VRPCError_()
	{
		VRPCError_ error = this;

		try
		{
			error.Message = new StringAttribute(error, "Message",
					"VRPCError.Message");
			error.StackTrace = new StringAttribute(error, "StackTrace",
					"VRPCError.StackTrace");
			error.v_vms_key_attr_ = new StringAttribute(error,
					"v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			// The owning request must be an AccountQueryMoveMoneyWithDates_, or the cast throws
			// and surfaces as a VScriptRuntimeException.
			error._AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) error.getRequest();
			return error;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_VRPCError_", t);
		}
	}

}
