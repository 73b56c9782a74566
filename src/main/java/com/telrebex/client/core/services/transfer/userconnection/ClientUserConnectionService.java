/*
 * Client-side user connection that keeps per-subscriber request queues and per-key transfer states
 * in two hashtables, each guarded by locking that table. Both lookups create an entry on first use
 * and return the same object afterwards. The connection is its own single connection state, so
 * current-state and user-state lookups return this object for any credentials. Subclasses supply
 * subscriber registration and the credentials that transfer services use when stopping.
 */
package com.telrebex.client.core.services.transfer.userconnection;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferState;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionSubscriber;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class ClientUserConnectionService extends UserConnectionService implements ConnectionState {
        
    /**
     * Keys are subscriber objects; each distinct subscriber is given its own
     * ClientUserRequestsQueue.
     */
    protected final IHashtable m_queues = Platform.createHashtable();
    protected final IHashtable m_transferStates = Platform.createHashtable();
    
    protected ClientUserConnectionService(String name) {
        super(name);
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService#getRequestsQueue(com.telrebex.common.core.bl.transfer.userconnection.UserConnectionSubscriber)
     */
    public UserRequestsQueue getRequestsQueue(UserConnectionSubscriber owner) {
        // The lock makes the contains-then-put step atomic, so two threads asking for the same
        // owner get one shared queue.
        synchronized (m_queues) {
            UserRequestsQueue ret;
            if ( !m_queues.containsKey( owner ) ) {
                ret = new ClientUserRequestsQueue();
                m_queues.putItem( owner, ret );
            } else {
                ret = (UserRequestsQueue)m_queues.getItem( owner );
            }
            return ret;
        }
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService#getCurrentState()
     */
    public ConnectionState getCurrentState() {
        return this;
    }
    
    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService#findUserState(com.telrebex.common.toolkit.bl.repository.Credentials)
     */
    public ConnectionState findUserState(Credentials user) {
        // The user argument is ignored: every user shares this connection's one state.
        return this;
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.ConnectionState#getTransferState(java.lang.String)
     */
    public TransferState getTransferState(String key) {
        synchronized ( m_transferStates ) {
        	
         	// A missing key yields a new TransferState that is stored, so later calls with the
         	// same key get it until cleanup removes it.
         	TransferState ret = (TransferState) m_transferStates.getItem( key );
         	if ( ret == null ) {
         		ret = new TransferState();
         		m_transferStates.putItem(key,ret);
         	}
         	
        	return ret;
        }
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.ConnectionState#cleanupTransferState(java.lang.String)
     */
    public void cleanupTransferState(String key) {
        synchronized ( m_transferStates ) {
            // Removing under the lock before cleanup means no caller can fetch the state while it
            // is being cleaned; unknown keys are ignored.
            TransferState ts = (TransferState) m_transferStates.remove( key );
            if ( ts != null ) {
                ts.cleanup();
            }
        }
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.ConnectionState#cleanupAllTransferStates()
     */
    public void cleanupAllTransferStates() {
        synchronized ( m_transferStates ) {
            // Each state is cleaned up before the table is emptied, so no state is dropped without
            // its cleanup.
            IEnumeration enm = m_transferStates.elements();
            while ( enm.hasMoreElements() ) {
                ((TransferState)enm.nextElement()).cleanup();
            }
            m_transferStates.clear();
        }
    }

    public abstract void register(UserConnectionSubscriber subscriber);
    public abstract Credentials getCredentials();

}
