/*
 * Builds the input side of the CheckDepositVerify call from four string fields, CheckAmount, Cif,
 * Memo and TransactionAmount, plus v_vms_key_attr_. _CheckDepositVerifyRequest_() must run first:
 * it creates the attributes and stores the owning request cast to CheckDepositVerify_.
 * prepareCheckDepositVerifyRequest then reaches the request's CheckDepositVerifyRequest data
 * object through that stored reference and fills one new row from its arguments.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Request.CheckDepositVerifyRequest;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class CheckDepositVerifyRequest_ extends VRPCInputDataObject {

    public StringAttribute CheckAmount;
    public StringAttribute Cif;
    public StringAttribute Memo;
    public StringAttribute TransactionAmount;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public CheckDepositVerifyRequest_(VRPCRequest request, String name) {
        super(request, name);
    }

    public CheckDepositVerifyRequest_ _D_CheckDepositVerifyRequest_() {
        return this;
    }

    public CheckDepositVerifyRequest_ _CheckDepositVerifyRequest_() {
        try {
            CheckAmount = new StringAttribute(this, "CheckAmount", "CheckDepositVerifyRequest.CheckAmount");
            Cif = new StringAttribute(this, "Cif", "CheckDepositVerifyRequest.Cif");
            Memo = new StringAttribute(this, "Memo", "CheckDepositVerifyRequest.Memo");
            TransactionAmount = new StringAttribute(this, "TransactionAmount", "CheckDepositVerifyRequest.TransactionAmount");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositVerifyRequest.v_vms_key_attr_");
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("_CheckDepositVerifyRequest_", exc);
        }
    }

    /**
     * Requires that _CheckDepositVerifyRequest_() has already run; otherwise _CheckDepositVerify
     * is null, and the resulting NullPointerException is rethrown as a VScriptRuntimeException.
     * Each value is written with the attribute and the row together, so all three setStringValue
     * calls target the same new row.
     */
    public void prepareCheckDepositVerifyRequest(String cif, String checkAmount, String memo) {
        try {
            DataRow row = _CheckDepositVerify.CheckDepositVerifyRequest.getNewRow();
            _CheckDepositVerify.CheckDepositVerifyRequest.Cif.setStringValue(cif, row);
            _CheckDepositVerify.CheckDepositVerifyRequest.TransactionAmount.setStringValue(checkAmount,row);
            _CheckDepositVerify.CheckDepositVerifyRequest.Memo.setStringValue(memo,row);
            // Called once, after all three values are set, so a failure in any setter skips it.
            row.applyUpdates();
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("prepareCheckDepositVerifyRequest", exc);
        }
    }
}
