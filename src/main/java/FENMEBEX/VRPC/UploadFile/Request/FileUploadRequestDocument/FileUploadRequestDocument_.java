/*
 * Describes the document part of the UploadFile request as two string attributes and seeds it with
 * one placeholder row. Setup takes two steps: the constructor registers the object with its
 * request, then _FileUploadRequestDocument_ creates the attributes and keeps the owning request,
 * cast to UploadFile_. prepareFileUploadRequestDocument needs that setup first, since it reaches
 * the attributes through _UploadFile.FileUploadRequestDocument rather than through this.
 */
package FENMEBEX.VRPC.UploadFile.Request.FileUploadRequestDocument;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class FileUploadRequestDocument_ extends VRPCInputDataObject
{
  public FileUploadRequestDocument_(VRPCRequest request, String name)
  {
    super(request, name);
  }
  
  public FileUploadRequestDocument_ _D_FileUploadRequestDocument_()
  {
    return this;
  }
  
  /**
   * Must run right after construction, because until then the attributes and _UploadFile are null;
   * any failure, including a failed cast when the request is not an UploadFile_, is rethrown as a
   * VScriptRuntimeException tagged with this method's name.
   */
  public FileUploadRequestDocument_ _FileUploadRequestDocument_()
  {
    try
    {
      FileUploadRequest = new StringAttribute(this, "FileUploadRequest", "FileUploadRequestDocument.FileUploadRequest");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "FileUploadRequestDocument.v_vms_key_attr_");
      _UploadFile = ((UploadFile_)getRequest());
      
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_FileUploadRequestDocument_", e);
    }
  }
  
  public StringAttribute FileUploadRequest;
  public StringAttribute v_vms_key_attr_;
  public UploadFile_ _UploadFile;
  
  public void prepareFileUploadRequestDocument()
  {
    try
    {
      // The value "_" is set on the new row before applyUpdates, which is the step that commits
      // it.
      DataRow row=_UploadFile.FileUploadRequestDocument.getNewRow();	
      _UploadFile.FileUploadRequestDocument.FileUploadRequest.setStringValue("_", row);
	  
	  row.applyUpdates();
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("prepareFileUploadRequestDocument", e);
    }
  }
  
}
