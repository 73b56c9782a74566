/*
 * Runs the client's login life cycle against an authentication server and reports each change to
 * registered listeners. initialize reads settings and credentials from the CLIENTSERVICE
 * properties, creates the encryption manager and communication manager, and starts a timer that
 * fires at each local midnight. login either sends a login message at once or first asks the
 * server for a signed public key, and timers fail the attempt if no reply comes in time. Replies
 * arrive through received and bounced on one cached auth session. Login state is held in
 * m_clientStatus, m_loginEventStatus and m_isLoginInProgress; login, logout, received, bounced and
 * setLoginEventStatus are synchronized on this instance.
 */
package com.telrebex.client.core.services;

import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.core.bl.comm.ClientCMEncrypterImpl;
import com.telrebex.client.core.bl.comm.ClientCMManager;
import com.telrebex.client.core.bl.comm.ClientCMManagerImpl;
import com.telrebex.client.core.bl.comm.ClientCMSession;
import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.messages.ClientMessageServiceImpl;
import com.telrebex.client.core.services.messages.ClientPushNotificationRequest;
import com.telrebex.client.core.services.transfer.userconnection.ClientUserConnectionService;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.client.toolkit.platform.ClientPlatform;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientNetworkService;
import com.telrebex.client.toolkit.services.ClientNetworkServiceListener;
import com.telrebex.client.toolkit.services.ClientService;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.clientvdsc.toolkit.services.ClientServiceConstants;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.bl.TextObfuscatorImpl;
import com.telrebex.common.core.bl.Version;
import com.telrebex.common.core.bl.comm.CMError;
import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.core.bl.datasource.DataStoreEncryptionType;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionSubscriber;
import com.telrebex.common.core.messages.IAMessage;
import com.telrebex.common.core.messages.MessageSizeTestMessage;
import com.telrebex.common.core.messages.SessionKeyUpdateMessage;
import com.telrebex.common.core.messages.auth.ForceLogoutMessage;
import com.telrebex.common.core.messages.auth.LoginMessage;
import com.telrebex.common.core.messages.auth.LoginReplyMessage;
import com.telrebex.common.core.messages.auth.LogoutMessage;
import com.telrebex.common.core.messages.auth.NetworkMessage;
import com.telrebex.common.core.messages.auth.RequestKeyMessage;
import com.telrebex.common.core.messages.auth.RequestKeyMessage2;
import com.telrebex.common.core.messages.auth.RequestKeyReplyMessage;
import com.telrebex.common.core.messages.auth.RequestKeyReplyMessage2;
import com.telrebex.common.core.messages.auth.RequestServiceMessage4;
import com.telrebex.common.core.messages.auth.RequestServiceReplyMessage4;
import com.telrebex.common.core.messages.auth.ServiceOnlineMessage;
import com.telrebex.common.core.messages.auth.ServiceShutdownMessage;
import com.telrebex.common.core.messages.auth.TerminateServiceMessage;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.QualifiedID;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.encryption.UnsupportedEncryptionTypeException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.IllegalServiceStateException;
import com.telrebex.common.toolkit.services.LogService;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * Client login Service.  Maintains the bridge between the
 * Client and CM layer.
 */
public final class ClientServiceImpl extends ClientUserConnectionService implements ServiceFactory, ClientService, ClientNetworkService, ClientTimerServiceListener, CMMessageHandler, Credentials
{
	// Private members
	private static final int STORE_PLAIN = 0;
	/**
	 * Policy values for keeping a credential in the properties: 0 stores it as given, 1 stores it
	 * encoded and decodes it when read, and 2 removes the property on write.
	 */
	private static final int STORE_OBFUSCATED = 1;
	private static final int DO_NOT_STORE = 2;

	/**
	 * Policy per credential, read in initialize; the password defaults to 2, so it is removed from
	 * the properties, while user name and domain default to 0.
	 */
	private int m_domainPropertyPolicy;
	private int m_userPropertyPolicy;
	private int m_passwordPropertyPolicy;

	/**
	 * Current credentials; m_domain may be null, in which case USER_DOMAIN is removed from the
	 * properties rather than written.
	 */
	private String m_domain;
	private String m_user;
	private String m_password;

	/**
	 * Values sent in every login message; m_id and m_deviceId are also part of m_clientAddr.
	 */
	private String m_id;
	private ApplicationVersion m_version;
	private String m_deviceId;
	private String m_deviceType;

	/**
	 * m_bLoginFailRefreshKey (default true) allows one public key refresh after a login bounce or
	 * timeout; m_bTriedKeyUpdate is cleared by login and set once a key request is sent, which
	 * limits the refresh to one per attempt.
	 */
	private boolean m_bLoginFailRefreshKey;
	private boolean m_bTriedKeyUpdate;

	/**
	 * When false, user and domain names are passed through QualifiedID.normalizeName and compared
	 * ignoring case.
	 */
	private boolean m_isLoginCaseSensitive;
	private String m_authUserPrefix;
	
	/**
	 * Services taken from the client in the constructor.
	 */
	private LogService m_log;
	private ClientStringsService m_strings;
	private ClientTimerService m_timer;
	private ClientImpl m_client;

	/**
	 * m_clientAddr is rebuilt whenever user or domain changes; m_authServerAddr is set once in
	 * initialize. Both form the CMLink of every new auth session.
	 */
	private NodeAddress m_clientAddr;
	private NodeAddress m_authServerAddr;

	/**
	 * m_authServerCMSession is cached and reused until it is closed; stop shuts the manager down
	 * and sets it to null.
	 */
	private ClientCMManager m_communicationManager;
	private ClientCMSession m_authServerCMSession;
	private EncryptionManager m_encryptionManager;

	/**
	 * The CLIENTSERVICE section, read for all settings and written by the credential setters.
	 */
	private Properties m_properties;

	/**
	 * Timeout in milliseconds, set by each login from LOGIN_TIMEOUT seconds; with the default of
	 * 120 it becomes 120000. Both the login timer and the key request timer use it.
	 */
	private int m_failedLoginTime;
	/**
	 * Set by login and cleared by a failed or completed login event or by a logout; while it is set,
	 * further login calls are ignored.
	 */
	private boolean m_isLoginInProgress;
	
	// Key mutual verification
	private byte[] m_secret; 
	/**
	 * Session keys and secret, regenerated before every login message and handed to the encrypter
	 * of the new auth session; their sizes come from the encryption manager.
	 */
	private byte[] m_sendKey;
	private byte[] m_receiveKey;

	/**
	 * The value returned by isLoggedIn.
	 */
	private boolean m_clientStatus = false;
	/**
	 * setNetworkStatus fires networkUp for 1 and networkDown for 2, so the start value matches the
	 * down state.
	 */
	private int m_networkStatus = 2; 
	/**
	 * Last login event status, one of the ClientLoginEvent constants; listeners hear only of
	 * changes.
	 */
	private int m_loginEventStatus = 0;
	
	/**
	 * Interval from the last successful login reply; while it is 0 or less,
	 * getLeaseExpirationInterval returns 86400.
	 */
	private int m_leaseExpirationInterval;

