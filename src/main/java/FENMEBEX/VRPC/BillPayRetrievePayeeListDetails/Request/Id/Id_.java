/*
 * Describes the Id input of the payee-list call, which holds the customer CIF, a detail level and
 * a language, and adds one row of them to the parent request. Call the initializer after the
 * constructor so that the attributes exist and the parent is cached. prepareVRPC then fills a
 * single new row through the parent's Id field and commits it with applyUpdates.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.Id;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Id_ extends VRPCInputDataObject  {

    public StringAttribute CIF = null;
    public StringAttribute DetailLevel = null;
    public StringAttribute Lang = null;
    public StringAttribute v_vms_key_attr_ = null;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails = null;

    public Id_(VRPCRequest request, String name)
    {
        super(request, name);
    }  // Id_()

    public Id_ _D_Id_()
    {
        return (this);
    } // _D_Id_()

    public Id_ _Id_()
    {
        try {
            CIF = new StringAttribute(this, "CIF", "Id.CIF");
            DetailLevel = new StringAttribute(this, "DetailLevel", "Id.DetailLevel");
            Lang = new StringAttribute(this, "Lang", "Id.Lang");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Id.v_vms_key_attr_");
            // prepareVRPC reads this cached parent, so the field is null until this line runs.
            _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_)getRequest();

            return(this);
        }
        catch (Throwable throwable) {
            throw new VScriptRuntimeException("_Id_", throwable);
        }
    } // _Id_()

	// Adds an Id row for the given CIF with fixed detail level and language
	public void prepareVRPC(String strCIF)
	{
	try
	{
		DataRow dtRwId = _BillPayRetrievePayeeListDetails.Id.getNewRow();
		_BillPayRetrievePayeeListDetails.Id.CIF.setStringValue(strCIF,dtRwId);
		// Only the CIF comes from the caller; the detail level and language are the same fixed
		// values on every call.
		_BillPayRetrievePayeeListDetails.Id.DetailLevel.setStringValue("3",dtRwId);
		_BillPayRetrievePayeeListDetails.Id.Lang.setStringValue("en-US",dtRwId);
		// Applies the row only after all three values are set, so a failure while setting any of
		// them skips this step and the exception is rethrown wrapped.
		dtRwId.applyUpdates();

	}catch(Throwable t) {
	throw new VScriptRuntimeException("prepareVRPC",t); }
	} // prepareVRPC

}
