package com.telrebex.clientvdsc.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;

/**
 * Asynchronous notifications related to the delivery and execution of a VRPC. Listeners of this interface must be
 * prepared to receive the asynchronous callbacks that are defined in this interface.  The VRPC Tools detects disruptions
 * in connectivity by correlating the timing of the requestSent and replyReceived callbacks.  For example:
 *
 * 1) If an application receives a requestSent callback is received, but never receives a requestDelivered, a
 * replyReceived, or a replyTimeout callback, it can conclude that its connectivity to the server has been disrupted.
 *
 * 2) If a requestSent callback is received after a delay that is significantly longer than expected, it can conclude
 * that its connectivity has been disrupted, and then restored.
 *
 */
public interface VRPCInvokeCallback
{
    /**
     * Notifies the initiator of the request that a reply has been received or a request has failed.
     * @param vrpcInput The vrpcInput submitted to VRPC invocation method, ClientVRPC#invokeVRPC.
     * @param vrpcOutput The vrpcOutput returned at the end of request execution. This parameter is <code>null</code>
     * <p>before executing the request ({@link #requestDelivered}, {@link #requestSent})
     */
    void replyReceived(
        VRPCInput vrpcInput,
        VRPCOutput vrpcOutput ) throws DataSourceException;

    /**
     * Notifies the initiator of the request that <code>VRPCService</code> has not been able to send the request to
     * the server after an unspecified period of servicing this request.
     * @param vrpcInput The vrpcInput that was sent to VRPC invoke method, ClientVRPC#invokeVRPC.
     */
    void replyTimeout( VRPCInput vrpcInput );

    /**
     * Notifies the initiator of the request that the error with the given errorNumber
     * has occurred, which makes received reply unusable. This callback may be received in place of the executed callback.
     * @param vrpcInput The vrpcInput passed to execute method
     * @param errorNumber The error code for the condition that the reply is unusable
     */
    void requestBounced( VRPCInput vrpcInput, int errorNumber );

    /**
     * Notifies the initiator of the request that it has been received by the server.
     * @param vrpcInput The vrpcInput that was passed to the VRPC invoke method, ClientVRPC#invokeVRPC.
     */
    void requestDelivered( VRPCInput vrpcInput );

    /**
     * Notifies the initiator of the request that <code>VRPCService</code> has not been able to send the request to
     * the server because of the problems that have little or no chance to be eliminated.
     * @param vrpcInput The vrpcInput that was sent to VRPC invoke method, ClientVRPC#invokeVRPC.
     * @param reason The reason this request failed.
     */
    void requestFailed( VRPCInput vrpcInput, String reason );

    /**
     * Notifies the initiator of the request that this request has been sent to the server for execution.
     * @param vrpcInput The vrpcInput that was sent to VRPC invocation method ClientVRPC#invokeVRPC.
     */
    void requestSent( VRPCInput vrpcInput );
}
