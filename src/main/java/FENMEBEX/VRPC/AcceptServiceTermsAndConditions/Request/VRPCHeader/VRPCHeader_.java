/*
 * Fills the header rows of the AcceptServiceTermsAndConditions call. The init method binds the
 * Name, Namespace and Value string attributes and caches the owning request. prepareVRPCHeader
 * then writes two namespace-name-value rows through that cached request, so init must run first or
 * the prepare step meets a null reference. Each call to the prepare method creates two new rows.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.VRPCHeader;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_  extends VRPCInputDataObject {

    public StringAttribute Name;
    
    public StringAttribute Namespace;
    
    public StringAttribute Value;

    public StringAttribute v_vms_key_attr_;
    
    public VRPCHeader_(VRPCRequest vrpcRequest, String instanceName) {
        super(vrpcRequest, instanceName);
    }
    
    /**
     * Returns the instance as it is, and the attributes stay null until _VRPCHeader_ runs.
     */
    public VRPCHeader_ _D_VRPCHeader_() {
        return this;
    }
    
    /**
     * The cast of getRequest expects the owner to be an AcceptServiceTermsAndConditions_. If it is
     * not, the ClassCastException is rethrown as VScriptRuntimeException with this method's name.
     */
    public VRPCHeader_ _VRPCHeader_() {
        try {
            Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
            Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
            Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
            _AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_VRPCHeader_", t);
        }
    }

    public void prepareVRPCHeader() {

        try {

        	//Namespace-name-value
        	
        	DataRow dtRwHeader1 = _AcceptServiceTermsAndConditions.VRPCHeader.getNewRow();
            _AcceptServiceTermsAndConditions.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100",dtRwHeader1);
            _AcceptServiceTermsAndConditions.VRPCHeader.Name.setStringValue("Requester_Application",dtRwHeader1);
            _AcceptServiceTermsAndConditions.VRPCHeader.Value.setStringValue("Mobile",dtRwHeader1);
            dtRwHeader1.applyUpdates();
            
        	// The second row names the called service, customer.AcceptServiceTermsAndConditions,
        	// under the customer namespace.
        	DataRow dtRwHeader2 = _AcceptServiceTermsAndConditions.VRPCHeader.getNewRow();
            _AcceptServiceTermsAndConditions.VRPCHeader.Namespace.setStringValue("urn:gw-customer-100",dtRwHeader2);
            _AcceptServiceTermsAndConditions.VRPCHeader.Name.setStringValue("Service",dtRwHeader2);
            _AcceptServiceTermsAndConditions.VRPCHeader.Value.setStringValue("customer.AcceptServiceTermsAndConditions",dtRwHeader2);
            dtRwHeader2.applyUpdates();
            
        } catch (Throwable t) {
            throw new VScriptRuntimeException("prepareVRPCHeader", t);
        }
    }

    public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

}
