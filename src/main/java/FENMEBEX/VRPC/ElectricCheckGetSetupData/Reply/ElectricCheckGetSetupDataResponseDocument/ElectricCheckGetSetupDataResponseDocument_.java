/*
 * Holds the reply's response document for the ElectricCheckGetSetupData request as one string
 * attribute and a key attribute. The constructor only hands the request and element name to the
 * superclass, so both attributes and the parent reference stay null until
 * _ElectricCheckGetSetupDataResponseDocument_ runs. That method creates them, links them back to
 * the owning request, and rethrows any failure as a VScriptRuntimeException tagged with its own
 * name.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckGetSetupDataResponseDocument;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckGetSetupDataResponseDocument_ extends VRPCOutputDataObject {

    public StringAttribute ElectricCheckGetSetupDataResponse;
    public StringAttribute v_vms_key_attr_;
    // Reference to parent request object
    public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;

    public ElectricCheckGetSetupDataResponseDocument_(VRPCRequest forRequest, String forElementName) {
        super(forRequest, forElementName);
    }

    /**
     * Teardown counterpart to the initializer; nothing is registered here, so it only returns
     * this.
     */
    public ElectricCheckGetSetupDataResponseDocument_ _D_ElectricCheckGetSetupDataResponseDocument_() {
        return this;
    }

    /**
     * Call this after the constructor and before reading any attribute, since every field is null
     * until it runs.
     */
    public ElectricCheckGetSetupDataResponseDocument_ _ElectricCheckGetSetupDataResponseDocument_() {

        try {


            // Initialize variables

            ElectricCheckGetSetupDataResponse = new StringAttribute(this, "ElectricCheckGetSetupDataResponse", "ElectricCheckGetSetupDataResponseDocument.ElectricCheckGetSetupDataResponse");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckGetSetupDataResponseDocument.v_vms_key_attr_");
            // The cast only succeeds when the request given to the constructor is an
            // ElectricCheckGetSetupData_; otherwise the ClassCastException is caught and rewrapped
            // below.
            _ElectricCheckGetSetupData = (ElectricCheckGetSetupData_) getRequest();

            // Initialize behavior
            return this;
        } catch (Throwable _vex) {
            // Catches any Throwable, errors included, and wraps it with this method's name.
            throw new VScriptRuntimeException("_ElectricCheckGetSetupDataResponseDocument_", _vex);
        }

    }
}
