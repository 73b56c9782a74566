/*
 * Describes the reply document of the BillPayRetrievePayeeListDetails call as an output data
 * object with the BillPayRetrievePayeeListDetailsResponse and v_vms_key_attr_ string attributes,
 * plus a typed link back to the request that owns it. The constructor only hands the request and
 * local root to VRPCOutputDataObject. Every field stays null until
 * _BillPayRetrievePayeeListDetailsResponseDocument_() runs, so that initializer has to be called
 * before any field is read.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayRetrievePayeeListDetailsResponseDocument;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayRetrievePayeeListDetailsResponseDocument_ extends VRPCOutputDataObject {    
    public StringAttribute BillPayRetrievePayeeListDetailsResponse;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails;
    public StringAttribute v_vms_key_attr_;

    public BillPayRetrievePayeeListDetailsResponseDocument_(VRPCRequest request, String localRoot) {
        super(request, localRoot);
    }

    /**
     * Returns this without creating attributes or setting the back-reference, so the fields keep
     * whatever values they already had.
     */
    public BillPayRetrievePayeeListDetailsResponseDocument_ _D_BillPayRetrievePayeeListDetailsResponseDocument_() {
      return this;
    }

    public BillPayRetrievePayeeListDetailsResponseDocument_ _BillPayRetrievePayeeListDetailsResponseDocument_() {
 try {

        // The third argument is the attribute name prefixed with the document name, in the same
        // Owner.Attribute form the sibling data objects use.
        BillPayRetrievePayeeListDetailsResponse = new StringAttribute(this,
            "BillPayRetrievePayeeListDetailsResponse",
            "BillPayRetrievePayeeListDetailsResponseDocument.BillPayRetrievePayeeListDetailsResponse");

        v_vms_key_attr_ = new StringAttribute(this,
            "v_vms_key_attr_",
            "BillPayRetrievePayeeListDetailsResponseDocument.v_vms_key_attr_");

        // This cast fails if the owning request is not a BillPayRetrievePayeeListDetails_.
        _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_) getRequest();

      return this;
} catch (Throwable thro) {
         // Any failure, including that cast, is rethrown tagged with this initializer's name.
         throw new VScriptRuntimeException("_BillPayRetrievePayeeListDetailsResponseDocument_",thro);
}}
}
