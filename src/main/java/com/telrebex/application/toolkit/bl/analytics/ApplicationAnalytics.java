/*
 * Sends analytics events to the server through the message service, and keeps those that cannot go
 * out yet. Without persistence they wait in the in-memory list m_events; with it, each is stored
 * as one repository entry whose key is m_url plus the event UID in hex. The constructor registers
 * this object for analytics messages. When the server becomes available, every held event is
 * packed into the single reused m_message, sent without blocking, and the store is emptied.
 * Bounced messages are split back into events and queued again.
 */
package com.telrebex.application.toolkit.bl.analytics;

import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.core.bl.analytics.AnalyticsEventImpl;
import com.telrebex.common.core.bl.analytics.AnalyticsMessage;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.LinkedList;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.messages.GenericMessageException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Submits analytics events to the server and queues them locally while the server is not available.<br>
 */
public class ApplicationAnalytics implements ClientMessageServiceListener
{
	/**
	 * Creates a new instance of ApplicationAnalytics.
	 * 
	 * @param log
	 *         the log used to report internal errors.
	 * @param client
	 *         the client used to create the repository.
	 * @param messageService
	 *         the message service to use for communication with application servers.
	 * @param persistent
	 *         if true, then analytics events that are pending submission to the application server are stored in a
	 *         Telrebex repository until they are sent.
	 * @param storageName
	 *         if persistent is true, then storageName is the name of the repository to store data in. Otherwise,
	 *         storageName is ignored.
	 */
	public ApplicationAnalytics(WrapperLog log, Client client, ClientMessageService messageService, boolean persistent,
			String storageName) throws RepositoryException
	{
		m_log = log;
		m_messageService = messageService;
		m_messageService.addMessageServiceListener(new AnalyticsMessage(), this);
		m_message = new AnalyticsMessage();
		if (persistent)
		{
			m_url = "vfile://" + storageName;
			m_repository = client.getRepositoryService().createRepository(m_url, client.getClientService().getUserCredentials());
			m_url += "/";
		}
		else
		{
			m_events = new LinkedList();
		}
		// Status 1: the server is available.
		if (m_messageService.getMessageServiceStatus() == 1)
		{
			// If the server is already available, anything the store holds is sent at once rather
			// than waiting for the next availability callback.
			serverAvailable(m_messageService);
		}
	}

