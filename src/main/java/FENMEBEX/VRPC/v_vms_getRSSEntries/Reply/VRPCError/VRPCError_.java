/*
 * Holds the error reply of the RSS entries call as three string attributes: a message, a stack
 * trace and a key attribute. The Java constructor only hands the request and name to the base
 * class. _VRPCError_() then creates the attributes and caches the owning request, returning this
 * so the call can be chained right after new. _D_VRPCError_() does no teardown and just returns
 * this.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.VRPCError;

import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject

{

   public v_vms_getRSSEntries_ _v_vms_getRSSEntries;
   public StringAttribute v_vms_key_attr_;
   public StringAttribute Message;
   public StringAttribute StackTrace;


   public VRPCError_(VRPCRequest request, String name)
   {
      super(request, name);
   }


   public VRPCError_ _D_VRPCError_()
   {
      try
      {
         // execute destructor initialisation commands
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_D_VRPCError_", error);
      }
   }


   public VRPCError_ _VRPCError_()
   {
      try
      {
         // execute constructor initialisation commands
         Message = new StringAttribute(this,"Message", "VRPCError.Message");
         StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
         // The cast fails unless the owning request is a v_vms_getRSSEntries_; the error is
         // rethrown wrapped under the name _VRPCError_.
         _v_vms_getRSSEntries = (v_vms_getRSSEntries_)getRequest();
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_VRPCError_", error);
      }
   }
}
