/*
 * Builds the single input row for the MobileAuthenReq part of an AuthenticatePin request. Setup
 * takes two steps: the constructor only passes the request and name up, and _MobileAuthenReq_()
 * then creates the attributes and links back to the owning request, which prepareVRPC needs before
 * it can run.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReq;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class MobileAuthenReq_ extends VRPCInputDataObject {

  public AuthenticatePin_ _AuthenticatePin;
  public StringAttribute AuthenReq;
  public StringAttribute v_vms_key_attr_;

  public MobileAuthenReq_(VRPCRequest vrpcrequest, String s) {
    super(vrpcrequest, s);
  }

  /**
   * Returns this without creating attributes or setting _AuthenticatePin, so prepareVRPC on such
   * an object fails with a wrapped NullPointerException.
   */
  public MobileAuthenReq_ _D_MobileAuthenReq_() {
    return this;
  }

  public MobileAuthenReq_ _MobileAuthenReq_() {
    try {
      AuthenReq = new StringAttribute(this, "AuthenReq", "MobileAuthenReq.AuthenReq");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenReq.v_vms_key_attr_");
      // The cast fails, and is rethrown as VScriptRuntimeException, if the owning request is not
      // an AuthenticatePin_.
      _AuthenticatePin = (AuthenticatePin_) getRequest();
      return this;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("_MobileAuthenReq_", e);
    }
  }

  public void prepareVRPC() {
    try {
	DataRow dtRwMobileAuthenReq = _AuthenticatePin.MobileAuthenReq.getNewRow();
	_AuthenticatePin.MobileAuthenReq.AuthenReq.setStringValue("_", dtRwMobileAuthenReq);
	dtRwMobileAuthenReq.applyUpdates();
    } catch (Throwable e) {
       throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }
}
