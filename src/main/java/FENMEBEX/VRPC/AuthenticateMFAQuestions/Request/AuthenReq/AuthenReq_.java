/*
 * Describes the AuthenReq input record of the AuthenticateMFAQuestions call. It is an input data
 * object whose attributes, mostly strings plus the boolean QuestionReset, are created by
 * _AuthenReq_ rather than by the constructor. Callers construct the object, then call _AuthenReq_,
 * which also sets a cast reference to the owning request and returns this. Until that call every
 * attribute field is null.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.AuthenReq;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenReq_ extends VRPCInputDataObject {

	public StringAttribute AnswerArray;
	public StringAttribute AuthenType;
	public StringAttribute ContinuationKey;
	public StringAttribute DeviceDef;
	public StringAttribute IpAddress;
	public BooleanAttribute QuestionReset;
	public StringAttribute UserAgent;
	public StringAttribute UserId;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public AuthenReq_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	public AuthenReq_ _D_AuthenReq_() {
		return this;
	}

	/**
	 * create
	 */
	public AuthenReq_ _AuthenReq_() {
		try {
			AnswerArray = new StringAttribute(this, "AnswerArray",
					"AuthenReq.AnswerArray");
			AuthenType = new StringAttribute(this, "AuthenType",
					"AuthenReq.AuthenType");
			ContinuationKey = new StringAttribute(this, "ContinuationKey",
					"AuthenReq.ContinuationKey");
			DeviceDef = new StringAttribute(this, "DeviceDef",
					"AuthenReq.DeviceDef");
			IpAddress = new StringAttribute(this, "IpAddress",
					"AuthenReq.IpAddress");
			// QuestionReset is the only boolean attribute here, so it uses BooleanAttribute; all
			// the others are StringAttribute with names qualified by AuthenReq.
			QuestionReset = new BooleanAttribute(this, "QuestionReset",
					"AuthenReq.QuestionReset");
			UserAgent = new StringAttribute(this, "UserAgent",
					"AuthenReq.UserAgent");
			UserId = new StringAttribute(this, "UserId", "AuthenReq.UserId");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"AuthenReq.v_vms_key_attr_");

			// This runs after the attributes are created, so a failed cast leaves them in place
			// but is still rethrown as a VScriptRuntimeException.
			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_AuthenReq_", AnErr);
		}
	}
}
