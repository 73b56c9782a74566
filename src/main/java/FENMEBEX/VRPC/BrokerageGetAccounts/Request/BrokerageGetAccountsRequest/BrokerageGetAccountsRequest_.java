/*
 * Models the BrokerageGetAccounts request body, with Cif and DetailLevel string attributes, and
 * fills one row of it for a call. After the constructor, _BrokerageGetAccountsRequest_ must run,
 * because it creates the attributes and sets the _BrokerageGetAccounts back-reference that
 * prepareVRPC uses to reach the row source and its attributes.
 */
package FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequest;

import FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BrokerageGetAccountsRequest_ extends VRPCInputDataObject
{
	public StringAttribute Cif;
	public StringAttribute DetailLevel;
	public BrokerageGetAccounts_ _BrokerageGetAccounts;
	public StringAttribute v_vms_key_attr_;
	public BrokerageGetAccountsRequest_(VRPCRequest request,String name)
	{
		super(request,name);
	}
	public BrokerageGetAccountsRequest_ _D_BrokerageGetAccountsRequest_()
	{
		return this;
	}
	public BrokerageGetAccountsRequest_ _BrokerageGetAccountsRequest_()
	{
		try
		{
			Cif=new StringAttribute(this,"Cif","BrokerageGetAccountsRequest.Cif");
			DetailLevel=new StringAttribute(this,"DetailLevel","BrokerageGetAccountsRequest.DetailLevel");
			v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","BrokerageGetAccountsRequest.v_vms_key_attr_");
			_BrokerageGetAccounts=(BrokerageGetAccounts_)getRequest();
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_BrokerageGetAccountsRequest_",t);
		}
	}
	/**
	 * Adds a new row to the request's BrokerageGetAccountsRequest object, sets Cif to the given
	 * value and DetailLevel to the fixed "Balances", then applies the row. Any failure, including
	 * a null back-reference when initialization has not run, surfaces as a VScriptRuntimeException
	 * named prepareVRPC.
	 */
	public void prepareVRPC(final String strCIF)
	{
		try
		{
			/* Object declarations */
			DataRow dtRwBrokerageGetAccountsReq;
			/* Creating of a DataRow object */
			dtRwBrokerageGetAccountsReq=_BrokerageGetAccounts.BrokerageGetAccountsRequest.getNewRow();
			/* Update of the output structure */
			_BrokerageGetAccounts.BrokerageGetAccountsRequest.Cif.setStringValue(strCIF,dtRwBrokerageGetAccountsReq);
			_BrokerageGetAccounts.BrokerageGetAccountsRequest.DetailLevel.setStringValue("Balances",dtRwBrokerageGetAccountsReq);
			/* Apply the updates of the data row */
			dtRwBrokerageGetAccountsReq.applyUpdates();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("prepareVRPC",t);
		}
	}
}
