/*
 * Holds the reply's payee list as one ElectricCheckPayeeArray string attribute and a key
 * attribute. Its fields are null until _PayeeList_ runs, which creates them, stores the parent
 * request, and rewraps any failure as a VScriptRuntimeException naming that method.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.PayeeList;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class PayeeList_ extends VRPCOutputDataObject {

    public StringAttribute ElectricCheckPayeeArray;
    public StringAttribute v_vms_key_attr_;
    // Reference to parent request object
    public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;

    public PayeeList_(VRPCRequest forRequest, String forElementName) {
        super(forRequest, forElementName);
    }

    /**
     * Teardown has nothing to release, so it only returns this.
     */
    public PayeeList_ _D_PayeeList_() {
        return this;
    }

    public PayeeList_ _PayeeList_() {

        try {


            // Initialize variables

            ElectricCheckPayeeArray = new StringAttribute(this, "ElectricCheckPayeeArray", "PayeeList.ElectricCheckPayeeArray");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "PayeeList.v_vms_key_attr_");
            // Assumes the constructor's request is an ElectricCheckGetSetupData_; a
            // ClassCastException is caught and rewrapped below.
            _ElectricCheckGetSetupData = (ElectricCheckGetSetupData_) getRequest();

            // Initialize behavior
            return this;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("_PayeeList_", _vex);
        }

    }
}
