/*
 * Models a reply object holding CifArray, restriction code and name, a key attribute and a link
 * attribute as string attributes. Construction only registers the object with its request and
 * name. _RestrictionDocument_24_Restriction_ must be called next to create the five attribute
 * fields and record the owning request. _D_RestrictionDocument_24_Restriction_ returns the object
 * with those fields still null. Both methods return this for chaining.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.RestrictionDocument_24_Restriction;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class RestrictionDocument_24_Restriction_ extends VRPCOutputDataObject 
{
  public StringAttribute CifArray;
  public StringAttribute RestrictionCode;
  public StringAttribute RestrictionName;
  public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_attr_;

  public RestrictionDocument_24_Restriction_(VRPCRequest request, String objectName)
  {
    super(request, objectName);
  }

  public RestrictionDocument_24_Restriction_ _D_RestrictionDocument_24_Restriction_()
  {
    return this;
  }

  public RestrictionDocument_24_Restriction_ _RestrictionDocument_24_Restriction_()
  {
    try
    {
      // Every path carries the RestrictionDocument_24_Restriction prefix, so RestrictionCode and
      // RestrictionName here stay distinct from the same names in Restriction_.
      this.CifArray = new StringAttribute(this, "CifArray", "RestrictionDocument_24_Restriction.CifArray");

      this.RestrictionCode = new StringAttribute(this, "RestrictionCode", "RestrictionDocument_24_Restriction.RestrictionCode");

      this.RestrictionName = new StringAttribute(this, "RestrictionName", "RestrictionDocument_24_Restriction.RestrictionName");

      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "RestrictionDocument_24_Restriction.v_vms_key_attr_");

      // This object uses v_vms_link_attr_, where Restriction_ uses v_vms_link_field_attr_; code
      // reading one cannot rely on the other name.
      this.v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "RestrictionDocument_24_Restriction.v_vms_link_attr_");

      // Assigned last, after every attribute exists. If the request is not a
      // RetrieveAggregatedAccountSummary_, the cast fails and the attributes created above are
      // left in place.
      this._RetrieveAggregatedAccountSummary = ((RetrieveAggregatedAccountSummary_)getRequest());
      return this;
    }
    catch (Throwable cause)
    {
      // Any Throwable, including ClassCastException from the cast, is wrapped with this method's
      // name so the failing step is identifiable.
      throw new VScriptRuntimeException("_RestrictionDocument_24_Restriction_", cause);
    }
  }
}
