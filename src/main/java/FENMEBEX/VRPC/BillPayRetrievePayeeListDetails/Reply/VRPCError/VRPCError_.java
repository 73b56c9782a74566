/*
 * Describes the error reply of the BillPayRetrievePayeeListDetails call, with Message and
 * StackTrace string attributes beside v_vms_key_attr_ and a typed link to the owning request. Its
 * fields are null after construction and are created only when _VRPCError_() is called.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.VRPCError;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {    
    public StringAttribute Message;
    public StringAttribute StackTrace;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails;
    public StringAttribute v_vms_key_attr_;

    public VRPCError_(VRPCRequest request, String localRoot) {
        super(request, localRoot);
    }

    /**
     * Returns this and leaves every field as it is.
     */
    public VRPCError_ _D_VRPCError_() {
      return this;
    }

    public VRPCError_ _VRPCError_() {
 try {

        Message = new StringAttribute(this,
            "Message",
            "VRPCError.Message");

        StackTrace = new StringAttribute(this,
            "StackTrace",
            "VRPCError.StackTrace");

        v_vms_key_attr_ = new StringAttribute(this,
            "v_vms_key_attr_",
            "VRPCError.v_vms_key_attr_");

        // The request is cast after the three attributes are created, so a failed cast leaves them
        // set but the back-reference null.
        _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_) getRequest();

      return this;
} catch (Throwable thro) {
         // Wraps any Throwable, tagged with this initializer's name.
         throw new VScriptRuntimeException("_VRPCError_",thro);
}}
}
