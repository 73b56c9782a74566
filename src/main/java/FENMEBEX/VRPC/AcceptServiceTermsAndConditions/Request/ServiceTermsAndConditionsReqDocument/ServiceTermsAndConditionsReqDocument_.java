/*
 * Builds the request document data object for the AcceptServiceTermsAndConditions call. The init
 * method binds three string attributes and caches the owning request. The prepare method then adds
 * one row to the request's document through that cached reference. The init method must run before
 * the prepare method, because the cached request stays null until init sets it.
 */
package FENMEBEX.VRPC.AcceptServiceTermsAndConditions.Request.ServiceTermsAndConditionsReqDocument;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ServiceTermsAndConditionsReqDocument_  extends VRPCInputDataObject {

    public StringAttribute GatewayMessageBody;
    
    public StringAttribute ServiceTermsAndConditionsReq;

    public StringAttribute v_vms_key_attr_;
    
    public ServiceTermsAndConditionsReqDocument_(VRPCRequest vrpcRequest, String instanceName) {
        super(vrpcRequest, instanceName);
    }
    
    /**
     * Returns the instance as it is, so the attributes and the cached request stay null until the
     * init method below is called.
     */
    public ServiceTermsAndConditionsReqDocument_ _D_ServiceTermsAndConditionsReqDocument_() {
        return this;
    }
    
    /**
     * Each attribute gets a short name and a qualified "Document.Attribute" name. Any failure
     * here, including a failed cast of getRequest, is rethrown as VScriptRuntimeException tagged
     * with this method's name.
     */
    public ServiceTermsAndConditionsReqDocument_ _ServiceTermsAndConditionsReqDocument_() {
        try {
            GatewayMessageBody = new StringAttribute(this, "GatewayMessageBody", "ServiceTermsAndConditionsReqDocument.GatewayMessageBody");
            ServiceTermsAndConditionsReq = new StringAttribute(this, "ServiceTermsAndConditionsReq", "ServiceTermsAndConditionsReqDocument.ServiceTermsAndConditionsReq");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ServiceTermsAndConditionsReqDocument.v_vms_key_attr_");
            _AcceptServiceTermsAndConditions = (AcceptServiceTermsAndConditions_) getRequest();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_ServiceTermsAndConditionsReqDocument_", t);
        }
    }

    public void prepareServiceTermsAndConditionsReqDocument() {
        try {
            	// The row comes from the request's ServiceTermsAndConditionsReqDocument field
            	// rather than from this object directly, and only ServiceTermsAndConditionsReq is
            	// set, to the literal "_".
            	DataRow dtRwServiceReq = _AcceptServiceTermsAndConditions.ServiceTermsAndConditionsReqDocument.getNewRow();
                _AcceptServiceTermsAndConditions.ServiceTermsAndConditionsReqDocument.ServiceTermsAndConditionsReq.setStringValue("_", dtRwServiceReq);
                // Updates are applied only after the value has been written to the row.
                dtRwServiceReq.applyUpdates();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("prepareServiceTermsAndConditionsReqDocument", t);
        }
    }

    public AcceptServiceTermsAndConditions_ _AcceptServiceTermsAndConditions;

}
