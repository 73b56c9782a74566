/*
 * Assembles the AuthenticateMFAQuestions request: one field per input block (headers,
 * authentication request wrappers, device definition, question answers) and per reply block
 * (error, response wrappers, state, presentation, identity data and PIN). Construction is
 * two-phase: the constructor attaches to the VRPC project, and _AuthenticateMFAQuestions_() caches
 * the project cast to VRPC_, then creates each block and immediately runs that block's own
 * initializer. Until this initializer returns, every block field is null, so callers must use the
 * object only afterwards.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.AuthenRes.AuthenRes_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.IdentImage.IdentImage_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.IdentityMark.IdentityMark_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.MobileAuthenRes.MobileAuthenRes_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.MobileAuthenResDocument.MobileAuthenResDocument_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Pin.Pin_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Present.Present_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Request.Request_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.StateInfo.StateInfo_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.AuthenReq.AuthenReq_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.DeviceDef.DeviceDef_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.MobileAuthenReq.MobileAuthenReq_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.MobileAuthenReqDocument.MobileAuthenReqDocument_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.QuestionAnswer.QuestionAnswer_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenticateMFAQuestions_ extends VRPCRequest
{
	public VRPCHeader_ VRPCHeader;
    public MobileAuthenReq_ MobileAuthenReq;
    public AuthenReq_ AuthenReq;
    public DeviceDef_ DeviceDef;
    public MobileAuthenReqDocument_ MobileAuthenReqDocument;
	public QuestionAnswer_ QuestionAnswer; 
	public VRPCError_ VRPCError;
	public MobileAuthenResDocument_ MobileAuthenResDocument;
	public MobileAuthenRes_ MobileAuthenRes;
    public AuthenRes_ AuthenRes;
    public Present_ Present;
    public StateInfo_ StateInfo;
    public Request_ Request;
    /**
     * The reply-side QuestionAnswer and DeviceDef types share simple names with request types, so
     * they are written fully qualified and stored in fields ending in Reply.
     */
    public FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.QuestionAnswer.QuestionAnswer_ QuestionAnswerReply;
	public FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.DeviceDef.DeviceDef_ DeviceDefReply;
	public IdentityMark_ IdentityMark;
	public Pin_ Pin;
	public IdentImage_ IdentImage;

	public VRPC_ _VRPC;

	public AuthenticateMFAQuestions_(VRPCProject parent, String name) 
	{
		super(parent, name);
	}
	public AuthenticateMFAQuestions_ _D_AuthenticateMFAQuestions_()
	{
		return this;
	}
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions_()
	{
		try
		{
			// A ClassCastException here, when the owning project is not a VRPC_, is caught below
			// and wrapped like any other failure.
			_VRPC = (VRPC_)getProject();

	        // Each block gets this request as parent plus a name string, and its initializer is
	        // chained so the stored field already holds the initialized block.
	        VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
	         
	        MobileAuthenReq = new MobileAuthenReq_(this, "MobileAuthenReq")._MobileAuthenReq_();
	        AuthenReq = new AuthenReq_(this, "AuthenReq")._AuthenReq_();
	        DeviceDef = new DeviceDef_(this, "DeviceDef")._DeviceDef_();

	        MobileAuthenReqDocument = new MobileAuthenReqDocument_(this, "MobileAuthenReqDocument")._MobileAuthenReqDocument_();
			QuestionAnswer = new QuestionAnswer_(this, "QuestionAnswer")._QuestionAnswer_();
			VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
			
			MobileAuthenResDocument = new MobileAuthenResDocument_(this, "MobileAuthenResDocument")._MobileAuthenResDocument_();
	        MobileAuthenRes = new MobileAuthenRes_(this, "MobileAuthenRes")._MobileAuthenRes_();
	        AuthenRes = new AuthenRes_(this, "AuthenRes")._AuthenRes_();
	        Present = new Present_(this, "Present")._Present_();
	        StateInfo = new StateInfo_(this, "StateInfo")._StateInfo_();
			Request = new Request_(this, "Request")._Request_();
	        // These two reply blocks receive the same name strings, "QuestionAnswer" and
	        // "DeviceDef", as the request blocks created above; only the Java fields tell them
	        // apart.
	        QuestionAnswerReply = new FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.QuestionAnswer.QuestionAnswer_(this, "QuestionAnswer")._QuestionAnswer_();
	        DeviceDefReply = new FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.DeviceDef.DeviceDef_(this, "DeviceDef")._DeviceDef_();

	        IdentityMark = new IdentityMark_(this, "IdentityMark")._IdentityMark_();
	        Pin = new Pin_(this, "Pin")._Pin_();
	        IdentImage = new IdentImage_(this, "IdentImage")._IdentImage_();
		}
		catch (Throwable t)
		{
			// The first failing block aborts the rest, leaving the later fields null, and the
			// cause is rethrown tagged with this method's name.
			throw new VScriptRuntimeException("_AuthenticateMFAQuestions_", t);
		}
		return this;
	}
}
