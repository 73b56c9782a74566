/*
 * Builds the call headers of the AccountMoveMoney request. _VRPCHeader_ creates the Namespace,
 * Name and Value string attributes and links this object to its owning request. prepareVRPC then
 * adds two header rows, both in namespace "urn:gw-headers-100". The first row sets
 * Requester_Application to "Mobile", and the second sets Service to "account.AccountMoveMoney".
 * _VRPCHeader_ must run first so that _AccountMoveMoney is not null.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.VRPCHeader;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject { 


  public StringAttribute Name;

  public StringAttribute Namespace;

  public StringAttribute Value;

  public AccountMoveMoney_ _AccountMoveMoney;

  public StringAttribute v_vms_key_attr_;

  // ctors

  public VRPCHeader_(VRPCRequest vrpcRequest, String name) { 
    super(vrpcRequest, name);
  }

  // _D methods

  public VRPCHeader_ _D_VRPCHeader_() { 
    return this;
  }

  // service

  public VRPCHeader_ _VRPCHeader_() { 
    // Any failure, including a failed cast of getRequest(), is rethrown as
    // VScriptRuntimeException("_VRPCHeader_").
    try {
      Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
      Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
      Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
      _AccountMoveMoney = (AccountMoveMoney_) getRequest();
      return this;
    } catch(Throwable e) {
      throw new VScriptRuntimeException("_VRPCHeader_", e);
    }
  }



  public void prepareVRPC()
  { 
    try {
      // Both rows are created before either is filled, and every setter names its target row
      // explicitly, so the two headers keep separate values.
      DataRow dtRwHeader = _AccountMoveMoney.VRPCHeader.getNewRow();
      DataRow dtRwHeader2 = _AccountMoveMoney.VRPCHeader.getNewRow();
      _AccountMoveMoney.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
      _AccountMoveMoney.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
      _AccountMoveMoney.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
      _AccountMoveMoney.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
      _AccountMoveMoney.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
      _AccountMoveMoney.VRPCHeader.Value.setStringValue("account.AccountMoveMoney", dtRwHeader2);
      // Commits run in row order. If the second applyUpdates throws, the first has already run,
      // and the error surfaces as VScriptRuntimeException("prepareVRPC").
      dtRwHeader.applyUpdates();
      dtRwHeader2.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }

}
