/*
 * Wraps the verify reply as a document with one string attribute, CheckDepositVerifyResponse,
 * alongside v_vms_key_attr_. That field holds a string, not a CheckDepositVerifyResponse_ object.
 * Only _CheckDepositVerifyResponseDocument_() creates the fields. It also casts getRequest() to
 * CheckDepositVerify_, so later code can reach sibling data objects through that request.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositVerifyResponseDocument;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositVerifyResponseDocument_ extends VRPCOutputDataObject {

    public StringAttribute CheckDepositVerifyResponse;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public CheckDepositVerifyResponseDocument_(VRPCRequest request, String name) {
        super(request, name);
    }

    /**
     * Returns this unchanged; unlike the method below, it creates no attributes.
     */
    public CheckDepositVerifyResponseDocument_ _D_CheckDepositVerifyResponseDocument_() {
        return this;
    }

    public CheckDepositVerifyResponseDocument_ _CheckDepositVerifyResponseDocument_() {
        try {
            CheckDepositVerifyResponse = new StringAttribute(this, "CheckDepositVerifyResponse", "CheckDepositVerifyResponseDocument.CheckDepositVerifyResponse");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositVerifyResponseDocument.v_vms_key_attr_");
            // Set last, after the attributes, so a failed cast here still leaves both attributes
            // created.
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("_CheckDepositVerifyResponseDocument_", exc);
        }
    }
}
