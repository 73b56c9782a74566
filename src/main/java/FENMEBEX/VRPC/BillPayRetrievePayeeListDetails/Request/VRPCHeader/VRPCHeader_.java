/*
 * Builds the gateway header rows of the payee-list call. After the constructor, the initializer
 * creates the Namespace, Name and Value attributes and caches the parent request. prepareVRPC then
 * adds two rows through the parent's VRPCHeader field, each a namespace, name and value triple.
 * One row names the requesting application and the other names the service to invoke.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.VRPCHeader;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject  {

    public StringAttribute Name = null;
    public StringAttribute Namespace = null;
    public StringAttribute Value = null;
    public StringAttribute v_vms_key_attr_ = null;
    public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails = null;

    public VRPCHeader_(VRPCRequest request, String name)
    {
        super(request, name);
    }  // VRPCHeader_()

    public VRPCHeader_ _D_VRPCHeader_()
    {
        return (this);
    } // _D_VRPCHeader_()

    /**
     * Must run before prepareVRPC, which reads the parent cached here.
     */
    public VRPCHeader_ _VRPCHeader_()
    {
        try {
            Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
            Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
            Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
            _BillPayRetrievePayeeListDetails = (BillPayRetrievePayeeListDetails_)getRequest();

            return(this);
        }
        catch (Throwable throwable) {
            throw new VScriptRuntimeException("_VRPCHeader_", throwable);
        }
    } // _VRPCHeader_()

	// Adds the requester application and service header rows
	public void prepareVRPC()
	{
	try
	{
		// The first header row names the requester application, and it is applied before the
		// second row is begun.
		DataRow dtRwHeader= _BillPayRetrievePayeeListDetails.VRPCHeader.getNewRow();
		_BillPayRetrievePayeeListDetails.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
		_BillPayRetrievePayeeListDetails.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
		_BillPayRetrievePayeeListDetails.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
		dtRwHeader.applyUpdates();
		// The second header is a separate new row, so both headers are carried as their own name
		// and value pairs under the same namespace.
		DataRow dtRwHeader3= _BillPayRetrievePayeeListDetails.VRPCHeader.getNewRow();
		_BillPayRetrievePayeeListDetails.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader3);
		_BillPayRetrievePayeeListDetails.VRPCHeader.Name.setStringValue("Service", dtRwHeader3);
		_BillPayRetrievePayeeListDetails.VRPCHeader.Value.setStringValue("billpay.BillPayRetrievePayeeListDetails", dtRwHeader3);
		dtRwHeader3.applyUpdates();

	}catch(Throwable t) {
	// Any failure, including a null parent when the initializer was skipped, is rethrown wrapped
	// under the method name.
	throw new VScriptRuntimeException("prepareVRPC",t); }
	} // prepareVRPC

}
