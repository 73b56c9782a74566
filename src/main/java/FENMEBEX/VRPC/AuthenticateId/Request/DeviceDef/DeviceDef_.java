/*
 * Models the DeviceDef input block of the AuthenticateId request as four typed attributes, built
 * in two steps: the constructor only attaches the object to its parent request, and _DeviceDef_()
 * then creates the attributes and keeps the parent cast to AuthenticateId_. prepareVRPC must run
 * after that initializer, because it reaches the data through _AuthenticateId; it adds one row and
 * fills only DeviceInfo.
 */
package FENMEBEX.VRPC.AuthenticateId.Request.DeviceDef;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class DeviceDef_ extends VRPCInputDataObject
{
	public AuthenticateId_ _AuthenticateId;
	public BooleanAttribute Bind;
	public StringAttribute DeviceInfo;
	public StringAttribute DeviceToken;
	public StringAttribute v_vms_key_attr_;

	public DeviceDef_(VRPCRequest parent, String name) 
	{
		super(parent, name);
	}
	public DeviceDef_ _D_DeviceDef_()
	{
		return this;
	}
	/**
	 * Any failure, including a ClassCastException when the parent request is not an
	 * AuthenticateId_, is rethrown as a VScriptRuntimeException tagged with this method's name.
	 */
	public DeviceDef_ _DeviceDef_()
	{
		try
		{
			Bind = new BooleanAttribute(this, "Bind", "DeviceDef.Bind");
			DeviceInfo = new StringAttribute(this, "DeviceInfo", "DeviceDef.DeviceInfo");
			DeviceToken = new StringAttribute(this, "DeviceToken", "DeviceDef.DeviceToken");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DeviceDef.v_vms_key_attr_");
			
			_AuthenticateId = (AuthenticateId_)getRequest();
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_DeviceDef_", t);
		}
		return this;
	}
	
	public void prepareVRPC(String strDeviceInfo)
	{
		try
		{
			// Writes through the parent request's DeviceDef field rather than this, so that field
			// must already be initialized; Bind and DeviceToken stay unset on the row.
			DataRow dtRwDeviceDef = _AuthenticateId.DeviceDef.getNewRow();
			_AuthenticateId.DeviceDef.DeviceInfo.setStringValue(strDeviceInfo, dtRwDeviceDef);
			dtRwDeviceDef.applyUpdates();
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("prepareVRPC", t);
		}
	}
}
