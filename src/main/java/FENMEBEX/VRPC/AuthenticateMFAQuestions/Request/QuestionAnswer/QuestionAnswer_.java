/*
 * Carries one question-and-answer pair for an AuthenticateMFAQuestions call as a VRPC input object
 * with Id and StringValue string attributes plus a key attribute. Callers construct it and then
 * call _QuestionAnswer_(), which fills the fields and returns this.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.QuestionAnswer;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class QuestionAnswer_ extends VRPCInputDataObject {

	public com.telrebex.clientvdsc.application.datasource.StringAttribute Id;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute StringValue;
	public FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
	public QuestionAnswer_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest parent, String idAttrib)
	{
		super(parent, idAttrib);
	}

	public QuestionAnswer_ _D_QuestionAnswer_() {
		return this;
	}

	public QuestionAnswer_ _QuestionAnswer_() {
		try {
			{
			this.Id = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Id","QuestionAnswer.Id");
			this.StringValue = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"StringValue","QuestionAnswer.StringValue");
			this.v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"v_vms_key_attr_","QuestionAnswer.v_vms_key_attr_");
			// The cast needs getRequest() to return an AuthenticateMFAQuestions_; any other type
			// throws ClassCastException, which the catch below wraps.
			this._AuthenticateMFAQuestions = (FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_)getRequest();
			}
			return this;
		} catch (Throwable ex) {
			// Any failure here, including that cast, surfaces as a VScriptRuntimeException tagged
			// with this method's name.
			throw new VScriptRuntimeException("_QuestionAnswer_",ex);
		}
	}
}
