/*
 * Describes a request data object with DeviceInfo, DeviceToken and key string attributes, linked
 * to the AuthenticatePin_ request, and fills one row of it for a call. _DeviceDef_() must follow
 * construction to create the attributes and cache the request; prepareVRPC relies on that cached
 * request to reach the DeviceDef member it writes to.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.DeviceDef;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class DeviceDef_ extends VRPCInputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute DeviceInfo;

    public StringAttribute DeviceToken;

    public AuthenticatePin_ _AuthenticatePin;

    public DeviceDef_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    public DeviceDef_ _D_DeviceDef_() {

        return this;
    }

    public DeviceDef_ _DeviceDef_() {

        try {
            DeviceInfo = new StringAttribute(this, "DeviceInfo", "DeviceDef.DeviceInfo");

            DeviceToken = new StringAttribute(this, "DeviceToken", "DeviceDef.DeviceToken");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DeviceDef.v_vms_key_attr_");

            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_DeviceDef_", e);
        }
        return this;
    }

    /**
     * Sets only DeviceInfo from the argument; DeviceToken is not written, and any failure,
     * including a null _AuthenticatePin, is wrapped with the name prepareVRPC.
     */
    public void prepareVRPC(String strDeviceInfo) {

        try {

            DataRow dtRwDeviceDef = _AuthenticatePin.DeviceDef.getNewRow();

            _AuthenticatePin.DeviceDef.DeviceInfo.setStringValue(strDeviceInfo, dtRwDeviceDef);

            // Reached only if the write above succeeded, so the row is applied with DeviceInfo
            // set.
            dtRwDeviceDef.applyUpdates();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("prepareVRPC", e);
        }

        return;
    }

}
