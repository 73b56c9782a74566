/*
 * Holds the header rows sent with a CheckDepositEligibility call, each row a Namespace, Name and
 * Value triple. After _VRPCHeader_ has created the attributes and linked the owning request,
 * prepareVRPCHeader adds exactly two fixed rows. The header content therefore never depends on
 * caller input.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Request.VRPCHeader;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {
    public StringAttribute Name;
    public StringAttribute Namespace;
    public StringAttribute Value;
    public CheckDepositEligibility_ _CheckDepositEligibility;
    public StringAttribute v_vms_key_attr_;
    public VRPCHeader_(VRPCRequest request, String name) {
        super(request, name);
    }
    public VRPCHeader_ _D_VRPCHeader_() {
        return this;
    }
    /**
     * Must run before prepareVRPCHeader, which writes through _CheckDepositEligibility. Any
     * failure, a bad cast of getRequest() included, is rethrown as a VScriptRuntimeException.
     */
    public VRPCHeader_ _VRPCHeader_() {
        try {
            Name = new StringAttribute(this,"Name","VRPCHeader.Name");
            Namespace = new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
            Value = new StringAttribute(this,"Value","VRPCHeader.Value");
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
            _CheckDepositEligibility = (CheckDepositEligibility_)getRequest();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_VRPCHeader_", t);
        }
    }
    public void prepareVRPCHeader() {
        try {
            // First row: under namespace urn:gw-headers-100, the name Requester_Application with
            // the value Mobile.
            DataRow dtRwHeader1 = _CheckDepositEligibility.VRPCHeader.getNewRow();
            _CheckDepositEligibility.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
            _CheckDepositEligibility.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
            _CheckDepositEligibility.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
            // The first row is committed here, before the second row is started. Both rows are
            // written through the owning request's VRPCHeader member rather than through this.
            dtRwHeader1.applyUpdates();

            // Second row: namespace urn:gw-checkdeposit-100, name Service, value
            // checkdeposit.CheckDepositEligibility. It is committed the same way before the method
            // returns.
            DataRow dtRwHeader2 = _CheckDepositEligibility.VRPCHeader.getNewRow();
            _CheckDepositEligibility.VRPCHeader.Namespace.setStringValue("urn:gw-checkdeposit-100", dtRwHeader2);
            _CheckDepositEligibility.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
            _CheckDepositEligibility.VRPCHeader.Value.setStringValue("checkdeposit.CheckDepositEligibility", dtRwHeader2);
            dtRwHeader2.applyUpdates();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("prepareVRPCHeader", t);
        }
    }
}
