/*
 * Models the document wrapper of the BrokerageGetAccounts request as one string attribute plus a
 * key attribute, and writes one row into it. _BrokerageGetAccountsRequestDocument_ must run after
 * the constructor, because prepareVRPC reaches the row source through the _BrokerageGetAccounts
 * back-reference that it sets; before that, prepareVRPC fails on the null reference and rethrows
 * the error wrapped.
 */
package FENMEBEX.VRPC.BrokerageGetAccounts.Request.BrokerageGetAccountsRequestDocument;

import FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BrokerageGetAccountsRequestDocument_ extends VRPCInputDataObject
{
	public StringAttribute BrokerageGetAccountsRequest;
	public BrokerageGetAccounts_ _BrokerageGetAccounts;
	public StringAttribute v_vms_key_attr_;
	public BrokerageGetAccountsRequestDocument_(VRPCRequest request,String name)
	{
		super(request,name);
	}
	public BrokerageGetAccountsRequestDocument_ _D_BrokerageGetAccountsRequestDocument_()
	{
		return this;
	}
	public BrokerageGetAccountsRequestDocument_ _BrokerageGetAccountsRequestDocument_()
	{
		try
		{
			BrokerageGetAccountsRequest=new StringAttribute(this,"BrokerageGetAccountsRequest","BrokerageGetAccountsRequestDocument.BrokerageGetAccountsRequest");
			v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","BrokerageGetAccountsRequestDocument.v_vms_key_attr_");
			_BrokerageGetAccounts=(BrokerageGetAccounts_)getRequest();
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_BrokerageGetAccountsRequestDocument_",t);
		}
	}
	/**
	 * Adds one row to the request's BrokerageGetAccountsRequestDocument object, sets its
	 * BrokerageGetAccountsRequest attribute to the literal "_" and then applies the row. The
	 * written value takes no input, so each call writes the same content.
	 */
	public void prepareVRPC()
	{
		try
		{
			/* Object declarations */
			DataRow dtRwBrokerageGetAccountsReqDoc;
			/* Creating of a DataRow object */
			dtRwBrokerageGetAccountsReqDoc=_BrokerageGetAccounts.BrokerageGetAccountsRequestDocument.getNewRow();
			/* Update of the output structure */
			_BrokerageGetAccounts.BrokerageGetAccountsRequestDocument.BrokerageGetAccountsRequest.setStringValue("_",dtRwBrokerageGetAccountsReqDoc);
			/* Apply the updates of the data row */
			dtRwBrokerageGetAccountsReqDoc.applyUpdates();
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("prepareVRPC",t);
		}
	}
}
