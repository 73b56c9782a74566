package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

public abstract class UserConnectionService extends AbstractService {

    protected final ArrayImpl m_connectionListeners = new ArrayImpl();
    protected final ArrayImpl m_callbackHandlers = new ArrayImpl();

    /**
     * Constructor
     * @param processName documentation and debugging
     */
    protected UserConnectionService(String processName) {
        super(processName);
    }

    /**
     * Gets name of this service
     */
    public final String getName() {
        return toString();
    }

    /**
     * Subscribes all registered callback handlers using provided subscribers
     */
    public final void subscribe(CMSubscribers service) {
        // Works on a copy, so the handlers' subscribe calls run without holding the lock. Handlers
        // registered later are not subscribed until this method is called again.
        ConnectionCallbackHandler[] handlers = getCallbackHandlers();
        for (ConnectionCallbackHandler handler : handlers) {
            handler.subscribe(service);
        }
    }

    private ConnectionCallbackHandler[] getCallbackHandlers() {
        synchronized (m_callbackHandlers) {
            ConnectionCallbackHandler[] result = new ConnectionCallbackHandler[m_callbackHandlers.size()];
            m_callbackHandlers.copyTo(result);
            return result;
        }
    }

    /**
     * Registers data transfer protocol callback
     * @param request originating the callback
     * @param callback receiving protocol events
     */
    public final void register(TransferMessage request, UserConnectionCallback callback) {
        synchronized (m_callbackHandlers) {
            m_callbackHandlers.add(new ConnectionCallbackHandler(this, request, callback));
        }
    }

    protected final UserConnectionListener[] getConnectionListeners() {
        synchronized (m_connectionListeners) {
            UserConnectionListener[] result = new UserConnectionListener[m_connectionListeners.size()];
            m_connectionListeners.copyTo(result);
            return result;
        }
    }

    /**
     * Registers event listener receiving connection status updates
     * @param listener to be added, ignored if already registered
     */
    public final void addConnectionListener(UserConnectionListener listener) {
        synchronized(m_connectionListeners) {
            if (!m_connectionListeners.contains(listener)) {
                m_connectionListeners.add(listener);
            }
        }
    }

    /**
     * Removes event listener receiving connection status updates
     * @param listener to be removed
     */
    public final void removeConnectionListener(UserConnectionListener listener) {
        synchronized(m_connectionListeners) {
            m_connectionListeners.remove(listener);
        }
    }

    /**
     * Sends available state to {@link UserConnectionListener}
     * @param state {@link UserConnectionListener#connectionAvailable(UserConnectionService, ConnectionState, boolean)}
     * @param isAvailable true for signal of connection available
     */
    protected final void notifyConnectionListeners(ConnectionState state, boolean isAvailable) {
        // Listeners are called on a copy, outside the lock. A listener may add or remove listeners
        // during the callback without changing this round.
        UserConnectionListener[] listeners = getConnectionListeners();
        for (UserConnectionListener listener : listeners) {
            listener.connectionAvailable(this, state, isAvailable);
        }
    }

    public abstract ConnectionState getCurrentState();

    public abstract ConnectionState findUserState(Credentials credentials);

    /**
     * Converts exception to {@link TransferError} using available information
     * @param e cause
     * @return transfer error describing the cause
     */
    public static TransferError convertToError(Throwable e) {
        TransferError result;
        // UserConnectionException is a WrappedException, so it must be checked first. Otherwise
        // its own TransferError would be rebuilt from getError and getMessage.
        if (e instanceof UserConnectionException) {
            result = (((UserConnectionException)e).getTransferError());
        } else if (e instanceof WrappedException) {
            final WrappedException w = (WrappedException) e;
            result = new TransferError(w.getError(), w.getMessage());
        } else {
            // A null message falls back to the exception's class name, so the error always has
            // text.
            String errorMsg = e.getMessage() != null ? e.getMessage() : Platform.getClass(e).getName();
            result = new TransferError(TransferError.GENERAL_ERROR, errorMsg);
        }
        return result;
    }

}
