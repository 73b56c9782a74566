/*
 * Describes the error part of the getRSSConstants reply as Message and StackTrace string
 * attributes plus the v_vms_key_attr_ attribute. The constructor registers the object with its
 * request, and _VRPCError_ then creates the attributes and keeps the owning request cast to
 * v_vms_getRSSConstants_.
 */
package FENMEBEX.VRPC.v_vms_getRSSConstants.Reply.VRPCError;

import FENMEBEX.VRPC.v_vms_getRSSConstants.v_vms_getRSSConstants_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
  public VRPCError_(VRPCRequest request, String name)
  {
    super(request, name);
  }
  
  public VRPCError_ _D_VRPCError_()
  {
    return this;
  }
  
  /**
   * Until this runs, every attribute field and _v_vms_getRSSConstants stay null; a failed cast or
   * attribute creation is rethrown as a VScriptRuntimeException tagged "_VRPCError_".
   */
  public VRPCError_ _VRPCError_()
  {
    try
    {
      Message = new StringAttribute(this, "Message", "VRPCError.Message");
      StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
      _v_vms_getRSSConstants = ((v_vms_getRSSConstants_)getRequest());
      
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_VRPCError_", e);
    }
  }
  
  public StringAttribute Message;
  public StringAttribute StackTrace;
  public StringAttribute v_vms_key_attr_;
  public v_vms_getRSSConstants_ _v_vms_getRSSConstants;
}
