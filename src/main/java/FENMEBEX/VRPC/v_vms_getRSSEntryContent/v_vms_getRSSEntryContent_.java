/*
 * Represents the entry content call: it owns one request object and three reply objects, and
 * offers sendVRPCForSite, which resets the call and then prepares the request.
 * _v_vms_getRSSEntryContent_() must run after the Java constructor. It caches the project and
 * builds each child, chaining that child's own init method right after new.
 * _D_v_vms_getRSSEntryContent_() does no teardown.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntryContent;

import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.SyndCategoryImpl.SyndCategoryImpl_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.SyndContentImpl.SyndContentImpl_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.Request.request.request_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_vms_getRSSEntryContent_ extends VRPCRequest

{
   public v_vms_getRSSEntryContent_ _this;
   public VRPC_ _VRPC;
   public request_ request;
   public SyndCategoryImpl_ SyndCategoryImpl;
   public SyndContentImpl_ SyndContentImpl;
   public VRPCError_ VRPCError;


   public v_vms_getRSSEntryContent_(VRPCProject project, String name)
   {
      super(project, name);
   }


   public v_vms_getRSSEntryContent_ _D_v_vms_getRSSEntryContent_()
   {
      try
      {
         // execute destructor initialisation commands
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_D_v_vms_getRSSEntryContent_", error);
      }
   }


   public v_vms_getRSSEntryContent_ _v_vms_getRSSEntryContent_()
   {
      try
      {
         // execute constructor initialisation commands
         _VRPC = (VRPC_)getProject();
         request = new request_(this, "request")._request_();
         SyndCategoryImpl = new SyndCategoryImpl_(this, "SyndCategoryImpl")._SyndCategoryImpl_();
         SyndContentImpl = new SyndContentImpl_(this, "SyndContentImpl")._SyndContentImpl_();
         VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_v_vms_getRSSEntryContent_", error);
      }
   }


	public void sendVRPCForSite(String linkUrl, String site)
   {
      try
      {
         // reset() runs before the request is prepared. Both arguments pass straight through in
         // the same order, linkUrl then site.
         reset();
         request.prepareVRPCForSite(linkUrl, site);
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("sendVRPCForSite", error);
      }
   }

}
