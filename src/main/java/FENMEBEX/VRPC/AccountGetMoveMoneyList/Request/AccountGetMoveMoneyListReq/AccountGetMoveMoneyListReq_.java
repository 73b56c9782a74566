/*
 * Holds the input record of the AccountGetMoveMoneyList call: the boolean flags FilterForRaf,
 * IncludeFrom and IncludeTo, plus the string attributes Id and v_vms_key_attr_. After
 * construction, _AccountGetMoveMoneyListReq_() creates these attributes and caches the owning
 * request. prepareVRPC then writes one new row through that request's AccountGetMoveMoneyListReq
 * member, so the initializer has to run first.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.AccountGetMoveMoneyListReq;

public class AccountGetMoveMoneyListReq_
	extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{

	public com.telrebex.clientvdsc.application.datasource.BooleanAttribute FilterForRaf;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Id;
	public com.telrebex.clientvdsc.application.datasource.BooleanAttribute IncludeFrom;
	public com.telrebex.clientvdsc.application.datasource.BooleanAttribute IncludeTo;
	public FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;

	/**
	 * Returns this untouched; unlike the initializer below, it leaves every attribute and the
	 * request link null.
	 */
	public AccountGetMoveMoneyListReq_ _D_AccountGetMoveMoneyListReq_()
	{
		return this;
	}

	public AccountGetMoveMoneyListReq_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest VRPC,
		String friendlyName)
	{ super(VRPC, friendlyName); }

	public AccountGetMoveMoneyListReq_ _AccountGetMoveMoneyListReq_()
	{
		try
		{
			// Each attribute gets this object as its owner, a short name, and a name qualified by
			// the record name.
			FilterForRaf = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
				this, "FilterForRaf", "AccountGetMoveMoneyListReq.FilterForRaf");
			Id = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,
				"Id", "AccountGetMoveMoneyListReq.Id");
			IncludeFrom = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
				this, "IncludeFrom", "AccountGetMoveMoneyListReq.IncludeFrom");
			IncludeTo = new com.telrebex.clientvdsc.application.datasource.BooleanAttribute(
				this, "IncludeTo", "AccountGetMoveMoneyListReq.IncludeTo");
			v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(
				this, "v_vms_key_attr_", "AccountGetMoveMoneyListReq.v_vms_key_attr_");
			_AccountGetMoveMoneyList = (
					FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_ )getRequest();
			return this;
		}
		catch (Throwable ex)
		{throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"_AccountGetMoveMoneyListReq_", ex);}
	}

	/**
	 * Prepares the VRPC input object and sets the structure within it.
	 *
	 * @param blnRAF - when false, FilterForRaf is set; also used as IncludeFrom
	 */	
	public void prepareVRPC(boolean blnRAF)
	{
		try
		{					
			//create a new row and set the values
			
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwAccountGetMoveMoneyListReq = _AccountGetMoveMoneyList.AccountGetMoveMoneyListReq.getNewRow();
			
			// Trace: blnRAF false gives FilterForRaf true, IncludeFrom false and IncludeTo true;
			// blnRAF true leaves FilterForRaf unset on the new row and gives IncludeFrom true and
			// IncludeTo true.
			if(!blnRAF){
				_AccountGetMoveMoneyList.AccountGetMoveMoneyListReq.FilterForRaf.setBooleanValue(
						com.telrebex.common.toolkit.platform.Platform.createBoolean(true), dtRwAccountGetMoveMoneyListReq); 
			}
			_AccountGetMoveMoneyList.AccountGetMoveMoneyListReq.IncludeFrom.setBooleanValue(
					com.telrebex.common.toolkit.platform.Platform.createBoolean(blnRAF), dtRwAccountGetMoveMoneyListReq);	
			
			_AccountGetMoveMoneyList.AccountGetMoveMoneyListReq.IncludeTo.setBooleanValue(
					com.telrebex.common.toolkit.platform.Platform.createBoolean(true), dtRwAccountGetMoveMoneyListReq);			
			
			// Id is always written as the fixed string "_", whatever the argument.
			_AccountGetMoveMoneyList.AccountGetMoveMoneyListReq.Id.setStringValue(
					"_", dtRwAccountGetMoveMoneyListReq);

			// The row's values are applied only here, after all of its attributes have been set.
			dtRwAccountGetMoveMoneyListReq.applyUpdates();
		}
		catch (Throwable ex)
		{ throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
			"prepareVRPC", ex); }
	}
}
