package FENMEBEX.VRPC.BrokerageGetAccounts.Reply.LocalString;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Reply rows of localized strings, linked to other reply data through v_vms_link_attr_ and
 * v_vms_link_field_attr_. qryGetSharebuilderBalance selects rows by these two link attributes.
 */
public class LocalString_ extends VRPCOutputDataObject {
	/**
	 * StringValue
	 */
	public StringAttribute StringValue;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_attr_;
	public StringAttribute v_vms_link_field_attr_;
	public FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_ _BrokerageGetAccounts;


	/** Design Time Constructor <BR>
	 */
	public LocalString_(VRPCRequest _request, String _name) {
		  super(_request,_name);
	}
	/** Design Time Method <BR>
	 */
	public LocalString_ _D_LocalString_() {	
						
		return this;
	}
	/** Runtime Constructor <BR>
	 *	Generated Code            <BR>
	 */
	public LocalString_ _LocalString_() {	
		try {
			this.StringValue = new StringAttribute(this,"StringValue","LocalString.StringValue");
			this.v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","LocalString.v_vms_key_attr_");
			// The query methods below build their constraints from these link attributes. They
			// must run after this runtime constructor, or null attributes go into the constraints.
			this.v_vms_link_attr_ = new StringAttribute(this,"v_vms_link_attr_","LocalString.v_vms_link_attr_");
			this.v_vms_link_field_attr_ = new StringAttribute(this,"v_vms_link_field_attr_","LocalString.v_vms_link_field_attr_");
			_BrokerageGetAccounts =(FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_)getRequest();
				
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("_LocalString_", _e);
		};
		return this;
	}
	/**
	 * QryGetSharebuilderBalance
	 * <table bordercolor="#000000" cellspacing="0" width="100%">
	 *  <col width="2*">
	 *	<col width="9*">
	 *  <col width="3*">
	 *  <col width="3*">
	 *  <tr valign="TOP">
	 *  <td bgcolor="#800000" align="CENTER" colspan="4"><p>
	 *  <font color="#FFFFFF"><strong>QryGetSharebuilderBalance(String strKey, String strBalanceType)</strong></font><strong>
	 *  </strong></td></tr>
	 *  <tr valign="TOP" bgcolor="#C0C0C0"><td><strong>#</strong></td>
	 *  <td><strong>Description</strong></td>
	 *  <td><strong>Object Name</strong></td>
	 *  <td><strong>Object Type</strong></td>
	 *  </tr><tr><td>1</td><td>Internal Design time query</td>
	 *  <td>qryGetSharebuilderBalance</td><td/>
	 *  </tr></table>
	 */
	public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery QryGetSharebuilderBalance(String strKey, String strBalanceType) {
		try {
		// This only delegates to qryGetSharebuilderBalance, but it wraps failures under its own
		// name. An error therefore names the entry point the caller used.
		return qryGetSharebuilderBalance(strKey, strBalanceType);
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("QryGetSharebuilderBalance", _e);
		}
	}
	/**
	 * qryGetSharebuilderBalance
	 * <table bordercolor="#000000" cellspacing="0" width="100%">
	 *  <col width="2*">
	 *	<col width="9*">
	 *  <col width="3*">
	 *  <col width="3*">
	 *  <tr valign="TOP">
	 *  <td bgcolor="#800000" align="CENTER" colspan="4"><p>
	 *  <font color="#FFFFFF"><strong>qryGetSharebuilderBalance(String strKey, String strBalanceType)</strong></font><strong>
	 *  </strong></td></tr>
	 *  <tr valign="TOP" bgcolor="#C0C0C0"><td><strong>#</strong></td>
	 *  <td><strong>Description</strong></td>
	 *  <td><strong>Object Name</strong></td>
	 *  <td><strong>Object Type</strong></td>
	 *  </tr><tr><td>1</td><td>Internal Design time query</td>
	 *  <td>qryGetSharebuilderBalance</td><td/>
	 *  </tr></table>
	 */
	public com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery qryGetSharebuilderBalance(String strKey, String strBalanceType) {
		try {
			// There are two equality constraints: v_vms_link_attr_ against strKey and
			// v_vms_link_field_attr_ against strBalanceType. Null keys are passed through
			// unchecked.
			com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _where_qryGetSharebuilderBalance = 
				{ 
					new com.telrebex.clientvdsc.application.datasource.EQConstraint (this.v_vms_link_attr_,strKey),
					new com.telrebex.clientvdsc.application.datasource.EQConstraint (this.v_vms_link_field_attr_,strBalanceType)
				 };
			// Order is by v_vms_key_attr_ alone, so this query gives no defined relative order to
			// rows with equal keys.
			com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _order_qryGetSharebuilderBalance = 
				{ 
					new com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder (this.v_vms_key_attr_,true)
				 };
		// A MutableDataQuery is returned. Nothing here checks for an empty result, so callers must
		// handle no matching rows.
		return this.createQuery(_where_qryGetSharebuilderBalance,_order_qryGetSharebuilderBalance,false,null);
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("qryGetSharebuilderBalance", _e);
		}
	}
}
