/*
 * Builds the header rows sent with the AccountGetMoveMoneyList call, each row holding Namespace,
 * Name and Value string attributes. _VRPCHeader_() creates the attributes and caches the owning
 * request. prepareVRPC then appends two rows to that request's VRPCHeader record, one naming the
 * requesting application and one naming the service, and applies both.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.VRPCHeader;

public class VRPCHeader_
	extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{

	public com.telrebex.clientvdsc.application.datasource.StringAttribute Name;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Namespace;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Value;
	public FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

	/**
	 * Returns this without creating attributes or linking the request, so prepareVRPC cannot run
	 * after only this call.
	 */
	public VRPCHeader_ _D_VRPCHeader_()
	{
		return this;
	}

	public VRPCHeader_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest VRPC,
		String friendlyName)
	{ super(VRPC, friendlyName); }

	public VRPCHeader_ _VRPCHeader_()
	{
		try
		{
			Name = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,
				"Name", "VRPCHeader.Name");
			Namespace = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "Namespace", "VRPCHeader.Namespace");
			Value = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,
				"Value", "VRPCHeader.Value");
			v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
			_AccountGetMoveMoneyList = (
					FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ )getRequest();
			return this;
		}
		catch (Throwable ex)
		{throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"_VRPCHeader_", ex);}
	}

	/**
	 * Prepares the VRPC input object and sets the structure within it.
	 */
	public void prepareVRPC()
	{
		try
		{
			//create a new row and set the values
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwHeader =
				_AccountGetMoveMoneyList.VRPCHeader.getNewRow();
			// Both rows are created before any value is set; every setter call names its target
			// row, so the same attribute objects fill each row separately.
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwHeader2 =
				_AccountGetMoveMoneyList.VRPCHeader.getNewRow();
			// Row one gets Namespace urn:gw-headers-100, Name Requester_Application and Value
			// Mobile.
			_AccountGetMoveMoneyList.VRPCHeader.Namespace.setStringValue(
				"urn:gw-headers-100", dtRwHeader);
			_AccountGetMoveMoneyList.VRPCHeader.Name.setStringValue(
				"Requester_Application", dtRwHeader);
			_AccountGetMoveMoneyList.VRPCHeader.Value.setStringValue("Mobile", 
				dtRwHeader);
			// Row two uses the same namespace, with Name Service and Value
			// account.AccountGetMoveMoneyList.
			_AccountGetMoveMoneyList.VRPCHeader.Namespace.setStringValue(
				"urn:gw-headers-100", dtRwHeader2);
			_AccountGetMoveMoneyList.VRPCHeader.Name.setStringValue("Service", 
				dtRwHeader2);
			_AccountGetMoveMoneyList.VRPCHeader.Value.setStringValue(
				"account.AccountGetMoveMoneyList", dtRwHeader2);

			//persist the set values
			dtRwHeader.applyUpdates();
			// Each row is applied on its own; if the first applyUpdates throws, the second row is
			// never applied.
			dtRwHeader2.applyUpdates();
		}
		catch (Throwable ex)
		{ throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"prepareVRPC", ex); }
	}
}
