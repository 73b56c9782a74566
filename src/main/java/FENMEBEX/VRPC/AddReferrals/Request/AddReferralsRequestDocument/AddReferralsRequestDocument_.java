/*
 * Models the outer request document of an AddReferrals call, holding an AddReferralsRequest string
 * attribute and a key attribute. The order of calls matters: first the constructor, then
 * _AddReferralsRequestDocument_() to create the attributes and link the AddReferrals_ request, and
 * only then prepareVRPC.
 */
package FENMEBEX.VRPC.AddReferrals.Request.AddReferralsRequestDocument;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class AddReferralsRequestDocument_ extends VRPCInputDataObject
{	
	public StringAttribute AddReferralsRequest;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	public AddReferralsRequestDocument_ _D_AddReferralsRequestDocument_()
	{
		return this;
	}
	public AddReferralsRequestDocument_(VRPCRequest request, String strAddReferralsRequestDocument)
	{
		super(request, strAddReferralsRequestDocument);
	}
	/**
	 * Fills all three public fields and returns this, so it can be chained straight after the
	 * constructor.
	 */
	public AddReferralsRequestDocument_ _AddReferralsRequestDocument_()
	{
		try 
		{
			AddReferralsRequest = new StringAttribute(this, "AddReferralsRequest", "AddReferralsRequestDocument.AddReferralsRequest");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AddReferralsRequestDocument.v_vms_key_attr_");
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_AddReferralsRequestDocument_", exception);
		}
	}
	/**
	 * Uses _AddReferrals.AddReferralsRequestDocument, the attribute set held by the AddReferrals_
	 * object, rather than this instance's fields. If _AddReferrals is still null, the resulting
	 * NullPointerException is wrapped as VScriptRuntimeException named prepareVRPC.
	 */
	public void prepareVRPC()
	{
		try
		{
			DataRow dtRwAddReferralsRequestDocument = _AddReferrals.AddReferralsRequestDocument.getNewRow();
			// Fill the new row with a placeholder value
			_AddReferrals.AddReferralsRequestDocument.AddReferralsRequest.setStringValue("_",dtRwAddReferralsRequestDocument);
			// Applied only after the value is set, so the committed row carries it.
			dtRwAddReferralsRequestDocument.applyUpdates();
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("prepareVRPC", exception);
		}
	}
}
