/*
 * Ties the BillPayValidate call together: it owns one data object for each request and reply part
 * and prepares a request for sending. The initializer caches the project, builds each of the nine
 * parts, runs each part's own initializer and then returns this. prepareVRPC resets the request
 * and has the header and document parts add their rows. It then hands back a new row of the main
 * request part, with no values set, for the caller to fill.
 */
package FENMEBEX.VRPC.BillPayValidate;

import FENMEBEX.VRPC.BillPayValidate.Reply.BillPayValidateResponse.BillPayValidateResponse_;
import FENMEBEX.VRPC.BillPayValidate.Reply.BillPayValidateResponseDocument.BillPayValidateResponseDocument_;
import FENMEBEX.VRPC.BillPayValidate.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BillPayValidate.Reply.ValidationMessageList.ValidationMessageList_;
import FENMEBEX.VRPC.BillPayValidate.Reply.ValidationMessages.ValidationMessages_;
import FENMEBEX.VRPC.BillPayValidate.Request.Amount.Amount_;
import FENMEBEX.VRPC.BillPayValidate.Request.BillPayValidateRequest.BillPayValidateRequest_;
import FENMEBEX.VRPC.BillPayValidate.Request.BillPayValidateRequestDocument.BillPayValidateRequestDocument_;
import FENMEBEX.VRPC.BillPayValidate.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayValidate_ extends VRPCRequest  {

    public Amount_ Amount = null;
    public BillPayValidateRequest_ BillPayValidateRequest = null;
    public BillPayValidateRequestDocument_ BillPayValidateRequestDocument = null;
    public BillPayValidateResponse_ BillPayValidateResponse = null;
    public BillPayValidateResponseDocument_ BillPayValidateResponseDocument = null;
    public VRPCError_ VRPCError = null;
    public ValidationMessageList_ ValidationMessageList = null;
    public ValidationMessages_ ValidationMessages = null;
    public VRPCHeader_ VRPCHeader = null;
    public BillPayValidate_ _this = null;
    public VRPC_ _VRPC = null;

    public BillPayValidate_(VRPCProject project, String name)
    {
        super(project, name);
    }  // BillPayValidate_()

    public BillPayValidate_ _D_BillPayValidate_()
    {
        return (this);
    } // _D_BillPayValidate_()

    public BillPayValidate_ _BillPayValidate_()
    {
        try {
        // Cast of the owning project; it throws ClassCastException, wrapped below, if the project
        // is of another type.
        _VRPC = (VRPC_)getProject();
        // Each part gets this request and its own name, followed by its initializer; the request
        // parts are built first, then the reply parts.
        Amount = new Amount_(this, "Amount")._Amount_();
        BillPayValidateRequest = new BillPayValidateRequest_(this, "BillPayValidateRequest")._BillPayValidateRequest_();
        BillPayValidateRequestDocument = new BillPayValidateRequestDocument_(this, "BillPayValidateRequestDocument")._BillPayValidateRequestDocument_();
        VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
        BillPayValidateResponse = new BillPayValidateResponse_(this, "BillPayValidateResponse")._BillPayValidateResponse_();
        BillPayValidateResponseDocument = new BillPayValidateResponseDocument_(this, "BillPayValidateResponseDocument")._BillPayValidateResponseDocument_();
		VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_(); 
        ValidationMessageList = new ValidationMessageList_(this, "ValidationMessageList")._ValidationMessageList_();
        ValidationMessages = new ValidationMessages_(this, "ValidationMessages")._ValidationMessages_();

            return(this);
        }
        catch (Throwable throwable) {
            throw new VScriptRuntimeException("_BillPayValidate_", throwable);
        }
    } // _BillPayValidate_()

	// Resets the request, fills header and document rows, and returns a new request row
	public DataRow prepareVRPC() {
		try {

			// Runs before any row is added, so whatever it clears cannot remove the header and
			// document rows added next.
			reset();
			VRPCHeader.prepareVRPCHdr();
			BillPayValidateRequestDocument.prepareVRPCRow();
			// The row is returned without applyUpdates being called on it, so setting its values
			// and applying it are left to the caller.
			DataRow RequestRow = BillPayValidateRequest.getNewRow();	
			return RequestRow;
		} catch (Throwable t) {
			// Errors from any step, including a part left null because the initializer was not
			// run, are wrapped under the method name.
			throw new VScriptRuntimeException("prepareVRPC", t);
		}
	} // prepareVRPC


}
