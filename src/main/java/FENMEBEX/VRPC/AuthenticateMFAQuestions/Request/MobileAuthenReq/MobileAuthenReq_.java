/*
 * Describes the mobile authentication request element of an AuthenticateMFAQuestions call as a
 * VRPC input object with one string attribute, AuthenReq, and a key attribute. The constructor
 * only passes parent and id to the superclass, so _MobileAuthenReq_() must be called afterwards to
 * create the attributes and link back to the owning request.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.MobileAuthenReq;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MobileAuthenReq_ extends VRPCInputDataObject {

	public com.telrebex.clientvdsc.application.datasource.StringAttribute AuthenReq;
	public FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
	public MobileAuthenReq_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest parent, String idAttrib)
	{
		super(parent, idAttrib);
	}

	/**
	 * Returns this without creating any attribute, so on this path the public fields stay null.
	 */
	public MobileAuthenReq_ _D_MobileAuthenReq_() {
		return this;
	}

	public MobileAuthenReq_ _MobileAuthenReq_() {
		try {
			{
			this.AuthenReq = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"AuthenReq","MobileAuthenReq.AuthenReq");
			this.v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"v_vms_key_attr_","MobileAuthenReq.v_vms_key_attr_");
			this._AuthenticateMFAQuestions = (FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_)getRequest();
			}
			return this;
		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_MobileAuthenReq_",ex);
		}
	}
}
