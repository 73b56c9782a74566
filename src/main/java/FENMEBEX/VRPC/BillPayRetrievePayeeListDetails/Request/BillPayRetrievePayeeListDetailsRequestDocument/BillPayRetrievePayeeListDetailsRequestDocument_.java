/*
 * Describes the outer request document of the BillPayRetrievePayeeListDetails call, holding one
 * BillPayRetrievePayeeListDetailsRequest string attribute, v_vms_key_attr_ and a typed link to the
 * owning request. _BillPayRetrievePayeeListDetailsRequestDocument_() creates the attributes and
 * sets the link. After that, prepareVRPC takes a new row from the owning request's document
 * member, writes the literal "_" into its single attribute and applies the row. If prepareVRPC is
 * called before the initializer, the link is null and it fails.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListDetailsRequestDocument;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayRetrievePayeeListDetailsRequestDocument_ extends VRPCInputDataObject {    
    public StringAttribute BillPayRetrievePayeeListDetailsRequest;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails;
    public StringAttribute v_vms_key_attr_;

    public BillPayRetrievePayeeListDetailsRequestDocument_(VRPCRequest request, String localRoot) {
        super(request, localRoot);
    }

    /**
     * Only returns this, so it does not create the attributes or set the link prepareVRPC needs.
     */
    public BillPayRetrievePayeeListDetailsRequestDocument_ _D_BillPayRetrievePayeeListDetailsRequestDocument_() {
      return this;
    }

    public BillPayRetrievePayeeListDetailsRequestDocument_ _BillPayRetrievePayeeListDetailsRequestDocument_() {
 try {

        BillPayRetrievePayeeListDetailsRequest = new StringAttribute(this,
            "BillPayRetrievePayeeListDetailsRequest",
            "BillPayRetrievePayeeListDetailsRequestDocument.BillPayRetrievePayeeListDetailsRequest");

        v_vms_key_attr_ = new StringAttribute(this,
            "v_vms_key_attr_",
            "BillPayRetrievePayeeListDetailsRequestDocument.v_vms_key_attr_");

        // The cast throws if the owning request is not a BillPayRetrievePayeeListDetails_, and the
        // error is wrapped below.
        _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_) getRequest();

      return this;
} catch (Throwable thro) {
         throw new VScriptRuntimeException("_BillPayRetrievePayeeListDetailsRequestDocument_",thro);
}}
    
    public void prepareVRPC() {
try {


        // The row comes from the owning request's BillPayRetrievePayeeListDetailsRequestDocument
        // member, not from this instance's fields.
        DataRow dtBPDataReqDoc = _BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetailsRequestDocument.getNewRow();
        // The fixed literal "_" is the only value written, and there is no Id attribute at this
        // level.
        _BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetailsRequestDocument.BillPayRetrievePayeeListDetailsRequest.setStringValue("_", dtBPDataReqDoc);
        // Applied after the single attribute is set, so the row goes in with its value.
        dtBPDataReqDoc.applyUpdates();

} catch (Throwable t) {
throw new VScriptRuntimeException("prepareVRPC",t);
}
    }


}
