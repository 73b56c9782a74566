/*
 * Defines the MobileAuthenReq input block of the AuthenticateId request with an AuthenReq string
 * attribute. Like the other request blocks, it is usable only after _MobileAuthenReq_() has
 * created its attributes and stored the parent request cast to AuthenticateId_; prepareVRPC then
 * adds a single row whose AuthenReq holds the fixed string "_".
 */
package FENMEBEX.VRPC.AuthenticateId.Request.MobileAuthenReq;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class MobileAuthenReq_ extends VRPCInputDataObject
{
   public AuthenticateId_ _AuthenticateId;
   public StringAttribute AuthenReq;
   public StringAttribute v_vms_key_attr_;

   public MobileAuthenReq_(VRPCRequest parent, String name)
   {
      super(parent, name);
   }

   public MobileAuthenReq_ _D_MobileAuthenReq_()
   {
      return this;
   }

   /**
    * Returns this so construction and initialization can be chained as new
    * MobileAuthenReq_(...)._MobileAuthenReq_(); every failure is wrapped with the method name.
    */
   public MobileAuthenReq_ _MobileAuthenReq_()
   {
      try
      {
         AuthenReq = new StringAttribute(this, "AuthenReq", "MobileAuthenReq.AuthenReq");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MobileAuthenReq.v_vms_key_attr_");
         _AuthenticateId = (AuthenticateId_)getRequest();
         return this;
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("_MobileAuthenReq_", t);
      }
   }
   
   public void prepareVRPC()
   {
      try
      {
         // Goes through the parent request's MobileAuthenReq field, not this, so a null
         // _AuthenticateId or an uninitialized field ends up wrapped as a VScriptRuntimeException.
         DataRow dtRwMobileAuthenReq = _AuthenticateId.MobileAuthenReq.getNewRow();
         _AuthenticateId.MobileAuthenReq.AuthenReq.setStringValue("_", dtRwMobileAuthenReq);
         dtRwMobileAuthenReq.applyUpdates();
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("prepareVRPC", t);
      }
   }
}
