/*
 * Models a reply object that exposes Detail and Summaries as string attributes alongside a key
 * attribute. The constructor only passes the request and name up to VRPCOutputDataObject.
 * _RetrieveAggregatedAccountSummaryRes_ creates the fields and must run before any is read.
 * _D_RetrieveAggregatedAccountSummaryRes_ returns the object with them still null.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.RetrieveAggregatedAccountSummaryRes;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class RetrieveAggregatedAccountSummaryRes_ extends VRPCOutputDataObject 
{
  public StringAttribute Detail;
  public StringAttribute Summaries;
  public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
  public StringAttribute v_vms_key_attr_;

  public RetrieveAggregatedAccountSummaryRes_(VRPCRequest request, String objectName)
  {
    super(request, objectName);
  }

  public RetrieveAggregatedAccountSummaryRes_ _D_RetrieveAggregatedAccountSummaryRes_()
  {
    return this;
  }

  public RetrieveAggregatedAccountSummaryRes_ _RetrieveAggregatedAccountSummaryRes_()
  {
    try
    {
      this.Detail = new StringAttribute(this, "Detail", "RetrieveAggregatedAccountSummaryRes.Detail");

      // Summaries is held here as a plain string attribute at
      // RetrieveAggregatedAccountSummaryRes.Summaries, not as a Summaries_ object.
      this.Summaries = new StringAttribute(this, "Summaries", "RetrieveAggregatedAccountSummaryRes.Summaries");

      this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "RetrieveAggregatedAccountSummaryRes.v_vms_key_attr_");

      // Gives code holding this reply direct access to the owning request; a request of any other
      // class fails the cast.
      this._RetrieveAggregatedAccountSummary = ((RetrieveAggregatedAccountSummary_)getRequest());
      return this;
    }
    catch (Throwable cause)
    {
      // The cast failure and any attribute-creation error surface as a VScriptRuntimeException
      // naming this method.
      throw new VScriptRuntimeException("_RetrieveAggregatedAccountSummaryRes_", cause);
    }
  }
}
