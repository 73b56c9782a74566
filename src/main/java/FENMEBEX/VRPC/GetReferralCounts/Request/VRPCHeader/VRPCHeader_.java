/*
 * Describes the header input object of the GetReferralCounts request, with Name, Namespace and
 * Value string attributes, and fills in the header rows that request sends. _VRPCHeader_ must run
 * after the constructor to create the attributes and set _GetReferralCounts. prepareVRPC depends
 * on that link, and it writes its rows through the owning request's VRPCHeader field rather than
 * through this object directly.
 */
package FENMEBEX.VRPC.GetReferralCounts.Request.VRPCHeader;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {
  public StringAttribute Name;
  
  public StringAttribute Namespace;
  
  public StringAttribute Value;
  
  public StringAttribute v_vms_key_attr_;
  
  public GetReferralCounts_ _GetReferralCounts;
  
  public VRPCHeader_(VRPCRequest request, String name) {
    super(request, name);
  }
  
  public VRPCHeader_ _D_VRPCHeader_() {
    return this;
  }
  
  public VRPCHeader_ _VRPCHeader_() {
    try {
      this.Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
      this.Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
      this.Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
      this._GetReferralCounts = (GetReferralCounts_)getRequest();
      return this;
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("_VRPCHeader_", throwable);
    } 
  }
  
  /**
   * Adds two header rows that share one namespace: one names the requester application and the
   * other names the service to call. Any Throwable is rethrown as a VScriptRuntimeException tagged
   * "prepareVRPC", including the NullPointerException raised when _VRPCHeader_ has not run.
   */
  public void prepareVRPC() {
    try {
      DataRow dtRwHeader = this._GetReferralCounts.VRPCHeader.getNewRow();
      DataRow dtRwHeader2 = this._GetReferralCounts.VRPCHeader.getNewRow();
      this._GetReferralCounts.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
      this._GetReferralCounts.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
      this._GetReferralCounts.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
      this._GetReferralCounts.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
      this._GetReferralCounts.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
      this._GetReferralCounts.VRPCHeader.Value.setStringValue("referral.GetReferralCounts", dtRwHeader2);
      // Both rows are filled before either is applied, so if setting any value throws, neither
      // applyUpdates call is reached.
      dtRwHeader.applyUpdates();
      dtRwHeader2.applyUpdates();
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("prepareVRPC", throwable);
    } 
  }
}
