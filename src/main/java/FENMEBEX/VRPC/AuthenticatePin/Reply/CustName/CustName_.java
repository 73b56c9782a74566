/*
 * Describes a reply data object carrying FirstName, LastName and v_vms_key_attr_ string
 * attributes, tied back to the AuthenticatePin_ request. The constructor only passes the request
 * and instance name to the base class; _CustName_() must be called next to build the attributes
 * and link the request, and every field stays null until then.
 */
package FENMEBEX.VRPC.AuthenticatePin.Reply.CustName;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CustName_ extends VRPCOutputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute FirstName;

    public StringAttribute LastName;

    public AuthenticatePin_ _AuthenticatePin;

    public CustName_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    public CustName_ _D_CustName_() {

        return this;
    }

    public CustName_ _CustName_() {

        try {
            FirstName = new StringAttribute(this, "FirstName", "CustName.FirstName");

            LastName = new StringAttribute(this, "LastName", "CustName.LastName");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CustName.v_vms_key_attr_");

            // A request that is not an AuthenticatePin_ fails this cast, and the catch wraps that
            // ClassCastException like any other failure.
            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_CustName_", e);
        }
        return this;
    }

}
