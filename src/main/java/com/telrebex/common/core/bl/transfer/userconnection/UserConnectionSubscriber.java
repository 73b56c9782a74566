package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.core.bl.transfer.TransferBlockMessage;
import com.telrebex.common.core.bl.transfer.TransferInfoMessage;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

/**
 * Base for services that queue transfer requests per connection state, send them through the
 * connection service, and react to replies, bounces and changes in connection availability. It
 * adds itself as a listener of the connection when constructed.
 */
public abstract class UserConnectionSubscriber extends AbstractService implements UserConnectionListener, UserConnectionCallback {

    protected static final UserRequestData[] EMPTY_REQUESTS = new UserRequestData[0];

    protected final WrapperLog m_log;
    protected final Properties m_properties;
    protected final UserConnectionService m_connection;

    /**
     * Constructor
     * @param processName documentation and debugging
     * @param log taken by value
     * @param properties top level configuration tree
     * @param connection underlying connection service
     */
    public UserConnectionSubscriber(String processName, WrapperLog log, Properties properties,
            UserConnectionService connection) {
        super(processName);

        m_log = log;
        m_properties = properties;
        m_connection = connection;
        connection.addConnectionListener(this);
    }

    /**
     * Reads an integer from the DATATRANSFERSERVICE section. A missing section yields DefValue.
     */
    protected static int getPropertyValue(Properties properties, int DefValue, String propertyName) {
        Properties propsSection = properties.getProperties("DATATRANSFERSERVICE", false);
        return propsSection != null ? propsSection.getInt(propertyName, DefValue) : DefValue;
    }

    /**
     * Subscribes the connection's callback handlers using provided subscribers
     */
    public final void subscribe(CMSubscribers service) {
        m_connection.subscribe(service);
    }

    /**
     * Registers data transfer protocol callback
     * @param request originating the callback
     * @param callback receiving protocol events
     */
    protected final void register(TransferMessage request, UserConnectionCallback callback) {
        m_connection.register(request, callback);
    }

    /**
     * Called for each received TransferConfirmMessage. It does nothing unless overridden.
     */
    protected void continueRequestProcessing(ConnectionState state, TransferMessage confirm) {
    }

    protected final void onConnectionAvailable(UserConnectionService source, ConnectionState state, boolean isAvailable) {
        // Events from other connection services are ignored, and the comparison is by identity.
        if (m_connection == source) {
            if (isAvailable) {
                handleConnectionAvailable(state);
            } else {
                handleConnectionUnavailable(state);
            }
        }
    }

    public abstract void connectionAvailable(UserConnectionService source, ConnectionState state, boolean isAvailable);

    private void removeRequest(ConnectionState state, String uid) {
        state.getRequestsQueue(this).removeRequest(uid);
    }

    private boolean addRequest(ConnectionState state, UserRequestData requestData) {
        return state.getRequestsQueue(this).addRequest(requestData);
    }

    /**
     * Expired requests are failed and removed. The rest are still queued, so they are resent with
     * onFirstTry false: this skips the duplicate check and reports resumed rather than started.
     */
    protected final void handleConnectionAvailable(ConnectionState state) {
        final UserRequestData[] requests = getRequests(state);
        for(UserRequestData reqData : requests) {
            if (reqData.isExpired()) {
                reqData.failed(TransferError.TRANSFER_EXPIRED_ERROR, state);
                removeRequest(state, reqData.getRequestUrl());
            } else {
                addRequest(false, state, reqData);
            }
        }
    }

    protected final void handleConnectionUnavailable(ConnectionState state) {
        // The queue is emptied first, so re-adding each request as a first try passes the
        // duplicate check. Expired requests are failed without a removal because they are no
        // longer queued.
        final UserRequestData[] requests = state.getRequestsQueue(this).clearRequests();
        for (UserRequestData request : requests) {
            if (request.isExpired()) {
                request.failed(TransferError.TRANSFER_EXPIRED_ERROR, state);
            } else {
                addRequest(true, state, request);
            }
        }
    }

    protected final UserRequestData[] getRequests(Credentials source) {
        ConnectionState state = findUserState(source);
        // When no state exists for the credentials, the shared empty array is returned.
        return (state != null ? getRequests(state) : EMPTY_REQUESTS);
    }

    protected final UserRequestData[] getRequests(ConnectionState state) {
        UserRequestData[] result;
        UserRequestsQueue queue = state.getRequestsQueue(this);
        // A null queue also yields EMPTY_REQUESTS. That array is shared, so callers must not write
        // into a returned array.
        if (queue != null) {
            result = queue.getRequests();
        } else {
            result = EMPTY_REQUESTS;
        }
        return result;
    }

    /**
     * Gets state of the request.
     * @param source user for which status is checked
     * @param uid identified starting the request
     * @return request status, -1 when no connection state or request was found
     */
    protected final int getRequestStatus(Credentials source, String uid) {
        ConnectionState state = findUserState(source);
        return (state != null) ? getRequestStatus(state, uid) : -1;
    }

    protected final UserRequestData findRequest(ConnectionState state, String uid) {
        return state.getRequestsQueue(this).findRequest(uid);
    }

