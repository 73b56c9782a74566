/*
 * Models the AuthenticatePin VRPC call as a request that owns six request-side input objects and
 * five reply-side output objects. After construction, _AuthenticatePin_() must run to build and
 * initialise each child with this request as parent. prepareRequest() then resets the request and
 * fills the request-side children from the caller's strings; the reply-side children are built but
 * prepareRequest() does not touch them.
 */
package FENMEBEX.VRPC.AuthenticatePin;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AuthenticatePin_ extends VRPCRequest {

	public FENMEBEX.VRPC.VRPC_ _VRPC;
	public FENMEBEX.VRPC.AuthenticatePin.Request.AuthenReq.AuthenReq_ AuthenReq;
	public FENMEBEX.VRPC.AuthenticatePin.Reply.AuthenRes.AuthenRes_ AuthenRes;
	public FENMEBEX.VRPC.AuthenticatePin.Reply.CustName.CustName_ CustName;
	public FENMEBEX.VRPC.AuthenticatePin.Request.DeviceDef.DeviceDef_ DeviceDef;
	public FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReq.MobileAuthenReq_ MobileAuthenReq;
	public FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReqDocument.MobileAuthenReqDocument_ MobileAuthenReqDocument;
	public FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenRes.MobileAuthenRes_ MobileAuthenRes;
	public FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenResDocument.MobileAuthenResDocument_ MobileAuthenResDocument;
	public FENMEBEX.VRPC.AuthenticatePin.Request.Pin.Pin_ Pin;
	public FENMEBEX.VRPC.AuthenticatePin.Reply.VRPCError.VRPCError_ VRPCError;
	public FENMEBEX.VRPC.AuthenticatePin.Request.VRPCHeader.VRPCHeader_ VRPCHeader;
	public FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_ _this;
	public AuthenticatePin_(VRPCProject parent, String name)
	{
		super(parent, name);
	}

	public AuthenticatePin_ _D_AuthenticatePin_() {
		return this;
	}

	public AuthenticatePin_ _AuthenticatePin_() {
		try {
			{
			// The owning project is cast to VRPC_; another project type throws and is wrapped at
			// the catch below.
			this._VRPC = (FENMEBEX.VRPC.VRPC_)getProject();
			// Each child gets this request as parent and has its initialiser called in the same
			// expression, so these fields receive only initialised objects.
			this.VRPCHeader = new FENMEBEX.VRPC.AuthenticatePin.Request.VRPCHeader.VRPCHeader_(this,"VRPCHeader")._VRPCHeader_();
			this.MobileAuthenReqDocument = new FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReqDocument.MobileAuthenReqDocument_(this,"MobileAuthenReqDocument")._MobileAuthenReqDocument_();
			this.MobileAuthenReq = new FENMEBEX.VRPC.AuthenticatePin.Request.MobileAuthenReq.MobileAuthenReq_(this,"MobileAuthenReq")._MobileAuthenReq_();
			this.AuthenReq = new FENMEBEX.VRPC.AuthenticatePin.Request.AuthenReq.AuthenReq_(this,"AuthenReq")._AuthenReq_();
			this.Pin = new FENMEBEX.VRPC.AuthenticatePin.Request.Pin.Pin_(this,"Pin")._Pin_();
			this.DeviceDef = new FENMEBEX.VRPC.AuthenticatePin.Request.DeviceDef.DeviceDef_(this,"DeviceDef")._DeviceDef_();
			// From here on the children are reply-side output objects.
			this.VRPCError = new FENMEBEX.VRPC.AuthenticatePin.Reply.VRPCError.VRPCError_(this,"VRPCError")._VRPCError_();
			this.MobileAuthenRes = new FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenRes.MobileAuthenRes_(this,"MobileAuthenRes")._MobileAuthenRes_();
			this.MobileAuthenResDocument = new FENMEBEX.VRPC.AuthenticatePin.Reply.MobileAuthenResDocument.MobileAuthenResDocument_(this,"MobileAuthenResDocument")._MobileAuthenResDocument_();
			this.AuthenRes = new FENMEBEX.VRPC.AuthenticatePin.Reply.AuthenRes.AuthenRes_(this,"AuthenRes")._AuthenRes_();
			this.CustName = new FENMEBEX.VRPC.AuthenticatePin.Reply.CustName.CustName_(this,"CustName")._CustName_();
			}
			return this;
		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_AuthenticatePin_",ex);
		}
	}
	//Script  
	public void prepareRequest(String strDeviceInfo, String strCIFValue, String strContinuationKey, String strIPAddress, String strTempPinMap, String strTempAfterPinMapValue)
	{
		try
		{			
					// reset() comes before every prepareVRPC call, so whatever it clears is
					// cleared before the children are filled, not after.
					reset();
					VRPCHeader.prepareVRPC();
					MobileAuthenReqDocument.prepareVRPC();
					MobileAuthenReq.prepareVRPC();
					// The six strings are routed by position: strDeviceInfo to DeviceDef, the CIF
					// value, continuation key and IP address to AuthenReq, and the two pin map
					// values to Pin; the first three children take no arguments.
					DeviceDef.prepareVRPC(strDeviceInfo);
					AuthenReq.prepareVRPC(strCIFValue, strContinuationKey, strIPAddress);
					Pin.prepareVRPC(strTempPinMap, strTempAfterPinMapValue);				
		}catch(Throwable ex)
		{
			// If _AuthenticatePin_() has not run, the child fields are null and the resulting
			// exception is wrapped here under prepareRequest.
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareRequest", ex);
		}
	}
}
