/*
 * Represents the getRSSConstants remote request, which carries a VRPCError part and a response
 * part. The initializer keeps the project cast to VRPC_ and then builds each part, running each
 * one's own initializer so that its attributes exist before use.
 */
package FENMEBEX.VRPC.v_vms_getRSSConstants;

import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_getRSSConstants.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.v_vms_getRSSConstants.Reply.response.response_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_vms_getRSSConstants_ extends VRPCRequest
{
  public v_vms_getRSSConstants_(VRPCProject project, String name)
  {
    super(project, name);
  }
  
  public v_vms_getRSSConstants_ _D_v_vms_getRSSConstants_()
  {
    return this;
  }
  
  /**
   * _VRPC is set first. Each child initializer casts getRequest() back to this class, so the parts
   * must be created here, inside this request.
   */
  public v_vms_getRSSConstants_ _v_vms_getRSSConstants_()
  {
    try
    {
      _VRPC = ((VRPC_)getProject());
      
      VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
      response = new response_(this, "response")._response_();
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_v_vms_getRSSConstants_", e);
    }
  }
  
  public VRPC_ _VRPC;
  public VRPCError_ VRPCError;
  public response_ response;
}
