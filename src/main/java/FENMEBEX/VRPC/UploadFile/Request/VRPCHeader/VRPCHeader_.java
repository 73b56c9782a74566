/*
 * Holds the header rows of the UploadFile request as Name, Namespace and Value string attributes,
 * and fills them with two fixed headers. The constructor only registers the object with its
 * request; _VRPCHeader_ then creates the attributes and keeps the request cast to UploadFile_.
 * prepareVRPCHeader writes through _UploadFile.VRPCHeader, so it works only after that initializer
 * has run.
 */
package FENMEBEX.VRPC.UploadFile.Request.VRPCHeader;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
  public VRPCHeader_(VRPCRequest request, String name)
  {
    super(request, name);
  }
  
  public VRPCHeader_ _D_VRPCHeader_()
  {
    return this;
  }
  
  /**
   * Any failure here, such as the request not being an UploadFile_, is wrapped in a
   * VScriptRuntimeException named after this method.
   */
  public VRPCHeader_ _VRPCHeader_()
  {
    try
    {
      Name = new StringAttribute(this, "Name", "VRPCHeader.Name");
      Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");
      Value = new StringAttribute(this, "Value", "VRPCHeader.Value");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");
      _UploadFile = ((UploadFile_)getRequest());
      
      return this;
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("_VRPCHeader_", e);
    }
  }
  
  
  
  public StringAttribute Name;
  public StringAttribute Namespace;
  public StringAttribute Value;
  public StringAttribute v_vms_key_attr_;
  public UploadFile_ _UploadFile;
  
  
  public void prepareVRPCHeader()
  {
    try
    {
		// Each header is its own row: all three attributes are set on the row and then
		// applyUpdates commits it. This first row carries the requester application value
		// "Mobile".
		DataRow dtRwHeader1 = _UploadFile.VRPCHeader.getNewRow();
		_UploadFile.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
		_UploadFile.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
		_UploadFile.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
		dtRwHeader1.applyUpdates();
		
		//prepare header2
		DataRow dtRwHeader2 = _UploadFile.VRPCHeader.getNewRow();
		// The second row uses a different namespace from the first and names the service operation
		// that is called.
		_UploadFile.VRPCHeader.Namespace.setStringValue("urn:gw-checkdeposit-100", dtRwHeader2);
		_UploadFile.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
		_UploadFile.VRPCHeader.Value.setStringValue("fileupload.UploadFile", dtRwHeader2); 
		dtRwHeader2.applyUpdates();
    }
    catch (Throwable e)
    {
      throw new VScriptRuntimeException("prepareVRPCHeader", e);
    }
  }
  
  
}
