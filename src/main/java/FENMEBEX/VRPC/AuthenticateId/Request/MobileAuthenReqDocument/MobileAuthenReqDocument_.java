/*
 * Describes the MobileAuthenReqDocument input block of the AuthenticateId request, holding a
 * MobileAuthenReq string attribute plus v_vms_key_attr_. The object is built by the constructor
 * and then _MobileAuthenReqDocument_(), which creates the attributes and saves the parent as
 * AuthenticateId_; prepareVRPC relies on that saved reference to add one row and set
 * MobileAuthenReq to "_".
 */
package FENMEBEX.VRPC.AuthenticateId.Request.MobileAuthenReqDocument;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class MobileAuthenReqDocument_ extends VRPCInputDataObject
{
   public AuthenticateId_ _AuthenticateId;
   public StringAttribute MobileAuthenReq;
   public StringAttribute v_vms_key_attr_;

   public MobileAuthenReqDocument_(VRPCRequest parent, String name)
   {
      super(parent, name);
   }

   public MobileAuthenReqDocument_ _D_MobileAuthenReqDocument_()
   {
      return this;
   }

   public MobileAuthenReqDocument_ _MobileAuthenReqDocument_()
   {
      try
      {
         MobileAuthenReq = new StringAttribute(this, "MobileAuthenReq", "MobileAuthenReqDocument.MobileAuthenReq");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenReqDocument.v_vms_key_attr_");
         // The cast fails, and is wrapped below, when the parent request is not an
         // AuthenticateId_.
         _AuthenticateId = (AuthenticateId_)getRequest();
         return this;
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("_MobileAuthenReqDocument_", t);
      }
   }

   public void prepareVRPC()
   {
      try
      {
         // Only MobileAuthenReq is written on the row; v_vms_key_attr_ is left unset before
         // applyUpdates is called.
         DataRow dtRwMobileAuthenReqDoc = _AuthenticateId.MobileAuthenReqDocument.getNewRow();
         _AuthenticateId.MobileAuthenReqDocument.MobileAuthenReq.setStringValue("_", dtRwMobileAuthenReqDoc);
         dtRwMobileAuthenReqDoc.applyUpdates();
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("prepareVRPC", t);
      }
   }
}