    /**
     * Finds transfer state in specified context
     * @param state source of request
     * @param uid identifier of request to retrieve status
     * @return status if request has been found,
     * otherwise -1
     */
    protected final int getRequestStatus(ConnectionState state, String uid) {
        UserRequestData found = state.getRequestsQueue(this).findRequest(uid);
        return (found != null) ? found.getStatus() : -1;
    }

    /**
     * Stops processing of specified request
     * @param source originator of request
     * @param uid identifier of request
     * @return true if request was found, false otherwise
     */
    protected final boolean stopRequest(Credentials source, String uid) {
        boolean result = false;
        ConnectionState state = findUserState(source);
        if (state != null) {
            result = stopRequest(state, uid);
        }
        return result;
    }

    /**
     * Stops processing of specified request
     * @param state source of request
     * @param uid identifier of request
     * @return true if request was found, false otherwise
     */
    protected final boolean stopRequest(ConnectionState state, String uid) {
        // Only a request still in the queue is reported as cancelled.
        UserRequestData removed = state.getRequestsQueue(this).removeRequest(uid);
        boolean result = (removed != null);
        if (result) {
            removed.failed(TransferError.TRANSFER_CANCELLED_ERROR, state);
        }
        return result;
    }

    protected final ConnectionState findUserState(Credentials source) {
        return m_connection.findUserState(source);
    }

    /**
     * Stops processing of all requests
     * @param source originator of request
     * @return true when there was connection, false otherwise
     */
    protected final boolean stopAllRequests(Credentials source) {
        // Returns true whenever a state exists, even if no request was queued.
        boolean result = true;
        ConnectionState connection = findUserState(source);
        if (connection == null) {
            result = false;
        } else {
            stopAllRequests(connection);
        }
        return result;
    }

    /**
     * Stops processing of all requests
     * @param state connection state for user
     */
    protected final void stopAllRequests(ConnectionState state) {
        // Requests are taken out of the queue before their failed callbacks run.
        UserRequestData[] data = state.getRequestsQueue(this).clearRequests();
        for (UserRequestData transferData : data) {
            transferData.failed(TransferError.TRANSFER_CANCELLED_ERROR, state);
        }
    }

    /**
     * Queues request to be handled
     * @param onFirstTry true when call is made first time for specified request
     * @param state connection state
     * @param reqData protocol data
     */
    public final void addRequest(boolean onFirstTry, ConnectionState state, UserRequestData reqData) {
        final TransferMessage request = reqData.getMessage();
        try {
            // Only a first try is queued. A false result means a request with the same key is
            // already queued. Failing the new one directly, not through handleFailed, keeps that
            // earlier request queued, since handleFailed removes by URL.
            if (onFirstTry) {
                if (!addRequest(state, reqData)) {
                    reqData.failed(TransferError.TRANSFER_DUPLICATE_REQUEST, state);
                    return;
                }
            }
            // send repeats this check and throws the unreachable error if the connection becomes
            // invalid in between. The catch below then fails the request and removes it.
            if (state.isValidConnection()) {
                this.send(state, request, false);
                if (onFirstTry) {
                    reqData.started(state);
                } else {
                    reqData.resumed(state);
                }
            } else {
                // DROP requests fail and leave the queue. Others are reported as suspended and
                // stay queued until handleConnectionAvailable resends them.
                if (reqData.getMode() == RequestConstants.DROP) {
                    handleFailed(state, reqData, TransferError.TRANSFER_UNREACHABLE_ERROR);
                } else {
                    reqData.suspended(state);
                }
            }
        } catch (UserConnectionException e) {
            handleFailed(state, reqData, e.getTransferError());
        }
    }

