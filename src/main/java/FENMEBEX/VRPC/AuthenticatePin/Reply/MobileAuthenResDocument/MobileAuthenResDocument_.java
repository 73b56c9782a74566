/*
 * Describes a reply data object holding the MobileAuthenRes value as a single string attribute,
 * plus a key attribute and a link to the AuthenticatePin_ request. Fields are filled only by
 * _MobileAuthenResDocument_(), which must follow construction and returns this for chaining.
 */
package FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenResDocument;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenResDocument_ extends VRPCOutputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute MobileAuthenRes;

    public AuthenticatePin_ _AuthenticatePin;

    public MobileAuthenResDocument_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    public MobileAuthenResDocument_ _D_MobileAuthenResDocument_() {

        return this;
    }

    public MobileAuthenResDocument_ _MobileAuthenResDocument_() {

        try {
            // Each attribute gets this object as owner, a short name and a name qualified by the
            // object type, such as MobileAuthenResDocument.MobileAuthenRes.
            MobileAuthenRes = new StringAttribute(this, "MobileAuthenRes", "MobileAuthenResDocument.MobileAuthenRes");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenResDocument.v_vms_key_attr_");

            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_MobileAuthenResDocument_", e);
        }
        return this;
    }

}
