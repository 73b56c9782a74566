/*
 * Describes the request data object for AuthenticatePin, with nine input attributes (one boolean,
 * the rest strings) plus a key attribute, and fills one row of it for a call. _AuthenReq_() must
 * run after construction to create the attributes and cache the AuthenticatePin_ request;
 * prepareVRPC then writes caller values and fixed defaults into a new row through that request and
 * applies the row.
 */
package FENMEBEX.VRPC.AuthenticatePin.Request.AuthenReq;

import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class AuthenReq_ extends VRPCInputDataObject {

    public StringAttribute v_vms_key_attr_;

    public StringAttribute AuthenType;

    public StringAttribute UserId;

    public BooleanAttribute QuestionReset;

    public StringAttribute ContinuationKey;

    public StringAttribute AnswerArray;

    public StringAttribute Pin;

    public StringAttribute DeviceDef;

    public StringAttribute UserAgent;

    public StringAttribute IpAddress;

    public AuthenticatePin_ _AuthenticatePin;

    public AuthenReq_(VRPCRequest vRPCRequest, String strInstanceName) {

        super(vRPCRequest, strInstanceName);
    }

    public AuthenReq_ _D_AuthenReq_() {

        return this;
    }

    public AuthenReq_ _AuthenReq_() {

        try {
            AnswerArray = new StringAttribute(this, "AnswerArray", "AuthenReq.AnswerArray");

            AuthenType = new StringAttribute(this, "AuthenType", "AuthenReq.AuthenType");

            ContinuationKey = new StringAttribute(this, "ContinuationKey", "AuthenReq.ContinuationKey");

            DeviceDef = new StringAttribute(this, "DeviceDef", "AuthenReq.DeviceDef");

            IpAddress = new StringAttribute(this, "IpAddress", "AuthenReq.IpAddress");

            Pin = new StringAttribute(this, "Pin", "AuthenReq.Pin");

            QuestionReset = new BooleanAttribute(this, "QuestionReset", "AuthenReq.QuestionReset");

            UserAgent = new StringAttribute(this, "UserAgent", "AuthenReq.UserAgent");

            UserId = new StringAttribute(this, "UserId", "AuthenReq.UserId");

            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AuthenReq.v_vms_key_attr_");

            _AuthenticatePin = (AuthenticatePin_) getRequest();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_AuthenReq_", e);
        }
        return this;
    }

    /**
     * Needs _AuthenReq_() to have run first: otherwise _AuthenticatePin is null and the resulting
     * NullPointerException comes back wrapped by the catch below.
     */
    public void prepareVRPC(String strCIFValue, String strContinuationKey, String strIPAddress) {

        try {

            // Columns are written through the request's AuthenReq member, not this object's own
            // fields, each into the row obtained here.
            DataRow dtRwAuthenReq = _AuthenticatePin.AuthenReq.getNewRow();

            // AuthenType, Pin, DeviceDef and UserAgent get fixed literals and QuestionReset is
            // always false; only UserId, ContinuationKey and IpAddress come from the arguments,
            // and AnswerArray is not set here.
            _AuthenticatePin.AuthenReq.AuthenType.setStringValue("Primary", dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.UserId.setStringValue(strCIFValue, dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.QuestionReset.setBooleanValue(Platform.createBoolean(false), dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.ContinuationKey.setStringValue(strContinuationKey, dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.Pin.setStringValue("_", dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.DeviceDef.setStringValue("_", dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.UserAgent.setStringValue("", dtRwAuthenReq);

            _AuthenticatePin.AuthenReq.IpAddress.setStringValue(strIPAddress, dtRwAuthenReq);

            // Reached only after every column above is set, so an exception on any earlier set
            // skips this call and the row is not applied.
            dtRwAuthenReq.applyUpdates();
        } catch (Throwable e) {
            throw new VScriptRuntimeException("prepareVRPC", e);
        }

        return;
    }

}
