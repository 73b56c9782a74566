package com.telrebex.clientvdsc.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;

/**
 * Asynchronous notifications related to the delivery and execution of a VSSC. Listeners of this interface must be
 * prepared to receive the asynchronous callbacks that are defined in this interface.  The VSSC Tools detects disruptions
 * in connectivity by correlating the timing of the requestSent and replyReceived callbacks.  For example:
 *
 * 1) If an application receives a requestSent callback is received, but never receives a requestDelivered, a
 * replyReceived, or a replyTimeout callback, it can conclude that its connectivity to the server has been disrupted.
 *
 * 2) If a requestSent callback is received after a delay that is significantly longer than expected, it can conclude
 * that its connectivity has been disrupted, and then restored.
 *
 */
public interface VSSCInvokeCallback
{
    /**
     * Notifies the initiator of the request that a reply has been received or a request has failed.
     * @param vsscInput The vsscInput submitted to VSSC invocation method, ClientVSSC#invokeVSSC.
     * @param vsscOutput The vsscOutput returned at the end of request execution. This parameter is <code>null</code>
     * <p>before executing the request ({@link #requestDelivered}, {@link #requestSent})
     */
    void replyReceived(
        VSSCInput vsscInput,
        VSSCOutput vsscOutput ) throws DataSourceException;

    /**
     * Notifies the initiator of the request that <code>VSSCService</code> has not been able to send the request to
     * the server after an unspecified period of servicing this request.
     * @param vsscInput The vsscInput that was sent to VSSC invoke method, ClientVSSC#invokeVSSC.
     */
    void replyTimeout( VSSCInput vsscInput );

    /**
     * Notifies the initiator of the request that the error with the given errorNumber
     * has occurred, which makes received reply unusable. This callback may be received in place of the executed callback.
     * @param vsscInput The vsscInput passed to execute method
     * @param errorNumber The error code for the condition that the reply is unusable
     */
    void requestBounced( VSSCInput vsscInput, int errorNumber );

    /**
     * Notifies the initiator of the request that it has been received by the server.
     * @param vsscInput The vsscInput that was passed to the VSSC invocation method, ClientVSSC#invokeVSSC.
     */
    void requestDelivered( VSSCInput vsscInput );

    /**
     * Notifies the initiator of the request that <code>VSSCService</code> has not been able to send the request to
     * the server because of the problems that have little or no chance to be eliminated.
     * @param vsscInput The vsscInput that was sent to VSSC invoke method, ClientVSSC#invokeVSSC.
     * @param reason The reason this request failed.
     */
    void requestFailed( VSSCInput vsscInput, String reason );

    /**
     * Notifies the initiator of the request that this request has been sent to the server for execution.
     * @param vsscInput The vsscInput that was sent to VSSC invocation method ClientVSSC#invokeVSSC.
     */
    void requestSent( VSSCInput vsscInput );
}
