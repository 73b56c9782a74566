/*
 * Holds the summary reply of the RSS entries call: two integer counts, entries_returned and
 * total_entries, plus a key attribute. It is built in two steps. The Java constructor passes the
 * request and name to the base class, and _response_() creates the attributes and caches the
 * owning request, returning this for chaining. _D_response_() does no teardown.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.response;

import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class response_ extends VRPCOutputDataObject

{

   public v_vms_getRSSEntries_ _v_vms_getRSSEntries;
   public IntegerAttribute entries_returned;
   public IntegerAttribute total_entries;
   public StringAttribute v_vms_key_attr_;


   public response_(VRPCRequest request, String name)
   {
      super(request, name);
   }


   public response_ _D_response_()
   {
      try
      {
         // execute destructor initialisation commands
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_D_response_", error);
      }
   }


   public response_ _response_()
   {
      try
      {
         // execute constructor initialisation commands
         entries_returned = new IntegerAttribute(this, "entries_returned", "response.entries_returned");
         total_entries = new IntegerAttribute(this, "total_entries", "response.total_entries");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "response.v_vms_key_attr_");
         // Any failure here or in the attribute creation above, such as an owning request of
         // another type, surfaces as a VScriptRuntimeException named _response_.
         _v_vms_getRSSEntries = (v_vms_getRSSEntries_)getRequest();
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_response_", error);
      }
   }
}
