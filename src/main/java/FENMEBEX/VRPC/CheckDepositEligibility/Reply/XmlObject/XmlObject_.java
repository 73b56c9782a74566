package FENMEBEX.VRPC.CheckDepositEligibility.Reply.XmlObject;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * XmlObject
 * Object holds output data for a Response.
 */

public class XmlObject_ extends VRPCOutputDataObject {
    /**
     * Attribute for Nil
     */
    public BooleanAttribute Nil;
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
     * Constructor for XmlObject_ object.
     */
    public XmlObject_(VRPCRequest request, String name) {
        super(request, name);
    }
    /**
     * Returns this object.
     */
    public XmlObject_ _D_XmlObject_() {
        // Performs no setup, so the attributes stay null unless _XmlObject_ has already run.
        return this;
    }
    /**
     * Set up attributes and the request reference for this object at runtime.
     */
    public XmlObject_ _XmlObject_() {
        // All attribute fields and the request reference stay null until this runs. It must run
        // once after the constructor.
        try {
    // Create attributes
            Nil = new BooleanAttribute(this,"Nil","XmlObject.Nil");
    // Create key attributes
            v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","XmlObject.v_vms_key_attr_");
    // Create link and link field attributes
            v_vms_link_attr_ = new StringAttribute(this,"v_vms_link_attr_","XmlObject.v_vms_link_attr_");
            v_vms_link_field_attr_ = new StringAttribute(this,"v_vms_link_field_attr_","XmlObject.v_vms_link_field_attr_");
    // Create references
            _CheckDepositEligibility = (CheckDepositEligibility_)getRequest();
            return this;
        } catch (Throwable t) {
            // Every failure, including a failed cast of getRequest(), is wrapped with this
            // method's name.
            throw new VScriptRuntimeException("_XmlObject_", t);
        }
    }
}
