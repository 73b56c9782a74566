/*
 * Adds two gateway header rows to an AuthenticatePin request: one naming the requesting
 * application and one naming the service called. _VRPCHeader_() must follow the constructor to
 * create the Name, Namespace and Value attributes and bind _AuthenticatePin, and prepareVRPC then
 * writes both rows through that request's VRPCHeader field.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.VRPCHeader;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {

  public AuthenticatePin_ _AuthenticatePin;
  public StringAttribute Name;
  public StringAttribute Namespace;
  public StringAttribute Value;
  public StringAttribute v_vms_key_attr_;

  public VRPCHeader_(VRPCRequest vrpcrequest, String s) {
    super(vrpcrequest, s);
  }

  public VRPCHeader_ _D_VRPCHeader_() {
    return this;
  }

  public VRPCHeader_ _VRPCHeader_() {
    try {
      Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
      Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
      Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
      _AuthenticatePin = (AuthenticatePin_) getRequest();
      return this;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("_VRPCHeader_", e);
    }
  }

  public void prepareVRPC() {
    try {
	// Both rows are obtained before any value is set; each setter takes its target row explicitly,
	// so the two rows share attribute objects but keep separate values.
	DataRow dtRwHeader = _AuthenticatePin.VRPCHeader.getNewRow();
	DataRow dtRwHeader2 = _AuthenticatePin.VRPCHeader.getNewRow();
	// Both rows use the same namespace and differ only in Name and Value, giving the pairs
	// Requester_Application/Mobile and Service/mobile.signon.AuthenticatePin.
	_AuthenticatePin.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
	_AuthenticatePin.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
	_AuthenticatePin.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
	_AuthenticatePin.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
	_AuthenticatePin.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
	_AuthenticatePin.VRPCHeader.Value.setStringValue("mobile.signon.AuthenticatePin", dtRwHeader2);

    // Updates are applied only after both rows are filled, so an exception in any setter leaves
    // neither row applied by this call.
    dtRwHeader.applyUpdates();
    dtRwHeader2.applyUpdates();

     } catch (Throwable e) {
       throw new VScriptRuntimeException("prepareVRPC", e);
     }
  }
}
