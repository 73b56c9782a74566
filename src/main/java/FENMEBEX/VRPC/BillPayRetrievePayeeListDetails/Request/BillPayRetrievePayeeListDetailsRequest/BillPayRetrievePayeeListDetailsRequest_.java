/*
 * Describes the request data sent for the BillPayRetrievePayeeListDetails call, with
 * BillPayRetrievePayeeListRequest and Id string attributes, v_vms_key_attr_ and a typed link to
 * the owning request. The object is built in three steps: construct it, call
 * _BillPayRetrievePayeeListDetailsRequest_() to create the attributes and set the link, then call
 * prepareVRPC to fill a row. prepareVRPC depends on that link, so it cannot run before the
 * initializer.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListDetailsRequest;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayRetrievePayeeListDetailsRequest_ extends VRPCInputDataObject {    
    public StringAttribute BillPayRetrievePayeeListRequest;
    public StringAttribute Id;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails;
    public StringAttribute v_vms_key_attr_;

    public BillPayRetrievePayeeListDetailsRequest_(VRPCRequest request, String localRoot) {
        super(request, localRoot);
    }

    /**
     * Returns this without creating anything, so it does not make the object ready for
     * prepareVRPC.
     */
    public BillPayRetrievePayeeListDetailsRequest_ _D_BillPayRetrievePayeeListDetailsRequest_() {
      return this;
    }

    public BillPayRetrievePayeeListDetailsRequest_ _BillPayRetrievePayeeListDetailsRequest_() {
 try {

        BillPayRetrievePayeeListRequest = new StringAttribute(this,
            "BillPayRetrievePayeeListRequest",
            "BillPayRetrievePayeeListDetailsRequest.BillPayRetrievePayeeListRequest");

        Id = new StringAttribute(this,
            "Id",
            "BillPayRetrievePayeeListDetailsRequest.Id");

        v_vms_key_attr_ = new StringAttribute(this,
            "v_vms_key_attr_",
            "BillPayRetrievePayeeListDetailsRequest.v_vms_key_attr_");

        // prepareVRPC uses this back-reference, and the cast throws if the owning request has
        // another type.
        _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_) getRequest();

      return this;
} catch (Throwable thro) {
         throw new VScriptRuntimeException("_BillPayRetrievePayeeListDetailsRequest_",thro);
}}
    
    public void prepareVRPC() {
try {


        // Reads through the owning request's BillPayRetrievePayeeListDetailsRequest member rather
        // than this object's own fields. If the initializer has not run, the null back-reference
        // makes this throw, and the error is wrapped below.
        DataRow dtBPDataReq = _BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetailsRequest.getNewRow();
        // Both attributes get the fixed literal "_" on the new row, and no caller data reaches
        // them here.
        _BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetailsRequest.BillPayRetrievePayeeListRequest.setStringValue("_", dtBPDataReq);
        _BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetailsRequest.Id.setStringValue("_", dtBPDataReq);
        // Runs only after both setStringValue calls, so the row is applied with both values in
        // place.
        dtBPDataReq.applyUpdates();

} catch (Throwable t) {
// Failures are tagged "prepareVRPC", the same tag the request document object uses.
throw new VScriptRuntimeException("prepareVRPC",t);
}
    }


}
