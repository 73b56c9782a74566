/*
 * Client-side communication manager that builds ClientTCPSession instances per link and, depending
 * on the "COMM" socket options read at construction, either listens for native push connections or
 * relies on an idle reconnect delay. The constructor parses the options and fixes the delay;
 * startThreads then creates the selector, optionally registers a push notifier on it with this
 * object as handler, and starts the dispatcher thread that enqueueDispatch feeds. onActivity is
 * the selector callback: read activity drives a session's pending receive, and push activity reads
 * a GSID and reconnects that session. The packet-length codecs share single buffers guarded by
 * their own locks.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.common.core.bl.comm.CMBufferedSocket;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.core.bl.comm.CMManagerHelperThread;
import com.telrebex.common.core.bl.comm.CMManagerImpl;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSessionArray;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.compress.BasicCMCompressor;
import com.telrebex.common.core.bl.comm.packet.DevicePushInfo;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.core.messages.BasicLoginMessageRegistry;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedExceptionErrorCodes;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.io.SelectorHandler;
import com.telrebex.common.toolkit.bl.io.SelectorKey;
import com.telrebex.common.toolkit.bl.io.StreamConnection;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.LogService;

public class ClientCMManagerImpl extends CMManagerImpl implements
        ClientCMManager, SelectorHandler {

    /**
     * Factory used by getInstance and replaceable through setClientCMManagerFactory; both reads
     * and writes happen under s_lock.
     */
    private static ClientCMManagerFactory s_commMgrFactory = new DefaultClientCMManagerFactory();
    private static final Object s_lock = new Object();

    private final Object m_optionsLock = new Object();
    /**
     * Shared encoder for packet lengths; encodePacketLength re-points its sink on each call, so
     * every use must hold the lock on this object.
     */
    private final EncodableOutput m_encLenBuf = CMSessionImpl.getEncodableOutput();
    /**
     * Backing stream for m_decLenBuf; it starts empty, and decodePacketLength swaps in the
     * caller's bytes on each call while locking on this object.
     */
    private final ByteArrayInputStream m_decLenInternalBuf = new ByteArrayInputStream(new byte[0]);
    private final EncodableInput m_decLenBuf = CMSessionImpl.getEncodableInput(m_decLenInternalBuf);
    private final int m_nSendBufSize;
    private final int m_nRecvBufSize;
    private final int m_nMaxPacketLen;
    private final SocketOptions m_sockOpts; // May be null
    /**
     * Reconnect delay in milliseconds; it is -1 when push is enabled, and isUseNativePush derives
     * the push mode from this value alone.
     */
    private final int m_nIdleReconnectDelay;

    /**
     * Listener for incoming data, used only when native push is being used.
     *
     * <p>This is maintained only when native push is enabled.
     */
    private volatile StreamConnectionNotifier m_connNotifier;
    private volatile Selector m_selector;

    /**
     * Session type handed to each new session; it keeps the byte default until startThreads sets
     * it from the notifier or to 1.
     */
    private volatile byte m_sessType;
    /**
     * Set near the end of startThreads and cleared by stopThreadsNoException; a non-null value
     * makes startThreads refuse to run again.
     */
    private CMManagerHelperThread m_threadDispatcher;

    /**
     * Reads the socket options and the idle reconnect delay from the "COMM"
     * property set.
     *
     * @param log The log to write to.
     * @param nMaxSess The maximum number of sessions.
     * @param props The properties to use for the manager and the sockets it
     *        creates.
     * @throws CMException if the socket options cannot be parsed.
     */
    public ClientCMManagerImpl(
            final WrapperLog log,
            final int nMaxSess,
            final Properties props)
            throws CMException {
        // The base manager receives a fresh login message registry and a platform timer; m_log,
        // used below, comes from the base class.
        super(
                log,
                new BasicLoginMessageRegistry(),
                nMaxSess,
                ClientCorePlatformRegistry.getPlatform().createTimer()
        );

        // Send and receive buffer sizes are fixed at 50 for every session, while the maximum
        // packet length comes from the platform's byte segment limit.
        m_nSendBufSize = 50;
        m_nRecvBufSize = 50;
        m_nMaxPacketLen = ClientCorePlatformRegistry.getPlatform().getMaxByteSegmentLength();

        boolean usePush;

        final Properties propsSocket = props.getProperties("COMM", true);
        try {
            // A null result means no socket options, which turns push off and leaves m_sockOpts
            // null for the null checks elsewhere in the class.
            m_sockOpts = Platform.parseSocketOptions(m_log, propsSocket);
            if (m_sockOpts != null) {
                // When the defaults cannot be used, the options actually chosen are logged as a
                // warning; otherwise they are logged at config level.
                if (m_sockOpts.areDefaultsInvalid()) {
                    // Let user see default options.
                    if (m_log.isPrintable(LogConstants.WARNING)) {
                        m_log.println(LogConstants.WARNING,
                                "Default options can't be used. Using: " + Platform.toString(m_sockOpts));
                    }
                } else {
                    if (m_log.isPrintable(LogConstants.CONFIG)) {
                        m_log.println(LogConstants.CONFIG,
                                "Socket options: " + Platform.toString(m_sockOpts));
                    }
                }
                usePush = m_sockOpts.isPushEnabled();
            } else {
                usePush = false;
            }
        } catch (final IOException ioe) {
            // Parse failures are converted so that the constructor throws only CMException.
            throw CMException.convertToCMException(ioe);
        }

        // With push enabled the delay is fixed at -1 and the property is never read;
        // isUseNativePush later decides the mode from this field.
        if (usePush) {
            // Don't check for invalid property value.
            m_nIdleReconnectDelay = -1;
        } else {
            // The property is in seconds, so 30 becomes 30000 ms; any negative value, for example
            // -5, falls back to 60000 ms (60 sec) with a warning.
            final int delayS = propsSocket.getInt("IDLE_RECONNECT_DELAY", ClientCMConstants.IDLE_RECONNECT_DELAY_DEFAULT);
            if (delayS < 0) {
                m_nIdleReconnectDelay = 60000;
                if (m_log.isPrintable(LogConstants.WARNING)) {
                    m_log.println(LogConstants.WARNING, "Invalid client idle reconnect delay (" + delayS + " sec).  "
                            + "Using default (" + (m_nIdleReconnectDelay / 1000) + " sec) instead.");
                }
            } else {
                m_nIdleReconnectDelay = delayS * 1000;
            }
        }
    }

    /**
     * Creation is delegated to the current factory while holding s_lock, so a concurrent
     * setClientCMManagerFactory cannot swap the factory mid-call; whether each call yields a new
     * manager depends on that factory.
     */
    public static ClientCMManager getInstance(final LogService logSvc,
                                              final Properties props) throws CMException {
        synchronized (s_lock) {
            return s_commMgrFactory.create(logSvc, props);
        }
    }

    public static void setClientCMManagerFactory(
            final ClientCMManagerFactory factory) {
        // Only later getInstance calls see the new factory; managers already created keep working
        // unchanged.
        synchronized (s_lock) {
            s_commMgrFactory = factory;
        }
    }

    @Override
    public void appendToUndecorated(final StringBuffer sb, final int indent) {
        final int indent2 = indent + 1;
        // The socket options are appended after the base description, separated by a space.
        super.appendToUndecorated(sb, indent);
        sb.append(' ');
        sb.append(Platform.toString(m_sockOpts));
    }

    /*
     * @see
     * com.telrebex.common.toolkit.bl.io.SelectorHandler#onActivity(com.telrebex
     * .common.toolkit.bl.io.SelectorKey,
     * com.telrebex.common.toolkit.bl.io.Selector, int)
     */
    @Override
    public void onActivity(final SelectorKey key, final Selector sel,
                           final int flags) throws IOException {
        // Only the flag bits 1 and 8 are handled, tested in that order, so the read branch wins if
        // both are set; any other flag value throws.
        if ((flags & 1) != 0) {
            // Read traffic
            {
                boolean immediateResume;

                // A cancelled key is not processed and is left unresumed.
                if (key.isValid()) {
                    final CMSessionImpl sess = (CMSessionImpl) key.getAttachment();
                    if (m_log.isPrintable(LogConstants.FINE)) {
                        m_log.println(LogConstants.FINE, "Will process recv: "
                                + Platform.toString(sess));
                    }
                    try {
                        // The session's pending receive is drained on this thread; a result the
                        // session did not consume becomes an IOException that leaves this method
                        // without resuming the key.
                        final int nRes = sess.processPendingReceiveBlocking();
                        if (!CMSessionImpl.isConsumedResult(nRes)) {
                            // Stop processing further if this request wasn't
                            // consumed.
                            throw new IOException(
                                    "Unexpected lost of socket activity: "
                                            + CMSessionImpl.toStringProcessResult(nRes));
                        }
                        if (m_log.isPrintable(LogConstants.FINE)) {
                            m_log.println(LogConstants.FINE, "Processed recv "
                                    + CMSessionImpl.toStringProcessResult(nRes)
                                    + " " + Platform.toString(sess));
                        }

                        // Processing may have invalidated the key, so it is rechecked before
                        // resuming.
                        immediateResume = key.isValid();
                    } catch (final CMIllegalOperationException cme) {
                        if (m_log.isPrintable(LogConstants.FINE)) {
                            m_log
                                    .println(LogConstants.FINE,
                                            "Dropped socket for closed session "
                                                    + Platform.toString(sess));
                        }
                        // A closed session rejects the receive with CMIllegalOperationException,
                        // and its key is then dropped instead of resumed.
                        immediateResume = false;
                    }
                } else {
                    if (m_log.isPrintable(LogConstants.FINE)) {
                        m_log.println(LogConstants.FINE, "Ignoring stale key: "
                                + Platform.toString(key));
                    }
                    immediateResume = false;
                }

                // Resumption happens only after the receive has finished; a key that is not
                // resumed is logged and abandoned here.
                if (immediateResume) {
                    try {
                        if (m_log.isPrintable(LogConstants.FINE)) {
                            m_log.println(LogConstants.FINE,
                                    "Resuming monitoring of key: "
                                            + Platform.toString(key));
                        }
                        sel.resume(key);
                    } catch (final CMException cme) {
                        // Rethrown unchanged; the clause below wraps only other IOExceptions.
                        throw cme;
                    } catch (final IOException ioe) {
                        throw CMException.convertToCMException(ioe);
                    }
                } else {
                    if (m_log.isPrintable(LogConstants.FINE)) {
                        m_log.println(LogConstants.FINE, "Dropping stale key: "
                                + Platform.toString(key));
                    }
                }

            }
        } else if ((flags & 8) != 0) {
            // Receive data and reactivate push connection
            try {
                // waitForPush catches every Throwable itself, so the catch below reacts to
                // failures of the cast, key access or resume.
                waitForPush((StreamConnectionNotifier) key.getConnection());

                // Resume registration for future incoming connections
                if (key.isValid()) {
                    sel.resume(key);
                }
            } catch (Throwable ex) {
                // After such a failure the notifier is closed and cleared, which ends push
                // reception for good; createCMBufferedSocket then refuses new sockets while native
                // push is configured.
                if (m_log.isPrintable(LogConstants.ERROR)) {
                    m_log.println(LogConstants.ERROR, "Error waiting for native " +
                            "push requests.  Client will not longer be able " +
                            "to receive any more native push requets.", ex);
                }
                try {
                    m_connNotifier.close();
                } catch (Throwable ex2) {
                    if (m_log.isPrintable(LogConstants.WARNING)) {
                        m_log.println(LogConstants.WARNING,
                                "Cannot release push resources upon resume " +
                                        "error", ex2);
                    }
                }
                m_connNotifier = null;
            }
        } else {
            throw new IOException("Unhandled operation: "
                    + flags);
        }
    }

    @Override
    public boolean isInitialPingRequired() {
        // Null options mean no initial ping.
        synchronized (m_optionsLock) {
            return m_sockOpts != null ? m_sockOpts.isPingRequired() : false;
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return ClientCorePlatformRegistry.getPlatform().isNetworkAvailable();
    }

    /**
     * @return true if profile has network enabled.
     */
    @Override
    public boolean isNetworkCouldBeEnabled() {
        // Returns false when no options were parsed.
        return m_sockOpts != null ? m_sockOpts.isNetworkCouldBeEnabled() : false;
    }

    /**
     * Return true if specified network type might be enabled. It depends on used networks profile.
     */
    boolean isNetworkCouldBeEnabledFor(final String networkType) {
        // it is possible we use default options so we need this check
        if (isNetworkCouldBeEnabled() && m_sockOpts != null) {
            // Reached only when options exist and report that some network could be enabled;
            // otherwise the answer is false.
            return m_sockOpts.isNetworkCouldBeEnabledFor(networkType);
        }
        return false;
    }

    private byte getSessionType() {
        return m_sessType;
    }

    /*
     * @see
     * com.telrebex.client.core.bl.comm.ClientCMManager#createSession(com.telrebex
     * .common.core.bl.comm.CMLink,
     * com.telrebex.client.core.bl.comm.ClientCMEncrypter,
     * com.telrebex.common.core.bl.comm.CMRawAddress)
     */
    @Override
    public synchronized ClientCMSession createSession(
            final CMLink link,
            final ClientCMEncrypter enc,
            final CMRawAddress serverAddress
    ) throws CMException {
        // Order: close the link's existing sessions, check the session limit, build the session
        // with the fixed buffer settings and current session type, then register it under the
        // link.
        cleanupOldSessions(link);
        assertNotTooManySessions();
        // The session type is read at this point, so sessions created before startThreads carry
        // the default byte value; a null server address fails Check.notNull with "Missing server
        // address".
        final ClientTCPSession sess = new ClientTCPSession(m_log,
                getSessionType(), this, m_msgReg, link, enc, createCMCompressor(), m_nSendBufSize,
                m_nRecvBufSize, m_nMaxPacketLen, m_nIdleReconnectDelay,
                (CMRawAddress) Check.notNull(serverAddress,
                        "Missing server address"), m_sockOpts);
        registerSession(link, sess);

        return sess;
    }

    /*
     * @see
     * com.telrebex.client.core.bl.comm.ClientCMManager#createSession(com.telrebex
     * .common.core.bl.comm.CMLink,
     * com.telrebex.client.core.bl.comm.ClientCMEncrypter)
     */
    @Override
    public synchronized ClientCMSession createSession(final CMLink link,
                                                      final ClientCMEncrypter enc) throws CMException {
        cleanupOldSessions(link);
        assertNotTooManySessions();
        // Same steps as the overload above, but the session gets a null server address.
        final ClientTCPSession sess = new ClientTCPSession(m_log,
                getSessionType(), this, m_msgReg, link, enc, createCMCompressor(), m_nSendBufSize,
                m_nRecvBufSize, m_nMaxPacketLen, m_nIdleReconnectDelay, null, m_sockOpts
        );
        registerSession(link, sess);

        return sess;
    }

    private CMCompressor createCMCompressor() {
        // Each session gets its own compressor, built with false as the first argument and the
        // platform's preferred compression type.
        return new BasicCMCompressor(
                false,
                // Ask platform for preferred compression type.
                ClientCorePlatformRegistry.getPlatform().getPreferredCommCompressionType()
        );
    }

    private void assertNotTooManySessions() throws CMException {
        // Counts entries keyed by link: with a limit of 4 and 4 links registered, the next
        // createSession throws before building a session.
        if (m_mapLinkToSess.size() >= m_nMaxSessions) {
            throw new CMException("too many sessions (> " + m_nMaxSessions
                    + ")");
        }
    }

    /**
     * Sets up a selector to receive push connections by calling the
     * platform-specific factory method.
     */
    @Override
    protected void startThreads() throws CMException {
        // The check runs before the base threads start, so a second call changes nothing.
        if (m_threadDispatcher != null) {
            throw new CMException("Receive threads already init");
        }
        super.startThreads();

        // The selector is created first because the notifier registers on it with this manager as
        // handler, which routes push activity to onActivity.
        try {
            // Setup selector to receive push connections.
            m_selector = Platform.createSelector(m_log);

            if (isUseNativePush()) {
                m_connNotifier = ClientCorePlatformRegistry.getPlatform().createStreamConnectionNotifier(m_sockOpts);
                m_connNotifier.register(m_selector, this, null);
                // Sessions created afterwards use the notifier's session type; without push the
                // type is 1.
                m_sessType = m_connNotifier.getSessionType();
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE, "Listening at "
                            + Platform.toString(m_connNotifier));
                }
            } else {
                m_connNotifier = null;
                m_sessType = 1;
            }

            if (m_log.isPrintable(LogConstants.CONFIG)) {
                m_log.println(LogConstants.CONFIG, "Native push is: "
                        + (isUseNativePush() ? "enabled" : "disabled (idle delay = " + (m_nIdleReconnectDelay / 1000) + " sec)"));
            }

            // The dispatcher is sized by the session limit and receives the sessions passed to
            // enqueueDispatch.
            m_threadDispatcher = new ClientThreadDispatcher(m_log, m_nMaxSessions);
            m_threadDispatcher.start();
        } catch (IOException ex) {
            // Any IOException during setup tears down base threads, notifier, selector and
            // dispatcher before being rethrown as CMException.
            stopThreadsNoException();
            throw CMException.convertToCMException(ex);
        }
    }

    @Override
    protected void stopThreadsNoException() {
        // Each resource is checked for null first, so this also works after a partial start from
        // startThreads.
        super.stopThreadsNoException();

        if (m_connNotifier != null) {
            try {
                m_connNotifier.close();
                // The field is cleared only when close succeeds.
                m_connNotifier = null;
            } catch (IOException ex) {
                if (m_log.isPrintable(LogConstants.WARNING)) {
                    m_log.println(LogConstants.WARNING,
                            "Cannot release push resources", ex);
                }
            }
        }
        if (m_selector != null) {
            m_selector.close();
            m_selector = null;
        }
        if (m_threadDispatcher != null) {
            m_threadDispatcher.close();
            m_threadDispatcher = null;
        }
    }

    @Override
    protected void enqueueDispatch(final CMSessionImpl sess)
            throws CMException {
        // Requires startThreads to have run, since the dispatcher field is null before that.
        m_threadDispatcher.enqueue(sess);
    }

    @Override
    public synchronized void shutdown() {
        // The options are disposed before the base shutdown; they are null when none were parsed.
        if (m_sockOpts != null) {
            m_sockOpts.dispose();
        }
        super.shutdown();
    }

    /*
     * CMSessionImpl Callbacks
     */

    /**
     * Creates the buffered socket for a session.
     */
    final CMBufferedSocket createCMBufferedSocket(
            final WrapperLog log,
            final CMSessionImpl sess,
            final CMRawAddress serverAddress
    ) throws CMException {
        // With native push configured, a notifier that was never set or was closed after an
        // onActivity error turns every new socket request into a disconnect with NO_PERMISSION.
        if (isUseNativePush()) {
            if (m_connNotifier == null) {
                // Setup of push socket failed earlier
                throw new CMDisconnectedException(
                        CMDisconnectedExceptionErrorCodes.NO_PERMISSION,
                        "Cannot listen to push port");
            }
        }
        // Each socket is built with the session, server address, options and shared selector, and
        // this manager is passed to both the socket and its buffered wrapper.
        return new ClientCMBufferedSocket(
                log,
                new ClientCMSocket(log, sess, this, serverAddress, m_sockOpts, m_selector),
                this
        );
    }

    /**
     * Returns the push info of the notifier, or null if native push is not used.
     */
    final DevicePushInfo getDevicePushInfo() throws CMException {
        try {
            // Returns null both when push is off and when the notifier has been lost; notifier
            // IOExceptions become CMException.
            return isUseNativePush() && m_connNotifier != null ? m_connNotifier
                    .getDevicePushInfo()
                    : null;
        } catch (IOException ex) {
            throw CMException.convertToCMException(ex);
        }
    }

    /**
     * Tells if this ClientCMManagerImpl is using native push.
     */
    private boolean isUseNativePush() {
        // Decided from the idle reconnect delay alone, which the constructor sets to -1 whenever
        // push is enabled.
        return CMSessionImpl.isUseNativePush(m_nIdleReconnectDelay);
    }

    /**
     * The native notification is working, so we wait for a response and if we
     * get it, initiate a reconnect request.
     */
    private void waitForPush(
            final StreamConnectionNotifier notifier) {
        StreamConnection conn = null;
        try {
            // Accepts a single incoming connection per call; onActivity resumes the notifier key
            // afterwards for the next one.
            conn = notifier.acceptAndOpen();
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE,
                        "Push listener received data");
            }
            final EncodableInput in = new FixedEncodableInput(conn.openInputStream());
            final int gsid;
            try {
                // The payload is read as one encoded int, the GSID, and the input is closed even
                // if decoding fails.
                gsid = in.decodeInt();
            } finally {
                in.close();
            }
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE,
                        "Push listener restarting GSID "
                                + CMFormat.toStringGSID(gsid));
            }
            // Unknown GSIDs and sessions that are no longer usable are logged and ignored; only a
            // usable session is asked to reconnect.
            final CMSessionImpl sess = (CMSessionImpl) m_mapGSIDToSess
                    .getItem(gsid);
            if (sess == null || !sess.isUsable()) {
                if (m_log.isPrintable(LogConstants.FINE)) {
                    m_log.println(LogConstants.FINE,
                            "Dropped reconnect request due to bad GSID "
                                    + CMFormat.toStringGSID(gsid));
                }
            } else {
                sess.reconnect();
            }
        } catch (final Throwable thr) {
            // Every failure, including a reconnect error, is logged here and never reaches
            // onActivity.
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING,
                        "Dropped reconnect request due to exception", thr);
            }
        } finally {
            if (conn != null) {
                // Once opened, the connection is closed on every path.
                closeConnectionNoException(conn);
            }
        }
    }

    /**
     * @param conn The connection to close, if not already closed.
     */

    void closeConnectionNoException(final Connection conn) {
        // Close failures are logged as warnings and never thrown.
        try {
            conn.close();
        } catch (final IOException ioe) {
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "Cannot close connection", ioe);
            }
        }
    }

    /** Close old sessions. */

    private void cleanupOldSessions(final CMLink link) throws CMException {
        // Every session registered under the link is closed with close(true), last element first;
        // a link with no entry is left alone.
        final CMSessionArray arr = (CMSessionArray) m_mapLinkToSess
                .getItem(link);
        if (arr != null) {
            final CMSession[] sess = arr.toArray();

            for (int i = sess.length - 1; i >= 0; i--) {
                sess[i].close(true);
            }
        }
    }

    @Override
    public int encodePacketLength(final OutputStream sink, final int len)
            throws IOException {
        int i = 0;
        // The shared encoder is re-pointed at the caller's sink under its lock, and the method
        // reports 4 bytes for every length, for example both 10 and 70000.
        synchronized (m_encLenBuf) {
            m_encLenBuf.setSink(sink);
            m_encLenBuf.encodeInt(len);
            i = 4;
        }
        return i;
    }

    @Override
    public int decodePacketLength(final byte[] bytes) throws IOException {
        int i = 0;
        // Locking on the backing stream serialises callers; the caller's array becomes the backing
        // before the decoder reads one int from it.
        synchronized (m_decLenInternalBuf) {
            m_decLenInternalBuf.setBacking(bytes);
            m_decLenBuf.setSource(m_decLenInternalBuf);
            i = m_decLenBuf.decodeInt();
        }
        return i;
    }

}
