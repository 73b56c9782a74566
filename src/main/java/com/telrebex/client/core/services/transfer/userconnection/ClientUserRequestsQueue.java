/*
 * Holds a subscriber's pending requests keyed by request URL, so at most one request per URL is
 * queued. Adding, listing, clearing and removing all lock the queue object. Listing copies the
 * current requests into a fresh array.
 */
package com.telrebex.client.core.services.transfer.userconnection;

import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

public final class ClientUserRequestsQueue implements UserRequestsQueue {
    
    private final IHashtable m_requests = Platform.createHashtable();

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue#clearRequests()
     */
    public synchronized UserRequestData[] clearRequests() {
        // Reentrant locking makes the snapshot and the clear one locked step, so a request added
        // in between is never lost.
        UserRequestData[] ret = getRequests();
        m_requests.clear();
        return ret;
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue#getRequests()
     */
    public synchronized UserRequestData[] getRequests() {
        // The length comes from size() and the loop fills it from the enumeration, both under the
        // lock that add and remove take, so the counts match. An empty queue yields a zero-length
        // array.
        UserRequestData[] ret = new UserRequestData[m_requests.size()];
        IEnumeration e = m_requests.elements();
        for (int i=0; e.hasMoreElements(); ++i) {
            ret[i] = (UserRequestData)e.nextElement();
        }
        return ret;
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue#addRequest(com.telrebex.common.core.bl.transfer.userconnection.UserRequestData)
     */
    public synchronized boolean addRequest(UserRequestData req) {
        boolean ret;
        String url = req.getRequestUrl();
        // A request whose URL is already queued is refused with false and the first is kept: two
        // adds for one URL leave one entry.
        if ( !m_requests.containsKey( url ) ) {
            m_requests.putItem( url, req );
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue#findRequest(java.lang.String)
     */
    public UserRequestData findRequest(String requestUrl) {
        // Unlike add, get and remove, find does not lock the queue.
        return (UserRequestData)m_requests.getItem(requestUrl);
    }

    /**
     * @see com.telrebex.common.core.bl.transfer.userconnection.UserRequestsQueue#removeRequest(java.lang.String)
     */
    public synchronized UserRequestData removeRequest(String requestUrl) {
        return (UserRequestData)m_requests.remove(requestUrl);
    }
}
