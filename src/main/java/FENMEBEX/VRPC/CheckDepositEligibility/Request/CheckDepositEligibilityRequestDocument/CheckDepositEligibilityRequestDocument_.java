/*
 * Holds the document-level input object of a CheckDepositEligibility call, with one string
 * attribute named CheckDepositEligibilityRequest and a key attribute. Setup through
 * _CheckDepositEligibilityRequestDocument_ creates both attributes and links the object to its
 * owning request. prepareCheckDepositEligibilityRequestDocument then writes a single row that
 * carries no caller data.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequestDocument;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class CheckDepositEligibilityRequestDocument_ extends VRPCInputDataObject {
    public StringAttribute CheckDepositEligibilityRequest;
    public CheckDepositEligibility_ _CheckDepositEligibility;
    public StringAttribute v_vms_key_attr_;
    public CheckDepositEligibilityRequestDocument_(VRPCRequest request, String name) {
        super(request, name);
    }
    public CheckDepositEligibilityRequestDocument_ _D_CheckDepositEligibilityRequestDocument_() {
        return this;
    }
    /**
     * Has to run first, because the prepare method reaches its data only through
     * _CheckDepositEligibility. Errors, including a failed cast of getRequest(), come back wrapped
     * in a VScriptRuntimeException.
     */
    public CheckDepositEligibilityRequestDocument_ _CheckDepositEligibilityRequestDocument_() {
        try {
            CheckDepositEligibilityRequest = new StringAttribute(this,"CheckDepositEligibilityRequest","CheckDepositEligibilityRequestDocument.CheckDepositEligibilityRequest");
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","CheckDepositEligibilityRequestDocument.v_vms_key_attr_");
            _CheckDepositEligibility = (CheckDepositEligibility_)getRequest();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_CheckDepositEligibilityRequestDocument_", t);
        }
    }
    public void prepareCheckDepositEligibilityRequestDocument() {
        try {
            DataRow row = _CheckDepositEligibility.CheckDepositEligibilityRequestDocument.getNewRow();
            // The row always gets the fixed string "_", whatever the other input objects hold. It
            // is written through the owning request's CheckDepositEligibilityRequestDocument
            // member rather than this, and applyUpdates below commits it.
            _CheckDepositEligibility.CheckDepositEligibilityRequestDocument.CheckDepositEligibilityRequest.setStringValue("_", row);
            row.applyUpdates();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("prepareCheckDepositEligibilityRequestDocument", t);
        }
    }
}
