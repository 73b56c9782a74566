/*
 * Describes the error reply of the AccountGetMoveMoneyList call as an output data object with
 * Message, StackTrace and v_vms_key_attr_ string attributes. The constructor only passes the
 * request and friendly name to the base class, so _VRPCError_() must be called next to create the
 * attributes and link the owning request.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.VRPCError;

public class VRPCError_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject
{

	public com.telrebex.clientvdsc.application.datasource.StringAttribute Message;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute StackTrace;
	public FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

	/**
	 * Returns this without creating any attribute, so every field stays null until _VRPCError_()
	 * runs.
	 */
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}

	public VRPCError_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest VRPC,
		String friendlyName)
	{ super(VRPC, friendlyName); }

	public VRPCError_ _VRPCError_()
	{
		try
		{
			Message = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,
				"Message", "VRPCError.Message");
			StackTrace = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			// The cached request must be an AccountGetMoveMoneyList_; any other type fails the
			// cast, and the catch below rewraps that failure under this method's name.
			_AccountGetMoveMoneyList = (
					FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ )getRequest();
			return this;
		}
		catch (Throwable ex)
		{throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"_VRPCError_", ex);}
	}
}
