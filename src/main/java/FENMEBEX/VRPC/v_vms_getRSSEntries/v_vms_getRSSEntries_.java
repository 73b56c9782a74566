/*
 * Represents the getRSSEntries remote request with its request, SyndEntryImpl, VRPCError and
 * response parts, built and initialized in that order by _v_vms_getRSSEntries_. The two send
 * methods call reset and then pass a site or a URL, together with idx and cnt, to the request
 * part's matching prepare method. Any failure is rethrown as a VScriptRuntimeException tagged with
 * the calling method's name.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntries;

import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.SyndEntryImpl.SyndEntryImpl_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.response.response_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.Request.request.request_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_vms_getRSSEntries_ extends VRPCRequest
{
  public v_vms_getRSSEntries_(VRPCProject project, String name)
  {
    super(project, name);
  }
  
  public v_vms_getRSSEntries_ _D_v_vms_getRSSEntries_()
  {
    return this;
  }
  
  public v_vms_getRSSEntries_ _v_vms_getRSSEntries_()
  {
    try
    {
      _VRPC = ((VRPC_)getProject());
      
      request = new request_(this, "request")._request_();
      SyndEntryImpl = new SyndEntryImpl_(this, "SyndEntryImpl")._SyndEntryImpl_();
      VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
      response = new response_(this, "response")._response_();
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_v_vms_getRSSEntries_", e);
    }
  }
  
  public VRPC_ _VRPC;
  public request_ request;
  public SyndEntryImpl_ SyndEntryImpl;
  public VRPCError_ VRPCError;
  public response_ response;
  
  /**
   * reset() runs before the request part is filled, so the new site, idx and cnt are written after
   * whatever state reset clears. The numbers go through unchanged.
   */
  public void sendVRPCForSite(String site, int idx, int cnt)
  {
    try
    {
      reset();
      request.prepareVRPCForSite(site, idx, cnt);
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("sendVRPCForSite", e);
    }
  }
  
  /**
   * Same order as sendVRPCForSite, reset first and then prepare, but the request part is filled
   * from a URL instead of a site.
   */
  public void sendVRPCForURL(String url, int idx, int cnt)
  {
    try
    {
      reset();
      request.prepareVRPCForURL(url, idx, cnt);
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("sendVRPCForURL", e);
    }
  }
}
