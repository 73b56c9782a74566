/*
 * Wraps the UploadFile reply's document element as a single string attribute, FileUploadResponse.
 * As with the other reply objects, the constructor is followed by _FileUploadResponseDocument_,
 * which creates the attributes and stores the owning UploadFile_ request.
 */
package FENMEBEX.VRPC.UploadFile.Reply.FileUploadResponseDocument;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

public class FileUploadResponseDocument_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject
{
   public com.telrebex.clientvdsc.application.datasource.StringAttribute FileUploadResponse;
   public UploadFile_ _UploadFile;
   public FileUploadResponseDocument_ _D_FileUploadResponseDocument_() { return this; }

   public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
  
   public FileUploadResponseDocument_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest p_parent, String p_sName) { super(p_parent, p_sName); }

   public FileUploadResponseDocument_ _FileUploadResponseDocument_() 
    {
    try
      {
      // The whole response element is held as one string attribute rather than as separate fields.
      FileUploadResponse =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "FileUploadResponse", "FileUploadResponseDocument.FileUploadResponse");
      v_vms_key_attr_ =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "FileUploadResponseDocument.v_vms_key_attr_"); 
      // Parent must be an UploadFile_; otherwise the cast throws and is rewrapped.
      _UploadFile = (UploadFile_) getRequest();
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_FileUploadResponseDocument_", t);
      }
    return this; 
    }

   }
