/*
 * Holds the tracked-request input of the AccountMoveMoney call. _TrackedRequest_ creates the
 * string attributes and links this object to its owning AccountMoveMoney_ request. prepareVRPC
 * then adds one row that carries the caller's CIF value and interaction id. Call _TrackedRequest_
 * first, because prepareVRPC reads _AccountMoveMoney and that field stays null until
 * _TrackedRequest_ runs.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.TrackedRequest;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TrackedRequest_ extends VRPCInputDataObject { 


  public StringAttribute InteractionId;

  public StringAttribute RequestingCif;

  public AccountMoveMoney_ _AccountMoveMoney;

  public StringAttribute v_vms_key_attr_;

  // ctors

  public TrackedRequest_(VRPCRequest vrpcRequest, String name) { 
    super(vrpcRequest, name);
  }

  // _D methods

  public TrackedRequest_ _D_TrackedRequest_() { 
    return this;
  }

  // service

  public TrackedRequest_ _TrackedRequest_() { 
    // Each attribute gets a short name and a "TrackedRequest.<name>" path. Any failure is wrapped
    // in VScriptRuntimeException naming this method, including the case where getRequest() is not
    // an AccountMoveMoney_.
    try {
      InteractionId = new StringAttribute(this, "InteractionId", "TrackedRequest.InteractionId");
      RequestingCif = new StringAttribute(this, "RequestingCif", "TrackedRequest.RequestingCif");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "TrackedRequest.v_vms_key_attr_");
      _AccountMoveMoney = (AccountMoveMoney_) getRequest();
      return this;
    } catch(Throwable e) {
      throw new VScriptRuntimeException("_TrackedRequest_", e);
    }
  }



  public void prepareVRPC(String strCIFValue, String INTERACTION_ID)
  { 
    try {
      // The row comes from the request's TrackedRequest member, not from this instance's own
      // attributes. Its values take effect through applyUpdates after both fields are set.
      DataRow dtRwTrackedRequest = _AccountMoveMoney.TrackedRequest.getNewRow();
      _AccountMoveMoney.TrackedRequest.RequestingCif.setStringValue(strCIFValue, dtRwTrackedRequest);
      _AccountMoveMoney.TrackedRequest.InteractionId.setStringValue(INTERACTION_ID, dtRwTrackedRequest);
      dtRwTrackedRequest.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }

}
