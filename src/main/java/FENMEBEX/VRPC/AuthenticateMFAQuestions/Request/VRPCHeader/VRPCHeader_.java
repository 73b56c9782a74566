/*
 * Models a header entry of an AuthenticateMFAQuestions call as a VRPC input object with Name,
 * Namespace and Value string attributes plus a key attribute. Construction only reaches the
 * superclass; _VRPCHeader_() must run next to create the attributes and cast the owning request
 * back to AuthenticateMFAQuestions_.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.VRPCHeader;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCHeader_ extends VRPCInputDataObject {

	public com.telrebex.clientvdsc.application.datasource.StringAttribute Name;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Namespace;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute Value;
	public FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;
	public com.telrebex.clientvdsc.application.datasource.StringAttribute v_vms_key_attr_;
	public VRPCHeader_(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest parent, String idAttrib)
	{
		super(parent, idAttrib);
	}

	/**
	 * Returns this untouched; unlike _VRPCHeader_() it creates no attributes.
	 */
	public VRPCHeader_ _D_VRPCHeader_() {
		return this;
	}

	/**
	 * The four attributes are assigned before the parent lookup, so if the cast fails they are
	 * already set while _AuthenticateMFAQuestions stays null and the wrapped exception propagates.
	 */
	public VRPCHeader_ _VRPCHeader_() {
		try {
			{
			this.Name = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Name","VRPCHeader.Name");
			this.Namespace = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			this.Value = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"Value","VRPCHeader.Value");
			this.v_vms_key_attr_ = new com.telrebex.clientvdsc.application.datasource.StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
			this._AuthenticateMFAQuestions = (FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_)getRequest();
			}
			return this;
		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_VRPCHeader_",ex);
		}
	}
}
