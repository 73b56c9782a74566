/*
 * Holds the input data for a CheckDepositEligibility call: one customer number attribute, Cif,
 * plus a key attribute. The owning request first runs _CheckDepositEligibilityRequest_ to create
 * the attributes and keep a reference back to itself. Later it calls
 * prepareCheckDepositEligibilityRequest to write one row.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequest;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class CheckDepositEligibilityRequest_ extends VRPCInputDataObject {
    public StringAttribute Cif;
    public CheckDepositEligibility_ _CheckDepositEligibility;
    public StringAttribute v_vms_key_attr_;
    public CheckDepositEligibilityRequest_(VRPCRequest request, String name) {
        super(request, name);
    }
    public CheckDepositEligibilityRequest_ _D_CheckDepositEligibilityRequest_() {
        return this;
    }
    /**
     * Must run before prepareCheckDepositEligibilityRequest, which dereferences
     * _CheckDepositEligibility. Any failure here, including a failed cast of getRequest(), is
     * rethrown as a VScriptRuntimeException named after this method.
     */
    public CheckDepositEligibilityRequest_ _CheckDepositEligibilityRequest_() {
        try {
            Cif = new StringAttribute(this,"Cif","CheckDepositEligibilityRequest.Cif");
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","CheckDepositEligibilityRequest.v_vms_key_attr_");
            _CheckDepositEligibility = (CheckDepositEligibility_)getRequest();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_CheckDepositEligibilityRequest_", t);
        }
    }
    public void prepareCheckDepositEligibilityRequest(String customerNumber) {
        try {
            DataRow row = _CheckDepositEligibility.CheckDepositEligibilityRequest.getNewRow();
            // The value goes through the owning request's CheckDepositEligibilityRequest member
            // rather than through this. It is written to the new row, and applyUpdates then
            // commits that row.
            _CheckDepositEligibility.CheckDepositEligibilityRequest.Cif.setStringValue(customerNumber, row);
            row.applyUpdates();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("prepareCheckDepositEligibilityRequest", t);
        }
    }
}