	/**
	 * Index into DataStoreEncryptionType.TYPES, chosen in _setDataEncryptionType.
	 */
	private int m_encryptionType;

	// Messages
	private final LoginMessage m_loginMsg = new LoginMessage();
	/**
	 * Message instances reused for the life of the service; each is registered as the handler key
	 * for its type on every new auth session, and m_loginMsg and m_keyMsg2 are reset and refilled
	 * before each send.
	 */
	private final LoginReplyMessage m_loginReplyMsg = new LoginReplyMessage();
	private final RequestKeyMessage m_keyMsg = new RequestKeyMessage();
	private final RequestKeyReplyMessage m_keyReplyMsg = new RequestKeyReplyMessage();
	private final RequestKeyMessage2 m_keyMsg2 = new RequestKeyMessage2();
	private final RequestKeyReplyMessage2 m_keyReplyMsg2 = new RequestKeyReplyMessage2();
	private final NetworkMessage m_networkMsg = new NetworkMessage();
	private final LogoutMessage m_logoutMsg = new LogoutMessage();
	private final ForceLogoutMessage m_forceLogoutMsg = new ForceLogoutMessage();
	private final IAMessage m_instantAlertMsg = new IAMessage();
	private final MessageSizeTestMessage m_msgSizeTestMsg = new MessageSizeTestMessage();
	private final RequestServiceMessage4 m_rsm = new RequestServiceMessage4();
	private final ServiceOnlineMessage m_som = new ServiceOnlineMessage();
	private final ServiceShutdownMessage m_ssm = new ServiceShutdownMessage();
	private final TerminateServiceMessage m_tsm = new TerminateServiceMessage();
	private final SessionKeyUpdateMessage m_skum = new SessionKeyUpdateMessage();
	private final RequestServiceReplyMessage4 m_rsrm = new RequestServiceReplyMessage4();
	
	/**
	 * Timer ids unique to this instance; timerFired tells the three timers apart by them, and
	 * setLoginEventStatus and logout cancel the login and key timers by id.
	 */
	private final long DAYCHANGETIMERID = Platform.createUID();
	private final long LOGINTIMERID = Platform.createUID();
	private final long REQUESTKEYTIMERID = Platform.createUID();

	/**
	 * Push notification requests, at most one entry per equal request; all are cancelled and
	 * dropped in stop.
	 */
	private final ArrayImpl m_pushNotificationRequests = new ArrayImpl();

	/**
	 * Property names looked up in the CLIENTSERVICE section.
	 */
	public static final String AUTHENTICATOR_PREFIX_PROPERTY = "AUTHENTICATOR_PREFIX";
	public static final String AUTHENTICATOR_USERNAME_PROPERTY = "AUTHENTICATOR_USERNAME";
	public static final String AUTH_PORT = "AUTH_PORT";
	public static final String AUTH_SERVER = "AUTH_SERVER";
	public static final String AUTH_SERVER_MAJORID = "AUTH_SERVER_MAJORID";
	public static final String APP_ID = "APP_ID";
	public static final String DATA_ENCRYPTION_TYPE = "DATA_ENCRYPTION_TYPE";
	public static final String USER_NAME = "USER_NAME";
	public static final String USER_PASSWORD = "USER_PASSWORD";
	public static final String CASE_SENSITIVE_LOGIN = "CASE_SENSITIVE_LOGIN";
	public static final String USER_DOMAIN = "USER_DOMAIN";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String DEVICE_TYPE = "DEVICE_TYPE";
	public static final String LOGIN_TIMEOUT = "LOGIN_TIMEOUT";
	public static final String USER_NAME_PROPERTY_POLICY = "USER_NAME_PROPERTY_POLICY";
	public static final String USER_PASSWORD_PROPERTY_POLICY = "USER_PASSWORD_PROPERTY_POLICY";
	public static final String USER_DOMAIN_PROPERTY_POLICY = "USER_DOMAIN_PROPERTY_POLICY";
	public static final String LOGIN_FAIL_REFRESH_KEY = "LOGIN_FAIL_REFRESH_KEY";
	/**
	 * Seconds; login multiplies it by 1000 for the timer.
	 */
	private static final int LOGIN_TIMEOUT_DEFAULT = 120; //sec

	/**
	 * Only caches the client's services and fetches the CLIENTSERVICE section; settings are read
	 * later, in initialize.
	 */
	public ClientServiceImpl(final ClientImpl client)
	{
		super("Client Service");
		
		m_client = client;
		m_log = client.getLogService();
		m_properties = client.getPropertiesService().getProperties("CLIENTSERVICE", true);
		m_timer = client.getTimerService();
		m_strings = m_client.getStringsService();
	}

	/**
	 * Acts as its own factory, so every call returns this same instance.
	 */
	public Service create()
	{
		return this;
	}

	/**
	 * A missing property yields defaultValue whatever the policy; under policy 1 the stored text
	 * is decoded, and a decode IOException also falls back to defaultValue. For example, a missing
	 * USER_PASSWORD read with default "" returns "".
	 */
	private String readPropertyValue (
		String property, 
		int policy, 
		String defaultValue)
	{
		String value = m_properties.getString (property, null);

		if (value == null)
			value = defaultValue;
		else
		{
			switch (policy)
			{
				case STORE_PLAIN:
					break;

				case STORE_OBFUSCATED:
					try
					{
						value = TextObfuscatorImpl.decode (value);
			    }
					catch (IOException ioe)
					{
						value = defaultValue;
			    }
			    break;
				default:
					//case DO_NOT_STORE: the stored value is returned as is.
					break;
			}
		}

		return value;
	}

	/**
	 * Under policy 1 an encoding failure stores an empty string; any policy other than 0 or 1
	 * removes the property, so under the default password policy the password does not stay in the
	 * properties.
	 */
	private void writePropertyValue (
		String property, 
		int policy, 
		String value)
	{
		switch (policy)
		{
			case STORE_PLAIN:
				m_properties.setString (property, value);
				break;

			case STORE_OBFUSCATED:
				try
				{
					m_properties.setString (property, TextObfuscatorImpl.encode (value));
		    }
				catch (IOException ioe)
				{
					m_properties.setString (property, "");
		    }
		    break;
			default:
				//case DO_NOT_STORE:
				m_properties.removeProperty (property);
				break;
		}
	}

	/**
	 * The platform value wins; the property is read only when the platform gives null, and then it
	 * must exist or PropertyNotFoundException propagates, which initialize wraps. When both exist,
	 * a warning says the property is ignored.
	 */
	private String getPlatformProperty (final String valueFromPlatform, final String name)
	throws PropertyNotFoundException
	{
		String value = valueFromPlatform;
		
		if (value == null)
		{
			value = m_properties.getStringWithCheck(name);
		}
		else
		{
			if (m_properties.containsProperty(name) && m_log.isPrintable(LogConstants.WARNING))
			{
				m_log.println("Ignoring property " + name + " in [" + ((PropertiesImpl)m_properties).getFullName() + "]", LogConstants.WARNING);
			}
		}
		return value;
	}
	
