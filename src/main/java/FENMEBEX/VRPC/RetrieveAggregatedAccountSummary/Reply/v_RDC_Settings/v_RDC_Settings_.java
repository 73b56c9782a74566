/*
 * Holds the reply's RDC flags, one boolean attribute per mobile platform, with key and link string
 * attributes and a back-reference to the owning summary request. The constructor only passes the
 * request and name to the base class. _v_RDC_Settings_() then creates every attribute and resolves
 * the back-reference, returning this so creation and setup can be chained. Until that call, every
 * field is null.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.v_RDC_Settings;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

@SuppressWarnings("serial")
public class v_RDC_Settings_ extends VRPCOutputDataObject {
	public BooleanAttribute is_RDC_On_For_Android;
	
	public BooleanAttribute is_RDC_On_For_Blackberry;
	
	public BooleanAttribute is_RDC_On_For_Iphone;
	
	public StringAttribute v_vms_key_attr_;
	
	public StringAttribute v_vms_link_attr_;
	
	public StringAttribute v_vms_link_field_attr_;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	

	public v_RDC_Settings_(VRPCRequest vRPCRequestP, String stringNameP)
	{
		super(vRPCRequestP, stringNameP);
	}
	/**
	 * Returns this without creating any attribute, so an object reached only through this method
	 * keeps null fields.
	 */
	public v_RDC_Settings_ _D_v_RDC_Settings_()
	{
		return this;
	}
	

	public v_RDC_Settings_ _v_RDC_Settings_() {
		try {
			//Attributes;
			is_RDC_On_For_Android = new BooleanAttribute(this, "is_RDC_On_For_Android", "v_RDC_Settings.is_RDC_On_For_Android");
			is_RDC_On_For_Blackberry = new BooleanAttribute(this, "is_RDC_On_For_Blackberry", "v_RDC_Settings.is_RDC_On_For_Blackberry");
			is_RDC_On_For_Iphone = new BooleanAttribute(this, "is_RDC_On_For_Iphone", "v_RDC_Settings.is_RDC_On_For_Iphone");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "v_RDC_Settings.v_vms_key_attr_");
			v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "v_RDC_Settings.v_vms_link_attr_");
			v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "v_RDC_Settings.v_vms_link_field_attr_");
			
			//Container;
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)getRequest();
		}
		catch(Throwable throwableE) {
			throw new VScriptRuntimeException("_v_RDC_Settings_", throwableE);
		}
		return this;
	}
}
