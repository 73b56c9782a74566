/*
 * Wraps the SummaryArray string attribute together with a key attribute. After construction,
 * _Summaries_ creates both attributes under the Summaries path and records the owning request;
 * _D_Summaries_ returns the object without doing so.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Summaries;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Summaries_ extends VRPCOutputDataObject 
{
  public StringAttribute SummaryArray;
  public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
  public StringAttribute v_vms_key_attr_;

  public Summaries_(VRPCRequest request, String objectName)
  {
    super(request, objectName);
  }

  public Summaries_ _D_Summaries_()
  {
    return this;
  }

  public Summaries_ _Summaries_()
  {
    try
    {
      this.SummaryArray = new StringAttribute(this, "SummaryArray", "Summaries.SummaryArray");

      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Summaries.v_vms_key_attr_");

      // The cast ties this object to a RetrieveAggregatedAccountSummary_ request; any other
      // request type ends in the VScriptRuntimeException below, tagged _Summaries_.
      this._RetrieveAggregatedAccountSummary = ((RetrieveAggregatedAccountSummary_)getRequest());
      return this;
    }
    catch (Throwable cause)
    {
      throw new VScriptRuntimeException("_Summaries_", cause);
    }
  }
}
