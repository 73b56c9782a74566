/*
 * Holds the input values sent when accepting service terms. The initializer creates the string
 * attributes PartyId, ServiceTypeCode and v_vms_key_attr_, then stores the owning request.
 * prepareServiceTermsAndConditionsReq uses that back link to write one new row. The initializer
 * must therefore run first.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.ServiceTermsAndConditionsReq;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ServiceTermsAndConditionsReq_ extends VRPCInputDataObject 
{
	public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

	public StringAttribute PartyId;
	public StringAttribute ServiceTypeCode;
	public StringAttribute v_vms_key_attr_;

	public ServiceTermsAndConditionsReq_ (VRPCRequest aRequest, String aName)
	{
		super(aRequest, aName);
	}

	/**
	 * Returns this without creating the attributes or the back link, so a later prepare call would
	 * fail.
	 */
	public ServiceTermsAndConditionsReq_ _D_ServiceTermsAndConditionsReq_()
	{
		return this;
	}

	/**
	 * Sets the back link last; the prepare method depends on it.
	 */
	public ServiceTermsAndConditionsReq_ _ServiceTermsAndConditionsReq_()
	{
		try
		{
			PartyId = new StringAttribute (this, "PartyId", "ServiceTermsAndConditionsReq.PartyId");
			ServiceTypeCode = new StringAttribute (this, "ServiceTypeCode", "ServiceTermsAndConditionsReq.ServiceTypeCode");
			v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "ServiceTermsAndConditionsReq.v_vms_key_attr_");
			_AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
			return this;
		}catch(Throwable e) {throw new VScriptRuntimeException(("_ServiceTermsAndConditionsReq_"), e);}
	}

	/**
	 * Gets a new row, sets PartyId to customerNumber, sets ServiceTypeCode to a fixed literal,
	 * then applies the updates. A null customerNumber is passed on as is, and the result depends
	 * on setStringValue.
	 */
	public void prepareServiceTermsAndConditionsReq(String customerNumber)
	{
		try
		{
			// Reaches this object through the parent's ServiceTermsAndConditionsReq field, so that
			// field must already point here, as it does after the parent's initializer.
			DataRow tDataRow_containing = _AcceptServiceTermsAndConditions.ServiceTermsAndConditionsReq.getNewRow();
			_AcceptServiceTermsAndConditions.ServiceTermsAndConditionsReq.PartyId.setStringValue(customerNumber,tDataRow_containing);
			// The service type code is fixed in code and not taken from the caller.
			_AcceptServiceTermsAndConditions.ServiceTermsAndConditionsReq.ServiceTypeCode.setStringValue("CHECK_DEP",tDataRow_containing);
			// The values set on the row are applied only after both have been set.
			tDataRow_containing.applyUpdates();
		}catch(Throwable e) {throw new VScriptRuntimeException(("prepareServiceTermsAndConditionsReq"), e);}
	}
}