	/**
	 * Order matters: the encryption manager must exist before keys are generated and before
	 * _setDataEncryptionType asks isWeakEncryption, and the case flag, the policies and m_domain
	 * must be read before setCurrentUser, which normalizes, falls back to m_domain and writes
	 * through the policies. Any failure, such as a missing APP_ID, is rethrown as ClientException.
	 */
	public void initialize() throws ClientException
	{
		try
		{
			m_encryptionManager = CorePlatformRegistry.getPlatform().createEncryptionManager(m_log, m_properties);
			m_sendKey = generateSendKey();
			m_receiveKey = generateReceiveKey();
			m_secret = generateSecret();

			m_id = m_properties.getStringWithCheck(APP_ID);

			int major = Version.getMajor();
			int minor = Version.getMinor();
			int micro = Version.getMicro();
			m_version = new ApplicationVersion(major, minor, micro);

			// Device type and id come from ClientPlatform when it provides them, otherwise from
			// the required DEVICE_TYPE and DEVICE_ID properties.
			m_deviceType = getPlatformProperty(ClientPlatform.getDeviceType(), DEVICE_TYPE);
			m_deviceId = getPlatformProperty(ClientPlatform.getDeviceId(), DEVICE_ID);

			m_isLoginCaseSensitive = m_properties.getBoolean(CASE_SENSITIVE_LOGIN, false);
			m_domainPropertyPolicy = m_properties.getInt(USER_DOMAIN_PROPERTY_POLICY, STORE_PLAIN);
			m_userPropertyPolicy = m_properties.getInt(USER_NAME_PROPERTY_POLICY, STORE_PLAIN);
			m_passwordPropertyPolicy = m_properties.getInt(USER_PASSWORD_PROPERTY_POLICY, DO_NOT_STORE);

			m_authUserPrefix = m_properties.getString(AUTHENTICATOR_PREFIX_PROPERTY, null);
			final String authUserName = m_properties.getString(AUTHENTICATOR_USERNAME_PROPERTY, null);
			
			if (authUserName != null)
			{
				if (m_authUserPrefix == null)
				{
					m_authUserPrefix = authUserName; // for backwards compability, because previously only the AUTHENTICATOR_USERNAME property existed
					
					if (m_log.isPrintable(LogConstants.WARNING))
					{
						m_log.println(
							"Property " + AUTHENTICATOR_USERNAME_PROPERTY + " in ["+((PropertiesImpl)m_properties).getFullName()+"] is deprecated.  Please use "+AUTHENTICATOR_PREFIX_PROPERTY+" instead!", LogConstants.WARNING);
					}
				}
				else
				{
					//we have both properties in our property file, the old property will be ignored, we will use AUTHENTICATOR_PREFIX_PROPERTY 
					if (m_log.isPrintable(LogConstants.WARNING))
					{
						m_log.println("Deprecated property " + AUTHENTICATOR_USERNAME_PROPERTY + " in ["+((PropertiesImpl)m_properties).getFullName()+"] is ignored.  "+ AUTHENTICATOR_PREFIX_PROPERTY+" will be used instead!", LogConstants.WARNING);
					}
				}
			}
			
			// Read before the user, so a stored user name that parses without a domain picks up
			// this domain in setCurrentUser.
			m_domain = readPropertyValue(USER_DOMAIN, m_domainPropertyPolicy, null);
			m_bLoginFailRefreshKey = m_properties.getBoolean(LOGIN_FAIL_REFRESH_KEY, true);

			setCurrentUser(readPropertyValue(USER_NAME, m_userPropertyPolicy, ""));
			setCurrentPassword(readPropertyValue(USER_PASSWORD, m_passwordPropertyPolicy, ""));

			// A null name selects the platform default; an unknown or unsupported name throws and
			// aborts initialize.
			_setDataEncryptionType(m_properties.getString(DATA_ENCRYPTION_TYPE, null));

			m_communicationManager = ClientCMManagerImpl.getInstance(m_log, m_client.getPropertiesService());
			m_authServerAddr = NodeAddress.getInstance(m_properties.getString(AUTH_SERVER_MAJORID, AUTH_SERVER), "AuthJob");

			// Schedules the midnight timer; a second call while started does nothing.
			start(); 
		}
		catch (Throwable t)
		{
			throw ClientException.wrap(t, "initialize", "ClientService");
		}
	}

	/**
	 * The day change timer is scheduled only on the first start; timerFired reschedules it every
	 * time it fires.
	 */
	public void start ()
	{
		if (!isStarted())
		{
			final int delay = getMillisTilNextMidnight();
			m_timer.schedule(DAYCHANGETIMERID, delay, false, false, this);
			super.start();
		}
	}
	
	/**
	 * Tears down in order: cancel the day timer, log out while telling the server, cancel push
	 * requests, clear handlers and close the auth session, then shut down the manager. Errors are
	 * logged and super.stop still runs, so the service always ends stopped.
	 */
	public synchronized void stop()
	{
		if (isStarted())
		{
			try
			{
				m_timer.cancel(DAYCHANGETIMERID);
				
				logout();
				cancelPushNotificationRequests();
				
				// close and clear the session
				if (m_authServerCMSession != null && !m_authServerCMSession.isClosed())
				{
					m_authServerCMSession.getSubscribers().clear();
					
					m_authServerCMSession.close(true);
					cleanupAllTransferStates();
				}
				
				m_communicationManager.shutdown();
				m_communicationManager = null;
			}
			catch (Exception e)
			{
				m_log.println(ClientException.getErrorString(e, "stop", "ClientService"), LogConstants.ERROR);
			}
			super.stop();
		}
	}

	// Accessors

	public String getID()
	{
		return m_id;
	}

	public ApplicationVersion getVersion()
	{
		return m_version;
	}

	public String getDeviceID()
	{
		return m_deviceId;
	}

	public String getDeviceType()
	{
		return m_deviceType;
	}

	public String getCurrentUser()
	{
		return m_user;
	}
	
	/**
	 * Called only when user or domain changed; the new address is used by the next auth session
	 * created.
	 */
	private void updateClientAddr()
	{
		m_clientAddr = NodeAddress.getInstance(getCurrentUserWithDomain(), m_id, m_deviceId);
	}
	
	/**
	 * Throws IllegalServiceStateException when the logged in state differs from wantedState; the
	 * credential setters pass false, so they fail while logged in.
	 */
	private void checkState(final boolean wantedState)
	{
		if (isLoggedIn() != wantedState)
			throw new IllegalServiceStateException("CLIENTSERVICE");
	}
	
