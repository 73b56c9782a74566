package FENMEBEX.VRPC.BrokerageGetAccounts.Request.VRPCHeader;

import FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * Header rows sent with BrokerageGetAccounts. Each row is a Namespace, Name and Value triple.
 */
public class VRPCHeader_ extends VRPCInputDataObject
{
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public BrokerageGetAccounts_ _BrokerageGetAccounts;
	public StringAttribute v_vms_key_attr_;
	public VRPCHeader_(VRPCRequest request,String name)
	{
		super(request,name);
	}
	public VRPCHeader_ _D_VRPCHeader_()
	{
		return this;
	}
	public VRPCHeader_ _VRPCHeader_()
	{
		try
		{
			Name=new StringAttribute(this,"Name","VRPCHeader.Name");
			Namespace=new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			Value=new StringAttribute(this,"Value","VRPCHeader.Value");
			v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
			_BrokerageGetAccounts=(BrokerageGetAccounts_)getRequest();
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_VRPCHeader_",t);
		}
	}
	/**
	 * Adds two header rows in the same namespace: Requester_Application set to Mobile, and Service
	 * set to brokerage.BrokerageGetAccounts. Both rows are created and filled before either is
	 * applied.
	 */
	public void prepareVRPC()
	{
		try
		{
			/* Object declarations */
			DataRow dtRwHeader,dtRwHeader2;
			/* Creating of a DataRow object */
			dtRwHeader=_BrokerageGetAccounts.VRPCHeader.getNewRow();
			/* Creating of a DataRow object */
			dtRwHeader2=_BrokerageGetAccounts.VRPCHeader.getNewRow();
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader);
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Name.setStringValue("Requester_Application",dtRwHeader);
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Value.setStringValue("Mobile",dtRwHeader);
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader2);
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Name.setStringValue("Service",dtRwHeader2);
			/* Update of the output structure */
			_BrokerageGetAccounts.VRPCHeader.Value.setStringValue("brokerage.BrokerageGetAccounts",dtRwHeader2);
			/* Apply the updates of the data row */
			dtRwHeader.applyUpdates();
			/* Apply the updates of the data row */
			dtRwHeader2.applyUpdates();
		}
		catch(Throwable t)
		{
			// If the first row's applyUpdates throws, the second row is never applied, and the
			// failure surfaces as a VScriptRuntimeException named prepareVRPC.
			throw new VScriptRuntimeException("prepareVRPC",t);
		}
	}
}
