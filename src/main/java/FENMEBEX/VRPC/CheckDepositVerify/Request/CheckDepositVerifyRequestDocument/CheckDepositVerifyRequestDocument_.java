/*
 * Builds the request document from a single string attribute, CheckDepositVerifyRequest, plus
 * v_vms_key_attr_. First, _CheckDepositVerifyRequestDocument_() creates the attributes and links
 * the owning CheckDepositVerify_ request. After that, prepareCheckDepositVerifyRequestDocument
 * adds one row to the request's CheckDepositVerifyRequestDocument data object, holding a fixed
 * value. The document field is a plain string attribute, so this file copies no request fields
 * into it.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Request.CheckDepositVerifyRequestDocument;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class CheckDepositVerifyRequestDocument_ extends VRPCInputDataObject {

    public StringAttribute CheckDepositVerifyRequest;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public CheckDepositVerifyRequestDocument_(VRPCRequest request, String name) {
        super(request, name);
    }

    public CheckDepositVerifyRequestDocument_ _D_CheckDepositVerifyRequestDocument_() {
        return this;
    }

    public CheckDepositVerifyRequestDocument_ _CheckDepositVerifyRequestDocument_() {
        try {
            CheckDepositVerifyRequest = new StringAttribute(this, "CheckDepositVerifyRequest", "CheckDepositVerifyRequestDocument.CheckDepositVerifyRequest");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositVerifyRequestDocument.v_vms_key_attr_");
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("_CheckDepositVerifyRequestDocument_", exc);
        }
    }

    /**
     * Takes no input, and each call adds another new row holding the same value "_". It throws
     * VScriptRuntimeException if the init method has not yet set _CheckDepositVerify.
     */
    public void prepareCheckDepositVerifyRequestDocument() {
        try {
            DataRow row = _CheckDepositVerify.CheckDepositVerifyRequestDocument.getNewRow();
            _CheckDepositVerify.CheckDepositVerifyRequestDocument.CheckDepositVerifyRequest.setStringValue("_",row);
            row.applyUpdates();
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("prepareCheckDepositVerifyRequestDocument", exc);
        }
    }
}
