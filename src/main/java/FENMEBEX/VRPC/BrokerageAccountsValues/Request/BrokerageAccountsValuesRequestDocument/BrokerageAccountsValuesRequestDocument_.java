/*
 * Describes the request-document input object of a brokerage-values call and writes its single
 * row. The runtime constructor builds the object's two string attributes and links the object to
 * its owning request. prepareVRPC then uses that request's request-document object to add a new
 * row, set the BrokerageAccountsValuesRequest attribute to a fixed one-character value and apply
 * the update. The runtime constructor must run before prepareVRPC, because prepareVRPC reads the
 * request link that the constructor sets.
 */
package FENMEBEX.VRPC.BrokerageAccountsValues.Request.BrokerageAccountsValuesRequestDocument;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BrokerageAccountsValuesRequestDocument_ extends VRPCInputDataObject {
	/**
	 * BrokerageAccountsValuesRequest
	 */
	public StringAttribute BrokerageAccountsValuesRequest;
	/**
	 * Owning request, set by the runtime constructor from getRequest() and null until then.
	 */
	public FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_ _BrokerageAccountsValues;
	public StringAttribute v_vms_key_attr_;


	/** Design Time Constructor <BR>
	 */
	public BrokerageAccountsValuesRequestDocument_(VRPCRequest _request, String _name) {
		  super(_request,_name);
	}
	/** Design Time Method <BR>
	 */
	public BrokerageAccountsValuesRequestDocument_ _D_BrokerageAccountsValuesRequestDocument_() {	
						
		return this;
	}
	/** Runtime Constructor <BR>
	 *	Generated Code            <BR>
	 */
	public BrokerageAccountsValuesRequestDocument_ _BrokerageAccountsValuesRequestDocument_() {	
		try {
			this.BrokerageAccountsValuesRequest = new StringAttribute(this,"BrokerageAccountsValuesRequest","BrokerageAccountsValuesRequestDocument.BrokerageAccountsValuesRequest");
			this.v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","BrokerageAccountsValuesRequestDocument.v_vms_key_attr_");
			// The cast throws if the owning request is not a BrokerageAccountsValues_, and the
			// catch below rethrows that as a VScriptRuntimeException named after this method.
			_BrokerageAccountsValues =(FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_)getRequest();
				
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("_BrokerageAccountsValuesRequestDocument_", _e);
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
	 *  </tr><tr><td>1</td>
	 *  <td>SetValue User Defined</td><td>BrokerageAccountsValuesRequestDocument.BrokerageAccountsValuesRequest</td>
	 *  <td>SetValue</td></tr></table>
	 */
	public void prepareVRPC() {
		try {
			// The row comes from the owning request's request-document field, not from this
			// object, so the value below lands in whatever object that field holds.
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwBrokerageAccountsValuesRequestDocument_ = _BrokerageAccountsValues.BrokerageAccountsValuesRequestDocument.getNewRow();
			{//INTERNAL("SetValue (User Defined)","BrokerageAccountsValuesRequestDocument.BrokerageAccountsValuesRequest")
			_BrokerageAccountsValues.BrokerageAccountsValuesRequestDocument.BrokerageAccountsValuesRequest.setStringValue("_",dtRwBrokerageAccountsValuesRequestDocument_);
			}
			// The value is set on the new row before the row's updates are applied.
			dtRwBrokerageAccountsValuesRequestDocument_.applyUpdates();
			
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("prepareVRPC", _e);
		};
	}
}