	/**
	 * Returns false when the server is unavailable, and the caller then queues the event. On
	 * success the event is taken out of the in-memory list so a later serverAvailable does not
	 * send it again.
	 */
	boolean send(ApplicationAnalyticsEvent event) throws GenericMessageException, RepositoryException
	{
		boolean result;
		if (send(event.m_event))
		{
			if (m_events != null)
			{
				m_events.remove(event);
			}
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	private boolean send(AnalyticsEvent event) throws GenericMessageException, RepositoryException
	{
		boolean result;
		if (m_messageService.getMessageServiceStatus() == 1)
		{
			// m_message is shared with serverAvailable, so it is reset first; otherwise events
			// from an earlier send would go out again.
			m_message.resetThisMessage();
			m_message.addEvent(event);
			m_messageService.sendMessage(m_message, SendMode.SENDMODE_NO_BLOCK);
			if (m_repository != null)
			{
				// In persistent mode the repository entry under this event's key is deleted after
				// sending, in case the event was stored earlier.
				m_repository.remove(m_url + Platform.toHexString(event.getUID()));
			}
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	private void write(RepositoryConnection connection, AnalyticsEvent event) throws IOException, RepositoryException, DataSourceException
	{
		FixedEncodableOutput encodedOutput = null;
		try
		{
			// The cast requires the event to be an AnalyticsEventImpl, the same type load decodes
			// into; the stream is closed in the finally block even if encoding fails.
			encodedOutput = new FixedEncodableOutput(connection.openOutputStream());
			((AnalyticsEventImpl)event).encode(encodedOutput);
		}
		finally
		{
			if (encodedOutput != null)
			{
				encodedOutput.close();
			}
		}
	}

	void queue(ApplicationAnalyticsEvent event) throws IOException, RepositoryException, DataSourceException
	{
		if (m_events != null) // No persistent storage.
		{
			m_events.addLast(event);
		}
		else if (m_repository != null)
		{
			RepositoryConnection connection = null;
			try
			{
				// The key uses the same UID-based form that send deletes, so sending the event
				// later removes this entry.
				connection = m_repository.create(m_url + Platform.toHexString(event.m_event.getUID()));
				write(connection, event.m_event);
			}
			finally
			{
				if (connection != null)
				{
					connection.close();
				}
			}
		}
	}

	@Override
	public void messageBounced(ClientMessageService messageService, Message message, int errorCode)
	{
		try
		{
			// Any exception, including a failed cast, is logged, and events after the failing one
			// in that message are not queued again.
			AnalyticsMessage analyticsMessage = (AnalyticsMessage)message;
			int count = analyticsMessage.getEventCount();
			for (int i = 0; i < count; i++)
			{
				queue(new ApplicationAnalyticsEvent(this, analyticsMessage.getEvent(i)));
			}
		}
		catch (Exception e)
		{
			m_log.println(LogConstants.ERROR, "Exception during submitting analytics events to the repository", e);
		}
	}

	/**
	 * This and the remaining empty callbacks leave the queue alone; only bounces and server
	 * availability act on it.
	 */
	@Override
	public void messageDelivered(ClientMessageService messageService, Message message)
	{
	}

	@Override
	public void messageStatusChanged(ClientMessageService messageService, Message message)
	{
	}

	@Override
	public void pushedDataWereReceived(ClientMessageService messageService, IProperty propertyName, int count)
	{
	}

	@Override
	public void pushNotificationRegistrationSucceeded(ClientMessageService messageService)
	{
	}

	@Override
	public void pushNotificationRegistrationFailed(ClientMessageService messageService, int errorCode, String message)
	{
	}

	@Override
	public void pushNotificationRegistrationCancelled(ClientMessageService messageService)
	{
	}
	
	@Override
	public void messageReceived(ClientMessageService messageService, Message message)
	{
	}

	@Override
	public void serviceStarted(Service messageService)
	{
	}

	@Override
	public void serviceStopped(Service messageService)
	{
	}

	@Override
	public void serverConnectionRequestAttempted(ClientMessageService messageService)
	{
	}

	@Override
	public void serverConnectionRequestGranted(ClientMessageService messageService, ApplicationPermission permission)
	{
	}

	@Override
	public void serverConnectionRequestDenied(ClientMessageService messageService, ApplicationPermission permission)
	{
	}

	@Override
	public void serverConnectionRequestFailed(ClientMessageService messageService, int code)
	{
	}

	@Override
	public void serverStarting(ClientMessageService messageService)
	{
	}

	@Override
	public void serverRecovering(ClientMessageService messageService)
	{
	}

	@Override
	public void serverAvailable(ClientMessageService messageService)
	{
		try
		{
			m_message.resetThisMessage();
			if (m_events != null)
			{
				ApplicationAnalyticsEvent event = (ApplicationAnalyticsEvent)m_events.first();
				while (event != null)
				{
					m_message.addEvent(event.m_event);
					event = (ApplicationAnalyticsEvent)m_events.next(event);
				}
			}
			else if (m_repository != null)
			{
				// Each stored entry is decoded into a fresh event and added to the one outgoing
				// message.
				RepositoryConnection[] connections = m_repository.list();
				int i = 0;
				try
				{
				for (int n = connections.length; i < n; i++)
				{
					try 
					{
						AnalyticsEventImpl event = new AnalyticsEventImpl();
						load(connections[i], event);
						m_message.addEvent(event);
					}
					finally
					{
						// Closes this entry's connection whether or not decoding it succeeded.
						connections[i].close();
					}
				}
				}
				finally
				{
					// Connections after a failing entry are closed as well.
					for (i++; i < connections.length; i++)
					{
						// With four entries and a failure at index 1, the inner finally closes
						// entry 1 and this loop closes entries 2 and 3. After a normal pass i
						// equals the length, so nothing runs. The exception then reaches the outer
						// catch, nothing is sent and the repository is left as it was.
						connections[i].close();
					}
				}
			}
			
			// Nothing is sent when no events are held.
			if (m_message.getEventCount() > 0)
			{
				m_messageService.sendMessage(m_message, SendMode.SENDMODE_NO_BLOCK);
				if (m_events != null) // No persistent storage.
				{
					m_events.clear();
				}
				else if (m_repository != null)
				{
					// Deletes every stored entry once the batch has been handed to the message
					// service.
					m_repository.removeAll();
				}
			}
		}
		catch (Exception e)
		{
			m_log.println(LogConstants.ERROR, "Exception during submitting queued analytics events to the server", e);
		}
	}

	@Override
	public void serverUnavailable(ClientMessageService messageService, int errorCode)
	{
	}
	
	/**
	 * Reverses write: decodes one entry's stream into the given event and closes the reader even
	 * if decoding fails.
	 */
	private void load(RepositoryConnection connection, AnalyticsEventImpl event) throws IOException, RepositoryException, DataSourceException
	{
		FixedEncodableInput reader = null;
		try
		{
			reader = new FixedEncodableInput(connection.openInputStream());
			event.decode(reader);
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
		}
	}

	private final transient WrapperLog m_log;
	private final transient ClientMessageService m_messageService;
	/**
	 * Reused for every outgoing message and reset before each use, by both send and
	 * serverAvailable.
	 */
	private final AnalyticsMessage m_message;
	private LinkedList m_events;
	/**
	 * Set only in persistent mode; ends with "/" so a hex UID can be appended directly.
	 */
	private String m_url;
	private Repository m_repository;
}