    /**
     * Sends request message to specified user
     * @param state receiver connection state
     * @param request message
     * @param isReply true if reply message, false for request
     * @throws UserConnectionException when connection unavailable or sending failed
     */
    public final void send(ConnectionState state, TransferMessage request, boolean isReply)
            throws UserConnectionException {
        try {
            if (!state.isValidConnection()) {
                throw new UserConnectionException(TransferError.TRANSFER_UNREACHABLE_ERROR);
            }
            // The reply flag is encoded, so it is set before sending. The receiving handleReply
            // uses it to tell replies from new requests.
            request.setReply(isReply);
            state.getCMSession().send(request);
            // Logging
            int logLevel;
            // The level choice matches handleReply, so a message kind logs at the same level
            // whether sent or received.
            if (request instanceof TransferConfirmMessage) {
                logLevel = 20;
            } else if (request instanceof TransferInfoMessage) {
                logLevel = 50;
            } else if ((request instanceof TransferBlockMessage) &&
                    ((TransferBlockMessage)request).getData().isLast()) {
                logLevel = 50;
            } else {
                logLevel = 30;
            }
            if (isPrintable(logLevel)) {
                println(logLevel, ">>>>>(SEND)" + Platform.toString(request));
            }
        } catch (Exception e) {
            // A UserConnectionException passes through unchanged. Anything else is converted, so
            // callers see a single exception type that carries a TransferError.
            if (e instanceof UserConnectionException) {
                throw (UserConnectionException)e;
            }
            throw new UserConnectionException(convertToError(e));
        }
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserConnectionCallback#handleReply(com.telrebex.common.core.bl.transfer.userconnection.ConnectionState, int, com.telrebex.common.core.bl.transfer.userconnection.TransferMessage)
     */
    public final void handleReply(ConnectionState state, int messageType, TransferMessage message) {
        int logLevel;
        if (message instanceof TransferConfirmMessage) {
            logLevel = 20;
        } else if (message instanceof TransferInfoMessage) {
            logLevel = 50;
        } else if ((message instanceof TransferBlockMessage) &&
                ((TransferBlockMessage)message).getData().isLast()) {
            logLevel = 50;
        } else {
            logLevel = 30;
        }
        if (isPrintable(logLevel)) {
            println(logLevel, "<<<<<(" + UserCallbackTypes.toString(messageType) + ")" + Platform.toString(message));
        }

        // Confirms go to continueRequestProcessing. Other replies are matched to a queued request
        // by URL and dropped if none matches. Non-replies are new requests from the peer.
        // CONFIRMED events are only logged.
        if (messageType == UserCallbackTypes.RECEIVED) {
            if (message.getID() == TransferConfirmMessage.MSG_ID) {
                continueRequestProcessing(state, message);
            } else if (message.isReply()) {
                UserRequestData data = state.getRequestsQueue(this).findRequest(message.getUrl());
                if (data != null) {
                    handleReply(state, message, data);
                }
            } else {
                processRequest(state, message);
            }
        } else if (messageType == UserCallbackTypes.BOUNCED) {
            if (isPrintable(LogConstants.FINE)) {
                println(LogConstants.FINE, "Bounced message:" + Platform.toString(message));
            }
            // A bounced confirm fails nothing. For other messages the request is looked up by URL,
            // and handleFailed ignores a null result.
            if (message.getID() != TransferConfirmMessage.MSG_ID) {
                handleFailed(state, state.getRequestsQueue(this).findRequest(message.getUrl()),
                        TransferError.TRANSFER_UNREACHABLE_ERROR);
            }
        }
    }

    /**
     * Accepts null so callers can pass a lookup result directly. A request that fails here is
     * always removed from the queue.
     */
    private void handleFailed(ConnectionState state, UserRequestData reqData, TransferError transferError) {
        if (reqData != null) {
            reqData.failed(transferError, state);
            removeRequest(state, reqData.getRequestUrl());
        }
    }

    /**
     * Failure and expiry end the transfer. Otherwise processReply decides: false keeps the request
     * queued and sends a confirm carrying the reply's metadata, and true ends the transfer.
     */
    private void handleReply(ConnectionState state, TransferMessage replyMsg, UserRequestData reqData) {
        // indicator that this transfer operation should be removed from the queue
        boolean removeFromQueue = true;
        // The flag starts true, so failed and expired paths remove the request in finally. The
        // catch sets it again, since a confirm that fails to send comes after processReply.
        try {
            // The peer's error is checked before expiry, so a failed reply reports the peer's
            // error rather than the expiry.
            if (replyMsg.isFailed()) {
                reqData.failed(replyMsg.getError(), state);
            } else if (reqData.isExpired()) {
                reqData.failed(TransferError.TRANSFER_EXPIRED_ERROR, state);
            } else if (!(removeFromQueue = reqData.processReply(state, replyMsg))) {
                send(state, new TransferConfirmMessage(replyMsg.getTransferInfo()), false);
            }
        } catch (WrappedException e) {
            println(LogConstants.ERROR, "Exception during data transfer:", e);
            reqData.failed(convertToError(e), state);
            removeFromQueue = true;
        } finally {
            if (removeFromQueue) {
                removeRequest(state, reqData.getRequestUrl());
            }
        }
    }

    protected abstract void processRequest(ConnectionState state, TransferMessage replyMsg);


    /**
     * API used to check log message level.
     * It is not strictly necessary to check the return value but it may be used to
     * improve performance where the following {@link #println} call requires significant pre-processing.
     * @param level message detail level
     * @return true if message should be logged, false otherwise
     */
    public final boolean isPrintable(int level) {
        return m_log.isPrintable(level);
    }

    /**
     * Prints a string to log, prefixed with the connection name.
     * @param level message detail level
     * @param printString message text
     */
    public final void println(int level, String printString) {
        // Every log line is prefixed with the connection service's name, which comes from its
        // toString.
        m_log.println(level, m_connection.getName() + ": " +printString);
    }

    /**
     * Prints a string and an exception to log, prefixed with the connection name.
     * @param level message detail level
     * @param printString message text
     * @param e exception instance
     */
    public final void println(int level, String printString, Throwable e) {
        m_log.println(level, m_connection.getName() + ": " +printString, e);
    }

    /**
     * Converts exception to {@link TransferError} using available information
     * @param e cause
     * @return transfer error describing the cause
     */
    public static TransferError convertToError(Throwable e) {
        return UserConnectionService.convertToError(e);
    }

}
