/*
 * Describes one reply row of the RSS entries call: string and timestamp attributes, plus a body
 * attribute whose value is served through a callback on this object. Setup happens in two steps.
 * The Java constructor only passes the owning request and name to the base class. Then
 * _SyndEntryImpl_() creates the attributes, caches the owning request and registers this object as
 * listener of v_StrBody, and _D_SyndEntryImpl_() clears that registration again. Callback lookups
 * for v_StrBody go through getCallbackValue to v_StrBody_getCallbackValue.
 */
package FENMEBEX.VRPC.v_vms_getRSSEntries.Reply.SyndEntryImpl;

import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class SyndEntryImpl_ extends VRPCOutputDataObject

    implements DataSourceAttributeListener
{
   public v_vms_getRSSEntries_ _v_vms_getRSSEntries;
   public StringAttribute v_vms_image_link_;
   public StringAttribute Link;
   public StringAttribute Title;
   public StringAttribute v_StrBody;
   public StringAttribute v_vms_key_attr_;
   public TimestampAttribute PublishedDate;


   public SyndEntryImpl_(VRPCRequest request, String name)
   {
      super(request, name);
   }


   /**
    * Detaches this object as listener of v_StrBody. It needs _SyndEntryImpl_() to have run first,
    * since v_StrBody is null until then, and the resulting exception would be rethrown wrapped
    * under _D_SyndEntryImpl_.
    */
   public SyndEntryImpl_ _D_SyndEntryImpl_()
   {
      try
      {
         // execute destructor initialisation commands
         v_StrBody.setListener(null);

         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_D_SyndEntryImpl_", error);
      }
   }


   public SyndEntryImpl_ _SyndEntryImpl_()
   {
      try
      {
         // execute constructor initialisation commands
         Link = new StringAttribute(this, "Link", "SyndEntryImpl.Link");
         PublishedDate = new TimestampAttribute(this, "PublishedDate", "SyndEntryImpl.PublishedDate");
         Title = new StringAttribute(this, "Title", "SyndEntryImpl.Title");
         v_vms_image_link_ = new StringAttribute(this, "v_vms_image_link_", "SyndEntryImpl.v_vms_image_link_");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "SyndEntryImpl.v_vms_key_attr_");
         // The cast fails unless the owning request is a v_vms_getRSSEntries_, and that failure is
         // rethrown wrapped in a VScriptRuntimeException named _SyndEntryImpl_.
         _v_vms_getRSSEntries = (v_vms_getRSSEntries_)getRequest();

         v_StrBody = new StringAttribute(this,"v_StrBody", null); // assign "" for non virtual attribute
         // Ties v_StrBody to this object so that its callback value is resolved by
         // getCallbackValue below; the destructor undoes this with a null listener.
         v_StrBody.setListener(this);

         return this;
      }
      catch (Throwable error)
      {
         throw new VScriptRuntimeException("_SyndEntryImpl_", error);
      }
   }


   // DataObject and DataSourceAttributeListener methods which SHOULD CALL the callback handlers if they exist
   @Override
   public Object getCallbackValue(DataSourceAttribute attribute, DataRow row)
   {
      // Compares by identity, so only the exact attribute created in _SyndEntryImpl_() reaches the
      // handler; every other attribute falls back to the base class.
      if (attribute == v_StrBody) return v_StrBody_getCallbackValue(row);
      else return super.getCallbackValue(attribute, row);
   }


   // CALLBACK HANDLER METHODS AND VIRTUAL ATTRIBUTE EVALUATION
   public Object v_StrBody_getCallbackValue(DataRow row)
   {
		// Returns null for every row, so the body attribute yields no value through this handler.
		return null;
   }
}
