/*
 * Represents the MobileAuthenReqDocument input element of an AuthenticateMFAQuestions call,
 * holding the MobileAuthenReq string attribute and a key attribute. It is built in two steps: the
 * constructor hands parent and id to the superclass, and _MobileAuthenReqDocument_() creates the
 * attributes and returns this so both can be chained.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.MobileAuthenReqDocument;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenReqDocument_ extends VRPCInputDataObject {

	public com.telrebex.clientvdsc.application.datasource.StringAttribute MobileAuthenReq;
	public FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
	public MobileAuthenReqDocument_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest parent, String idAttrib)
	{
		super(parent, idAttrib);
	}

	public MobileAuthenReqDocument_ _D_MobileAuthenReqDocument_() {
		return this;
	}

	public MobileAuthenReqDocument_ _MobileAuthenReqDocument_() {
		try {
			{
			// Each attribute is registered under its field name and a qualified name formed from
			// the class name without the trailing underscore, so MobileAuthenReq becomes
			// MobileAuthenReqDocument.MobileAuthenReq.
			this.MobileAuthenReq = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"MobileAuthenReq","MobileAuthenReqDocument.MobileAuthenReq");
			this.v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"v_vms_key_attr_","MobileAuthenReqDocument.v_vms_key_attr_");
			this._AuthenticateMFAQuestions = (FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_)getRequest();
			}
			return this;
		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_MobileAuthenReqDocument_",ex);
		}
	}
}
