/*
 * Describes the status part of the InitiateCheckDeposit reply: Code and Message string attributes
 * plus a link back to the owning request. The constructor only registers the object.
 * _CheckDepositStatus_ then creates the attributes, each tied to a qualified name such as
 * "CheckDepositStatus.Code", and sets _InitiateCheckDeposit.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Reply.CheckDepositStatus;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositStatus_ extends VRPCOutputDataObject {
  public StringAttribute Code;
  
  public StringAttribute Message;
  
  public StringAttribute v_vms_key_attr_;
  
  public InitiateCheckDeposit_ _InitiateCheckDeposit;
  
  public CheckDepositStatus_(VRPCRequest request, String name) {
    super(request, name);
  }
  
  /**
   * Returns the object as it is without creating any attributes, so its fields stay null unless
   * _CheckDepositStatus_ has run.
   */
  public CheckDepositStatus_ _D_CheckDepositStatus_() {
    return this;
  }
  
  public CheckDepositStatus_ _CheckDepositStatus_() {
    try {
      this.Code = new StringAttribute(this, "Code", "CheckDepositStatus.Code");
      this.Message = new StringAttribute(this, "Message", "CheckDepositStatus.Message");
      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositStatus.v_vms_key_attr_");
      this._InitiateCheckDeposit = (InitiateCheckDeposit_)getRequest();
      return this;
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("_CheckDepositStatus_", throwable);
    } 
  }
}
