/*
 * Models one reply object as string attributes tied to a request. The constructor only hands the
 * request and object name to VRPCOutputDataObject. _Restriction_ must then run to create the
 * attributes and store the owning request; until it does, every field is null. _D_Restriction_
 * returns the same object without creating anything. Both return this, so either can be chained
 * onto the constructor.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Restriction;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Restriction_ extends VRPCOutputDataObject 
{
  public StringAttribute RestrictionCode;
  public StringAttribute RestrictionName;
  public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_field_attr_;

  public Restriction_(VRPCRequest request, String objectName)
  {
    super(request, objectName);
  }

  public Restriction_ _D_Restriction_()
  {
    return this;
  }

  public Restriction_ _Restriction_()
  {
    try
    {
      // Each attribute gets its field name plus a path qualified by the object name, as in
      // Restriction.RestrictionCode.
      this.RestrictionCode = new StringAttribute(this, "RestrictionCode", "Restriction.RestrictionCode");

      this.RestrictionName = new StringAttribute(this, "RestrictionName", "Restriction.RestrictionName");

      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Restriction.v_vms_key_attr_");

      this.v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "Restriction.v_vms_link_field_attr_");

      // The request passed to the constructor must be a RetrieveAggregatedAccountSummary_; any
      // other type fails this cast, and the attributes created above stay set.
      this._RetrieveAggregatedAccountSummary = ((RetrieveAggregatedAccountSummary_)getRequest());
      return this;
    }
    catch (Throwable cause)
    {
      // Every failure, the cast included, is rethrown tagged with this method's name.
      throw new VScriptRuntimeException("_Restriction_", cause);
    }
  }
}
