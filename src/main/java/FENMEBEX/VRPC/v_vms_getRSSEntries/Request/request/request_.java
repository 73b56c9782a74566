/*
 * Holds the input row for the RSS entries call and fills it. _request_() creates the site, URL,
 * index, count and key attributes and caches the owning request. Each prepare method then adds a
 * new row, sets either the site or the URL together with the start index and count, and applies
 * the row. The prepare methods go through the owning request's request field rather than through
 * this object. Because of that, both _request_() and the owner's own setup must have run before
 * either prepare method is called.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntries.Request.request;

import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class request_ extends VRPCInputDataObject

{

   public v_vms_getRSSEntries_ _v_vms_getRSSEntries;
   public StringAttribute rss_site;
   public IntegerAttribute nIndex;
   public IntegerAttribute nCount;
   public StringAttribute rss_url;
   public StringAttribute v_vms_key_attr_;


   public request_(VRPCRequest request, String name)
   {
      super(request, name);
   }


   public request_ _D_request_()
   {
      try
      {
         // execute destructor initialisation commands
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_D_request_", error);
      }
   }


   public request_ _request_()
   {
      try
      {
         // execute constructor initialisation commands
         nCount = new IntegerAttribute(this, "nCount", "request.nCount");
         nIndex = new IntegerAttribute(this, "nIndex", "request.nIndex");
         rss_site = new StringAttribute(this, "rss_site", "request.rss_site");
         rss_url = new StringAttribute(this,"rss_url", "request.rss_url");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "request.v_vms_key_attr_");
         _v_vms_getRSSEntries = (v_vms_getRSSEntries_)getRequest();
         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_request_", error);
      }
   }


	/**
	 * Sets rss_site but not rss_url, so the row names the feed by site. For example, ("news", 0,
	 * 10) stores nIndex 0 and nCount 10 in the new row. The arguments are stored as given, with no
	 * range check.
	 */
	public void prepareVRPCForSite(String site, int nStartIndex, int nCount)
   {
      try
      {
         DataRow dtRwRequest;

         dtRwRequest = _v_vms_getRSSEntries.request.getNewRow();
         _v_vms_getRSSEntries.request.rss_site.setStringValue(site, dtRwRequest);
         _v_vms_getRSSEntries.request.nCount.setIntegerValue(Platform.createInteger(nCount), dtRwRequest);
         _v_vms_getRSSEntries.request.nIndex.setIntegerValue(Platform.createInteger(nStartIndex), dtRwRequest);
         // applyUpdates() runs last, after all three values are in the row; any failure along the
         // way is rethrown under the name prepareVRPCForSite.
         dtRwRequest.applyUpdates();
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("prepareVRPCForSite", error);
      }
   }

	/**
	 * Follows the same steps as prepareVRPCForSite, but fills rss_url with the given string and
	 * does not set rss_site in the new row.
	 */
	public void prepareVRPCForURL(String urlAsString, int nStartIndex, int nCount)
   {
      try
      {
         DataRow dtRwRequest;

         dtRwRequest = _v_vms_getRSSEntries.request.getNewRow();
         _v_vms_getRSSEntries.request.rss_url.setStringValue(urlAsString, dtRwRequest);
         _v_vms_getRSSEntries.request.nCount.setIntegerValue(Platform.createInteger(nCount), dtRwRequest);
         _v_vms_getRSSEntries.request.nIndex.setIntegerValue(Platform.createInteger(nStartIndex), dtRwRequest);
         dtRwRequest.applyUpdates();
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("prepareVRPCForURL", error);
      }
   }

}
