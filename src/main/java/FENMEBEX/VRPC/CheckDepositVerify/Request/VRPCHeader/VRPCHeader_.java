/*
 * Describes the header rows of a check-deposit verify request, with three string attributes per
 * row. _VRPCHeader_ creates the attributes and binds the object to its owning request.
 * prepareVRPCHeader then fills two header rows through that request's VRPCHeader object, so
 * _VRPCHeader_ must run after the constructor and before prepareVRPCHeader.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Request.VRPCHeader;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public CheckDepositVerify_ _CheckDepositVerify;
	public StringAttribute v_vms_key_attr_;

	public VRPCHeader_(VRPCRequest pRequest, String pLogicalName) {
		super(pRequest, pLogicalName);
	}

	public VRPCHeader_ _D_VRPCHeader_() {
		return this;
	}

	/**
	 * Second construction step: it creates each attribute with its short name and a name qualified
	 * by VRPCHeader, then casts the owning request. If that request is not a CheckDepositVerify_,
	 * the ClassCastException is rethrown as a VScriptRuntimeException.
	 */
	public VRPCHeader_ _VRPCHeader_() {
		try	{
			Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
			Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
			Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
			_CheckDepositVerify = (CheckDepositVerify_)this.getRequest();

			return this;
		}
		catch (final Throwable e) {
			throw new VScriptRuntimeException("_VRPCHeader_", e);
		}
	}

	public void prepareVRPCHeader()	{
		try	{
			// Each header is a fresh row whose three values are set before applyUpdates commits
			// it; the first row carries the requester application and the second the service name.
			DataRow dtRwHeader1 = _CheckDepositVerify.VRPCHeader.getNewRow();
			_CheckDepositVerify.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
			_CheckDepositVerify.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
			_CheckDepositVerify.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
			dtRwHeader1.applyUpdates();

			DataRow dtRwHeader2 = _CheckDepositVerify.VRPCHeader.getNewRow();
			_CheckDepositVerify.VRPCHeader.Namespace.setStringValue("urn:gw-checkdeposit-100", dtRwHeader2);
			_CheckDepositVerify.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
			_CheckDepositVerify.VRPCHeader.Value.setStringValue("checkdeposit.CheckDepositVerify", dtRwHeader2);
			dtRwHeader2.applyUpdates();
		}
		catch(Throwable e) {
			throw new VScriptRuntimeException("prepareVRPCHeader", e);
		}
	}
}
