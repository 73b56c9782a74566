/*
 * Builds the one input row for the MobileAuthenReqDocument part of an AuthenticatePin request,
 * holding its MobileAuthenReq value. The constructor only hands the request and name to the
 * superclass, and _MobileAuthenReqDocument_() must follow it to create the attributes and set
 * _AuthenticatePin, which prepareVRPC reads.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReqDocument;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class MobileAuthenReqDocument_ extends VRPCInputDataObject {

  public AuthenticatePin_ _AuthenticatePin;
  public StringAttribute MobileAuthenReq;
  public StringAttribute v_vms_key_attr_;

  public MobileAuthenReqDocument_(VRPCRequest vrpcrequest, String s) {
    super(vrpcrequest, s);
  }

  public MobileAuthenReqDocument_ _D_MobileAuthenReqDocument_() {
    return this;
  }

  public MobileAuthenReqDocument_ _MobileAuthenReqDocument_() {
    try {
      MobileAuthenReq = new StringAttribute(this, "MobileAuthenReq", "MobileAuthenReqDocument.MobileAuthenReq");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenReqDocument.v_vms_key_attr_");
      _AuthenticatePin = (AuthenticatePin_) getRequest();
      return this;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("_MobileAuthenReqDocument_", e);
    }
  }

   public void prepareVRPC() {
    try {
	// Writes through the request's MobileAuthenReqDocument field rather than through this object's
	// own attributes, and asks for a new row on every call.
	DataRow dtRwMobileAuthenReqDoc = _AuthenticatePin.MobileAuthenReqDocument.getNewRow();
	_AuthenticatePin.MobileAuthenReqDocument.MobileAuthenReq.setStringValue("_", dtRwMobileAuthenReqDoc);
	// applyUpdates runs only after the setter, so the row's updates include the MobileAuthenReq
	// value.
	dtRwMobileAuthenReqDoc.applyUpdates();
     } catch (Throwable e) {
       // Any failure, including a null _AuthenticatePin when the init method was skipped, is
       // wrapped with the method name as context.
       throw new VScriptRuntimeException("prepareVRPC", e);
     }
  }
 }
