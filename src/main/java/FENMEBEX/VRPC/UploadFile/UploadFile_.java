/*
 * Ties together the UploadFile call: its request, header and document input objects, and its
 * response, response-document and error reply objects. _UploadFile_ links to the owning VRPC_
 * project and builds each child with this as parent, and each child's init casts getRequest() back
 * to this type. prepareVRPC then calls reset() and fills the input side in a fixed order: header,
 * document, then the request row from the caller's CIF, file name and image bytes.
 */
package FENMEBEX.VRPC.UploadFile;

import FENMEBEX.VRPC.UploadFile.Reply.FileUploadResponse.FileUploadResponse_;
import FENMEBEX.VRPC.UploadFile.Reply.FileUploadResponseDocument.FileUploadResponseDocument_;
import FENMEBEX.VRPC.UploadFile.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.UploadFile.Request.FileUploadRequest.FileUploadRequest_;
import FENMEBEX.VRPC.UploadFile.Request.FileUploadRequestDocument.FileUploadRequestDocument_;
import FENMEBEX.VRPC.UploadFile.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

public class UploadFile_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCRequest
{
   public FileUploadRequest_ FileUploadRequest;
   public FileUploadRequestDocument_ FileUploadRequestDocument;
   public VRPCHeader_ VRPCHeader;
   public FileUploadResponse_ FileUploadResponse;
   public FileUploadResponseDocument_ FileUploadResponseDocument;
   public VRPCError_ VRPCError;
   /**
    * Owning project, set by _UploadFile_ through a cast of getProject().
    */
   public VRPC_ _VRPC;
   public UploadFile_ _D_UploadFile_() { return this; }

  
   public UploadFile_(com.telrebex.application.toolkit.bl.vrpc.VRPCProject p_parent, String p_sName) { super(p_parent, p_sName); }

   /**
    * Must run once after the constructor; the children read their owner through getRequest(), and
    * FileUploadRequest's prepare step writes through the FileUploadRequest field assigned here.
    */
   public UploadFile_ _UploadFile_() 
    {
    try
      {
      // A project that is not a VRPC_ makes this cast fail before any child is built.
      _VRPC = (VRPC_) getProject();
      // Each child is built and initialized in one chained expression, so a field is assigned only
      // if its own init succeeds.
      FileUploadRequest =  new FileUploadRequest_(this, "FileUploadRequest")._FileUploadRequest_();
      FileUploadRequestDocument =  new FileUploadRequestDocument_(this, "FileUploadRequestDocument")._FileUploadRequestDocument_();
      VRPCHeader =  new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
      FileUploadResponse =  new FileUploadResponse_(this, "FileUploadResponse")._FileUploadResponse_();
      FileUploadResponseDocument =  new FileUploadResponseDocument_(this, "FileUploadResponseDocument")._FileUploadResponseDocument_();
      VRPCError =  new VRPCError_(this, "VRPCError")._VRPCError_(); 
      }
    catch(Throwable t)
      {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_UploadFile_", t);
      }
    return this; 
    }

   /**
    * Cif, FileName and ImageBytes are forwarded unchanged to prepareFileUploadRequest.
    */
   public void prepareVRPC(String Cif, String FileName, Object ImageBytes) 
    {
    try
      {
      // reset() runs before any row is added, so it cannot discard the rows the following steps
      // create.
      reset();
      VRPCHeader.prepareVRPCHeader();
      FileUploadRequestDocument.prepareFileUploadRequestDocument();
      FileUploadRequest.prepareFileUploadRequest(Cif, FileName, ImageBytes);
      }
    catch(Throwable t)
      {
      // Any failure in reset or in the three prepare steps is rethrown under the name
      // "prepareVRPC".
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareVRPC", t);
      }
    return ; 
    } 

   }
