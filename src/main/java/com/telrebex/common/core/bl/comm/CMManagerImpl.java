package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IRandom;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.PlatformThread;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This is the base class used by all CM managers.
 *
 * @threading.implement	<code>CMManagerImpl</code> offloads sending to the send thread. Dispatching is delegated
 * 	to the subclasses. The public CM APIs that change the session maps are synchronized.
 */
public abstract class CMManagerImpl extends AbstractToStringable implements CMManager, CMLengthEncode {
	/** The default delay to avoid busy sessions */
	protected static final int DEFAULT_BUSY_SESSION_DELAY = 100;

	/** An empty CMSessions array */
	protected static final CMSession[] EMPTY_CMSESSION_ARRAY = new CMSession[0];

	/** The sending thread */
	private CMManagerHelperThread m_threadSend;

	/** The log handler (cannot be <code>null</code>) */
	public final WrapperLog m_log;

	/** The flag indicating that the communications manager is enabled */
	private volatile boolean m_bIsEnabled;

	/** The map of GSIDs to sessions */
	protected final IntHashtable m_mapGSIDToSess;

	/** The map of links to their session arrays */
	protected final IHashtable m_mapLinkToSess;

	/** List of sessions that have been closed (including reconnectable sessions) */
	private final CMSessionArray m_listSessToClose;

	/** The max # of sessions allowed */
	protected final int m_nMaxSessions;

	/** The registry of message classes and their defaults */
	protected final MessageRegistry m_msgReg;

	/** Random number generator */
	private final IRandom m_rand;

	/** The timer */
	final IClosableTimer m_timer;

