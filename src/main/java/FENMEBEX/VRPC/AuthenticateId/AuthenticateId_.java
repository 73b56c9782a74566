/*
 * Models one authentication request together with its reply parts. _AuthenticateId_() builds every
 * input and output data object, handing each one this request and a name and then running its init
 * method; the reply objects shown cast getRequest() back to AuthenticateId_, so they must be built
 * from here. sendVRPC() resets the request and then fills the input side in a fixed order from a
 * device info string, a CIF value and an IP address. Any failure is rethrown as a
 * VScriptRuntimeException named after the method.
 */
package FENMEBEX.VRPC.AuthenticateId;

import FENMEBEX.VRPC.AuthenticateId.Reply.AuthenRes.AuthenRes_;
import FENMEBEX.VRPC.AuthenticateId.Reply.CustName.CustName_;
import FENMEBEX.VRPC.AuthenticateId.Reply.IdentImage.IdentImage_;
import FENMEBEX.VRPC.AuthenticateId.Reply.IdentityMark.IdentityMark_;
import FENMEBEX.VRPC.AuthenticateId.Reply.MobileAuthenRes.MobileAuthenRes_;
import FENMEBEX.VRPC.AuthenticateId.Reply.Pin.Pin_;
import FENMEBEX.VRPC.AuthenticateId.Reply.QuestionAnswer.QuestionAnswer_;
import FENMEBEX.VRPC.AuthenticateId.Reply.Request.Request_;
import FENMEBEX.VRPC.AuthenticateId.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AuthenticateId.Request.AuthenReq.AuthenReq_;
import FENMEBEX.VRPC.AuthenticateId.Request.DeviceDef.DeviceDef_;
import FENMEBEX.VRPC.AuthenticateId.Request.MobileAuthenReq.MobileAuthenReq_;
import FENMEBEX.VRPC.AuthenticateId.Request.MobileAuthenReqDocument.MobileAuthenReqDocument_;
import FENMEBEX.VRPC.AuthenticateId.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenticateId_ extends VRPCRequest
{
    public VRPC_    _VRPC;
    public AuthenticateId_    _this;
    /**
     * Input-side objects, imported from the Request package and filled by sendVRPC().
     */
    public VRPCHeader_    VRPCHeader;
    public MobileAuthenReq_    MobileAuthenReq;
    public AuthenReq_    AuthenReq;
    public MobileAuthenReqDocument_    MobileAuthenReqDocument;
    public DeviceDef_    DeviceDef;
    /**
     * Reply-side objects from the Reply package; this class creates them but never fills or reads
     * them.
     */
    public MobileAuthenRes_    MobileAuthenRes;
    public AuthenRes_    AuthenRes;
    public QuestionAnswer_    QuestionAnswer;
    /**
     * Fully qualified because the simple name DeviceDef_ already refers to the request-side class
     * imported above.
     */
    public FENMEBEX.VRPC.AuthenticateId.Reply.DeviceDef.DeviceDef_    DeviceDefReply;
    public VRPCError_    VRPCError;
    public CustName_    CustName;
    public Pin_    Pin;
    public Request_    Request;
    public IdentImage_    IdentImage;
    public IdentityMark_    IdentityMark;

    public AuthenticateId_(VRPCProject paramVRPCProject,String paramString)
    {
        super(paramVRPCProject,paramString);
    }

    public AuthenticateId_ _D_AuthenticateId_()
    {
        return this;
    }

    public AuthenticateId_ _AuthenticateId_()
    {
        try
        {
            // Set first; the cast throws if the project is not a VRPC_, and the catch below wraps
            // that.
            _VRPC = (VRPC_)getProject();
            VRPCHeader = new VRPCHeader_(this,"VRPCHeader")._VRPCHeader_() ;
            MobileAuthenReq = new MobileAuthenReq_(this,"MobileAuthenReq")._MobileAuthenReq_() ;
            AuthenReq = new AuthenReq_(this,"AuthenReq")._AuthenReq_() ;
            MobileAuthenReqDocument = new MobileAuthenReqDocument_(this,"MobileAuthenReqDocument")._MobileAuthenReqDocument_() ;
            DeviceDef = new DeviceDef_(this,"DeviceDef")._DeviceDef_() ;
            MobileAuthenRes = new MobileAuthenRes_(this,"MobileAuthenRes")._MobileAuthenRes_() ;
            AuthenRes = new AuthenRes_(this,"AuthenRes")._AuthenRes_() ;
            QuestionAnswer = new QuestionAnswer_(this,"QuestionAnswer")._QuestionAnswer_() ;
            // Built with the same name string "DeviceDef" as the request-side object, so only the
            // Java field name tells the two apart.
            DeviceDefReply = new FENMEBEX.VRPC.AuthenticateId.Reply.DeviceDef.DeviceDef_(this,"DeviceDef")._DeviceDef_() ;
            VRPCError = new VRPCError_(this,"VRPCError")._VRPCError_() ;
            CustName = new CustName_(this,"CustName")._CustName_() ;
            Pin = new Pin_(this,"Pin")._Pin_() ;
            Request = new Request_(this,"Request")._Request_() ;
            IdentImage = new IdentImage_(this,"IdentImage")._IdentImage_() ;
            IdentityMark = new IdentityMark_(this,"IdentityMark")._IdentityMark_() ;
        } catch (Throwable localThrowable)
        {
            throw new VScriptRuntimeException("_AuthenticateId_",localThrowable);
        }
        return this;
    }

    public void sendVRPC(String strDeviceInfo, String strCIFValue, String strIPAddress)
    {
        try
        {
            // reset() runs before any prepare call; if it ran later, it would act on the rows the
            // earlier calls had just written.
            reset();
            VRPCHeader.prepareVRPC();
            MobileAuthenReqDocument.prepareVRPC();
            MobileAuthenReq.prepareVRPC();
            // Only the request-side DeviceDef receives the device info; the reply object of the
            // same name is not touched.
            DeviceDef.prepareVRPC(strDeviceInfo);
            AuthenReq.prepareVRPC(strCIFValue,strIPAddress);
        } catch (Throwable localThrowable)
        {
            throw new VScriptRuntimeException("sendVRPC",localThrowable);
        }
    }
}
