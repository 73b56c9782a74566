/*
 * Describes one input data object of the GetReferralCounts request: two string attributes and a
 * link back to the owning request. Set-up takes two steps: the constructor only registers the
 * object with its request, and _PromoCodeArray_ must run next to create the attributes and set
 * _GetReferralCounts.
 */
package FENMEBEX.VRPC.GetReferralCounts.Request.PromoCodeArray;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class PromoCodeArray_ extends VRPCInputDataObject {
  public StringAttribute PromoCodeArray;
  public StringAttribute v_vms_key_attr_;
  public GetReferralCounts_ _GetReferralCounts;
  
  public PromoCodeArray_(VRPCRequest request, String name) {
    super(request, name);
  }
  
  public PromoCodeArray_ _D_PromoCodeArray_() {
    return this;
  }
  
  public PromoCodeArray_ _PromoCodeArray_() {
    try {
      this.PromoCodeArray = new StringAttribute(this, "PromoCodeArray", "PromoCodeArray.PromoCodeArray");
      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "PromoCodeArray.v_vms_key_attr_");
      // If the owning request is not a GetReferralCounts_, this cast throws ClassCastException;
      // the catch wraps it, like any other Throwable, in a VScriptRuntimeException named after
      // this method.
      this._GetReferralCounts = (GetReferralCounts_)getRequest();
      return this;
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("_PromoCodeArray_", throwable);
    } 
  }
}
