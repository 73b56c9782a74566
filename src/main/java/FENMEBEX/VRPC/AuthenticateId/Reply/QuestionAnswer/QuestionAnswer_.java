/*
 * Declares an output object of the AuthenticateId request that mixes three string attributes with
 * two boolean ones, plus a link to the request. _QuestionAnswer_() must be called after
 * construction to create them. It builds them in declaration order, then casts getRequest() to
 * AuthenticateId_ and returns this.
 */
package FENMEBEX.VRPC.AuthenticateId.Reply.QuestionAnswer;

import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class QuestionAnswer_ extends VRPCOutputDataObject
{
    public StringAttribute Id;
    public BooleanAttribute Retire;
    public StringAttribute StringValue;
    public BooleanAttribute Valid;
    public AuthenticateId_ _AuthenticateId;
    public StringAttribute v_vms_key_attr_;


    //* Constructor(s) 
    public QuestionAnswer_(VRPCRequest oRequest, String strName)
    {
        super(oRequest, strName);
    }

    //Get Class for this     
    public QuestionAnswer_ _D_QuestionAnswer_()
    {
        return this;
    }

    //Getting  reference to attributes and class objects from this object     
    public QuestionAnswer_ _QuestionAnswer_()
    {
        try
        {
            Id = new StringAttribute(this, "Id", "QuestionAnswer.Id");
            // Retire and Valid use BooleanAttribute rather than StringAttribute, so they hold a
            // boolean value instead of text.
            Retire = new BooleanAttribute(this, "Retire", "QuestionAnswer.Retire");
            StringValue = new StringAttribute(this, "StringValue", "QuestionAnswer.StringValue");
            Valid = new BooleanAttribute(this, "Valid", "QuestionAnswer.Valid");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "QuestionAnswer.v_vms_key_attr_");
            _AuthenticateId = (AuthenticateId_) getRequest();
            return this;
        }
        catch(Throwable ex)
                {
                // Every Throwable, errors included, is rethrown wrapped under the name
                // _QuestionAnswer_, so the exception names the setup method it came from.
                throw (new VScriptRuntimeException("_QuestionAnswer_", ex));
            }
    }
}
