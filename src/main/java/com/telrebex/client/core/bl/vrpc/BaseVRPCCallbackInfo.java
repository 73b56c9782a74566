/*
 * Per-invocation record that joins a caller's callback and input to the request/reply lifecycle
 * kept by the base class. BaseVRPC creates one record for each invocation and calls sent,
 * delivered, received and bounced on it as the message progresses. Each hook forwards to the
 * matching VRPCInvokeCallback method, passing the original input so the caller can tell its calls
 * apart.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.client.core.bl.datasource.RequestReplyCallback;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.VRPCInvokeCallback;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;

final class BaseVRPCCallbackInfo extends RequestReplyCallback {
    final VRPCInvokeCallback m_callback;

    final VRPCInput m_input;

    BaseVRPCCallbackInfo(VRPCInvokeCallback callback, VRPCInput input, boolean withConfirmation, boolean withReply,
            boolean waitForServerToBecomeAvalaible, int timeout) {
        super(withConfirmation, withReply, waitForServerToBecomeAvalaible, timeout);
        m_callback = callback;
        m_input = input;
    }

    @Override
    protected void sent(ClientTimerService timer, ClientTimerServiceListener listener) {
        // The base handling runs before the caller is told the request was sent.
        super.sent(timer, listener);
        m_callback.requestSent(m_input);
    }

    @Override
    protected void delivered() {
        m_callback.requestDelivered(m_input);
    }

    /**
     * Cancels the pending timer, if one was set, so that a timeout cannot follow a reply. A
     * non-null error string takes priority: the caller gets requestFailed and the output is
     * discarded.
     */
    void received(ClientTimerService timer, String error, VRPCOutput output) throws DataSourceException {

        if (m_timerId != null) {
            timer.cancel(m_timerId.longValue());
        }

        if (error != null) {
            m_callback.requestFailed(m_input, error);
        } else {
            m_callback.replyReceived(m_input, output);
        }
    }

    @Override
    protected void bounced(ClientTimerService timer, int reason) {
        // The base class handles the bounce, including the timer it is given, before the callback
        // hears the reason.
        super.bounced(timer, reason);
        m_callback.requestBounced(m_input, reason);
    }

    @Override
    protected void timeout() {
        m_callback.replyTimeout(m_input);
    }

}