	/**
	 * The parsed name may carry its own domain; if it has none, the current m_domain is kept.
	 * Properties are written and usernameChanged fires only when user or domain differs, ignoring
	 * case unless login is case sensitive, so setting the same name twice notifies once.
	 */
	public void setCurrentUser(final String user)
	{
		checkState(false);
		
		String aUser = user;
		if (!m_isLoginCaseSensitive) 
			aUser = QualifiedID.normalizeName(user);
		
		final QualifiedID qid = QualifiedID.parse(aUser);
		final String username = qid.getBaseID();
		String domain = qid.getDomain();
		if (domain == null)
		{
			domain = m_domain;
		}
		
		if (!StringTools.equals(m_user, username, !m_isLoginCaseSensitive) || !StringTools.equals(m_domain, domain, !m_isLoginCaseSensitive))
		{
			m_user = username;
			m_domain = domain;
			updateClientAddr();
			
			writePropertyValue(USER_NAME, m_userPropertyPolicy, m_user);

			if (m_domain == null)
				m_properties.removeProperty(USER_DOMAIN);
			else
				writePropertyValue(USER_DOMAIN, m_domainPropertyPolicy, m_domain);

			fireUsernameChanged();
		}
	}

	public String getCurrentPassword()
	{
		return m_password;
	}

	/**
	 * Unlike the user setter there is no change check: every call writes through the password
	 * policy.
	 */
	public void setCurrentPassword(String password)
	{
		checkState(false);
		
		m_password = password;

		writePropertyValue(
				USER_PASSWORD, m_passwordPropertyPolicy, m_password);
	}
	
	public String getCurrentUserDomain()
	{
		return m_domain;
	}
	
	/**
	 * A null domain is allowed and removes USER_DOMAIN; only a non-null domain is normalized.
	 */
	public void setCurrentUserDomain(final String domain)
	{
		checkState(false);

		String aDomain = domain;
		if (aDomain != null && !m_isLoginCaseSensitive)
			aDomain = QualifiedID.normalizeName(aDomain);
		
		if (!StringTools.equals(m_domain, aDomain, !m_isLoginCaseSensitive))
		{
			m_domain = aDomain;
			updateClientAddr();

			if (m_domain == null)
				m_properties.removeProperty(USER_DOMAIN);
			else
				writePropertyValue(USER_DOMAIN, m_domainPropertyPolicy, m_domain);
			
			fireUsernameChanged();
		}
	}

	public ClientCMManager getCommunicationManager()
	{
		return m_communicationManager;
	}

	public EncryptionManager getEncryptionManager()
	{
		return m_encryptionManager;
	}
	
	public Properties getProperties()
	{
		return m_properties;
	}
	
	public boolean isLoggedIn()
	{
		return m_clientStatus;
	}

	/**
	 * Acts only on a real change: going online calls clientLoggedIn, going offline calls
	 * clientLoggedOut with the reason, which is ignored when going online; connection listeners of
	 * the base class are told afterwards.
	 */
	private void setClientStatus(boolean newStatus, int reason)
	{
		if (m_clientStatus != newStatus)
		{
			m_clientStatus = newStatus;
			if (m_clientStatus)
				fireClientOnline();
			else
				fireClientOffline(reason);
			
			notifyConnectionListeners(this, newStatus);
		}
	}

	/**
	 * The guard keeps a second success from firing twice; the client is marked online before
	 * LOGIN_COMPLETED, so listeners already see isLoggedIn as true.
	 */
	private void setLoginComplete(final String data)
	{
		if (!m_clientStatus)
		{
			setClientStatus(true, 0);
			setLoginEventStatus(ClientLoginEvent.LOGIN_COMPLETED, new ClientLoginEvent(ClientLoginEvent.LOGIN_COMPLETED, data));
		}
	}

