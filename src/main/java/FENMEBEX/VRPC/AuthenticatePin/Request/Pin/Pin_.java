/*
 * Fills one input row of the Pin part of an AuthenticatePin request from values the caller
 * supplies. After construction, _Pin_() must run to create the four attributes and cast the owning
 * request to AuthenticatePin_, because prepareVRPC reaches the row set through that reference.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.Pin;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Pin_ extends VRPCInputDataObject {

  public AuthenticatePin_ _AuthenticatePin;
  public StringAttribute Cipher;
  public StringAttribute PinMap;
  public StringAttribute StringValue;
  public StringAttribute v_vms_key_attr_;

  public Pin_(VRPCRequest vrpcrequest, String s) {
    super(vrpcrequest, s);
  }

  public Pin_ _D_Pin_() {
    return this;
  }

  public Pin_ _Pin_() {
    try {
	Cipher = new StringAttribute(this, "Cipher", "Pin.Cipher");
	PinMap = new StringAttribute(this, "PinMap", "Pin.PinMap");
	StringValue = new StringAttribute(this, "StringValue", "Pin.StringValue");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Pin.v_vms_key_attr_");
	_AuthenticatePin = (AuthenticatePin_) getRequest();
	return this;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("_Pin_", e);
    }
  }

  /**
   * strTempPinMap goes into PinMap and strTempAfterPinMapValue into StringValue unchanged, with no
   * checks, so null or empty arguments are passed straight to setStringValue.
   */
  public void prepareVRPC(String strTempPinMap, String strTempAfterPinMapValue) {
    try {
	DataRow dtRwPin = _AuthenticatePin.Pin.getNewRow();
	// Cipher is always written as an empty string, so this method never puts a caller value in
	// that column.
	_AuthenticatePin.Pin.Cipher.setStringValue("", dtRwPin);
	_AuthenticatePin.Pin.PinMap.setStringValue(strTempPinMap, dtRwPin);
	_AuthenticatePin.Pin.StringValue.setStringValue(strTempAfterPinMapValue, dtRwPin);
	// Runs once, after all three setters, so the row's updates hold every column set above.
	dtRwPin.applyUpdates();
    } catch (Throwable e) {
       throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }
}
