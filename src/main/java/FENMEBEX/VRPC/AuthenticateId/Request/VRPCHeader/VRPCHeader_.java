/*
 * Models the VRPCHeader input block of the AuthenticateId request as Namespace/Name/Value string
 * triples. After _VRPCHeader_() creates the attributes and keeps the parent as AuthenticateId_,
 * prepareVRPC fills two header rows in the same urn:gw-headers-100 namespace: one naming the
 * requesting application, one naming the service.
 */
package FENMEBEX.VRPC.AuthenticateId.Request.VRPCHeader;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
   public AuthenticateId_ _AuthenticateId;
   public StringAttribute Name;
   public StringAttribute Namespace;
   public StringAttribute Value;
   public StringAttribute v_vms_key_attr_;

   public VRPCHeader_(VRPCRequest parent, String name)
   {
      super(parent, name);
   }

   public VRPCHeader_ _D_VRPCHeader_()
   {
      return this;
   }

   public VRPCHeader_ _VRPCHeader_()
   {
      try
      {
         Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
         Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
         Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
         _AuthenticateId = (AuthenticateId_)getRequest();
         return this;
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("_VRPCHeader_", t);
      }
   }
   
   public void prepareVRPC()
   {
      try
      {
         // Both rows are obtained up front and every setStringValue call names its target row
         // explicitly, so the two headers are filled independently of each other.
         DataRow dtRwHeader = _AuthenticateId.VRPCHeader.getNewRow();
         DataRow dtRwHeader2 = _AuthenticateId.VRPCHeader.getNewRow();
         
         // First row: Requester_Application = Mobile.
         _AuthenticateId.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
         _AuthenticateId.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
         _AuthenticateId.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
         
         // Second row: Service = mobile.signon.AuthenticateId, in the same namespace as the first.
         _AuthenticateId.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
         _AuthenticateId.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
         _AuthenticateId.VRPCHeader.Value.setStringValue("mobile.signon.AuthenticateId", dtRwHeader2);
         
         // applyUpdates runs only after both rows are fully set, so an exception while filling
         // either row means neither row reaches applyUpdates.
         dtRwHeader.applyUpdates();
         dtRwHeader2.applyUpdates();
      }
      catch (Throwable t)
      {
         throw new VScriptRuntimeException("prepareVRPC", t);
      }
   }
}
