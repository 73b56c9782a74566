/*
 * Sends remote procedure calls as messages over a client message service and routes that service's
 * delivery, reply and bounce notifications back to per-call BaseVRPCCallbackInfo records.
 * invokeVRPC creates the pending list and registers this object as a message listener on first
 * use, appends a record, and invoke packs the input rows into a VRPCMessage2 and sends it.
 * Notifications find their record through the message UID, and the record is removed once no
 * further notification is expected for it. While the service is unavailable, records that wait for
 * the server keep a null UID, and serverAvailable re-sends them. Nearly every method synchronizes
 * on the instance to guard the shared pending list.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.client.core.bl.datasource.RequestReply;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.ClientVRPC;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCInvokeCallback;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.bl.vrpc.VRPCMessage2;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;
import com.telrebex.common.toolkit.messages.Message;

public final class BaseVRPC extends RequestReply implements ClientVRPC {
    private final VRPCMetaData m_meta;

    private final BaseVRPCDriver m_driver;

    public BaseVRPC(VRPCMetaData meta, BaseVRPCDriver driver) {
        // The timer given to the base class comes from the service's credentials, so
        // driver.m_service must be a ClientMessageServiceImpl whose credentials are a
        // ClientServiceImpl, or these casts throw ClassCastException.
        super(((ClientServiceImpl) ((ClientMessageServiceImpl) driver.m_service).getCredentials()).getTimer(),
                driver.m_log);
        m_meta = meta;
        m_driver = driver;
    }

    /**
     * Takes an index into m_callbackInfo, not a UID; the notification handlers first turn a UID
     * into a position with the inherited lookup and then call this.
     */
    private synchronized BaseVRPCCallbackInfo getCallbackInfo(int position) {
        return (BaseVRPCCallbackInfo) m_callbackInfo.getElement(position);
    }

    /**
     * Returns true only when the message was handed to the service, and false whenever the service
     * status is anything other than 1.
     */
    protected synchronized boolean invoke(BaseVRPCCallbackInfo info) throws DataSourceException {

        boolean success;

        if (m_driver.m_service.getMessageServiceStatus() == 1) {

            try {
                // The input is flattened using the VRPC's input object count, so each input row
                // set is sent as nested arrays of strings built by toArray.
                VRPCMessage2 message = new VRPCMessage2(getName(), toArray(info.m_input, info.m_input.getVRPC()
                        .getMetaData().getInputObjectMetaDataCount()), m_driver.getDocument(), m_driver
                        .getVRPCVersion(), m_driver.getConfigVersion());
                // delivered, received and bounced later match notifications against this UID.
                info.m_uid = message.getUID();

                m_driver.m_service.sendMessage(message,
                        info.m_withConfirmation ? SEND_WITH_CONFIRMATION : SEND_WITHOUT_CONFIRMATION);
                info.sent(m_timer, this);

                // Nothing will come back for a call that wants neither confirmation nor reply, so
                // its record is dropped as soon as it is sent.
                if (!(info.m_withConfirmation || info.m_withReply)) {
                    m_callbackInfo.remove(info);
                }

                message.reset();

                success = true;
            } catch (Exception e) {
                // A failed send also drops the record, and the caller gets the wrapped exception
                // instead of a false result.
                m_callbackInfo.remove(info);
                throw new DataSourceException(e);
            }
        } else {
            // A null UID marks a record that serverAvailable must re-send; records that do not
            // wait for the server are simply discarded.
            if (info.m_waitForServerToBecomeAvalaible) {
                info.m_uid = null;
            } else {
                m_callbackInfo.remove(info);
            }
            success = false;
        }
        return success;
    }

    public String getName() throws DataSourceException {
        return m_meta.getName();
    }

    @Override
    public VRPCInput getInput() throws DataSourceException {
        return new BaseVRPCInput(this);
    }

    @Override
    public VRPCMetaData getMetaData() {
        return m_meta;
    }

    @Override
    public synchronized boolean invokeVRPC(VRPCInput input, VRPCInvokeCallback callback) throws DataSourceException {
        // Defaults: no delivery confirmation, a reply expected, no waiting for the server, and a
        // timeout of 0.
        return invokeVRPC(input, callback, false, true, false, 0);
    }

    @Override
    public synchronized boolean invokeVRPC(VRPCInput input, VRPCInvokeCallback callback, boolean withConfirmation,
            boolean withReply, boolean waitForServerToBecomeAvalaible, int timeout) throws DataSourceException {
        // The pending list is created and this object registered as a listener on the service only
        // on the first invocation, so a BaseVRPC that is never invoked receives no notifications.
        if (m_callbackInfo == null) {
            m_callbackInfo = new Array();
            m_driver.m_service.addMessageServiceListener(new VRPCMessage2(), this);
        }

        // we got that far so lets create an info object for this invocation
        // that keeps track of it.
        BaseVRPCCallbackInfo info = new BaseVRPCCallbackInfo(callback, input, withConfirmation, withReply,
                waitForServerToBecomeAvalaible, timeout);
        // The record is added before invoke runs because invoke removes it again on failure or for
        // fire-and-forget calls.
        m_callbackInfo.add(info);

        return invoke(info);
    }

    /**
     * A negative position means no pending record, for example after cancelVRPC, and the
     * notification is ignored; if a reply is still expected the record stays for received to
     * handle.
     */
    private synchronized void delivered(VRPCMessage2 message) {
        int position = getCallbackInfo(message.getUID());
        if (position >= 0) {
            BaseVRPCCallbackInfo info = getCallbackInfo(position);
            if (!info.m_withReply) {
                m_callbackInfo.remove(position);
            }
            info.delivered();
        }
    }

    /**
     * The reply's row sets are copied into a fresh output by fromArray, and info.received then
     * reports either the error string or that output.
     */
    private synchronized void received(VRPCMessage2 message) throws DataSourceException {
        int position = getCallbackInfo(message.getUID());
        if (position >= 0) {
            BaseVRPCCallbackInfo info = getCallbackInfo(position);

            // we got the reply so no need to keep this
            // anymore.
            m_callbackInfo.remove(position);

            BaseVRPCOutput output = new BaseVRPCOutput(this);
            fromArray(output, message.getRowSets());
            info.received(m_timer, message.getError(), output);
            message.reset();
        }
    }

    private synchronized void bounced(VRPCMessage2 message, int reason) {
        int position = getCallbackInfo(message.getUID());
        if (position >= 0) {
            BaseVRPCCallbackInfo info = getCallbackInfo(position);

            // the message bounced so we know that the reply won't come so
            // lets get rid of this callback.
            m_callbackInfo.remove(position);
            info.bounced(m_timer, reason);
        }
    }

    /**
     * Removes every pending record whose input and callback both match; after each removal i and
     * size are stepped back so the element that shifted into slot i is checked. Example: for [A,
     * A, B] with A matching, i=0 removes the first A, then the second A moves to slot 0 and is
     * removed, leaving B. The callback is not told, and false is returned when nothing matched or
     * nothing was ever invoked.
     */
    @Override
    public synchronized boolean cancelVRPC(VRPCInput input, VRPCInvokeCallback callback) {
        int count = 0;
        if (m_callbackInfo == null) {
            return false;
        }
        int size = m_callbackInfo.size();
        for (int i = 0; i < size; i++) {
            BaseVRPCCallbackInfo info = getCallbackInfo(i);
            if (info.m_input.equals(input)) {
                if (info.m_callback.equals(callback)) {
                    count++;
                    m_callbackInfo.remove(i);
                    size--;
                    i--;
                }
            }
        }
        return count > 0;
    }

    @Override
    public void messageReceived(ClientMessageService source, Message message) {
        try {
            // Failures while building the output are logged here rather than passed back to the
            // message service.
            received((VRPCMessage2) message);
        } catch (DataSourceException dse) {
            m_driver.m_log.println(LogConstants.ERROR, "Exception in BaseVRPC.messageReceived", dse);
        }
    }

    @Override
    public void messageBounced(ClientMessageService source, Message message,
            int reason) {
        bounced((VRPCMessage2) message, reason);
    }

    @Override
    public void messageDelivered(ClientMessageService source, Message message) {
        delivered((VRPCMessage2) message);
    }

    @Override
    public void messageStatusChanged(ClientMessageService source, Message message) {
    }

    @Override
    public synchronized void serverAvailable(ClientMessageService source) {
        for (int i = 0; i < m_callbackInfo.size(); i++) {
            BaseVRPCCallbackInfo info = getCallbackInfo(i);
            if (info.m_uid == null) {
                try {
                    // A sent entry that expects no confirmation or reply has been removed, so the
                    // element that moved into this slot is revisited.
                    if (invoke(info) && !(info.m_withConfirmation || info.m_withReply)) {
                        i--;
                    }
                } catch (DataSourceException dse) {
                    // invoke already removed the failed record, so the index steps back to look at
                    // the element that moved into its slot.
                    i--;
                    m_driver.m_log.println(LogConstants.ERROR, "Exception in BaseVRPC.serverAvailable", dse);
                }
            }
        }
    }

    /**
     * Produces one entry per input object; each entry is a list of rows, and each row is a list of
     * its attribute values read as strings in column order. Example: with 2 objects, where the
     * first holds 3 rows of 4 attributes, array[0] holds 3 arrays of 4 strings. A count of 0
     * yields an empty array, and the input must also implement VRPCOutput for the row sets to be
     * read.
     */
    public static Array toArray(VRPCInput input, int objectMetaDataCount) throws DataSourceException {
        Array array = new Array(objectMetaDataCount);
        for (int i = 0; i < objectMetaDataCount; i++) {
            Array rowSets = new Array();
            array.add(rowSets);
            DataRowSet rs = ((VRPCOutput) input).getRowSet(i);
            int attributeCount = rs.getObjectMetaData().getAttributeCount();
            for (DataRow row = rs.first(); row != null; row = rs.next()) {
                Array rows = new Array(attributeCount);
                rowSets.add(rows);
                for (int j = 0; j < attributeCount; j++) {
                    rows.add(row.getString(j));
                }
            }
        }
        return array;
    }

}
