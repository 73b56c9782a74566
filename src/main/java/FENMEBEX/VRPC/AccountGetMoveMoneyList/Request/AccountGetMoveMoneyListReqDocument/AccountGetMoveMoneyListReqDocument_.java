/*
 * Wraps the AccountGetMoveMoneyList request in a document record with a single
 * AccountGetMoveMoneyListReq string attribute and a v_vms_key_attr_ attribute.
 * _AccountGetMoveMoneyListReqDocument_() must run after construction to create the attributes and
 * cache the owning request. prepareVRPC reaches the document record through that cached request to
 * add one row and fill it.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.AccountGetMoveMoneyListReqDocument;

public class AccountGetMoveMoneyListReqDocument_
	extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{

	public com.telrebex.clientvdsc.application.datasource.StringAttribute AccountGetMoveMoneyListReq;
	public FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

	/**
	 * Returns this without initializing anything, so the attributes and the request link stay
	 * null.
	 */
	public AccountGetMoveMoneyListReqDocument_ _D_AccountGetMoveMoneyListReqDocument_()
	{
		return this;
	}

	public AccountGetMoveMoneyListReqDocument_(
		com.telrebex.application.toolkit.bl.vrpc.VRPCRequest VRPC, String friendlyName)
	{ super(VRPC, friendlyName); }

	public AccountGetMoveMoneyListReqDocument_ _AccountGetMoveMoneyListReqDocument_()
	{
		try
		{
			// The qualified name joins the record name and the attribute name, as in
			// AccountGetMoveMoneyListReqDocument.AccountGetMoveMoneyListReq.
			AccountGetMoveMoneyListReq = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "AccountGetMoveMoneyListReq",
				"AccountGetMoveMoneyListReqDocument.AccountGetMoveMoneyListReq");
			v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "v_vms_key_attr_",
				"AccountGetMoveMoneyListReqDocument.v_vms_key_attr_");
			_AccountGetMoveMoneyList = (
					FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ )getRequest();
			return this;
		}
		catch (Throwable ex)
		{throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"_AccountGetMoveMoneyListReqDocument_", ex);}
	}

	/**
	 * Prepares the VRPC input object and sets the structure within it.
	 */
	public void prepareVRPC()
	{
		try
		{
			//create a new row and set the values
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwAccountGetMoveMoneyListReqDocument =
				_AccountGetMoveMoneyList.AccountGetMoveMoneyListReqDocument.getNewRow();
			
			// The nested request field receives the fixed string "_", the same value that
			// AccountGetMoveMoneyListReq_.prepareVRPC writes into Id.
			_AccountGetMoveMoneyList.AccountGetMoveMoneyListReqDocument.AccountGetMoveMoneyListReq.setStringValue(
				"_", dtRwAccountGetMoveMoneyListReqDocument);

			//persist the set values
			dtRwAccountGetMoveMoneyListReqDocument.applyUpdates();
		}
		catch (Throwable ex)
		{ throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"prepareVRPC", ex); }
	}
}
