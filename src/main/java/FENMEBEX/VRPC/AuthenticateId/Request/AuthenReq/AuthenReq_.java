/*
 * Defines the input object of the AuthenticateId request, with five string attributes for the
 * outgoing call plus v_vms_key_attr_, and a helper that fills one row of it. _AuthenReq_() must
 * run first, because it creates the attributes and caches the owning request that prepareVRPC
 * reads through. prepareVRPC then adds a new row, writes fixed and caller-supplied values into it,
 * and applies the updates.
 */
package FENMEBEX.VRPC.AuthenticateId.Request.AuthenReq;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class AuthenReq_ extends VRPCInputDataObject
{
    public StringAttribute AuthenType;
    public StringAttribute DeviceDef;
    public StringAttribute IpAddress;
    public StringAttribute UserAgent;
    public StringAttribute UserId;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public AuthenReq_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public AuthenReq_ _D_AuthenReq_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public AuthenReq_ _AuthenReq_()
    {
        try
        {
            AuthenType = new StringAttribute(this, "AuthenType", "AuthenReq.AuthenType");
            DeviceDef = new StringAttribute(this, "DeviceDef", "AuthenReq.DeviceDef");
            IpAddress = new StringAttribute(this, "IpAddress", "AuthenReq.IpAddress");
            UserAgent = new StringAttribute(this, "UserAgent", "AuthenReq.UserAgent");
            UserId = new StringAttribute(this, "UserId", "AuthenReq.UserId");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AuthenReq.v_vms_key_attr_");
            // prepareVRPC depends on this assignment: without it _AuthenticateId is null, and the
            // call fails with a wrapped NullPointerException.
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("_AuthenReq_", ex));
            }
    }

    public void prepareVRPC(String strCIFValue, String strIPAddress)
    {
        DataRow dtRwAuthenReq = null;
        try
        {
            // This goes through the request's AuthenReq member rather than this instance's own
            // fields, so the row is added to whatever object the request holds there.
            dtRwAuthenReq = this._AuthenticateId.AuthenReq.getNewRow();
            this._AuthenticateId.AuthenReq.AuthenType.setStringValue("Primary", dtRwAuthenReq);
            // The caller's strCIFValue becomes UserId and strIPAddress becomes IpAddress, while
            // AuthenType, DeviceDef and UserAgent get fixed literals.
            this._AuthenticateId.AuthenReq.UserId.setStringValue(strCIFValue, dtRwAuthenReq);
            this._AuthenticateId.AuthenReq.DeviceDef.setStringValue("_", dtRwAuthenReq);
            this._AuthenticateId.AuthenReq.UserAgent.setStringValue("", dtRwAuthenReq);
            this._AuthenticateId.AuthenReq.IpAddress.setStringValue(strIPAddress, dtRwAuthenReq);
            // This is called only after all five values are set, so the applied row is complete.
            dtRwAuthenReq.applyUpdates();
            return;
        }
        catch(Throwable ex)
                {
                throw (new VScriptRuntimeException("prepareVRPC", ex));
            }
    }
}
