/*
 * Per-request state held in BaseVSSC's pending list. It extends RequestReplyCallback, which
 * carries the confirmation, reply and wait flags and the timeout timer id. Each lifecycle hook
 * forwards to the caller's VSSCInvokeCallback together with the original input.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.client.core.bl.datasource.RequestReplyCallback;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.toolkit.bl.vssc.VSSCInvokeCallback;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;

final class                     BaseVSSCCallbackInfo
extends                         RequestReplyCallback
{
/**
 * False means the request has not been handed to the message service yet; serverAvailable resends
 * such entries.
 */
boolean                         m_isSent;
final VSSCInvokeCallback        m_callback;
final VSSCInput                 m_input;



BaseVSSCCallbackInfo(VSSCInvokeCallback a_callback,
                     VSSCInput a_input,
                     boolean a_withConfirmation,
                     boolean a_withReply,
                     boolean a_waitForServerToBecomeAvailable,
                     int a_timeout)
{
    super(a_withConfirmation, a_withReply, a_waitForServerToBecomeAvailable, a_timeout);

    m_callback = a_callback;
    m_input = a_input;
}



/**
 * BaseVSSC passes itself as the timeout listener; the superclass step runs before the caller is
 * notified.
 */
protected               void            sent(ClientTimerService service, ClientTimerServiceListener timeoutListener)
{
     super.sent(service, timeoutListener);
     m_callback.requestSent(m_input);
}



protected               void            delivered()
{
    m_callback.requestDelivered(m_input);
}



        /**
         * Cancels the pending timeout if one was started, then reports a non-null error through
         * requestFailed; otherwise it passes the output to replyReceived.
         */
        void            received(ClientTimerService service, String a_error, VSSCOutput output)
                                                                            throws DataSourceException
{
    if (m_timerId != null)
        service.cancel(m_timerId.longValue());

    if (a_error != null)
        m_callback.requestFailed(m_input, a_error);
    else
        m_callback.replyReceived(m_input, output);
}



protected               void            bounced(ClientTimerService service, int a_reason)
{
    super.bounced(service, a_reason);

    m_callback.requestBounced(m_input, a_reason);
}



/**
 * Only forwards to the caller; this class does not touch the pending list here.
 */
protected               void            timeout()
{
    m_callback.replyTimeout(m_input);
}
}
