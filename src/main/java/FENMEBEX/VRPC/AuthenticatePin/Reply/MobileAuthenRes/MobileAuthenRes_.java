/*
 * Describes a reply data object with an AuthenRes string attribute and a key attribute, bound to
 * its AuthenticatePin_ request. Setup takes two steps: the constructor hands off to the base
 * class, then _MobileAuthenRes_() creates the attributes and caches the request, returning this so
 * calls can chain.
 */
package FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenRes;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenRes_ extends VRPCOutputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute AuthenRes;

    public AuthenticatePin_ _AuthenticatePin;

    public MobileAuthenRes_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    /**
     * Returns the object unchanged without creating attributes, so reading fields after only this
     * call meets nulls.
     */
    public MobileAuthenRes_ _D_MobileAuthenRes_() {

        return this;
    }

    public MobileAuthenRes_ _MobileAuthenRes_() {

        try {
            AuthenRes = new StringAttribute(this, "AuthenRes", "MobileAuthenRes.AuthenRes");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenRes.v_vms_key_attr_");

            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_MobileAuthenRes_", e);
        }
        return this;
    }

}
