/*
 * Models the Id record of the AccountGetMoveMoneyList request, which carries a CIF value as a
 * string attribute. _Id_() creates the CIF and v_vms_key_attr_ attributes and caches the owning
 * request. prepareVRPC(String) then adds one row to that request's Id record and stores the given
 * value in its CIF.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.Id;

public class Id_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{

	public com.telrebex.clientvdsc.application.datasource.StringAttribute CIF;
	public FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

	/**
	 * Returns this with no attributes created and no request linked.
	 */
	public Id_ _D_Id_()
	{
		return this;
	}

	public Id_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest VRPC, String friendlyName)
	{ super(VRPC, friendlyName); }

	public Id_ _Id_()
	{
		try
		{
			CIF = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,
				"CIF", "Id.CIF");
			v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "v_vms_key_attr_", "Id.v_vms_key_attr_");
			_AccountGetMoveMoneyList = (
					FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ )getRequest();
			return this;
		}
		catch (Throwable ex)
		{throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"_Id_", ex);}
	}

	/**
	 * Prepares the VRPC input object and sets the structure within it.
	 *
	 * @param strCIFValue - value stored in the CIF attribute
	 */
	public void prepareVRPC(String strCIFValue)
	{
		try
		{
			//create a new row and set the values
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwId = _AccountGetMoveMoneyList.Id.getNewRow();
			
			// The argument goes to setStringValue unchanged; nothing here checks for a null or
			// empty value.
			_AccountGetMoveMoneyList.Id.CIF.setStringValue(
				strCIFValue, dtRwId);

			//persist the set values
			dtRwId.applyUpdates();
		}
		catch (Throwable ex)
		{ throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"prepareVRPC", ex); }
	}
}
