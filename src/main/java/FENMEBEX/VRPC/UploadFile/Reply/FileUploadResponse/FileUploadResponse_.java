/*
 * Holds the reply fields of the UploadFile call: Failure, FileName and Token, each as a string
 * attribute. The constructor only registers the parent and name; _FileUploadResponse_ must follow
 * to create the attributes, which UploadFile_._UploadFile_ does by chaining the two calls.
 */
package FENMEBEX.VRPC.UploadFile.Reply.FileUploadResponse;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

public class FileUploadResponse_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject
{
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Failure;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute FileName;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Token;
   public UploadFile_ _UploadFile;
   public FileUploadResponse_ _D_FileUploadResponse_() { return this; }

   public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
  
   public FileUploadResponse_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest p_parent, String p_sName) { super(p_parent, p_sName); }

   public FileUploadResponse_ _FileUploadResponse_() 
    {
    try
      {
      // Each attribute's path is prefixed "FileUploadResponse." so it stays distinct from a
      // same-named attribute such as FileUploadRequest.FileName.
      Failure =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Failure", "FileUploadResponse.Failure");
      FileName =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "FileName", "FileUploadResponse.FileName");
      Token =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Token", "FileUploadResponse.Token");
      v_vms_key_attr_ =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "FileUploadResponse.v_vms_key_attr_"); 
      // Requires the parent passed to the constructor to be an UploadFile_; otherwise the cast
      // fails and is wrapped below.
      _UploadFile = (UploadFile_) getRequest();
      }
    catch(Throwable t)
      {
      // The method name in the exception shows which init step failed.
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_FileUploadResponse_", t);
      }
    return this; 
    }

   }
