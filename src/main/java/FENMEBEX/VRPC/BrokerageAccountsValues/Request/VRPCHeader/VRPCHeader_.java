package FENMEBEX.VRPC.BrokerageAccountsValues.Request.VRPCHeader;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Input data object for the VRPC headers of the BrokerageAccountsValues request. Each header is
 * one row holding a Namespace, a Name and a Value.
 */
public class VRPCHeader_ extends VRPCInputDataObject {
	/**
	 * Name
	 */
	public StringAttribute Name;
	/**
	 * Namespace
	 */
	public StringAttribute Namespace;
	/**
	 * Value
	 */
	public StringAttribute Value;
	public FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_ _BrokerageAccountsValues;
	public StringAttribute v_vms_key_attr_;


	/** Design Time Constructor <BR>
	 */
	public VRPCHeader_(VRPCRequest _request, String _name) {
		  super(_request,_name);
	}
	/** Design Time Method <BR>
	 */
	public VRPCHeader_ _D_VRPCHeader_() {	
				
		return this;
	}
	/** Runtime Constructor <BR>
	 *	Generated Code            <BR>
	 */
	public VRPCHeader_ _VRPCHeader_() {	
		try {
			this.Name = new StringAttribute(this,"Name","VRPCHeader.Name");
			this.Namespace = new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			this.Value = new StringAttribute(this,"Value","VRPCHeader.Value");
			this.v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
			// prepareVRPC reaches the headers through this back reference, so it must run after
			// this runtime constructor. Before then the reference is null.
			_BrokerageAccountsValues =(FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_)getRequest();
				
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("_VRPCHeader_", _e);
		};
		return this;
	}
	/**
	 * <table bordercolor="#000000" cellspacing="0" width="100%">
	 *  <col width="2*">
	 *	<col width="9*">
	 *  <col width="3*">
	 *  <col width="3*">
	 *  <tr valign="TOP">
	 *  <td bgcolor="#800000" align="CENTER" colspan="4"><p>
	 *  <font color="#FFFFFF"><strong>prepareVRPC()</strong></font><strong>
	 *  </strong></td></tr>
	 *  <tr valign="TOP" bgcolor="#C0C0C0"><td><strong>#</strong></td>
	 *  <td><strong>Description</strong></td>
	 *  <td><strong>Object Name</strong></td>
	 *  <td><strong>Object Type</strong></td>
	 *  </tr><tr><td>1</td><td>SetValue User Defined</td>
	 *  <td>_this.Namespace</td><td>SetValue</td></tr>
	 *  <tr><td>2</td><td>SetValue User Defined</td>
	 *  <td>_this.Name</td>
	 *  <td>SetValue</td></tr><tr><td>3</td>
	 *  <td>SetValue User Defined</td>
	 *  <td>_this.Value</td><td>SetValue</td>
	 *  </tr><tr><td>4</td><td>SetValue User Defined</td>
	 *  <td>_this.Namespace</td><td>SetValue</td></tr>
	 *  <tr><td>5</td><td>SetValue User Defined</td>
	 *  <td>_this.Name</td>
	 *  <td>SetValue</td></tr><tr><td>6</td>
	 *  <td>SetValue User Defined</td>
	 *  <td>_this.Value</td><td>SetValue</td>
	 *  </tr></table>
	 */
	public void prepareVRPC() {
		try {
			// Two separate rows are taken because each carries one header. Writing both sets of
			// values to one row would overwrite the first header with the second.
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwVRPCHeader_ = _BrokerageAccountsValues.VRPCHeader.getNewRow();
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwVRPCHeader_1 = _BrokerageAccountsValues.VRPCHeader.getNewRow();
			{//INTERNAL("SetValue (User Defined)","this.Namespace")
			// Both headers share the same namespace. Only Name and Value differ between the two
			// rows.
			_BrokerageAccountsValues.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwVRPCHeader_);
			}
			{//INTERNAL("SetValue (User Defined)","this.Name")
			_BrokerageAccountsValues.VRPCHeader.Name.setStringValue("Requester_Application",dtRwVRPCHeader_);
			}
			{//INTERNAL("SetValue (User Defined)","this.Value")
			_BrokerageAccountsValues.VRPCHeader.Value.setStringValue("Mobile",dtRwVRPCHeader_);
			}
			{//INTERNAL("SetValue (User Defined)","this.Namespace")
			_BrokerageAccountsValues.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwVRPCHeader_1);
			}
			{//INTERNAL("SetValue (User Defined)","this.Name")
			_BrokerageAccountsValues.VRPCHeader.Name.setStringValue("Service",dtRwVRPCHeader_1);
			}
			{//INTERNAL("SetValue (User Defined)","this.Value")
			_BrokerageAccountsValues.VRPCHeader.Value.setStringValue("brokerage.GetBrokerageAccountValues",dtRwVRPCHeader_1);
			}
			// Both rows are applied only after all six values are set. A failure in any SetValue
			// step leaves both rows unapplied.
			dtRwVRPCHeader_.applyUpdates();
			dtRwVRPCHeader_1.applyUpdates();
			
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("prepareVRPC", _e);
		};
	}
}
