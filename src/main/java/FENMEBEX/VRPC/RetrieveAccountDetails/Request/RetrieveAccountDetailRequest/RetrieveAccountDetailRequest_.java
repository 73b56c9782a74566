/*
 * Holds the input row for a RetrieveAccountDetails call: an account number plus direction,
 * interval and start-sequence settings for pending, posted and scheduled items. After the explicit
 * constructor, _RetrieveAccountDetailRequest_() must run to create the attributes and cache the
 * owning request in _RetrieveAccountDetails. prepareVRPC then works through that request's
 * RetrieveAccountDetailRequest member rather than through this. It fills one new row with the
 * caller's account number and fixed paging values and applies it with applyUpdates.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails.Request.RetrieveAccountDetailRequest;

import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class RetrieveAccountDetailRequest_ extends VRPCInputDataObject {

// FIELDS

    public StringAttribute AccountNumber;
    public StringAttribute PendingDirection;
    public StringAttribute PendingInterval;
    public StringAttribute PendingStartSeq;
    public StringAttribute PostedDirection;
    public StringAttribute PostedInterval;
    public StringAttribute PostedStartSeq;
    public StringAttribute ScheduledDirection;
    public StringAttribute ScheduledInterval;
    public StringAttribute ScheduledStartSeq;
    /**
     * Set only by _RetrieveAccountDetailRequest_(); prepareVRPC dereferences it, so calling
     * prepareVRPC first throws a NullPointerException wrapped as a VScriptRuntimeException.
     */
    public RetrieveAccountDetails_ _RetrieveAccountDetails;
    public StringAttribute v_vms_key_attr_;

// EXPLICIT CONSTRUCTOR

    public RetrieveAccountDetailRequest_(VRPCRequest outer, String name) {
        super(outer, name);
    }

// INTERNAL TEMPLATE CONSTRUCTOR

    public RetrieveAccountDetailRequest_ _D_RetrieveAccountDetailRequest_() {
        return this;
    }

// CONSTRUCTOR

    public RetrieveAccountDetailRequest_ _RetrieveAccountDetailRequest_() {
        try {

            /* Initialize fields: */
            AccountNumber = new StringAttribute(this, "AccountNumber", "RetrieveAccountDetailRequest.AccountNumber");
            PendingDirection = new StringAttribute(this, "PendingDirection", "RetrieveAccountDetailRequest.PendingDirection");
            PendingInterval = new StringAttribute(this, "PendingInterval", "RetrieveAccountDetailRequest.PendingInterval");
            PendingStartSeq = new StringAttribute(this, "PendingStartSeq", "RetrieveAccountDetailRequest.PendingStartSeq");
            PostedDirection = new StringAttribute(this, "PostedDirection", "RetrieveAccountDetailRequest.PostedDirection");
            PostedInterval = new StringAttribute(this, "PostedInterval", "RetrieveAccountDetailRequest.PostedInterval");
            PostedStartSeq = new StringAttribute(this, "PostedStartSeq", "RetrieveAccountDetailRequest.PostedStartSeq");
            ScheduledDirection = new StringAttribute(this, "ScheduledDirection", "RetrieveAccountDetailRequest.ScheduledDirection");
            ScheduledInterval = new StringAttribute(this, "ScheduledInterval", "RetrieveAccountDetailRequest.ScheduledInterval");
            ScheduledStartSeq = new StringAttribute(this, "ScheduledStartSeq", "RetrieveAccountDetailRequest.ScheduledStartSeq");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "RetrieveAccountDetailRequest.v_vms_key_attr_");

            /* Initialize request reference: */
            _RetrieveAccountDetails = (RetrieveAccountDetails_)(this.getRequest());

        } catch (Throwable t) {
           throw new VScriptRuntimeException("_RetrieveAccountDetailRequest_", t);
        }
        return this;
    }

// METHODS

    public void prepareVRPC(String strAccountNo)
    {
        try {

            // The row is taken from the input object held by the owning request, and every setter
            // below writes through that same object.
            DataRow dtRwRetrieveAccountDetailRequest = _RetrieveAccountDetails.RetrieveAccountDetailRequest.getNewRow();

            // The account number is passed through as given; no check for null or empty input is
            // made here.
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.AccountNumber.setStringValue(strAccountNo, dtRwRetrieveAccountDetailRequest);
            // Pending and posted use direction "-1" while scheduled uses "1", and all three use
            // interval "25" and start sequence "0". Every call therefore sends the same paging
            // values, and only the account number varies.
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PendingDirection.setStringValue("-1", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PendingInterval.setStringValue("25", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PendingStartSeq.setStringValue("0", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PostedDirection.setStringValue("-1", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PostedInterval.setStringValue("25", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.PostedStartSeq.setStringValue("0", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.ScheduledDirection.setStringValue("1", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.ScheduledInterval.setStringValue("25", dtRwRetrieveAccountDetailRequest);
            _RetrieveAccountDetails.RetrieveAccountDetailRequest.ScheduledStartSeq.setStringValue("0", dtRwRetrieveAccountDetailRequest);

            // Runs once after all ten values are set, so the updates are applied with every value
            // already in place.
            dtRwRetrieveAccountDetailRequest.applyUpdates();

        } catch (Throwable t) {
            // Any failure, whether getNewRow, a setter or applyUpdates throws, is rethrown tagged
            // "prepareVRPC".
            throw new VScriptRuntimeException("prepareVRPC", t);
        }
    }

}
