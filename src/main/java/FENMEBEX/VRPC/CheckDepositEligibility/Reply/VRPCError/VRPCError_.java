package FENMEBEX.VRPC.CheckDepositEligibility.Reply.VRPCError;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * VRPCError
 * Object holds output data for a Response.
 */

public class VRPCError_ extends VRPCOutputDataObject {
    /**
     * Attribute for Message
     */
    public StringAttribute Message;
    /**
     * Attribute for StackTrace
     */
    public StringAttribute StackTrace;
    /**
     * Reference to the owning CheckDepositEligibility request
     */
    public CheckDepositEligibility_ _CheckDepositEligibility;
    /**
     * Attribute for the key "v_vms_key_attr_"
     */
    public StringAttribute v_vms_key_attr_;
    /**
     * Attribute for the link "v_vms_link_attr_"
     */
    public StringAttribute v_vms_link_attr_;
    /**
     * Attribute for the link field "v_vms_link_field_attr_"
     */
    public StringAttribute v_vms_link_field_attr_;
    /**
     * Constructor for VRPCError_ object.
     */
    public VRPCError_(VRPCRequest request, String name) {
        super(request, name);
    }
    /**
     * Returns this object.
     */
    public VRPCError_ _D_VRPCError_() {
        return this;
    }
    /**
     * Set up attributes and the request reference for this object at runtime.
     */
    public VRPCError_ _VRPCError_() {
        // Every attribute field stays null until this method runs, so it must be called once after
        // the constructor and before any attribute is read or written.
        try {
    // Create attributes
            Message = new StringAttribute(this,"Message","VRPCError.Message");
            // The third argument joins the object name and the attribute name, for example
            // "VRPCError.StackTrace".
            StackTrace = new StringAttribute(this,"StackTrace","VRPCError.StackTrace");
    // Create key attributes
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCError.v_vms_key_attr_");
    // Create link and link field attributes
            v_vms_link_attr_ = new StringAttribute(this,"v_vms_link_attr_","VRPCError.v_vms_link_attr_");
            v_vms_link_field_attr_ = new StringAttribute(this,"v_vms_link_field_attr_","VRPCError.v_vms_link_field_attr_");
    // Create references
            _CheckDepositEligibility = (CheckDepositEligibility_)getRequest();
            // Returning this lets construction and setup be chained in one expression.
            return this;
        } catch (Throwable t) {
            // Any failure, including a ClassCastException when getRequest() is not a
            // CheckDepositEligibility_, reaches callers as VScriptRuntimeException tagged with
            // this method's name.
            throw new VScriptRuntimeException("_VRPCError_", t);
        }
    }
}
