/*
 * Describes the main InitiateCheckDeposit reply: an AvailableDate timestamp, the confirmation
 * number and the front and back image ids as strings, plus a link back to the owning request. The
 * constructor only registers the object with that request. _InitiateCheckDepositResponse_ then
 * creates the attributes and sets _InitiateCheckDeposit.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit.Reply.InitiateCheckDepositResponse;

import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class InitiateCheckDepositResponse_ extends VRPCOutputDataObject {
  public TimestampAttribute AvailableDate;
  
  public StringAttribute BackImageId;
  
  public StringAttribute ConfirmationNumber;
  
  public StringAttribute FrontImageId;
  
  public StringAttribute v_vms_key_attr_;
  
  public InitiateCheckDeposit_ _InitiateCheckDeposit;
  
  public InitiateCheckDepositResponse_(VRPCRequest request, String name) {
    super(request, name);
  }
  
  public InitiateCheckDepositResponse_ _D_InitiateCheckDepositResponse_() {
    return this;
  }
  
  /**
   * AvailableDate is the only TimestampAttribute here; the others are strings. Each attribute gets
   * a short name and a name qualified by "InitiateCheckDepositResponse.". A ClassCastException
   * from a request that is not an InitiateCheckDeposit_, or any other Throwable, comes out as a
   * VScriptRuntimeException.
   */
  public InitiateCheckDepositResponse_ _InitiateCheckDepositResponse_() {
    try {
      this.AvailableDate = new TimestampAttribute(this, "AvailableDate", "InitiateCheckDepositResponse.AvailableDate");
      this.BackImageId = new StringAttribute(this, "BackImageId", "InitiateCheckDepositResponse.BackImageId");
      this.ConfirmationNumber = new StringAttribute(this, "ConfirmationNumber", "InitiateCheckDepositResponse.ConfirmationNumber");
      this.FrontImageId = new StringAttribute(this, "FrontImageId", "InitiateCheckDepositResponse.FrontImageId");
      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "InitiateCheckDepositResponse.v_vms_key_attr_");
      this._InitiateCheckDeposit = (InitiateCheckDeposit_)getRequest();
      return this;
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("_InitiateCheckDepositResponse_", throwable);
    } 
  }
}
