/*
 * Runs client sync requests one at a time and reports their progress. startCurrent schedules a
 * timer whose callback takes the queue's current request, builds a ClientSyncEngine for it and
 * starts a full data recovery, sync or upload depending on the request type. Engine events arrive
 * in handleEvent, which maps them to ClientSyncEvent states through setSyncState. Each state is
 * broadcast to ClientSyncListener listeners, and COMPLETED, CANCELED or FAILED run complete(),
 * which parks the engine in m_previousSync, schedules a second timer to shut it down and tells the
 * queue the current request stopped. Server StartSyncMessage pushes go to push-notification
 * listeners, or are queued here when none is registered.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncConstants;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncEvent;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncListener;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.clientvdsc.toolkit.services.SyncPushNotificationEvent;
import com.telrebex.clientvdsc.toolkit.services.SyncPushNotificationListener;
import com.telrebex.common.core.bl.sync.SyncContext;
import com.telrebex.common.core.bl.sync.SyncEvent;
import com.telrebex.common.core.bl.sync.SyncListener;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.core.messages.StartSyncMessage;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceListener;

final class ClientSyncServiceImpl extends AbstractService implements ClientSyncService,
		SyncListener, ClientMessageServiceListener, ClientTimerServiceListener
{
	private final Client                  m_client;
	private final ConnectionParameters    m_connectionParameters;
	private final SyncLog                 m_log;
	private final ClientSyncQueue         m_queue;
	private final SyncContext             m_context;
	
	private final ClientMessageServiceImpl m_messageService;
	private final ClientBlockFDRManager    m_blockFDRmgr;
	private final ClientTimerService       m_timer;
	/**
	 * Both timers call back into this object, so the two distinct IDs are how timerFired tells a
	 * request start from an engine shutdown.
	 */
	private final long                    m_startTimerID    = Platform.createUID();
	private final long                    m_shutdownTimerID = Platform.createUID();
	/**
	 * Passed with this listener to addMessageServiceListener in the constructor; messageReceived
	 * then acts only on StartSyncMessage instances.
	 */
	private final StartSyncMessage        m_startSyncMsg    = new StartSyncMessage();
	
	/**
	 * Holds a finished engine from complete() until the shutdown timer fires.
	 */
	private ClientSyncEngine          m_previousSync;
	/**
	 * Engine of the running request; complete() sets it to null between requests.
	 */
	private ClientSyncEngine          m_sync;
	
	/**
	 * Stays -1 until the first request is processed.
	 */
	private volatile int    m_type           = -1;
	private volatile int    m_syncState      = ClientSyncEvent.IDLE;
	private volatile int    m_currentSegment;
	private volatile int    m_totalSegments;
	private volatile boolean m_bProgressMade;
	/**
	 * Chooses whether incremental segment events are reported as download or upload states.
	 */
	private volatile boolean m_download;
	private volatile String   m_message        = "";
	private volatile String   m_source;
	
	public ClientSyncServiceImpl(final Client client, final ClientMessageServiceImpl msgSvc,
								 final ConnectionParameters cp) throws SyncException
	{
		super("Sync Service");
		m_client               = client;
		m_messageService       = msgSvc;
		m_messageService.addMessageServiceListener(m_startSyncMsg,this);
		m_connectionParameters = cp;
		m_log                  = new SyncLog(client.getLogService());
		m_timer                = client.getTimerService();
		m_queue                = msgSvc.getSyncQueue();
		m_context              = new SyncContext(client.getClientService().getCurrentUserWithDomain(),
									  client.getClientService().getDeviceID(),cp.getConfig().getRealSyncDocumentName());
		m_blockFDRmgr          = new ClientBlockFDRManager(m_log,client,m_messageService,cp);
		// Called last, after every field is set; startSyncOperation ignores requests while
		// isStarted() is false.
		start();
	}

	@Override
	public SyncContext getSyncContext()
	{
		return m_context;
	}	
	
	private void printException(String msg, Throwable e)
	{
		m_log.println(LogConstants.ERROR,msg + " due to:", e);
	}
	
	void startCurrent()
	{
		// Only schedules the start timer; the engine is built and started in timerFired when it
		// fires.
		m_timer.schedule(m_startTimerID, 128,false,false,this);
	}
	
	@Override
	public synchronized void timerFired(ClientTimerEvent evt)
	{
		// The method is synchronized, like handleEvent and stopCurrentSyncOperation, so starting,
		// engine events and cancellation never interleave.
		if(evt.getTimerID() == m_startTimerID)
		{
			//the queue may no longer hold a current request when the timer fires
			ClientSyncRequest req = m_queue.getCurrent(this);
			if(req == null)
				return;
			try
			{	
				if(m_log.isPrintable(LogConstants.FINE))
					m_log.println(LogConstants.FINE,"processing request:" + Platform.toString(req));
				
				// A new engine is created for every request; the previous one is only shut down
				// through the shutdown timer.
				m_sync = ClientSyncEngine.createSyncEngine(m_log,m_client.getPropertiesService(),
															m_client.getTimerService(),
														    m_context,
														    m_messageService,
														    m_connectionParameters,
														    m_blockFDRmgr,
														    ((Application)(m_connectionParameters.getApplication())).getApplicationID());
				// Registering lets handleEvent receive this engine's events.
				m_sync.addListener(this);
				m_source        = req.m_source;
				m_type          = req.m_type;
				// The states INITIALIZING, INITIALIZED and STARTING are broadcast in order, and
				// the message and the download and progress flags from the previous request are
				// reset between them, before the engine is started.
				setSyncState(ClientSyncEvent.INITIALIZING);
				setMessage("");
				m_download      = m_bProgressMade = false;		
				setSyncState(ClientSyncEvent.INITIALIZED);
				setSyncState(ClientSyncEvent.STARTING);
				// A type other than FDR, SYNC or UPLOAD starts nothing, and the state stays
				// STARTING.
				if(m_type == ClientSyncConstants.FDR)
					m_sync.startFullDataRecovery(m_source);
				else if(m_type == ClientSyncConstants.SYNC)
					m_sync.startSync(m_source);
				else if(m_type == ClientSyncConstants.UPLOAD)
					m_sync.startSyncUpload(m_source);		
			}
			catch(Exception e)
			{
				printException("Exception trying to start SyncEngine",e);
				setMessage(ClientVDSCErrorCodes.ERR_SYNC_FAILED_TO_CREATE);
				// FAILED runs complete() through setSyncState, so the queue is released even when
				// the engine could not be started.
				setSyncState(ClientSyncEvent.FAILED);
			}	
		}
		else if(evt.getTimerID() == m_shutdownTimerID)
		{
			//a previous sync ended and its engine was scheduled for shutdown
			if(m_previousSync != null)
			{			
				try
				{
					// Removing the listener and shutting down sit in separate try blocks, so a
					// failure in the first still lets shutdown run.
					m_previousSync.removeListener(this);
				}
				catch(SyncException e)
				{
					printException("Exception trying to remove a listener from syncEngine",e);
				}
				try
				{
					m_previousSync.shutdown();
				}
				catch(SyncException e)
				{
					printException("Exception trying to shutdown SyncEngine",e);
				}
				// Cleared even when shutdown threw, so a later shutdown timer does not act on the
				// same engine again.
				m_previousSync = null;
			}			
		}
	}

	@Override
	public synchronized void handleEvent(SyncEvent evt)
	{
		// Events from any other engine, such as m_previousSync before its shutdown, are dropped.
		if(evt.getSource() == m_sync)
		{
			switch(evt.getEventID())
			{
				case SyncEvent.STARTED:
					setSyncState(ClientSyncEvent.STARTED);
					// For SYNC or UPLOAD the state goes STARTED then DATAUPLOADING with m_download
					// false; for any other type, such as FDR, it goes STARTED then DATADOWNLOADING
					// with m_download true.
					if(m_type == ClientSyncConstants.SYNC || m_type == ClientSyncConstants.UPLOAD)
					{
						m_download = false;
						setSyncState(ClientSyncEvent.DATAUPLOADING);
					}
					else
					{
						m_download = true;
						setSyncState(ClientSyncEvent.DATADOWNLOADING);
					}
				break;
				case SyncEvent.FDR_STARTED:
					m_download = true;
					setSyncState(ClientSyncEvent.STARTED);
					setSyncState(ClientSyncEvent.DATADOWNLOADING);
					break;
				case SyncEvent.COMPLETED:
					setSyncState(ClientSyncEvent.COMPLETED);
					break;
				case SyncEvent.FAILED:
					// Logout and cancel codes end the request as CANCELED and return before FAILED
					// is set; stale-session and refused-connection codes get the lost-connection
					// message; every other code takes the engine's last error text. If reading the
					// error throws, FAILED is still set.
					try
					{
					switch(evt.getSyncError().getErrorCode())
					{	
						case ErrorCodes.ERR_REALSYNC_USER_LOGOUT:
						case ErrorCodes.ERR_REALSYNC_USER_CANCEL:
							setMessage(m_sync.getLastErrorMessage());
							setSyncState(ClientSyncEvent.CANCELED);
							//authentication failure already completed the sync
							return;
						case ErrorCodes.ERR_REALSYNC_UNREACHABLE_STALE_SESSION:
						case ErrorCodes.ERR_REALSYNC_UNREACHABLE_CONNECTION_REFUSED:
							setMessage(ClientVDSCErrorCodes.ERR_SYNC_LOST_CONNECTION);
							break;
						default:
							setMessage(m_sync.getLastErrorMessage());
					}
					}
					catch(Exception e)
					{
				        printException("Exception on handling SyncEvent.FAILED",e);
					}
					setSyncState(ClientSyncEvent.FAILED);
					break;
				case SyncEvent.DATAUPLOAD_COMPLETED:
					// After the upload phase the sync moves to download, so the following
					// incremental events report download states.
					m_download = true;
					setSyncState(ClientSyncEvent.DATAUPLOADED);
					setSyncState(ClientSyncEvent.DATADOWNLOADING);
					break;
				case SyncEvent.DATADOWNLOAD_COMPLETED:
					setSyncState(ClientSyncEvent.DATADOWNLOADED);
				break;
				case SyncEvent.INCREMENTAL_START:
					m_currentSegment = evt.getCurrentSegmentCount();
					m_totalSegments  = evt.getTotalSegmentCount();
					setSyncState(m_download?ClientSyncEvent.DATADOWNLOAD_INCSTART:ClientSyncEvent.DATAUPLOAD_INCSTART);
					break;
				case SyncEvent.INCREMENTAL_END: 
					m_currentSegment = evt.getCurrentSegmentCount();
					m_totalSegments  = evt.getTotalSegmentCount();
					// For example, an INCREMENTAL_END with current segment 1 of 5 sets the flag;
					// it stays true until the next request resets it in timerFired.
					if(m_currentSegment >0)
						m_bProgressMade = true;
					setSyncState(m_download?ClientSyncEvent.DATADOWNLOAD_INCEND:ClientSyncEvent.DATAUPLOAD_INCEND);
					break;
				default:
					break;
			}
		}
	}
	
    /**
     * Records the state, broadcasts it with the current type and source, then finishes the request
     * for terminal states; callers rely on this to release the queue.
     */
    private synchronized void setSyncState(int syncState)
	{
		m_syncState = syncState;
		sendEventToListeners(new ClientSyncEvent(this,m_type,m_syncState),m_source);
		switch(syncState)
		{
			case ClientSyncEvent.COMPLETED:
			case ClientSyncEvent.CANCELED:
			case ClientSyncEvent.FAILED:
				complete();
				break;
			default:
				break;
		}		
	}

	private synchronized void sendEventToListeners(ClientSyncEvent evt,String instanceID)
	{
		// An exception from one listener is logged so the rest are still notified.
		ServiceListener[] l = getListeners();
		for(ServiceListener i : l)
		{
			if(i instanceof ClientSyncListener)
			{
				try
				{
					((ClientSyncListener)i).handleSyncEvent(evt,instanceID);
				}
				catch(Exception e)
				{
			        printException("Exception while notifying client sync listener for" + instanceID,e);
				}
			}
		}
	}
	
	private synchronized void complete()
	{
		// m_sync is set to null before the queue is told the request stopped, so a later
		// stopCurrentSyncOperation has no engine to cancel until the next one is started.
		m_blockFDRmgr.removeListener(m_sync);
		m_previousSync = m_sync;
		m_sync = null;
		//the finished engine is shut down later from timerFired()
		m_timer.schedule(m_shutdownTimerID, 128,false,false,this);		
		m_queue.stopCurrent(this);
	}
		
	private void setMessage(int msgID)
	{
		// Turns the error code into text with Platform.getErrorString before storing it.
		setMessage(Platform.getErrorString(msgID,null));
	}

	private void setMessage(String message)
	{
		m_message = message;
	}
	
	@Override
	public void startSyncOperation(int type,String source)
	{
		if(isStarted())
		{
			// Requests are queued, not run here; the queue decides when the current one starts.
			m_queue.addRequest(new ClientSyncRequest(this,source,type));
		}
	}
	
	@Override
	public synchronized void stopCurrentSyncOperation() throws SyncException
	{
		// Does nothing when no engine is running.
		if(m_sync != null)
		{
			m_sync.cancel();
		}
	}

	@Override
	public void clearSyncQueue()
	{
		m_queue.removeRequests(this);
	}

	@Override
	public int getSyncType()
	{
		return m_type;
	}

	@Override
	public int getSyncState()
	{
		return m_syncState;
	}

	@Override
	public String getMessage()
	{
		return m_message;
	}

	@Override
	public int getCurrentSegment()
	{
		return m_currentSegment;
	}

	@Override
	public int getTotalSegments()
	{
		return m_totalSegments;
	}

	@Override
	public boolean isProgressMade()
	{
		return m_bProgressMade;
	}

	@Override
	public void serverStarting(ClientMessageService svc)
	{
	}

	@Override
	public void serverRecovering(ClientMessageService svc)
	{
	}

	@Override
	public void serverAvailable(ClientMessageService svc)
	{
	}

	@Override
	public void serverUnavailable(ClientMessageService svc, int reason)
	{
	}

	@Override
	public void serverConnectionRequestAttempted(ClientMessageService svc)
	{
	}

	@Override
	public void serverConnectionRequestGranted(ClientMessageService svc, ApplicationPermission permission)
	{
	}

	@Override
	public void serverConnectionRequestDenied(ClientMessageService svc, ApplicationPermission permission)
	{
	}

	@Override
	public void serverConnectionRequestFailed(ClientMessageService svc, int errorCode)
	{
	}

	@Override
	public void messageReceived(ClientMessageService svc, Message msg)
	{
		if(msg instanceof StartSyncMessage)
		{
			// A true FDR state asks for a full data recovery, otherwise for a normal sync.
			int    requestType = ((StartSyncMessage)msg).getFdrState() ? ClientSyncConstants.FDR : ClientSyncConstants.SYNC;

			ServiceListener[] l = getListeners();
			SyncPushNotificationEvent evt = new SyncPushNotificationEvent(this,requestType);
			int listeners = 0;
			for(ServiceListener i : l)
			{
				if(i instanceof SyncPushNotificationListener)
				{
					listeners++;
					try
					{
						((SyncPushNotificationListener)i).handleSyncPushNotificationEvent(evt);
					}
					catch(Exception e)
					{
				        printException("Exception while notifying push notification listener",e);
					}
				}
			}
			if(0 == listeners)
			{
				//no SyncPushNotificationListener is registered,
				//so we initiate the operation from here.
				startSyncOperation(requestType,"SERVER_INITIATED_OPERATION");
			}
		}
	}

	@Override
	public void messageBounced(ClientMessageService svc, Message msg, int errorCode)
	{
	}

	@Override
	public void messageDelivered(ClientMessageService svc, Message msg)
	{
	}

	@Override
	public void messageStatusChanged(ClientMessageService svc, Message message)
	{
	}

	@Override
	public void pushedDataWereReceived(ClientMessageService svc, IProperty property, int length)
	{
	}
	
	@Override
	public void pushNotificationRegistrationSucceeded(ClientMessageService svc)
	{
	}

	@Override
	public void pushNotificationRegistrationFailed(ClientMessageService svc, int errorCode, String regKey)
	{
	}

	@Override
	public void pushNotificationRegistrationCancelled(ClientMessageService svc)
	{
	}

	@Override
	public void serviceStarted(Service svc)
	{
	}

	@Override
	public void serviceStopped(Service svc)
	{
	}

	@Override
	public void stop()
	{
	    try
		{
	        // Failures are logged so that clearing the queue and stopping the base service still
	        // happen.
	        stopCurrentSyncOperation();
		}
		catch(Exception e)
		{
	        printException("Exception trying to stop sync service",e);
		}
	    
	    clearSyncQueue();
		super.stop();
	}
}
