/*
 * Holds one QuestionAnswer record of the AuthenticateMFAQuestions reply as an output data object
 * with four string attributes and a back-reference to its request. Fields are null after
 * construction and are filled by _QuestionAnswer_, which returns the same object so creation and
 * initialisation can be chained.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.QuestionAnswer;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class QuestionAnswer_ extends VRPCOutputDataObject {

	public StringAttribute Cipher;
	public StringAttribute Id;
	public StringAttribute StringValue;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public QuestionAnswer_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	public QuestionAnswer_ _D_QuestionAnswer_() {
		return this;
	}

	/**
	 * create
	 */
	public QuestionAnswer_ _QuestionAnswer_() {
		try {
			Cipher = new StringAttribute(this, "Cipher",
					"QuestionAnswer.Cipher");
			// Each attribute gets this object as owner, its short name, and the name qualified
			// with the record type, here QuestionAnswer.Id.
			Id = new StringAttribute(this, "Id", "QuestionAnswer.Id");
			StringValue = new StringAttribute(this, "StringValue",
					"QuestionAnswer.StringValue");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"QuestionAnswer.v_vms_key_attr_");

			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_QuestionAnswer_", AnErr);
		}
	}
}