	/**
	 * Create an instance.
	 *
	 * @param		log the log handler
	 * @param		msgReg the registry of message classes and their defaults; may not be <code>null</code>
	 * @param		nMaxSessions the max # of sessions allowed; should be &gt; 0
	 * @param		timer the timer to use
	 */
	protected CMManagerImpl(WrapperLog log, MessageRegistry msgReg, int nMaxSessions, IClosableTimer timer) {
		// The arguments are checked before any field is set. The timer is checked where it is
		// assigned.
		Check.notNull(log, "Missing log");
		Check.notNull(msgReg, "Missing message registry");
		// The max session count also sets the send thread's queue capacity in createSendThread, so
		// it must be positive.
		if (nMaxSessions <= 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad max session #: " + nMaxSessions);

		m_log = log;
		m_bIsEnabled = false;
		m_mapGSIDToSess = Platform.createIntHashtable();
		m_mapLinkToSess = Platform.createHashtable();
		m_listSessToClose = new CMSessionArray();
		m_nMaxSessions = nMaxSessions;
		m_msgReg = msgReg;
		m_rand = Platform.createRandom();
		m_timer = (IClosableTimer)Check.notNull(timer, "Missing timer");
	}

	/**
	 * {@inheritDoc}
	 */
	// ToStringable

	@Override
	public void appendToUndecorated(StringBuffer sb, int nFlags) {
		super.appendToUndecorated(sb, nFlags);
		// This class's fields are printed one indent level deeper than the superclass's.
		nFlags++;
		appendIndent(sb, nFlags); sb.append("max_sess = "); sb.append(m_nMaxSessions);
		appendIndent(sb, nFlags); sb.append("gsid_map = ("); sb.append(m_mapGSIDToSess == null ? 0 : m_mapGSIDToSess.size()); sb.append(")");
		sb.append(Platform.toString(m_mapGSIDToSess));
		appendIndent(sb, nFlags); sb.append("link_map = ("); sb.append(m_mapLinkToSess == null ? 0 : m_mapLinkToSess.size()); sb.append(")");
		sb.append(Platform.toString(m_mapLinkToSess));
		appendIndent(sb, nFlags); sb.append("to_close = "); sb.append(Platform.toString(m_listSessToClose));
	}

	/**
	 * {@inheritDoc}
	 */
	// CMManager

	@Override
	public synchronized void shutdown() {
		m_timer.close();

		// Destroy all active sessions

		IEnumeration enumSess = m_mapLinkToSess.elements();
		// Errors and runtime exceptions from closing are logged and swallowed, so disable() and
		// the map clearing below still run.
		try {
			while (enumSess.hasMoreElements()) {
				// The loop walks a copy, so its indexes stay valid even if closing a session
				// changes the live array.
				CMSessionArray listSess = ((CMSessionArray)enumSess.nextElement()).getClone();
				for (int i = 0, n = listSess.size(); i < n; i++)
					listSess.getSession(i).close(true);
			}
		} catch (Error e) {
			if (m_log.isPrintable(LogConstants.WARNING))
				m_log.println(LogConstants.WARNING, "Cannot fully disable communications", e);
		} catch (RuntimeException e) {
			if (m_log.isPrintable(LogConstants.WARNING))
				m_log.println(LogConstants.WARNING, "Cannot fully disable communications", e);
		}

		// This runs after the sessions are closed. It also disables sessions on the close list and
		// stops the send thread. It does nothing if the manager was never enabled.
		disable();

		// Any session still registered is dropped here without being unregistered.
		m_mapGSIDToSess.clear();
		m_mapLinkToSess.clear();
		m_listSessToClose.clear();
	}

	@Override
	public synchronized void enable() throws CMException {
		// Repeated calls do nothing.
		if (m_bIsEnabled)
			return;

		if (m_log.isPrintable(LogConstants.INFO))
			m_log.println(LogConstants.INFO, "Enabling ...");

		// The send thread starts before sessions are enabled. If either step throws, m_bIsEnabled
		// stays false and no send thread is left running.
		startThreads();
		boolean bSessionsEnabled = false;
		try {
			enableAllSessions();
			bSessionsEnabled = true;
		} finally {
			if (! bSessionsEnabled)
				stopThreadsNoException();
		}

		m_bIsEnabled = true;
	}

	/**
	 * Disable the communications services.
	 */
	private synchronized void disable() {
		if (! m_bIsEnabled)
			return;

		if (m_log.isPrintable(LogConstants.INFO))
			m_log.println(LogConstants.INFO, "Disabling ...");

		// Both steps swallow errors and runtime exceptions, so the flag below is always cleared.
		disableAllSessionsNoException();
		stopThreadsNoException();

		m_bIsEnabled = false;
	}

	@Override
	public synchronized CMSession[] getAllSessions() {
		IEnumeration enumSess;
		CMSessionArray listSess;
		int nNumSess;
		CMSession[] arrSess;

		// Counting and copying happen under one lock on the map, so the array size matches what is
		// copied.
		synchronized (m_mapLinkToSess) {
			enumSess = m_mapLinkToSess.elements();

			nNumSess = 0;
			while (enumSess.hasMoreElements())
				nNumSess += ((CMSessionArray)enumSess.nextElement()).size();

			// With no sessions, the shared empty array is returned instead of a new one.
			if (nNumSess <= 0)
				arrSess = EMPTY_CMSESSION_ARRAY;
			else {
				arrSess = new CMSession[nNumSess];
				// nNumSess is reused as the write offset. For link arrays of 2 and 3 sessions, the
				// result has 5 slots and the second array is copied from offset 2.
				nNumSess = 0;

				enumSess = m_mapLinkToSess.elements();
				while (enumSess.hasMoreElements()) {
					listSess = (CMSessionArray)enumSess.nextElement();
					listSess.copyTo(arrSess, nNumSess, 0, listSess.size());
					nNumSess += listSess.size();
				}
			}

			return arrSess;
		}
	}

	@Override
	public synchronized CMSession[] getSessionsByCMLink(CMLink resource) {
		synchronized (m_mapLinkToSess) {
			CMSessionArray listSess = (CMSessionArray)m_mapLinkToSess.getItem(resource);
			// An unknown link gives the shared empty array.
			return listSess == null ? EMPTY_CMSESSION_ARRAY : listSess.toArray();
		}
	}

	/**
	 * Check whether a protocol version can be handled.
	 *
	 * @param		nProto the protocol version
	 *
	 * @return		<code>true</code> if the version is between 0 and <code>PreviewHeader.VERSION</code>
	 */
	public static boolean isCompatibleProtocol(byte nProto) {
		// A byte is signed, so raw values 0x80 to 0xFF are negative here and are rejected.
		return nProto >= 0 && nProto <= PreviewHeader.VERSION;
	}

	/**
	 * Start the threads (called by <code>enable()</code>).
	 *
	 * @throws		CMException if the threads have been set already
	 */
	protected void startThreads() throws CMException {
		// Only one send thread may exist. stopThreadsNoException sets the field back to null,
		// which allows a later start.
		if (m_threadSend != null)
			throw new CMException("Send thread already init");

		m_threadSend = createSendThread();
		m_threadSend.start();
	}

	/**
	 * Create the send thread. Overriding this allows more control of initialization.
	 *
	 * @return		the send thread
	 */
	protected CMManagerSendThread createSendThread() {
		// The send queue can hold as many entries as the max session count.
		return new CMManagerSendThread(m_log, m_nMaxSessions);
	}

	/**
	 * Stop the comm threads (called by <code>disable()</code>).
	 */
	protected void stopThreadsNoException() {
		try {
			if (m_threadSend != null) {
				// The thread is closed, then interrupted to wake it from any wait, then joined.
				// The field is cleared only if none of these throws.
				m_threadSend.close();
				interruptJoinThreadNoException(m_threadSend);
				m_threadSend = null;
			}
		} catch (Error e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully disable communication threads", e);
		} catch (RuntimeException e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully disable communication threads", e);
		}
	}

	/**
	 * Attempt to stop a thread. No exception is thrown because we are in a cleanup
	 * state.
	 *
	 * @param		threadSend the thread to stop
	 */
	protected final void interruptJoinThreadNoException(PlatformThread threadSend) {
		try {
			threadSend.interrupt();
			joinNoException(threadSend);
		} catch (Error e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully stop communication threads", e);
		} catch (RuntimeException e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully stop communication threads", e);
		}
	}

	/**
	 * Join without an exception.
	 *
	 * @param		threadSend the thread to join
	 */
	protected final void joinNoException(PlatformThread threadSend) {
		try {
			// If the join is interrupted, the interruption is logged and the method returns
			// without waiting further.
			threadSend.join();
		} catch (com.telrebex.common.toolkit.bl.InterruptedException e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Manager not waiting for thread completion", e);
		}
	}

	/**
	 * Enable all known sessions.
	 *
	 * @throws		CMException if there's an internal error
	 */
	private void enableAllSessions() throws CMException {
		// The map lock is held for the whole pass, so links cannot be registered or removed while
		// sessions are enabled.
		synchronized (m_mapLinkToSess) {
			CMSessionArray listSess;
			IEnumeration enumSess = m_mapLinkToSess.elements();
			while (enumSess.hasMoreElements()) {
				listSess = (CMSessionArray)enumSess.nextElement();
				for (int i = listSess.size() - 1; i >= 0; i--)
					listSess.getSession(i).enable();
			}
		}
	}

	/**
	 * Disable all known sessions. This method is guaranteed not to drop an exception.
	 */
	protected void disableAllSessionsNoException() {
		try {
			// Works from a snapshot, so sessions are disabled without holding the map lock. The
			// cast holds because registerCMLink only stores CMSessionImpl instances.
			CMSession[] listSess = getAllSessions();

			for (int i = listSess.length - 1; i >= 0; i--)
				((CMSessionImpl)listSess[i]).disable();

			CMSessionArray listCloseSess;
			synchronized (m_listSessToClose) {
				// The close list is copied under its own lock and disabled outside it.
				listCloseSess = m_listSessToClose.getClone();
			}
			for (int i = listCloseSess.size() - 1; i >= 0; i--)
				listCloseSess.getSession(i).disable();
		} catch (Error e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully disable communication sessions", e);
		} catch (RuntimeException e) {
			if (m_log.isPrintable(LogConstants.ERROR))
				m_log.println(LogConstants.ERROR, "Cannot fully disable communication sessions", e);
		}
	}

	/**
	 * Enqueue a session to be sent data.
	 *
	 * @param		sess the session
	 *
	 * @throws		CMException if the enqueue operation leaves CM messed up
	 */
	void enqueueReadyToSend(CMSessionImpl sess) throws CMException {
		// Valid only while enabled, because m_threadSend is null before enable() and after
		// disable().
		m_threadSend.enqueue(sess);
	}

	/**
	 * Create a new sequence number.
	 *
	 * @return		a seq no
	 */
	public short createNewSeqNo() {
		// The random part is divided by Short.MAX_VALUE, OR-ed with the clock, and the cast keeps
		// only the low 16 bits. Example: 98301 / 32767 = 3, and 3 | 0x10004 = 0x10007, which
		// becomes 7.
		short nSeqNo = (short)(m_rand.nextInt() / Short.MAX_VALUE | Platform.getCurrentTime());
		// Negative results are negated; -32768, which has no positive negation, becomes 32767.
		return nSeqNo < 0 ? (short)Math.min(nSeqNo * -1, Short.MAX_VALUE) : nSeqNo;
	}

	/**
	 * Create a new nonce.
	 *
	 * @return		the new nonce
	 */
	public int createNewNonce() {
		int n = m_rand.nextInt();
		return Math.abs(n);
	}

	/**
	 * Register a GSID to be associated with a session.
	 *
	 * @param		nGSID the GSID
	 * @param		sess the session to associate it with
	 */
	protected void registerGSID(int nGSID, CMSessionImpl sess) {
		// A GSID that is already mapped is replaced. The displaced session is only logged.
		CMSessionImpl sessEngulfed;
		synchronized (m_mapGSIDToSess) {
			sessEngulfed = (CMSessionImpl)m_mapGSIDToSess.putItem(nGSID, sess);
		}
		if (sessEngulfed != null && m_log.isPrintable(LogConstants.WARNING))
			m_log.println(LogConstants.WARNING, "Collision relaced " + Platform.toString(sessEngulfed) + " with " + Platform.toString(sess));
	}

	/**
	 * Un-register a GSID associated with a session.
	 *
	 * @param		nGSID the GSID
	 * @param		sess the session associated with it
	 */
	protected void unregisterGSID(int nGSID, CMSessionImpl sess) {
		// Removes the mapping only if the GSID still maps to sess.
		synchronized (m_mapGSIDToSess) {
			if (m_mapGSIDToSess.getItem(nGSID) == sess)
				m_mapGSIDToSess.remove(nGSID);
		}
	}

	/**
	 * Re-register a session under a new resource.
	 *
	 * @param		resource the resource for the session
	 * @param		sess the session
	 *
	 * @throws		CMException if there's a problem
	 */
	void reregisterSession(CMLink resource, CMSessionImpl sess) throws CMException {
		// getCMLink must still return the old link here. If the session is not registered, this
		// throws before the new link is added.
		unregisterCMLink(sess);
		registerCMLink(resource, sess);
	}

	/**
	 * Register a session under its resource.
	 *
	 * @param		resource the resource for the session
	 * @param		sess the session
	 */
	protected final void registerSession(CMLink resource, CMSessionImpl sess) {
		long lStart = Platform.getCurrentTime();

		registerCMLink(resource, sess);

		if (m_log.isPrintable(LogConstants.INFO))
			m_log.println(LogConstants.INFO, "Opened (" + (Platform.getCurrentTime() - lStart) + " ms) " + Platform.toString(sess));
	}

	/**
	 * Register a session to a resource.
	 *
	 * @param		resource the resource to map under
	 * @param		sess the session
	 */
	protected void registerCMLink(CMLink resource, CMSessionImpl sess) {
		synchronized (m_mapLinkToSess) {
			CMSessionArray listSess = (CMSessionArray)m_mapLinkToSess.getItem(resource);
			if (listSess == null) {
				listSess = new CMSessionArray();
				m_mapLinkToSess.putItem(resource, listSess);
			}
			// The newest session goes to index 0, so getSessionsByCMLink lists sessions most
			// recent first.
			listSess.add(0, sess);	// Add at the front
		}
	}

	/**
	 * Register a session by its GSID.
	 *
	 * @param		nGSID the GSID to be assigned to the session; 0 is disallowed
	 * @param		sess the session created
	 */
	public final void registerSession(int nGSID, CMSessionImpl sess) {
		// 0 means "no GSID". unregisterSession skips it and canReconnect treats it as missing.
		if (nGSID == 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad GSID: " + Platform.toString(sess));

		long lStart = Platform.getCurrentTime();

		registerGSID(nGSID, sess);

		if (m_log.isPrintable(LogConstants.INFO))
			m_log.println(LogConstants.INFO, "Registered (" + (Platform.getCurrentTime() - lStart) + " ms) " + Platform.toString(sess));
	}

	/**
	 * Move a closed session from its resource mapping to the list of sessions to close.
	 *
	 * @param		sess the session to remove
	 *
	 * @throws		CMException if the session is not mapped
	 */
	void markAsClosedSession(CMSessionImpl sess) throws CMException {
		// If the session is not mapped under its link, this throws before anything is added to the
		// close list.
		unregisterCMLink(sess);
		synchronized (m_listSessToClose) {
			m_listSessToClose.add(sess);
		}
	}

	/**
	 * Un-register a session from a resource.
	 *
	 * @param		sess the session to remove
	 *
	 * @throws		CMException if a collection is missing
	 */
	protected void unregisterCMLink(CMSessionImpl sess) throws CMException {
		CMLink resource = sess.getCMLink();

		synchronized (m_mapLinkToSess) {
			CMSessionArray listSessions = (CMSessionArray)m_mapLinkToSess.getItem(resource);
			if (listSessions == null)
				throw new CMException("Unknown session: " + Platform.toString(resource));
			int nIndex = listSessions.indexOf(sess);
			if (nIndex < 0)
				throw new CMException("Unknown session: " + Platform.toString(resource));

			// The last session removes the whole entry, so every link in the map has a non-empty
			// array. checkNewBinding relies on containsKey for this.
			if (listSessions.size() <= 1)
				m_mapLinkToSess.remove(resource);
			else
				listSessions.remove(nIndex);
		}
	}

	/**
	 * Un-register a shutdown session.
	 *
	 * PRE:	sess is only in the list of sessions to close
	 *
	 * @param		sess the session to un-register
	 *
	 * @throws		CMException if the session is not in the list of sessions to close
	 */
	void unregisterSession(CMSessionImpl sess) throws CMException {
		synchronized (m_listSessToClose) {
			// The session must already be on the close list through markAsClosedSession. Otherwise
			// this throws before the GSID is touched.
			if (! m_listSessToClose.remove(sess))
				throw new CMException("Unknown closing session " + Platform.toString(sess));
		}

		int nGSID = sess.getGSID();
		// A GSID of 0 was never registered, so there is nothing to remove.
		if (nGSID != 0)
			unregisterGSID(nGSID, sess);

		if (m_log.isPrintable(LogConstants.FINE))
			m_log.println(LogConstants.FINE, "Unregistered " + Platform.toString(sess));
	}

	/**
	 * Check to make sure that we are allowed to bind to the resource. Throw an exception of we can't.
	 *
	 * @param		resource the resource to bind to
	 *
	 * @throws		CMBindException if we cannot bind to the resource
	 */
	protected void checkNewBinding(CMLink resource) throws CMBindException {
		// Any existing session on the link, even a single one, blocks a new binding.
		if (m_mapLinkToSess.containsKey(resource)) {
			CMSessionArray listSess = (CMSessionArray)m_mapLinkToSess.getItem(resource);
			throw new CMBindException("Session already exists for " + Platform.toString(resource) + ": " + Platform.toString(listSess));
		}
	}

	/**
	 * Create a new <code>CMSubscriber</code> object.
	 *
	 * @param		hndl the handler
	 * @param		msgMgr the message
	 *
	 * @return		a new instance
	 */
	protected CMSubscriber createCMSubscriber(CMMessageHandler hndl, Message msgMgr) {
		return new CMSubscriber(hndl, msgMgr);
	}

	/**
	 * Queue a session that has received a packet for dispatching.
	 *
	 * @param		sess the session receiving the packet
	 *
	 * @throws		CMException if the packet cannot be read from the session
	 * @throws		com.telrebex.common.toolkit.bl.InterruptedException if the thread is interrupted while waiting
	 */
	protected abstract void enqueueDispatch(CMSessionImpl sess) throws CMException,
			com.telrebex.common.toolkit.bl.InterruptedException;

	/**
	 * Transform an auth nonce; it is incremented when a new salt is used.
	 *
	 * @param		bNewSalt <code>true</code> if a new salt is used
	 * @param		nAuthNonce the auth nonce
	 *
	 * @return		the transformed nonce
	 */
	public final int getNonceTransform(boolean bNewSalt, int nAuthNonce) {
		// Example: 41 becomes 42 with a new salt and stays 41 otherwise. Integer.MAX_VALUE wraps
		// to Integer.MIN_VALUE.
		return bNewSalt ? nAuthNonce + 1 : nAuthNonce;
	}
}
