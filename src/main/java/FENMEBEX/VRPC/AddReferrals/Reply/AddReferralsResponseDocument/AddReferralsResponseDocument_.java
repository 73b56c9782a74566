/*
 * Models the outer reply document of an AddReferrals call, with one AddReferralsResponse string
 * attribute and a key attribute. After construction, _AddReferralsResponseDocument_() must run to
 * create them and link the AddReferrals_ request. It returns this for chaining.
 */
package FENMEBEX.VRPC.AddReferrals.Reply.AddReferralsResponseDocument;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AddReferralsResponseDocument_ extends VRPCOutputDataObject
{	
	public StringAttribute AddReferralsResponse;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	public AddReferralsResponseDocument_ _D_AddReferralsResponseDocument_()
	{
		return this;
	}
	public AddReferralsResponseDocument_(VRPCRequest request, String strAddReferralsResponseDocument)
	{
		super(request, strAddReferralsResponseDocument);
	}
	/**
	 * Until this runs, all three public fields are null. Any failure is wrapped in
	 * VScriptRuntimeException named after this method. That includes a ClassCastException when
	 * getRequest() returns something other than an AddReferrals_.
	 */
	public AddReferralsResponseDocument_ _AddReferralsResponseDocument_()
	{
		try 
		{
			AddReferralsResponse = new StringAttribute(this, "AddReferralsResponse", "AddReferralsResponseDocument.AddReferralsResponse");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AddReferralsResponseDocument.v_vms_key_attr_");
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_AddReferralsResponseDocument_", exception);
		}
	}
}
