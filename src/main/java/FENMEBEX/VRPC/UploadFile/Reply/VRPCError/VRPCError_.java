/*
 * Holds the error reply of the UploadFile call as two string attributes, Message and StackTrace.
 * _VRPCError_ must run after the constructor to create them and link back to the owning
 * UploadFile_; until then all fields are null.
 */
package FENMEBEX.VRPC.UploadFile.Reply.VRPCError;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

public class VRPCError_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject
{
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Message;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute StackTrace;
   public UploadFile_ _UploadFile;
   public VRPCError_ _D_VRPCError_() { return this; }

   public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
  
   public VRPCError_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest p_parent, String p_sName) { super(p_parent, p_sName); }

   public VRPCError_ _VRPCError_() 
    {
    try
      {
      // Paths carry the "VRPCError." prefix, matching the other objects' naming.
      Message =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Message", "VRPCError.Message");
      StackTrace =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
      v_vms_key_attr_ =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_"); 
      // A parent other than UploadFile_ makes this cast throw; the throw is wrapped below.
      _UploadFile = (UploadFile_) getRequest();
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_VRPCError_", t);
      }
    return this; 
    }

   }
