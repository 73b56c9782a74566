/*
 * Holds pending sync requests in order and keeps at most one running, in m_current. A new request
 * starts at once only when none is running and the message service is available; otherwise it is
 * appended. Stopping the current request, or availability being set while none runs, removes the
 * head and starts it. Every method is synchronized on the queue.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.common.toolkit.bl.LinkedList;

public class ClientSyncQueue extends LinkedList {
	private ClientSyncRequest m_current;
	private boolean m_isMessageServiceAvailable;
	
	public ClientSyncQueue(boolean isMessageServiceAvailable) {
		setMessageServiceAvailable(isMessageServiceAvailable);		
	}
	
	public synchronized void setMessageServiceAvailable(boolean isAvailable) {
		m_isMessageServiceAvailable = isAvailable;
		// Marking the service unavailable does not stop a running request; it only blocks new
		// starts.
		if (m_current == null) {
	    	startNextRequest();
	    }
	}
		
	synchronized ClientSyncRequest nextRequest(ClientSyncRequest current) {
		// A null argument asks for the head of the list.
		ClientSyncRequest next =
			current == null ? (ClientSyncRequest) first() : (ClientSyncRequest) next(current);
		return next;	
	}
		 
	synchronized void addRequest(ClientSyncRequest request) {
		if (m_current == null && m_isMessageServiceAvailable) {
			m_current = request;
			request.start();
		} else
			addLast(request);
	}

	synchronized void startNextRequest() {
	    if(m_isMessageServiceAvailable) {
            // The head is unlinked before start, so the running request is never in the list.
            m_current = nextRequest(null);	
    		if (m_current != null) {
    			m_current.removeFromQueue();
    			m_current.start();
    		}
	    }
	}

	synchronized void stopCurrent(
		ClientSyncServiceImpl service)
	{
		// Acts only if the running request belongs to the given service. It then clears the
		// request and moves on to the next one.
		if (m_current != null
			&& m_current.m_service == service)
		{
			m_current.clear();
			m_current = null;
			startNextRequest();
		}
	}
		
	synchronized void removeRequests(ClientSyncServiceImpl service) {
		ClientSyncRequest request = nextRequest(null);
		while (request != null) {
			// The successor is read before unlinking, since a removed entry no longer leads
			// anywhere. The running request is not in the list, so it is untouched.
			ClientSyncRequest next = nextRequest(request);
			if (request.m_service == service) {
				request.removeFromQueue();
				request.clear();	
			}
			request = next;
		}	
	}

	synchronized ClientSyncRequest getCurrent(ClientSyncServiceImpl service) {
		return m_current != null && m_current.m_service == service ? m_current : null;
	}
}
