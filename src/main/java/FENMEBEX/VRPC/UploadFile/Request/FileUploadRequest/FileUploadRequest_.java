/*
 * Builds the input row of the UploadFile call: customer CIF, file name, content type, requesting
 * application and the file's bytes. After the constructor, _FileUploadRequest_ creates the
 * attributes and stores the owning UploadFile_. prepareFileUploadRequest then fills one new row
 * through that owner's FileUploadRequest field, so both the owner link and that field must be set
 * before it runs. UploadFile_.prepareVRPC calls it as its last step, after the header and document
 * steps.
 */
package FENMEBEX.VRPC.UploadFile.Request.FileUploadRequest;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

public class FileUploadRequest_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject
{
   public com.telrebex.clientvdsc.application.datasource.StringAttribute ApplicationName;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute Cif;
   /**
    * The only binary attribute here; it carries the file content, while all other fields are
    * strings.
    */
   public com.telrebex.clientvdsc.application.datasource.BinaryAttribute FileBinary;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute FileContentType;
   public com.telrebex.clientvdsc.application.datasource.StringAttribute FileName;
   public UploadFile_ _UploadFile;
   public FileUploadRequest_ _D_FileUploadRequest_() { return this; }

   public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
  
   public FileUploadRequest_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest p_parent, String p_sName) { super(p_parent, p_sName); }

   public FileUploadRequest_ _FileUploadRequest_() 
    {
    try
      {
      ApplicationName =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "ApplicationName", "FileUploadRequest.ApplicationName");
      Cif =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "Cif", "FileUploadRequest.Cif");
      FileBinary =  new com.telrebex.clientvdsc.application.datasource.BinaryAttribute(this, "FileBinary", "FileUploadRequest.FileBinary");
      FileContentType =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "FileContentType", "FileUploadRequest.FileContentType");
      FileName =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "FileName", "FileUploadRequest.FileName");
      v_vms_key_attr_ =  new com.telrebex.clientvdsc.application.datasource.StringAttribute(this, "v_vms_key_attr_", "FileUploadRequest.v_vms_key_attr_"); 
      // Fails if the parent is not an UploadFile_, and the failure is then rewrapped.
      _UploadFile = (UploadFile_) getRequest();
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_FileUploadRequest_", t);
      }
    return this; 
    }


   /**
    * cifNumber and filename are stored as given, with no checks; a null or empty value is passed
    * on to the setters unchanged.
    */
   public void prepareFileUploadRequest(String cifNumber, String filename, Object finalBytes) 
    {
    com.telrebex.common.toolkit.bl.datasource.DataRow dtRw;
    try
      {
      // Each call requests a fresh row, so calling it twice asks for two request rows.
      dtRw =  _UploadFile.FileUploadRequest.getNewRow();
      // The application name is fixed to "Mobile", the same value the
      // RetrieveAggregatedAccountSummary header sends as requester.
      _UploadFile.FileUploadRequest.ApplicationName.setStringValue("Mobile", dtRw);
      _UploadFile.FileUploadRequest.Cif.setStringValue(cifNumber, dtRw);
      _UploadFile.FileUploadRequest.FileName.setStringValue(filename, dtRw);
      // The content type is always "image/jpeg", whatever extension filename has.
      _UploadFile.FileUploadRequest.FileContentType.setStringValue("image/jpeg", dtRw);
      // finalBytes is typed Object and handed straight to setBinaryValue; its actual type is not
      // checked here.
      _UploadFile.FileUploadRequest.FileBinary.setBinaryValue(finalBytes, dtRw);
      // The values are applied only after all five fields are set; if any setter throws, this line
      // is not reached.
      dtRw.applyUpdates();
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareFileUploadRequest", t);
      }
    return ; 
    }

   }
