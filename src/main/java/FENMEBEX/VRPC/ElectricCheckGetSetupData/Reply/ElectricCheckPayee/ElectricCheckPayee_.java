/*
 * Represents one payee row in the ElectricCheckGetSetupData reply: ten stored attributes, each
 * bound to an "ElectricCheckPayee.<field>" path, plus a computed v_DisplayName. Once
 * _ElectricCheckPayee_ has run and registered this object as v_DisplayName's listener, each read
 * of that attribute goes through getCallbackValue to v_DisplayName_getCallbackValue. The callback
 * returns the row's nickname, or the payee name when the nickname is empty. The two qry methods
 * build queries: one filters on an exact ConsumerPayeeId, the other returns every row sorted by
 * display name, and the get methods only wrap them. The required order is initializer, then
 * queries, then _D_ElectricCheckPayee_, which unregisters the listener.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckPayee;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPayee_ extends VRPCOutputDataObject
        implements DataSourceAttributeListener {

    public StringAttribute ABA;
    public StringAttribute AccountNumber;
    public StringAttribute ConsumerPayeeId;
    public StringAttribute EmailAddress;
    public BooleanAttribute InternalRecipient;
    public StringAttribute NickName;
    public StringAttribute PayeeId;
    public StringAttribute PayeeName;
    public StringAttribute RecipientAccount;
    public StringAttribute v_vms_key_attr_;
    /**
     * Computed attribute with no data path; its value exists only while this object is its
     * listener.
     */
    public StringAttribute v_DisplayName;
    // Reference to parent request object
    public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;

    public ElectricCheckPayee_(VRPCRequest forRequest, String forElementName) {
        super(forRequest, forElementName);
    }

    /**
     * Must run after _ElectricCheckPayee_; before that v_DisplayName is null, so the call fails
     * and is rethrown as a VScriptRuntimeException.
     */
    public ElectricCheckPayee_ _D_ElectricCheckPayee_() {

        try {


            // Cleanup behavior


            v_DisplayName.setListener(null);

            return this;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("_D_ElectricCheckPayee_", _vex);
        }

    }

    public ElectricCheckPayee_ _ElectricCheckPayee_() {

        try {


            // Initialize variables

            ABA = new StringAttribute(this, "ABA", "ElectricCheckPayee.ABA");
            AccountNumber = new StringAttribute(this, "AccountNumber", "ElectricCheckPayee.AccountNumber");
            ConsumerPayeeId = new StringAttribute(this, "ConsumerPayeeId", "ElectricCheckPayee.ConsumerPayeeId");
            EmailAddress = new StringAttribute(this, "EmailAddress", "ElectricCheckPayee.EmailAddress");
            InternalRecipient = new BooleanAttribute(this, "InternalRecipient", "ElectricCheckPayee.InternalRecipient");
            NickName = new StringAttribute(this, "NickName", "ElectricCheckPayee.NickName");
            PayeeId = new StringAttribute(this, "PayeeId", "ElectricCheckPayee.PayeeId");
            PayeeName = new StringAttribute(this, "PayeeName", "ElectricCheckPayee.PayeeName");
            RecipientAccount = new StringAttribute(this, "RecipientAccount", "ElectricCheckPayee.RecipientAccount");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckPayee.v_vms_key_attr_");
            // Requires the constructor's request to be an ElectricCheckGetSetupData_, or the cast
            // fails inside the try.
            _ElectricCheckGetSetupData = (ElectricCheckGetSetupData_) getRequest();
            // Unlike the stored attributes it gets null in place of a path, so its value comes
            // from the callback registered below rather than from reply data.
            v_DisplayName = new StringAttribute(this, "v_DisplayName", null);

            // Initialize behavior
            v_DisplayName.setListener(this);

            return this;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("_ElectricCheckPayee_", _vex);
        }

    }

    /**
     * Method that retrieves the callback value of an attribute. Called when an
     * attribute value is requested and the attribute value is a callback type.
     */
    @Override
    public Object getCallbackValue(DataSourceAttribute attribute, DataRow row) {
        // Compares by reference, so only this exact attribute instance takes the local callback;
        // every other attribute falls through to the superclass.
        if (attribute == v_DisplayName) {
            return v_DisplayName_getCallbackValue(row);
        } else {
            return super.getCallbackValue(attribute, row);
        }
    }

    /**
     * A failure inside qryByDisplayName is already a VScriptRuntimeException and is wrapped again
     * here under this method's name.
     */
    public MutableDataQuery getAllByDisplayName() {

        try {

            return qryByDisplayName();

        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("getAllByDisplayName", _vex);
        }

    }

    /**
     * Same double wrapping as getAllByDisplayName, here around the ConsumerPayeeId lookup.
     */
    public MutableDataQuery getPayeeByConsumerPayeeId(String strPayeeId) {

        try {

            return qryByConsumerPayeeId(strPayeeId);

        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("getPayeeByConsumerPayeeId", _vex);
        }

    }

    /**
     * Yields rows whose ConsumerPayeeId equals strPayeeId; the empty sort array below leaves the
     * result order unspecified.
     */
    public MutableDataQuery qryByConsumerPayeeId(String strPayeeId) {

        try {

            com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _vwc = {
                // WHERE ConsumerPayeeId = :strPayeeId
                new EQConstraint(ConsumerPayeeId, strPayeeId)};

            com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _vos = new DataSourceAttributeSortOrder[0];

            // Execute
            return createQuery(_vwc, _vos, false, null);

        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("qryByConsumerPayeeId", _vex);
        }

    }

    public MutableDataQuery qryByDisplayName() {

        try {

            // An empty constraint array applies no filter, so every payee row is included.
            com.telrebex.common.toolkit.bl.datasource.DataConstraint[] _vwc = new DataConstraint[0];

            // The true flag sorts ascending; sorting uses the computed value, so rows order by
            // nickname where one is set and by payee name otherwise.
            com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder[] _vos = {
                // ORDER BY v_DisplayName ASC
                new DataSourceAttributeSortOrder(v_DisplayName, true)};

            // Execute
            return createQuery(_vwc, _vos, false, null);
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("qryByDisplayName", _vex);
        }

    }

    /**
     * Worked cases: NickName "Mom" with PayeeName "Jane Smith" gives "Mom"; a NickName of null or
     * "" gives "Jane Smith"; if both are empty, whatever PayeeName holds is returned, null
     * included.
     */
    public Object v_DisplayName_getCallbackValue(com.telrebex.common.toolkit.bl.datasource.DataRow mainRow) {
        try {

            java.lang.String _vretVal;

            java.lang.String _vString;

            // The null start value is never returned, because both branches below assign it.
            java.lang.String displayName = null;

            java.lang.String nickName;
            nickName = NickName.getStringValue(mainRow);
            _vString = nickName;

            // Prefer the nickname; fall back to the payee name when it is empty
            if (((_vString != null) && (_vString.length() > 0))) {
                displayName = nickName;
            } else {
                displayName = PayeeName.getStringValue(mainRow);
            }

            _vretVal = displayName;

            return _vretVal;
        } catch (Throwable _vex) {
            throw new VScriptRuntimeException("v_DisplayName_getCallbackValue", _vex);
        }

    }
}
