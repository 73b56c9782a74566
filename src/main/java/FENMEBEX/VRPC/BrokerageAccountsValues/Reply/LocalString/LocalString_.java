package FENMEBEX.VRPC.BrokerageAccountsValues.Reply.LocalString;

import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

/**
 * Saving object of class <code>LocalString</code>, which defines VRPC data objects
 * received from remote server side.
 */
public class LocalString_ extends VRPCOutputDataObject  {

    ///////////////////////////////////////////////////////////////////////
    // Definition Section
    //

    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute StringValue;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_key_attr_;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_link_attr_;
    
    /**
     * Data source attribute of type <code>StringAttribute</code>
     */
    public StringAttribute v_vms_link_field_attr_;

    public BrokerageAccountsValues_ _BrokerageAccountsValues;
    

    ///////////////////////////////////////////////////////////////////////
    // Generated Code Section
    //

    /**
     * Creates instance of class <code>LocalString_</code> with request <code>request</code>
     * and <code>name</code> object name.
     *
     * @param request request
     * @param name object name
     */
    public LocalString_(VRPCRequest request, String name) {
        super(request, name);
        }

    /**
     * Returns reference to object of class <code>LocalString_</code>
     * 
     * @return reference to <code>LocalString_</code>
     */
    public LocalString_ _D_LocalString_() {
        return this;
    }

    /**
     * Defines VRPC output object <code>LocalString</code> and
     * returns reference to it.
     *
     * @return reference to <code>LocalString_</code>
     */
    public LocalString_ _LocalString_() {
        // This must run before either query method. The constraints are built from
        // v_vms_link_attr_ and v_vms_link_field_attr_, which are null until assigned here.
        try {
            // relative VRPC field name - StringValue
            StringValue = new StringAttribute(this, "StringValue", "LocalString.StringValue");
            
            // relative VRPC field name - v_vms_key_attr_
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "LocalString.v_vms_key_attr_");
            
            // relative VRPC field name - v_vms_link_attr_
            v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_", "LocalString.v_vms_link_attr_");
            
            // relative VRPC field name - v_vms_link_field_attr_
            v_vms_link_field_attr_ = new StringAttribute(this, "v_vms_link_field_attr_", "LocalString.v_vms_link_field_attr_");
            
                // Same request cast as the other reply objects. It throws if the request is of
                // another type.
                _BrokerageAccountsValues = (BrokerageAccountsValues_)getRequest();

            
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_LocalString_", e);
        }
    }

            /**
         * Method <code>QryGetTotalAccountRow</code> creates query object
         * from where clause.
         *
         * @return created <code>MutableDataQuery</code> object
         */
        public MutableDataQuery QryGetTotalAccountRow(String uid) {
            try {
            // Delegates to qryGetTotalAccountValueRow. A failure there arrives already wrapped and
            // is wrapped again under "QryGetTotalAccountRow".
            return qryGetTotalAccountValueRow(uid);
            } catch (Throwable e) {
                throw new VScriptRuntimeException("QryGetTotalAccountRow", e);
                }
        }
        
        /**
         * Method <code>qryGetTotalAccountValueRow</code> creates query 
         * from where clause.
         *
         * @return created <code>MutableDataQuery</code> object
         */
        public MutableDataQuery qryGetTotalAccountValueRow (String uid) {
            try {
         // Restricts rows to those whose v_vms_link_attr_ equals uid.
         EQConstraint w0 = new EQConstraint(v_vms_link_attr_, uid);
        
        // This literal equals the full field name given to the TotalAccountValue attribute in
        // AccountValue_, "AccountValue.TotalAccountValue". Renaming either side without the other
        // breaks the match.
        EQConstraint w1 = new EQConstraint(v_vms_link_field_attr_,"AccountValue.TotalAccountValue");

            
            // Where Clause
            DataConstraint[] whereClause = new DataConstraint[] { w0, w1 };

                        
            // Order By Columns
            DataSourceAttributeSortOrder[] orderBy = new DataSourceAttributeSortOrder[] {  };

            // Both constraints are passed together. The sort-order array is empty, so no ordering
            // is requested.
            return createQuery(whereClause, orderBy, false, null);
            } catch (Throwable e) {
                // Wraps any failure in building the constraints or the query under the method
                // name.
                throw new VScriptRuntimeException("qryGetTotalAccountValueRow", e);
                }
        }

}
