/*
 * Describes the payee-list reply of the BillPayRetrievePayeeListDetails call as an output data
 * object with a BillPayPayeeList string attribute, a v_vms_key_attr_ attribute and a typed link to
 * the owning request. As with the other data objects of this call, construction leaves the fields
 * null, and _BillPayRetrievePayeeListResponse_() must run first to create them.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayRetrievePayeeListResponse;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayRetrievePayeeListResponse_ extends VRPCOutputDataObject {    
    public StringAttribute BillPayPayeeList;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails;
    public StringAttribute v_vms_key_attr_;

    public BillPayRetrievePayeeListResponse_(VRPCRequest request, String localRoot) {
        super(request, localRoot);
    }

    /**
     * Unlike the initializer below, this creates nothing and only returns this.
     */
    public BillPayRetrievePayeeListResponse_ _D_BillPayRetrievePayeeListResponse_() {
      return this;
    }

    public BillPayRetrievePayeeListResponse_ _BillPayRetrievePayeeListResponse_() {
 try {

        BillPayPayeeList = new StringAttribute(this,
            "BillPayPayeeList",
            "BillPayRetrievePayeeListResponse.BillPayPayeeList");

        v_vms_key_attr_ = new StringAttribute(this,
            "v_vms_key_attr_",
            "BillPayRetrievePayeeListResponse.v_vms_key_attr_");

        // The cast assumes the owning request is a BillPayRetrievePayeeListDetails_; otherwise it
        // throws, and the catch rewraps the error.
        _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_) getRequest();

      return this;
} catch (Throwable thro) {
         // The name passed here shows which initializer failed.
         throw new VScriptRuntimeException("_BillPayRetrievePayeeListResponse_",thro);
}}
}
