/*
 * Wraps the payee-list part of the ElectricCheckGetSetupData reply as one PayeeList string
 * attribute plus a key attribute. The constructor only hands the request and element name to the
 * superclass, and _ElectricCheckRetrievePayeesResponseList_ must run before use to create the
 * attributes and capture the parent request. That method rethrows any failure as a
 * VScriptRuntimeException naming it.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckRetrievePayeesResponseList;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckRetrievePayeesResponseList_ extends VRPCOutputDataObject {

    public StringAttribute PayeeList;
    public StringAttribute v_vms_key_attr_;
    // Reference to parent request object
    public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;

    public ElectricCheckRetrievePayeesResponseList_(VRPCRequest forRequest, String forElementName) {
        super(forRequest, forElementName);
    }

    /**
     * Nothing is registered during initialization, so teardown only returns this.
     */
    public ElectricCheckRetrievePayeesResponseList_ _D_ElectricCheckRetrievePayeesResponseList_() {
        return this;
    }

    public ElectricCheckRetrievePayeesResponseList_ _ElectricCheckRetrievePayeesResponseList_() {

        try {


            // Initialize variables

            PayeeList = new StringAttribute(this, "PayeeList", "ElectricCheckRetrievePayeesResponseList.PayeeList");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckRetrievePayeesResponseList.v_vms_key_attr_");
            // Fails inside the try, and is rewrapped below, if the constructor's request is not an
            // ElectricCheckGetSetupData_.
            _ElectricCheckGetSetupData = (ElectricCheckGetSetupData_) getRequest();

            // Initialize behavior
            return this;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("_ElectricCheckRetrievePayeesResponseList_", _vex);
        }

    }
}
