package com.telrebex.client.core.services.messages;

import com.telrebex.client.core.bl.comm.ClientCMEncrypterImpl;
import com.telrebex.client.core.bl.comm.ClientCMSession;
import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.core.services.sync.ClientSyncQueue;
import com.telrebex.client.core.services.transfer.userconnection.ClientUserConnectionService;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceConstants;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.comm.CMError;
import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionSubscriber;
import com.telrebex.common.core.messages.auth.RequestServiceMessage4;
import com.telrebex.common.core.messages.auth.RequestServiceReplyMessage;
import com.telrebex.common.core.messages.auth.RequestServiceReplyMessage4;
import com.telrebex.common.core.messages.push.UpdatePushTokenMessage;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.QualifiedID;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.comm.ClientNodeAddress;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.messages.GenericMessageException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.LogService;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * The message service of one application route: it obtains access to the application server
 * from the authentication server and carries the application's messages (VRPC, VSSC, sync,
 * transfer) on the session that access sets up.
 *
 * <p>The flow, which ClientServiceImpl, ClientCMSession/ClientTCPSession and the 1042/1043
 * messages follow:
 * <ol>
 * <li>start()/start(boolean) never blocks. It registers for the client's login events; the
 * service request is sent as soon as the client is logged in (at once if it already is, else on
 * clientLoggedIn). The boolean argument does not make start wait for the result.</li>
 * <li>Service request: a new application session is created without an address,
 * createSession(CMLink(appAddr, NodeAddress.getInstance(name, appName)), new
 * ClientCMEncrypterImpl(encMgr, sendKey, recvKey, secret)) with fresh keys from ClientServiceImpl,
 * where appAddr = NodeAddress.getInstance(userWithDomain, appName, deviceId) (a
 * ClientNodeAddress). connectInfo = session.startConnect(): the raw START packet without the
 * length prefix (StartHeader2(seq S, ack 0), StartPacket3 with no piggy-backed message, msgId 0),
 * encoded with encryption type 0: its public-encryption byte is the manager's type (6 in the app)
 * but its body is only compressed, so the server reads it with PreviewHeader.decode and
 * new StartPacket3(in, header, helper, false); the body's keys blob is VariableEncodable(false)
 * {sendKey, recvKey, secret} of the app, so the server's encrypter for the session is
 * BasicCMEncrypter(mgr, pubType, macType, recvKey, sendKey, secret). The blob travels inside the
 * RC4 of the 1042 that carries it. RequestServiceMessage4 (1042) is then sent on the
 * authentication session (ClientServiceImpl.getCMSession()) with requestId = Platform.createUID() (isMatchRequestStartId
 * matches it), connectInfo, serviceName = the route name given to the constructor (the app's
 * SERVER_ID property, default its name), requestingAddress = appAddr, version = the version in
 * the ApplicationInfo or else the client's own version, pushType = the platform's push type
 * (1 on Android). Listeners get serverConnectionRequestAttempted.</li>
 * <li>Reply RequestServiceReplyMessage4 (1043) on the authentication session, same requestId:
 * <ul>
 * <li>errorCode 0 with a permission that allows access (status 0 NO_CHANGE or 4 CAN_UPGRADE):
 * connectionInfo must be the raw START_ACK for the application session: ConnectedHeader(type 1,
 * seq T = the server's first sequence number on that session, ack S), errCode 0, secured part
 * not encrypted and no MAC (StartAckPacket3(hdr, 0, gsid, idleTimeout, false, nonceS, nonceC + 1)
 * encoded with type 0, no length prefix), serverAddress = host:port the session reconnects to,
 * serverNodeAddress = the server's node address. The client calls
 * completeConnect(serverAddress, connectionInfo, serverNodeAddress), the status becomes 1 and
 * listeners get serverConnectionRequestGranted(permission) then serverAvailable.</li>
 * <li>errorCode 0 with a permission that denies access (3 MUST_UPGRADE, 5 DENY), or errorCode
 * 790535 with a permission: serverConnectionRequestDenied(permission); status -8 for
 * MUST_UPGRADE, -7 otherwise.</li>
 * <li>any other errorCode: serverConnectionRequestFailed(errorCode); status
 * RequestServiceReplyMessage.errorCodeToStatus(errorCode).</li>
 * </ul>
 * A bounce of the 1042 gives serverConnectionRequestFailed(bounceCode), status -5. Until a
 * grant the message service status is -5 (NOT_CONNECTED); only 1 lets callers send.</li>
 * <li>Application messages (VRPCMessage2 1802 and every other sendMessage) travel on the
 * application session only, never on the authentication session: the session is DISCONNECTED
 * with a GSID after completeConnect, so the first send opens a new TCP connection to
 * serverAddress with a RESTART (GSIDHeader(3, gsid, seq S, ack T), secured nonce nonceS + 1,
 * RC4 + MAC with the keys of the START), answered by RestartAckPacket3(ConnectedHeader(4, T, S), 0,
 * newNonce) with RC4 + MAC, and then exchanges RC4 + MAC DATA packets (seq from S, resp. T).
 * The server acknowledges every DATA (a DATA_ACK or the ack of its own DATA): that acknowledgement is the "delivered" of a send with
 * SendMode CONFIRM_SENT (BaseVRPC's 24). A reply is a message of the same id on the same session
 * (VRPCMessage2 echoing the request UID); reply timeouts and parking until the server is
 * available are BaseVRPC's (RequestReply's) work.</li>
 * <li>Messages received, bounced or delivered on the application session go to the listeners
 * registered for that message id with addMessageServiceListener. Server-level events go to those
 * listeners and to every service listener that is a ClientMessageServiceListener
 * (ApplicationMessageService registers with addServiceListener). Availability changes also go to
 * the UserConnection subscribers (notifyConnectionListeners) and the sync queue.</li>
 * <li>A logout, a bounce with a dead-session code on the application session, or stop() closes
 * the application session (status -6 on logout, else -5) and, if it was available, fires
 * serverUnavailable; a dead session while still logged in sends a new service request.</li>
 * <li>Push: the 1043's pushRegistrationParameters identify the platform push registration;
 * registerForPushNotification registers with them (once the reply arrived) and a token from the
 * platform is sent to the server as UpdatePushTokenMessage (1044: appName, pushType, token) on
 * the application session.</li>
 * </ol>
 */
public final class ClientMessageServiceImpl extends ClientUserConnectionService implements ClientMessageService, CMMessageHandler
{
	private static final int STATUS_AVAILABLE = 1;

	private final String m_name;
	private final ApplicationInfo m_appInfo;
	private final ClientServiceImpl m_client;
	private final LogService m_log;
	private final ClientSyncQueue m_syncQueue = new ClientSyncQueue(false);

	/**
	 * ClientMessageServiceListenerImpl entries (message, listener); guarded by itself.
	 */
	private final ArrayImpl m_messageListeners = new ArrayImpl();

	/**
	 * Guards the state fields below. It is never held while calling out (client, sessions,
	 * listeners), since ClientServiceImpl calls in here holding its own lock.
	 */
	private final Object m_lock = new Object();
	private ClientCMSession m_session;
	private long m_requestStartId = -1;
	private int m_messageServiceStatus = ClientMessageServiceConstants.NOT_CONNECTED;
	private int m_requestServiceStatus = ClientMessageServiceConstants.NOT_CONNECTED;
	private NodeAddress m_sourceAddress;
	private NodeAddress m_destinationAddress;
	private byte[] m_pushParameters;
	private boolean m_pushWanted;
	private ClientPushNotificationRequest m_pushRequest;

	private String m_secondLoginUser;
	private String m_secondLoginDomain;
	private String m_secondLoginPassword;

	/**
	 * Login and logout of the client start and end the application access.
	 */
	private final ClientServiceListener m_clientListener = new ClientServiceListener()
	{
		public void clientLoggedIn()
		{
			if (isStarted())
			{
				requestService();
			}
		}

		public void clientLoggedOut(int type)
		{
			closeSession(ClientMessageServiceConstants.LOGGED_OUT);
		}

		public void loginStarting() {}
		public void loginFailed(ClientLoginEvent clientLoginEvent) {}
		public void loginCompleted(ClientLoginEvent clientLoginEvent) {}
		public void dayChanged() {}
		public void usernameChanged() {}
		public void serviceStarted(Service service) {}
		public void serviceStopped(Service service) {}
	};

	public ClientMessageServiceImpl(String name, ApplicationInfo applicationInfo, ClientServiceImpl client)
	{
		super(getKey(name, applicationInfo));
		m_name = name;
		m_appInfo = applicationInfo;
		m_client = client;
		m_log = client.getLog();
	}

	/**
	 * Key under which the message management service and the service factories cache per route
	 * and application.
	 */
	public static String getKey(String name, ApplicationInfo applicationInfo)
	{
		return name + '/' + Platform.toString(applicationInfo);
	}

	public String getKey()
	{
		return getKey(m_name, m_appInfo);
	}

	/**
	 * The application this service gives access to (the upgrade service downloads by it).
	 */
	public String getID()
	{
		return m_appInfo.getName();
	}

	public ClientSyncQueue getSyncQueue()
	{
		return m_syncQueue;
	}

	public boolean isMatchRequestStartId(long requestStartId)
	{
		synchronized (m_lock)
		{
			return m_requestStartId != -1 && m_requestStartId == requestStartId;
		}
	}

	// ---------------------------------------------------------------- lifecycle

	public void start()
	{
		start(false);
	}

	/**
	 * Returns at once; the result arrives through the listeners (see the class comment).
	 */
	public void start(boolean permitUnreliableDistributedClock)
	{
		if (isStarted())
		{
			return;
		}
		super.start();
		m_client.addServiceListener(m_clientListener);
		if (m_client.isLoggedIn())
		{
			requestService();
		}
	}

	public void stop()
	{
		if (!isStarted())
		{
			return;
		}
		m_client.removeServiceListener(m_clientListener);
		ClientPushNotificationRequest push;
		synchronized (m_lock)
		{
			push = m_pushWanted ? m_pushRequest : null;
			m_pushWanted = false;
		}
		if (push != null)
		{
			m_client.unregisterFromPushNotification(push, this);
		}
		closeSession(ClientMessageServiceConstants.NOT_CONNECTED);
		super.stop();
	}

	// ---------------------------------------------------------------- service request

	/**
	 * Opens a new application session and sends the service request (1042) for it on the
	 * authentication session.
	 */
	private void requestService()
	{
		closeSession(ClientMessageServiceConstants.NOT_CONNECTED);
		try
		{
			NodeAddress local = NodeAddress.getInstance(m_client.getCurrentUserWithDomain(), m_appInfo.getName(), m_client.getDeviceID());
			NodeAddress remote = NodeAddress.getInstance(m_name, m_appInfo.getName());
			ClientCMSession session = m_client.getCommunicationManager().createSession(new CMLink(local, remote),
				new ClientCMEncrypterImpl(m_client.getEncryptionManager(), m_client.generateSendKey(), m_client.generateReceiveKey(), m_client.generateSecret()));
			ClientMessageServiceListenerImpl[] entries = getMessageListeners();
			for (int i = 0; i < entries.length; i++)
			{
				session.getSubscribers().addHandler(this, entries[i].getMessage());
			}
			subscribe(session.getSubscribers());

			byte[] connectInfo = session.startConnect();
			long requestId = Platform.createUID();
			ApplicationVersion version = m_appInfo.getVersion() != null ? m_appInfo.getVersion() : m_client.getVersion();
			RequestServiceMessage4 rsm = new RequestServiceMessage4();
			rsm.setContents(requestId, connectInfo, m_name, (ClientNodeAddress) local, version,
				ClientCorePlatformRegistry.getPlatform().getPushType());
			synchronized (m_lock)
			{
				m_session = session;
				m_requestStartId = requestId;
				m_sourceAddress = local;
				m_destinationAddress = remote;
			}
			CMSession auth = m_client.getCMSession();
			if (auth == null)
			{
				throw new CMException("No authentication session");
			}
			// before the send, so that the reply's events always come after this one
			fireRequestAttempted();
			auth.send(rsm, SendMode.SENDMODE_NO_BLOCK);
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println("Service request " + requestId + " sent for " + getKey(), LogConstants.FINE);
			}
		}
		catch (Exception e)
		{
			m_log.println("Cannot request service " + getKey(), LogConstants.ERROR, e);
			requestFailed(e instanceof WrappedException ? ((WrappedException) e).getError() : ClientMessageServiceConstants.UNKNOWN_ERROR,
				ClientMessageServiceConstants.NOT_CONNECTED);
		}
	}

	/**
	 * Called by ClientServiceImpl for the 1043 carrying this service's request id.
	 */
	public void handleRequestServiceReplyMessage(RequestServiceReplyMessage4 msg)
	{
		if (!isMatchRequestStartId(msg.getRequestId()))
		{
			return;
		}
		int errorCode = msg.getErrorCode();
		ApplicationPermission permission = msg.isHasApplicationPermission() ? msg.getApplicationPermission() : null;
		if (errorCode == 0 && (permission == null || permission.isStatusAllowAccess()))
		{
			ClientCMSession session;
			synchronized (m_lock)
			{
				session = m_session;
				m_pushParameters = msg.getPushRegistrationParameters();
			}
			if (session == null)
			{
				return;
			}
			try
			{
				session.completeConnect(msg.getServerAddress(), msg.getConnectionInfo(), msg.getServerNodeAddress());
			}
			catch (CMException e)
			{
				m_log.println("Cannot complete connection of " + getKey(), LogConstants.ERROR, e);
				requestFailed(e.getError(), ClientMessageServiceConstants.NOT_CONNECTED);
				return;
			}
			boolean registerPush;
			synchronized (m_lock)
			{
				if (m_session != session)
				{
					return;
				}
				m_destinationAddress = msg.getServerNodeAddress();
				m_requestServiceStatus = ClientMessageServiceConstants.SUCCESS;
				m_messageServiceStatus = STATUS_AVAILABLE;
				registerPush = m_pushWanted && m_pushParameters != null;
			}
			fireRequestGranted(permission);
			fireAvailable(true, 0);
			if (registerPush)
			{
				registerForPushNotification();
			}
		}
		else if (permission != null)
		{
			int status = permission.getStatus() == ApplicationPermission.STATUS_MUST_UPGRADE
				? ClientMessageServiceConstants.APPLICATION_UPGRADE_REQUIRED_TO_ACCESS_SERVER
				: ClientMessageServiceConstants.APPLICATION_DENIED_ACCESS_TO_SERVER;
			closeSession(status);
			synchronized (m_lock)
			{
				m_requestServiceStatus = status;
			}
			fireRequestDenied(permission);
		}
		else
		{
			requestFailed(errorCode, RequestServiceReplyMessage.errorCodeToStatus(errorCode));
		}
	}

	/**
	 * Called by ClientServiceImpl when the 1042 of this service bounced.
	 */
	public void handleRequestServiceMessageBounced(int errorCode)
	{
		requestFailed(errorCode, ClientMessageServiceConstants.NOT_CONNECTED);
	}

	private void requestFailed(int errorCode, int status)
	{
		closeSession(status);
		synchronized (m_lock)
		{
			m_requestServiceStatus = status;
		}
		fireRequestFailed(errorCode);
	}

	/**
	 * Closes the application session; status becomes the given (negative) status. Fires
	 * serverUnavailable only when the service was available.
	 */
	private void closeSession(int status)
	{
		ClientCMSession session;
		boolean wasAvailable;
		synchronized (m_lock)
		{
			session = m_session;
			m_session = null;
			m_requestStartId = -1;
			wasAvailable = m_messageServiceStatus == STATUS_AVAILABLE;
			m_messageServiceStatus = status;
		}
		if (session != null && !session.isClosed())
		{
			// The handlers stay subscribed, so the messages still pending on the session reach
			// their listeners as bounces.
			session.close(true);
			cleanupAllTransferStates();
		}
		if (wasAvailable)
		{
			fireAvailable(false, status);
		}
	}

	// ---------------------------------------------------------------- state

	public int getMessageServiceStatus()
	{
		synchronized (m_lock)
		{
			return m_messageServiceStatus;
		}
	}

	public int getRequestServiceStatus()
	{
		synchronized (m_lock)
		{
			return m_requestServiceStatus;
		}
	}

	public NodeAddress getSourceAddress()
	{
		synchronized (m_lock)
		{
			return m_sourceAddress;
		}
	}

	public NodeAddress getDestinationAddress()
	{
		synchronized (m_lock)
		{
			return m_destinationAddress;
		}
	}

	/**
	 * The client service: the user, password and timer of this service are the client's.
	 */
	public Credentials getCredentials()
	{
		return m_client;
	}

	public CMSession getCMSession()
	{
		synchronized (m_lock)
		{
			return m_session;
		}
	}

	public boolean isValidConnection()
	{
		synchronized (m_lock)
		{
			if (m_messageServiceStatus != STATUS_AVAILABLE || m_session == null || m_session.isClosed())
			{
				return false;
			}
		}
		return m_client.isLoggedIn();
	}

	public void register(UserConnectionSubscriber subscriber)
	{
		ClientCMSession session = (ClientCMSession) getCMSession();
		if (session != null && !session.isClosed())
		{
			try
			{
				subscriber.subscribe(session.getSubscribers());
			}
			catch (CMException e)
			{
				m_log.println("Cannot listen to session", LogConstants.WARNING, e);
				throw new RuntimeException(Platform.toString(e));
			}
		}
	}

	// ---------------------------------------------------------------- messages

	public void addMessageServiceListener(Message msg, ClientMessageServiceListener clientMessageServiceListener)
	{
		ClientMessageServiceListenerImpl entry = new ClientMessageServiceListenerImpl(msg, clientMessageServiceListener);
		synchronized (m_messageListeners)
		{
			if (!m_messageListeners.contains(entry))
			{
				m_messageListeners.add(entry);
			}
		}
		ClientCMSession session = (ClientCMSession) getCMSession();
		if (session != null)
		{
			try
			{
				session.getSubscribers().addHandler(this, msg);
			}
			catch (CMException e)
			{
				// the session closed meanwhile; the next one subscribes all messages
			}
		}
	}

	/**
	 * Removes every registration of the listener, whatever the message.
	 */
	public void removeMessageServiceListener(Message msgType, ClientMessageServiceListener clientMessageServiceListener)
	{
		synchronized (m_messageListeners)
		{
			for (int i = m_messageListeners.size() - 1; i >= 0; i--)
			{
				if (((ClientMessageServiceListenerImpl) m_messageListeners.getElement(i)).getListener() == clientMessageServiceListener)
				{
					m_messageListeners.remove(i);
				}
			}
		}
	}

	public void sendMessage(Message msg, SendMode sendMode) throws GenericMessageException
	{
		CMSession session;
		int status;
		synchronized (m_lock)
		{
			session = m_session;
			status = m_messageServiceStatus;
		}
		if (status != STATUS_AVAILABLE || session == null)
		{
			throw new GenericMessageException(status == STATUS_AVAILABLE ? ClientMessageServiceConstants.NOT_CONNECTED : status);
		}
		try
		{
			session.send(msg, sendMode);
		}
		catch (CMException e)
		{
			throw new GenericMessageException(e);
		}
	}

	private static final int DISPATCH_RECEIVED = 0;
	private static final int DISPATCH_BOUNCED = 1;
	private static final int DISPATCH_DELIVERED = 2;
	private static final int DISPATCH_STATUS = 3;

	/**
	 * Calls the listeners registered for the id of msg; true when there was one.
	 */
	private boolean dispatch(int what, Message msg, int code)
	{
		ClientMessageServiceListenerImpl[] entries = getMessageListeners();
		int id = msg.getID();
		boolean found = false;
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i].getMessage().getID() != id)
			{
				continue;
			}
			found = true;
			ClientMessageServiceListener l = entries[i].getListener();
			try
			{
				switch (what)
				{
				case DISPATCH_RECEIVED: l.messageReceived(this, msg); break;
				case DISPATCH_BOUNCED: l.messageBounced(this, msg, code); break;
				case DISPATCH_DELIVERED: l.messageDelivered(this, msg); break;
				default: l.messageStatusChanged(this, msg); break;
				}
			}
			catch (Throwable t)
			{
				m_log.println("Error in message listener", LogConstants.ERROR, t);
			}
		}
		return found;
	}

	/**
	 * This handler is subscribed only on the application sessions of this service; messages of a
	 * session already replaced (bounced when it closed) still reach the listeners.
	 */
	public boolean received(CMSession session, Message msg)
	{
		return dispatch(DISPATCH_RECEIVED, msg, 0);
	}

	public boolean bounced(CMSession session, Message msg, int bounceCode)
	{
		boolean found = dispatch(DISPATCH_BOUNCED, msg, bounceCode);
		if (session != getCMSession())
		{
			return found;
		}
		switch (bounceCode)
		{
		// the application session is gone (same codes ClientServiceImpl treats as stale, plus the
		// reconnect timeout): access has to be requested again
		case CMError.BOUNCE_CLOSED_SESSION:
		case CMError.BOUNCE_STALE_SESSION:
		case CMError.BOUNCE_CONNECTION_REFUSED:
		case CMError.BOUNCE_DISABLED_SESSION:
		case CMError.BOUNCE_BAD_VERSION:
		case CMError.BOUNCE_NO_PERMISSION:
		case CMError.BOUNCE_BAD_HANDSHAKE:
		case CMError.BOUNCE_RECONNECT_TIMEOUT:
			closeSession(ClientMessageServiceConstants.NOT_CONNECTED);
			if (isStarted() && m_client.isLoggedIn())
			{
				requestService();
			}
			break;
		}
		return found;
	}

	public boolean delivered(CMSession session, Message msg)
	{
		return dispatch(DISPATCH_DELIVERED, msg, 0);
	}

	public boolean statusChanged(CMSession session, Message msg, int status)
	{
		return dispatch(DISPATCH_STATUS, msg, status);
	}

	public boolean error(CMSession session, int type, int detail)
	{
		if (session == getCMSession() && m_log.isPrintable(LogConstants.WARNING))
		{
			m_log.println("Session error " + type + " for message " + detail + " on " + getKey(), LogConstants.WARNING);
		}
		return false;
	}

	// ---------------------------------------------------------------- second login

	public boolean isSecondLoginRequired()
	{
		// the application permission of this protocol carries no second-login demand
		return false;
	}

	public String getSecondLoginUser()
	{
		return m_secondLoginUser;
	}

	public String getSecondLoginDomain()
	{
		return m_secondLoginDomain;
	}

	public String getSecondLoginPassword()
	{
		return m_secondLoginPassword;
	}

	public String getSecondLoginUserWithDomain()
	{
		return m_secondLoginDomain == null ? m_secondLoginUser : new QualifiedID(m_secondLoginUser, m_secondLoginDomain).toString();
	}

	public void setSecondLoginUser(String user)
	{
		m_secondLoginUser = user;
	}

	public void setSecondLoginDomain(String domain)
	{
		m_secondLoginDomain = domain;
	}

	public void setSecondLoginPassword(String password)
	{
		m_secondLoginPassword = password;
	}

	// ---------------------------------------------------------------- push

	/**
	 * Registers with the push parameters of the last service reply; before that reply the wish is
	 * kept and carried out when access is granted.
	 */
	public void registerForPushNotification()
	{
		ClientPushNotificationRequest request;
		synchronized (m_lock)
		{
			m_pushWanted = true;
			if (m_pushParameters == null)
			{
				return;
			}
			// ClientServiceImpl shares one request among equal identifiers
			m_pushRequest = new ClientPushNotificationRequest(m_client.getTimer(), m_pushParameters);
			request = m_pushRequest;
		}
		m_client.registerForPushNotification(request, this);
	}

	public void unregisterFromPushNotification()
	{
		ClientPushNotificationRequest request;
		synchronized (m_lock)
		{
			m_pushWanted = false;
			request = m_pushRequest;
		}
		if (request != null)
		{
			m_client.unregisterFromPushNotification(request, this);
		}
	}

	/**
	 * The platform registered; its token (if any) goes to the server on the application session.
	 */
	public void pushNotificationRegistrationSucceeded(byte[] token)
	{
		CMSession session = getCMSession();
		if (token != null && session != null && isValidConnection())
		{
			UpdatePushTokenMessage msg = new UpdatePushTokenMessage();
			msg.setAll(m_appInfo.getName(), ClientCorePlatformRegistry.getPlatform().getPushType(), token);
			try
			{
				session.send(msg, SendMode.SENDMODE_NO_BLOCK);
			}
			catch (CMException e)
			{
				m_log.println("Cannot send push token", LogConstants.WARNING, e);
			}
		}
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].pushNotificationRegistrationSucceeded(this);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	public void pushNotificationRegistrationCancelled()
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].pushNotificationRegistrationCancelled(this);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	public void firePushNotificationRegistrationFailedEvent(int errorCode, String errorText)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].pushNotificationRegistrationFailed(this, errorCode, errorText);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	public void firePushedDataReceivedEvent(IProperty data, int notificationType)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].pushedDataWereReceived(this, data, notificationType);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	// ---------------------------------------------------------------- events

	private ClientMessageServiceListenerImpl[] getMessageListeners()
	{
		synchronized (m_messageListeners)
		{
			ClientMessageServiceListenerImpl[] result = new ClientMessageServiceListenerImpl[m_messageListeners.size()];
			m_messageListeners.copyTo(result);
			return result;
		}
	}

	/**
	 * Service listeners that are message service listeners, then every listener registered for a
	 * message, each once.
	 */
	private ClientMessageServiceListener[] getServiceEventListeners()
	{
		ArrayImpl all = new ArrayImpl();
		ServiceListener[] listeners = getListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			if (listeners[i] instanceof ClientMessageServiceListener && !all.contains(listeners[i]))
			{
				all.add(listeners[i]);
			}
		}
		ClientMessageServiceListenerImpl[] entries = getMessageListeners();
		for (int i = 0; i < entries.length; i++)
		{
			if (!all.contains(entries[i].getListener()))
			{
				all.add(entries[i].getListener());
			}
		}
		ClientMessageServiceListener[] result = new ClientMessageServiceListener[all.size()];
		all.copyTo(result);
		return result;
	}

	private void fireRequestAttempted()
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].serverConnectionRequestAttempted(this);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	private void fireRequestGranted(ApplicationPermission permission)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].serverConnectionRequestGranted(this, permission);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	private void fireRequestDenied(ApplicationPermission permission)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].serverConnectionRequestDenied(this, permission);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	private void fireRequestFailed(int errorCode)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				listeners[i].serverConnectionRequestFailed(this, errorCode);
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
	}

	/**
	 * serverAvailable / serverUnavailable(reason) to the listeners, then the UserConnection
	 * subscribers and the sync queue.
	 */
	private void fireAvailable(boolean available, int reason)
	{
		ClientMessageServiceListener[] listeners = getServiceEventListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				if (available)
				{
					listeners[i].serverAvailable(this);
				}
				else
				{
					listeners[i].serverUnavailable(this, reason);
				}
			}
			catch (Throwable t)
			{
				m_log.println("Error in message service listener", LogConstants.ERROR, t);
			}
		}
		notifyConnectionListeners(this, available);
		m_syncQueue.setMessageServiceAvailable(available);
	}
}
