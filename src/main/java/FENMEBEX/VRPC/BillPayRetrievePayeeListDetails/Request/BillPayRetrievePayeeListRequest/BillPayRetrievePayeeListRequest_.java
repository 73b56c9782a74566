/*
 * Holds the string attributes for the account-number input of the payee-list call and writes one
 * row of it into the parent request. The constructor only registers the object under its name. The
 * initializer then creates the attributes and caches the parent request, and it must run before
 * prepareVRPC, because the row is written through that cached parent.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListRequest;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayRetrievePayeeListRequest_ extends VRPCInputDataObject  {

    public StringAttribute AccountNumber = null;
    public StringAttribute v_vms_key_attr_ = null;
    /**
     * Cast of getRequest(); it stays null until the initializer runs, so calling prepareVRPC first
     * fails with a wrapped exception.
     */
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails = null;

    public BillPayRetrievePayeeListRequest_(VRPCRequest request, String name)
    {
        super(request, name);
    }  // BillPayRetrievePayeeListRequest_()

    /**
     * Returns this without creating any attributes or caching the parent.
     */
    public BillPayRetrievePayeeListRequest_ _D_BillPayRetrievePayeeListRequest_()
    {
        return (this);
    } // _D_BillPayRetrievePayeeListRequest_()

    public BillPayRetrievePayeeListRequest_ _BillPayRetrievePayeeListRequest_()
    {
        try {
            AccountNumber = new StringAttribute(this, "AccountNumber", "BillPayRetrievePayeeListRequest.AccountNumber");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayRetrievePayeeListRequest.v_vms_key_attr_");
            // Throws ClassCastException, wrapped below, if this object sits under a request of
            // another type.
            _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_)getRequest();

            return(this);
        }
        catch (Throwable throwable) {
            throw new VScriptRuntimeException("_BillPayRetrievePayeeListRequest_", throwable);
        }
    } // _BillPayRetrievePayeeListRequest_()

	// Adds a request row holding the given account number
	public void prepareVRPC(String strAccNo)
	{
	try
	{
		DataRow dtRwAccNo=_BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListRequest.getNewRow();
		// Writes through the parent's BillPayRetrievePayeeListRequest field, not this object's own
		// AccountNumber, so the value lands in whatever object the parent holds there.
		_BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListRequest.AccountNumber.setStringValue(strAccNo,dtRwAccNo);
		dtRwAccNo.applyUpdates();
	}catch(Throwable t) {
	throw new VScriptRuntimeException("prepareVRPC",t); }
	} // prepareVRPC

}
