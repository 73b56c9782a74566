/*
 * Models the reply's verdict as a boolean Acceptable flag and an Error string, each bound to this
 * output data object by a short name and a name prefixed with CheckDepositVerifyResponse. The
 * constructor leaves every field null. _CheckDepositVerifyResponse_() creates the attributes,
 * links back to the owning request and returns this, so it can be chained directly after new.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositVerifyResponse;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositVerifyResponse_ extends VRPCOutputDataObject {

    public BooleanAttribute Acceptable;
    public StringAttribute Error;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public CheckDepositVerifyResponse_(VRPCRequest request, String name) {
        super(request, name);
    }

    public CheckDepositVerifyResponse_ _D_CheckDepositVerifyResponse_() {
        return this;
    }

    public CheckDepositVerifyResponse_ _CheckDepositVerifyResponse_() {
        try {
            Acceptable = new BooleanAttribute(this, "Acceptable", "CheckDepositVerifyResponse.Acceptable");
            Error = new StringAttribute(this, "Error", "CheckDepositVerifyResponse.Error");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositVerifyResponse.v_vms_key_attr_");
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            // Any failure, including a failed cast, reaches callers as a VScriptRuntimeException
            // labelled with this method's name.
            throw new VScriptRuntimeException("_CheckDepositVerifyResponse_", exc);
        }
    }
}