	/**
	 * Each call sits in its own try, so a throwing listener is logged and the rest are still
	 * called; only ClientServiceListener instances are called. The other fire methods use the same
	 * pattern.
	 */
	private void fireClientOnline()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).clientLoggedIn();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling clientOnline", LogConstants.ERROR, th);
			}
		}
	}

	private void fireClientOffline(final int reason)
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).clientLoggedOut(reason);
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling clientOffline", LogConstants.ERROR, th);
			}
		}
	}

	private void fireUsernameChanged()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).usernameChanged();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling usernameChanged", LogConstants.ERROR, th);
			}
		}
	}

	
	/**
	 * Called from the day change timer, once per local midnight while started.
	 */
	private void fireDayChanged()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).dayChanged();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling dayChanged", LogConstants.ERROR, th);
			}
		}
	}
	
	public int getNetworkStatus()
	{
		return m_networkStatus;
	}

	/**
	 * Only 1 and 2 fire events; any other value is stored without notice.
	 */
	private void setNetworkStatus(int newStatus)
	{
		if (m_networkStatus != newStatus)
		{
			m_networkStatus = newStatus;
			switch (m_networkStatus)
			{
			case 1: fireNetworkUp(); break;
			case 2: fireNetworkDown(); break;
			}
		}
	}
	
	/**
	 * Same pattern as the client events, but only ClientNetworkServiceListener instances are
	 * called.
	 */
	private void fireNetworkUp()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientNetworkServiceListener)
				{
					((ClientNetworkServiceListener)service).networkUp();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling networkUp", LogConstants.ERROR, th);
			}
		}
	}

	private void fireNetworkDown()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientNetworkServiceListener)
				{
					((ClientNetworkServiceListener)service).networkDown();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling networkDown", LogConstants.ERROR, th);
			}
		}
	}
	
	/**
	 * Used when a login or key timer expires; does nothing when no attempt is running, for example
	 * after a logout.
	 */
	private synchronized void setLoginFailedIfInProgress()
	{
		if (m_isLoginInProgress)
		{
			setLoginEventStatus (ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent (ClientLoginEvent.LOGIN_FAILED, 0, "Login attempt was timed out", null));
		}
	}
	
	/**
	 * Every call cancels both login timers, even when the status does not change, so any outcome
	 * ends the pending timeouts. Completed and failed clear m_isLoginInProgress, but only when the
	 * status actually changes; repeating the current status fires nothing.
	 */
	private synchronized void setLoginEventStatus(final int newStatus, final ClientLoginEvent event)
	{
		m_timer.cancel(LOGINTIMERID);
		m_timer.cancel(REQUESTKEYTIMERID);
		
		if (m_loginEventStatus != newStatus)
		{
			m_loginEventStatus = newStatus;
			switch (m_loginEventStatus)
			{
			case ClientLoginEvent.LOGIN_STARTED: fireLoginStarted(); break;
			case ClientLoginEvent.LOGIN_COMPLETED: m_isLoginInProgress = false; fireLoginCompleted(event); break;
			case ClientLoginEvent.LOGIN_FAILED: m_isLoginInProgress = false; fireLoginFailed(event); break;
			}
		}
	}

	private void fireLoginStarted()
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).loginStarting();
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling loginStarted", LogConstants.ERROR, th);
			}
		}
	}

	private void fireLoginCompleted(final ClientLoginEvent event)
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).loginCompleted(event);
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling loginCompleted", LogConstants.ERROR, th);
			}
		}
	}
	
	private void fireLoginFailed(final ClientLoginEvent event)
	{
		for (final ServiceListener service : getListeners())
		{
			try
			{
				if (service instanceof ClientServiceListener)
				{
					((ClientServiceListener)service).loginFailed(event);
				}
			}
			catch (final Throwable th)
			{
				m_log.println("Error while calling loginFailed", LogConstants.ERROR, th);
			}
		}
	}

	/**
	 * Returns the cached session while it is open; otherwise enables the manager, reads the
	 * required AUTH_SERVER and AUTH_PORT and creates a session. resetKeys matters only when a new
	 * session is made, which is why callers close an open session first: true gives the encrypter
	 * the current send key, receive key and secret, false gives one built from the encryption
	 * manager alone. Property and encryption errors become CMException.
	 */
	public synchronized ClientCMSession getAuthServerCMSession (final boolean resetKeys)
	throws CMException
	{
		if (m_authServerCMSession == null || m_authServerCMSession.isClosed())
		{
			try
			{
				m_communicationManager.enable();
				String auth_serverIP = m_properties.getStringWithCheck(AUTH_SERVER);
				int auth_serverPort = m_properties.getIntWithCheck(AUTH_PORT);
				
				cleanupAllTransferStates();
				
				m_authServerCMSession = m_communicationManager.createSession(
					new CMLink (m_clientAddr, m_authServerAddr),
					resetKeys ? new ClientCMEncrypterImpl(m_encryptionManager, m_sendKey, m_receiveKey, m_secret)
						 : new ClientCMEncrypterImpl(m_encryptionManager),
					new CMRawAddress(auth_serverIP, auth_serverPort));
				
				// add message handlers
				CMSubscribers cms = m_authServerCMSession.getSubscribers();
				// Each reused message instance registers this object as handler for that message
				// type on the new session.
				cms.addHandler (this, m_loginMsg);
				cms.addHandler (this, m_loginReplyMsg);
				cms.addHandler (this, m_keyMsg);
				cms.addHandler (this, m_keyReplyMsg);
				cms.addHandler (this, m_keyMsg2);
				cms.addHandler (this, m_keyReplyMsg2);
				cms.addHandler (this, m_networkMsg);
				cms.addHandler (this, m_logoutMsg);
				cms.addHandler (this, m_forceLogoutMsg);
				cms.addHandler (this, m_instantAlertMsg);
				cms.addHandler (this, m_msgSizeTestMsg);
				cms.addHandler (this, m_rsm);
				cms.addHandler (this, m_rsrm);
				cms.addHandler (this, m_som);
				cms.addHandler (this, m_ssm);
				cms.addHandler (this, m_tsm);
				cms.addHandler (this, m_skum);
				
				subscribe(cms);
			}
			catch (PropertyNotFoundException pnfe)
			{
				throw CMException.convertToCMException (pnfe);
			}
			catch (EncryptionException ee)
			{
				throw CMException.convertToCMException (ee);
			}
		}
		return m_authServerCMSession;
	}
	
	/**
	 * Registers a subscriber of message types that can be received.
	 * 
	 * @param subscriber
	 *            the subscriber to register.
	 */
	@Override
	public void register (final UserConnectionSubscriber subscriber)
	{
		// Subscribes only while an open auth session exists and does nothing otherwise; a
		// CMException is logged and rethrown as RuntimeException.
		if (m_authServerCMSession!=null && !m_authServerCMSession.isClosed())
		{
			try
			{
				subscriber.subscribe(m_authServerCMSession.getSubscribers());
			}
			catch (final CMException e)
			{
				m_log.println("Cannot listen to session", LogConstants.WARNING, e);
				throw new RuntimeException(Platform.toString(e));
			}
		}
	}

	/**
	 * Text form of getQualifiedID; used as the login and logout user name and inside m_clientAddr.
	 */
	public String getCurrentUserWithDomain()
	{
		return getQualifiedID().toString();
	}

	/**
	 * This object is its own Credentials, answering through getUserId and getPassword.
	 */
	@Override
	public Credentials getUserCredentials()
	{
		return this;
	}
	
	/**
	 * Gets the current (domain.) qualified user id.
	 * 
	 * @return the qualified user id
	 */
	public QualifiedID getQualifiedID()
	{
		// Built fresh on every call from the current domain and user, so it follows any setter
		// change.
		return constructQualifiedUsername(getCurrentUserDomain(), getCurrentUser());
	}

	/**
	 * 				 
	 * @return the password
	 */
	public String getPassword()
	{
		return getCurrentPassword();
	}

	public QualifiedID getUserId()
	{
	  return getQualifiedID ();
	}

	private static QualifiedID constructQualifiedUsername(final String domain, final String user)
	{
		return new QualifiedID(user, domain);
	}
	
	/**
	 * Each call returns a new buffer of getSessionKeySize bytes.
	 */
	public byte[] generateSendKey ()
	{
	  return generateSessionKey(getSessionKeySize());
	}
	
	public byte[] generateReceiveKey ()
	{
	  return generateSessionKey(getSessionKeySize());
	}
	
	public byte[] generateSecret ()
	{
	  return generateSecret(getSharedSecretSize());
	}
	
	/**
	 * Gives every login message new keys and a new secret.
	 */
	private void resetSessionKeys()
	{
		m_sendKey = generateSendKey();
		m_receiveKey = generateReceiveKey();
		m_secret = generateSecret();
	}
	
	/**
	 * Ignores calls while an attempt runs. Otherwise logs out without telling the server, fires
	 * LOGIN_STARTED, sets the timeout, then sends the login at once when a signed server key is
	 * held, or requests the key first. Any exception fails the attempt.
	 */
	public synchronized void login()
	{
		// Login already in progress, nothing do do
		if (m_isLoginInProgress)
			return;
		
		m_isLoginInProgress = true;
		try 
		{
			//Logout before continuing.
			logout(false, ClientServiceConstants.LOGGED_OUT);
			// logout cleared the flag; without setting it again refreshPublicKey would return at
			// once and setLoginFailedIfInProgress would ignore timeouts.
			m_isLoginInProgress = true;
			
			setLoginEventStatus(ClientLoginEvent.LOGIN_STARTED, null);

			//Timeout & counters to the login.
			m_failedLoginTime = (m_properties.getInt(LOGIN_TIMEOUT, LOGIN_TIMEOUT_DEFAULT) * 1000);
			// Allows one key refresh in this attempt.
			m_bTriedKeyUpdate = false;

			final boolean keyValid = isKeyValid ();

			// Did server public key expire or was it not provided
			if (!keyValid)
			{
				refreshPublicKey();
			}
			else
			{
				// Otherwise public key exists, log on with it
				sendLoginMessage();
			}
		}
		catch (final Exception e)
		{
			m_log.println ("Exception during login: ", LogConstants.ERROR, e);
			setLoginEventStatus (ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}
	}
	
	// Send the login message to the server.
	
	private synchronized void sendLoginMessage() throws CMException
	{
		// When reached from a key reply, this stops the key request timeout; the login timer
		// replaces it below.
		m_timer.cancel(REQUESTKEYTIMERID);
		resetSessionKeys(); 
		
		final String loginUsename = getCurrentUserWithDomain();
		
		// An empty qualified name fails the attempt without contacting the server.
		if (loginUsename.length() == 0)
		{
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent("Username can not be empty"));
		}
		else
		{
			// Prepare login message
			m_loginMsg.reset();
			m_loginMsg.setUsername(loginUsename);
			m_loginMsg.setPassword(m_password);
			m_loginMsg.setClientDeviceID(m_deviceId);
			m_loginMsg.setClientDeviceType(m_deviceType);
			m_loginMsg.addPanelVersion(m_id, m_version);

			// The message itself carries no keys; the keys reach the server side through the
			// encrypter of the session opened below.
			m_loginMsg.setSendSessionKey(null);
			m_loginMsg.setRecvSessionKey(null);
			m_loginMsg.setSecret(null);
			
			m_loginMsg.setCaseSensitive(m_isLoginCaseSensitive);

			m_loginMsg.setAuthenticatorPrefix(m_authUserPrefix);
			
			if (m_log.isPrintable(LogConstants.FINE))
				m_log.println("Sending Login Message", LogConstants.FINE);

			// Re-open a session
			if (m_authServerCMSession != null && !m_authServerCMSession.isClosed())
			{
				m_authServerCMSession.close(true);
				cleanupAllTransferStates();
			}
			
			// The close above is needed because getAuthServerCMSession reuses an open session and
			// would then ignore the new keys.
			final ClientCMSession session = getAuthServerCMSession(true);
			session.send(m_loginMsg);
			// If no reply arrives in m_failedLoginTime, timerFired either requests a key once or
			// fails the attempt.
			m_timer.schedule(LOGINTIMERID, m_failedLoginTime, false, false, this);
		}
	}

	// Send request keys message to server.
	// This method will immediately return and wait for
	// the server response.
	private synchronized void refreshPublicKey()
	{
		// Only send the message while a login attempt is in progress
		if (!m_isLoginInProgress)
			return;
		
		try 
		{
			if (m_log.isPrintable(LogConstants.FINE))
				m_log.println("Sending Key Request Message", LogConstants.FINE);

			if (m_authServerCMSession != null && !m_authServerCMSession.isClosed())
			{
				// Close and start a new secure session
				m_authServerCMSession.close (true);
				cleanupAllTransferStates();
			}
			
			Message requestMsg;
			
			// Types 2 and 3 send the plain RequestKeyMessage as it is; any other type sends
			// RequestKeyMessage2 carrying the type id. The reply reaches the matching
			// handleRequestKeyReplyMessage overload.
			final byte encryptionTypeId = m_encryptionManager.getPublicEncryptionType();
			
			if (encryptionTypeId == 2 || encryptionTypeId == 3)
			{
				requestMsg = m_keyMsg;
			}
			else
			{
				m_keyMsg2.reset();
				m_keyMsg2.setPublicEncryptionType(encryptionTypeId);
				
				requestMsg = m_keyMsg2;
			}
			
			// false: the new session's encrypter holds no session keys.
			final ClientCMSession session = getAuthServerCMSession(false);
			session.send(requestMsg);
			
			// Set only after a successful send; if sending throws, the catch below fails the
			// attempt.
			m_bTriedKeyUpdate = true;
			// If no key reply comes in time, timerFired fails the attempt.
			m_timer.schedule (REQUESTKEYTIMERID, m_failedLoginTime, false, false, this);
		}
		catch (Exception e)
		{
			m_log.println("Exception during login: ", LogConstants.ERROR, e);
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}
	}

	/**
	 * Public form: tells the server and reports LOGGED_OUT.
	 */
	public void logout()
	{
		logout(true, ClientServiceConstants.LOGGED_OUT);
	}
	
	/**
	 * Always cancels both timers and clears the in-progress flag, abandoning any running attempt;
	 * the rest runs only while logged in. The client goes offline first, so listeners hear
	 * clientLoggedOut before sessions close, and later errors are only logged.
	 */
	private synchronized void logout(boolean notifyServer, final int reason)
	{
		m_timer.cancel(LOGINTIMERID);
		m_timer.cancel(REQUESTKEYTIMERID);
		m_isLoginInProgress = false;
		
		if (isLoggedIn())
		{
			setClientStatus(false, reason);
			
			try
			{	
				if (notifyServer)
				{
					if (m_authServerCMSession != null && !m_authServerCMSession.isClosed())
					{
						// Send logout message to server
						String currentUserName = getCurrentUserWithDomain();

						m_logoutMsg.setUsername(currentUserName);
						m_authServerCMSession.send(m_logoutMsg);
					}
				}

				// Close all open sessions
				
				CMSession[] sessions = m_communicationManager.getAllSessions();
				
				// Walks every session of the manager from last to first.
				for (int i=sessions.length-1; i>=0; i--)
				{
					// The argument is false only for the auth session after the server was
					// notified; every other session, and the auth session on a silent logout, gets
					// true.
					sessions[i].close(!notifyServer || m_authServerCMSession !=sessions[i]);
				}	
				
			}
			catch (Exception e)
			{
				m_log.println ("Exception occurred while logging out", LogConstants.WARNING, e);
			}
		}		
		
	}
	
	public int getLoginEventStatus()
	{
		return m_loginEventStatus;
	}
	
	/**
	 * Decides in login whether the key request step can be skipped.
	 */
	public boolean isKeyValid()
	{
		return m_encryptionManager.hasAuthSignedKey();
	}

	// Set the auth server signed public key from the signedKey byte array.
	private void setAuthSignedKeyFromBytes (final byte[] signedKey) throws InvalidSignedKeyException
	{
		// Throws InvalidSignedKeyException for a rejected key; both reply handlers catch it and
		// fail the login.
		m_encryptionManager.setAuthSignedKey(signedKey);
	}

	private int getSessionKeySize()
	{
		return m_encryptionManager.getSessionKeySize();
	}	

	private int getSharedSecretSize()
	{
		return m_encryptionManager.getSessionSecretSize();
	}
	
	/**
	 * The caller picks the size; the encryption manager fills the buffer in place.
	 */
	private byte[] generateSessionKey(int keySize)
	{
		final byte[] key = new byte[keySize];
		m_encryptionManager.generateSessionKey(key);
		return key;
	}
	
	private byte[] generateSecret(int keySize)
	{
		final byte[] secret = new byte[keySize];
		m_encryptionManager.generateSessionSecret(secret);
		return secret;
	}

	// Message handler for LoginReply from server.
	private void handleLoginReplyMessage(final LoginReplyMessage lrm)
	{
		// Exceptions are only logged, so the attempt stays in progress until its timer fails it.
		try
		{
			final boolean isSuccess = lrm.getStatus() == ErrorCodes.ERR_AUTHENTICATOR_SUCCESSFUL;
			if (isSuccess)
			{
				// Stored for getLeaseExpirationInterval.
				m_leaseExpirationInterval = lrm.getAppExpirationInterval();

				// Must run before setLoginComplete: once the client is online, checkState(false)
				// in setCurrentUser throws. The server's user name replaces the local one.
				setCurrentUser(lrm.getUsername());

				final int panelListSize = lrm.getPanelListSize();
				for (int i=0; i<panelListSize; i++)
				{
					m_log.println("Lease interval for service " + lrm.getPanelID(i) + ": " + lrm.getLeaseInterval(i));
				}

				setLoginComplete(lrm.getInfo());
			}
			else
			{
				// The failure event carries the server status, its message text and the reply
				// info.
				setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(ClientLoginEvent.LOGIN_FAILED, lrm.getStatus(), ErrorCodes.getMessage(lrm.getStatus()), lrm.getInfo()));
			}
		}
		catch (Exception e)
		{
			m_log.println("Exception: while handling Login Reply", LogConstants.ERROR, e);
		}
	}
	
	// Handle RequestKeyReply message, this is triggered when the key is expired
	// or nonexistent.
	private void handleRequestKeyReplyMessage (final RequestKeyReplyMessage msg)
	{
		try
		{
			// Stores the key and sends the login at once; an invalid key and any other exception
			// are logged differently but both fail the attempt.
			setAuthSignedKeyFromBytes(msg.getAuthSignedKey());
			sendLoginMessage();
		}
		catch (final InvalidSignedKeyException e)
		{
			m_log.println("Exception: invalid authentication signed key", LogConstants.ERROR, e);
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}		
		catch (final Exception e)
		{
			m_log.println("Exception: while logging in", LogConstants.ERROR, e);
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}		
	}

	private void handleRequestKeyReplyMessage (final RequestKeyReplyMessage2 msg)
	{
		try
		{
			// A nonzero code fails the attempt with that code and leaves the stored key unchanged.
			final int errorCode = msg.getErrorCode();
			if (errorCode != 0)
			{
				m_log.println("Cannot get authentication signed key from server due to " + Platform.getErrorString(errorCode, null), LogConstants.ERROR);
				setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(errorCode));
			}
			else
			{
				setAuthSignedKeyFromBytes(msg.getAuthSignedKey());
				sendLoginMessage();
			}
		}
		catch (final InvalidSignedKeyException e)
		{
			m_log.println("Exception: invalid authentication signed key", LogConstants.ERROR, e);
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}		
		catch (final Exception e)
		{
			m_log.println("Exception: while logging in", LogConstants.ERROR, e);
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(e));
		}		
	}
	
	/**
	 * The server is not told; the reason is passed on to clientLoggedOut.
	 */
	private void forceLogout (final String logMessage, final int reason)
	{
		m_log.println(logMessage, LogConstants.INFO);
		logout (false, reason);
	}

	
	// Timer events for the login, the key request and the day change
	public void timerFired(final ClientTimerEvent event)
	{
		final long id = event.getTimerID();
		// Login reply timeout: with refresh enabled and no key request yet in this attempt, a new
		// key is requested and REQUESTKEYTIMERID then guards it; otherwise the attempt fails.
		// refreshPublicKey does nothing once the attempt has ended.
		if (id == LOGINTIMERID)
		{
			// Request a new key only if the login refresh key flag is enabled and it was not tried yet
			if (m_bLoginFailRefreshKey && !m_bTriedKeyUpdate)
			{
				refreshPublicKey();
			}
			else 
			{
				setLoginFailedIfInProgress();
			}
		}
		else if (id == REQUESTKEYTIMERID)
		{
			// Key reply timeout always fails a running attempt.
			setLoginFailedIfInProgress();
		}
		else if (id == DAYCHANGETIMERID)
		{
			// inform all of a day change
			fireDayChanged();

			// reschedule the daychange timer
			final int delay = getMillisTilNextMidnight();
			// Rescheduled from the current time, so each run aims at the next midnight.
			m_timer.schedule(DAYCHANGETIMERID, delay, false, false, this);

		}
	}

	/**
	 * For example, at 23:30:00.000 the next midnight is 30 minutes away, giving 1800000; one day
	 * of milliseconds fits easily in an int.
	 */
	private int getMillisTilNextMidnight()
	{
		IDate today = Platform.createDate(false);

		ICalendar cal = Platform.CALENDAR;

		// move today to tomorrow (field 5: day of month)
		IDate tomorrow = cal.moveField(today, 5, 1);

		// set the hours, minutes, seconds, and milliseconds all to zero
		tomorrow = cal.setField(tomorrow, 11, 0);
		tomorrow = cal.setField(tomorrow, 12, 0);
		tomorrow = cal.setField(tomorrow, 13, 0);
		tomorrow = cal.setField(tomorrow, 14, 0);

		return (int)(tomorrow.getTime() - today.getTime());
	}

	/**
	 * Reports true for every error and takes no other action.
	 */
	public boolean error(CMSession session, int errorCode, int id)
	{
		return true;
	}

	/**
	 * Always false; no status change is handled here.
	 */
	public boolean statusChanged(CMSession session, Message msg, int status)
	{
		return false;
	}
	
	// Event generator for outgoing messages
	public synchronized boolean delivered (final CMSession session, final Message msg)
	{
		// Always true; delivery needs no action.
		return true;
	}	

	// Default event generator for
	// bounced messages. We'll handle
	// only messages sent to the server
	public synchronized boolean bounced(CMSession session, Message msg, int errorCode)
	{
		// If the session of the bounced message does not match
		// our session, then don't continue.
		if (m_authServerCMSession != session)
			return false;
		
		// Only bounces on the auth session reach here. These session errors force a logout while
		// logged in and stop there; when not logged in, handling falls through to the per-message
		// cases below.
		switch (errorCode)
		{
		case CMError.BOUNCE_CLOSED_SESSION:
		case CMError.BOUNCE_STALE_SESSION:
		case CMError.BOUNCE_CONNECTION_REFUSED:
		case CMError.BOUNCE_DISABLED_SESSION:
		case CMError.BOUNCE_BAD_VERSION:
		case CMError.BOUNCE_NO_PERMISSION:
		case CMError.BOUNCE_BAD_HANDSHAKE:
			
			// the client's session is out of sync with the server: force a logout while logged in
			if (isLoggedIn())
			{
				// Reported to listeners with reason LOGGED_OUT_SESSION_EXPIRED.
				forceLogout("Stale session.", ClientServiceConstants.LOGGED_OUT_SESSION_EXPIRED);
				return true;
			}
		break;
		}
		
		// Handle errors generated by certain messages.
		switch (msg.getID())
		{
		case 1020:
			// A generic bounce with refresh enabled and no key request yet tries a new key once;
			// any other bounce fails the attempt with the bounce code.
			if (m_bLoginFailRefreshKey && errorCode == CMError.BOUNCE_GENERIC && !m_bTriedKeyUpdate)
				refreshPublicKey();
			else
				setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(errorCode));
			return true;
		// These bounces fail the running attempt with the bounce code.
		case 1032:
		case 1046:
			setLoginEventStatus(ClientLoginEvent.LOGIN_FAILED, new ClientLoginEvent(errorCode));
			return true;
		// Forwards the bounce code to the message service found by the request id.
		case 1042:
			m_client.findMessageService(((RequestServiceMessage4)msg).getRequestId()).handleRequestServiceMessageBounced(errorCode);
			return true;
		}
		
		// Other bounces are reported as not handled.
		return false;
	}

	// Message handler for incoming messages
	public synchronized boolean received(CMSession session, Message msg)
	{
		// Check that we are receiving this from the
		// authentication server. 
		final boolean bRemote = m_authServerCMSession != session;
		
		// bRemote is true for any session other than the auth session; replies from such sessions
		// are dropped but still reported as handled.
		switch (msg.getID())
		{			
		// This is the login reply message from the authentication
		// server.
		case 1021:
			final LoginReplyMessage lrm = (LoginReplyMessage) msg;
			if (!bRemote)
				handleLoginReplyMessage(lrm);
			return true;

		// KeyReplyMessage is needed in the case when our preset key
		// is expired. We re-issue a login with a key reply message.
		case 1031:
			if (!bRemote)
				handleRequestKeyReplyMessage ((RequestKeyReplyMessage) msg);
			return true;
		case 1047:
			if (!bRemote)
				handleRequestKeyReplyMessage ((RequestKeyReplyMessage2) msg);
			return true;
				
		// Handled from any session; a null text falls back to "Forced logout.", and listeners get
		// LOGGED_OUT_BY_SERVER.
		case 1025:
			String logoutMessage = null;
			if (msg != null)
				logoutMessage = ((ForceLogoutMessage) msg).getTextMessage();
			forceLogout(logoutMessage == null ? "Forced logout." : logoutMessage, ClientServiceConstants.LOGGED_OUT_BY_SERVER);
			return true;
		
		// Routed to the message service found by the reply's request id.
		case 1043:
			if (!bRemote)
			{ 
				final RequestServiceReplyMessage4 message = (RequestServiceReplyMessage4) msg;
				m_client.findMessageService(message.getRequestId()).handleRequestServiceReplyMessage(message);
			}
			return true;

		case 1450:
			// Just reply to a LargeTestMessage
			try
			{
				// The same message instance is sent back on the session it came from; a send
				// failure is only logged.
				session.send((MessageSizeTestMessage)msg);
			}
			catch (final CMException e)
			{
				if (m_log.isPrintable(LogConstants.WARNING))
				{
					m_log.println("Cannot echo LargeTestMessage back to server", LogConstants.WARNING, e);
				}
			}
			return true;
		}
		// Unlisted message types are reported as not handled.
		return false;
	}

	public void serviceStarted (final Service us)
	{
	}

	public void serviceStopped (final Service us)
	{
	}

	public LogService getLog()
	{
		return m_log;
	}

	public ClientStringsService getStrings()
	{
		return m_strings;
	}
	
	public ClientTimerService getTimer()
	{
		return m_timer;
	}

	public int getDataEncryptionTypeIndex()
	{
	  return m_encryptionType;
	}
	
	/**
	 * Name of the stored index in DataStoreEncryptionType.TYPES.
	 */
	public String getDataEncryptionType ()
	{
	  return DataStoreEncryptionType.TYPES[m_encryptionType];
	}
	
	/**
	 * Always throws IllegalServiceStateException; the type is chosen only during initialize
	 * through _setDataEncryptionType.
	 */
	public void setDataEncryptionType (String encryptionTypeName)
	throws UnsupportedEncryptionTypeException
	{
	  throw new IllegalServiceStateException ("CLIENTSERVICE");
	}
	
	/**
	 * A null name takes the platform default. Otherwise the name is matched against TYPES ignoring
	 * case; an unknown name throws, and a match equal to the current index leaves everything
	 * unchanged.
	 */
	private void _setDataEncryptionType (String encryptionTypeName)
	throws UnsupportedEncryptionTypeException
	{
	  if (encryptionTypeName == null)
	  {
	    //use the encryption type provided by the underlying platform
	    m_encryptionType = ClientCorePlatformRegistry.getPlatform().getDefaultDataEncryptionType ();
	  }
	  else
	  {
  	  //check it is supported
  	  int encryptionType = -1;
      // The loop stops at the first match.
      for (int i = 0, length = DataStoreEncryptionType.TYPES.length; i < length && encryptionType == -1; i++)
      {
        if (Platform.compareStringsIgnoreCase (DataStoreEncryptionType.TYPES[i], encryptionTypeName) == 0)
        {
          encryptionType = i;
        }
      }
      if (encryptionType == -1)
      {
        throw new UnsupportedEncryptionTypeException (encryptionTypeName);
      }
      else if (encryptionType != m_encryptionType)
      {
        // weak encryption only allows the types 1 and 4
        if (m_encryptionManager.isWeakEncryption () && 
            encryptionType != 1 &&
            encryptionType != 4)
        {
          throw new UnsupportedEncryptionTypeException (encryptionTypeName);
        }
        
        // Stored only after the supported-type check passes.
        m_encryptionType = encryptionType;
      }
	  }
	}
	
	/**
	 * Returns the same value for every serviceId; before any successful login, or when the server
	 * sent 0, it is 86400.
	 */
	public int getLeaseExpirationInterval(final String serviceId)
	{
		return m_leaseExpirationInterval > 0 ? m_leaseExpirationInterval : 86400;
	}
	
	public Credentials getCredentials()
	{
		return this;
	}
	public synchronized CMSession getCMSession()
	{
		return m_authServerCMSession;
	}

	/**
	 * True only while logged in and the auth session is open.
	 */
	public synchronized boolean isValidConnection()
	{
		return isLoggedIn() && m_authServerCMSession != null && !m_authServerCMSession.isClosed();
	}
	
	/**
	 * indexOf finds an equal stored request; a new one is added and returned, otherwise the stored
	 * instance is returned, so listeners of equal requests all attach to one object.
	 */
	private synchronized ClientPushNotificationRequest getPushNotificationRequest(final ClientPushNotificationRequest request)
	{
		final int index = m_pushNotificationRequests.indexOf(request);
		if (index == -1)
		{
			m_pushNotificationRequests.add(request);
			return request;
		}
		return (ClientPushNotificationRequest) m_pushNotificationRequests.getElement(index);
	}

	/**
	 * Entries stay in the list after unregistering and are removed only by stop.
	 */
	public synchronized void registerForPushNotification(final ClientPushNotificationRequest request, final ClientMessageServiceImpl listener)
	{
		getPushNotificationRequest(request).registerForPushNotification(listener);
	}

	public synchronized void unregisterFromPushNotification(final ClientPushNotificationRequest request, final ClientMessageServiceImpl listener)
	{
		getPushNotificationRequest(request).unregisterFromPushNotification(listener);
	}

	/**
	 * Cancels every request, then empties the list; stop calls it after logging out.
	 */
	private synchronized void cancelPushNotificationRequests()
	{
		final int n = m_pushNotificationRequests.size();
		for (int i = 0; i < n; i++)
		{
			((ClientPushNotificationRequest)m_pushNotificationRequests.getElement(i)).cancelRequest();
		}
		m_pushNotificationRequests.clear();
	}
}
