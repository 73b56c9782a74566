/*
 * Implements the shared core of a connection-manager session: it queues outgoing messages, sends
 * them as sequence-numbered data packets, turns incoming packets into events, and recovers from
 * lost connections. send() encodes a message into m_queueSend, limited by m_semaSendSpace, and
 * asks the manager to schedule it. The manager's processSend() then calls onSend(), which gives
 * each item the next sequence number and keeps it in m_mapToRetire until an ack retires it.
 * Incoming bytes flow through processReceive or processPendingReceive into onReceiveCreatePacket
 * and onReceiveProcessPacket; data packets become events in m_queueEvents, which receive() hands
 * out after decrypting and uncompressing them. Protocol state is guarded by m_lock, while receive,
 * close and enable also synchronize on the object. Closing takes two phases: close() flags the
 * session and queues a begin-close event, and concludeClose() releases all resources once the
 * manager has handled the close.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.ToStringable;
import com.telrebex.common.core.bl.comm.packet.ConnectedHeader;
import com.telrebex.common.core.bl.comm.packet.DataAckPacket;
import com.telrebex.common.core.bl.comm.packet.DataPacket;
import com.telrebex.common.core.bl.comm.packet.GSIDHeader;
import com.telrebex.common.core.bl.comm.packet.Packet;
import com.telrebex.common.core.bl.comm.packet.PacketHeader;
import com.telrebex.common.core.bl.comm.packet.PingPacket;
import com.telrebex.common.core.bl.comm.packet.PongPacket;
import com.telrebex.common.core.bl.comm.packet.PreviewHeader;
import com.telrebex.common.core.bl.comm.packet.StartHeader1;
import com.telrebex.common.core.bl.encryption.AppendMacOutputStream;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.core.platform.PlatformConstants;
import com.telrebex.common.toolkit.bl.BufferOverflowException;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.InterruptedException;
import com.telrebex.common.toolkit.bl.comm.CMBlockingException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.bl.io.VariableEncodableOutput;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.IBooleanCondition;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.bl.thread.IQueue;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Subclasses supply restartSessionPart1Real, restartSessionPart2 and postProcessDecryptStream.
 * Each state constant is a separate power of two, so a mask such as STATE_CONNECTED |
 * STATE_CONNECTED_UNVERIFIED matches either state in assertState, and isUsable can test CLOSED and
 * DISABLED together.
 */
public abstract class CMSessionImpl extends CMSessionConstants implements CMSession, ToStringable {

	/**
	 * Results of processSend and processReceive; isConsumedResult treats BUSY and SLEEP as "not
	 * consumed" and every other value as consumed.
	 */
	public static final int PROCESS_SERVICED = 1;
	private static final int PROCESS_SERVICED_BAD_PACKET = 2;
	public static final int PROCESS_SLEEP = 3;
	private static final int PROCESS_BUSY = 4;
	/**
	 * m_state holds one of these values at a time; setState replaces the whole value rather than
	 * OR-ing bits.
	 */
	public static final int STATE_NEED_SETUP = 1;
	protected static final int STATE_NEED_RECONNECT = 2;
	public static final int STATE_CONNECTING = 4;
	public static final int STATE_CONNECTED = 8;
	public static final int STATE_DISCONNECTED = 16;
	public static final int STATE_RECONNECTING = 32;
	private static final int STATE_CLOSED = 128;
	private static final int STATE_DISABLED = 256;
	public static final int STATE_CONNECTED_UNVERIFIED = 512;
	/**
	 * A session whose RecreateInfo still has this GSID cannot resume, and reconnectIfPossible(int)
	 * disconnects it with BOUNCE_BAD_HANDSHAKE.
	 */
	public static final int INVALID_GSID = 0;
	/**
	 * A negative idle reconnect delay makes isUseNativePush return true.
	 */
	public static final int INVALID_IDLE_RECONNECT_DELAY = -1;
	public static final int INVALID_IDLE_TIMEOUT = 65535;
	public static final int INVALID_LISTEN_PORT = 0;
	/**
	 * AFTER_IDLE asks the policy for its idle delay (passes false to getReconnectDelay); the other
	 * two pass true. EXECUTE_IMMEDIATE reconnects in the calling thread, while the schedule types
	 * arm m_delayedReconn.
	 */
	private static final int RECONNECT_SCHEDULE_AFTER_IDLE = 1;
	private static final int RECONNECT_SCHEDULE_IMMEDIATE = 2;
	private static final int RECONNECT_EXECUTE_IMMEDIATE = 3;
	/**
	 * Counter shared by every session in the process and guarded by s_lock; the first session gets
	 * ID 0.
	 */
	private static int s_nLocalID = 0;
	private static final Object s_lock = new Object();
	/**
	 * Created on the first packet that carries a MAC and reused for every later one.
	 */
	private AppendMacOutputStream m_sendPktMacStream;
	/**
	 * The receive buffer and m_recvPktEnc are rebound to each new packet under m_lock, so one pair
	 * serves every packet.
	 */
	private final ByteArrayInputStream m_recvPktBuf = new ByteArrayInputStream(new byte[0]);
	private final EncodableInput m_recvPktEnc = getEncodableInput();// FixedEncodableInput with no source set
	/**
	 * Reused by every sendPacket call; sendPacket resets it at the start and measures it after
	 * encoding.
	 */
	private final ByteArrayOutputStream m_sendPktBuf = new ByteArrayOutputStream();
	protected final EncodableOutput m_sendPktEnc = getEncodableOutput();// FixedEncodableOutput with no sink set
	/**
	 * Used as the log prefix and in exception texts, so all log lines of one session can be
	 * matched.
	 */
	private final int m_nLocalID;
	protected final WrapperLog m_log;
	protected final RecreateInfo m_rci;
	protected final CMManagerImpl m_mgr;
	/**
	 * Guards sequence numbers, socket and queues across threads; processSend and
	 * processPendingReceive only try it and report PROCESS_BUSY when another thread holds it.
	 */
	final IMutex m_lock;
	/**
	 * Volatile because isUsable, isClosed and checkNotClosed read it without taking m_lock.
	 */
	protected volatile int m_state;
	/**
	 * Set by close() and forceCloseNow(); it makes isClosed() true before the state actually
	 * reaches STATE_CLOSED.
	 */
	private volatile boolean m_bClosePending;
	/**
	 * Set by unsafeClose; until it is true, enqueueCloseEventIfReadyNoException does not queue the
	 * final close event.
	 */
	private boolean m_bBeginCloseDone;
	/**
	 * Ensures the close event is queued at most once, however many times the readiness check runs.
	 */
	private boolean m_bEnqueuedClose;
	/**
	 * Holds encoded messages not yet given a sequence number; its capacity matches the send
	 * semaphore's permits.
	 */
	protected IQueue m_queueSend;
	/**
	 * Capacity is receive + send + 2: one slot per pending received message or send-side event,
	 * plus one each for begin-close and close.
	 */
	IQueue m_queueEvents;
	/**
	 * send() waits on this while bounceAllMessagesNoException drains the queues, so a new message
	 * cannot slip in mid-bounce.
	 */
	private IBooleanCondition m_condPendingBounce;// control exclusive bounce-back
	/**
	 * One permit per message accepted by send(). receive() returns the permit for event types 2
	 * and 3, bounceMessage returns it for dropped messages, and close() closes the semaphore and
	 * sets it to null.
	 */
	ISemaphore m_semaSendSpace;
	/**
	 * Taken for each received data packet in processReceiveData and returned in receive() after
	 * that packet is decoded; running out throws "Receive overflow".
	 */
	private ISemaphore m_semaReceiveSpace;
	/**
	 * Upper bound on the encoded packet size checked in sendPacket, MAC included and length prefix
	 * excluded.
	 */
	private int m_nMaxPacketLen;
	/**
	 * Also used as the reconnect delay after a reconnect timeout when not in native push mode.
	 */
	final int m_nIdleReconnectDelay;
	final boolean m_bUseNativePush;
	/**
	 * Maps each sent but unacknowledged sequence number to its send info; resendSent reads it,
	 * acks and bounces empty it, and concludeClose sets it to null.
	 */
	IntHashtable m_mapToRetire;
	protected final MessageRegistry m_msgReg;
	protected final CMEncrypter m_encrypter;
	protected final CMCompressor m_compressor;
	protected CMChannel m_bsock;
	private final CMReconnectPolicy m_reconnPolicy;
	/**
	 * One bounce retirer per bounce cause, created on first use and kept for the session's
	 * lifetime.
	 */
	private final IntHashtable m_mapBouncers;
	protected final CMSessionConfirmRetirer m_retConfirmer;
	/**
	 * Message encoder shared by all callers of send(); access is serialized by synchronizing on
	 * it.
	 */
	private final EncodableOutput m_sendEnc;
	/**
	 * The four delayed tasks (reconnect, reconnect timeout, ping timeout, next ping);
	 * cancelAllDelayed stops them all together.
	 */
	private final CMDelayed m_delayedReconn;
	private final CMDelayed m_delayedTimeout;
	private final CMDelayed m_delayedPingTimeout;
	private final CMDelayed m_delayedSendPing;
	protected final SocketOptions m_sockOpts;
	/**
	 * Pings left in the current socket test series; sendPing decrements it, and each sent data
	 * packet refills it to the configured repeat count.
	 */
	private int m_nPingRemainCount;

	// --------------------------------------------------------------------------------------------
	protected CMSessionImpl(WrapperLog log, RecreateInfo rci, CMManagerImpl mgr, MessageRegistry msgReg,
			CMEncrypter encrypter, CMCompressor compressor, int nMaxQueuedSend, int nMaxQueuedReceive,
			int nMaxPacketLen, int nReconnectPolicy, int nIdleReconnectDelay, CMBufferedSocket bsock,
			SocketOptions sockOpts) {
		// initialize attribs
		Check.notNull(log, "Missing log");
		Check.notNull(mgr, "Missing manager");
		Check.notNull(msgReg, "Missing message registry");
		Check.notNull(encrypter, "Missing encrypter");
		Check.notNull(compressor, "Missing compressor");
		// Each queue size must lie in 1..65535; for example 0 or 70000 for either one is rejected
		// before any state is built.
		if (nMaxQueuedSend <= 0 || nMaxQueuedSend > 0xFFFF || nMaxQueuedReceive <= 0 || nMaxQueuedReceive > 0xFFFF
				|| nMaxQueuedSend + nMaxQueuedReceive < 0) { // detect integer overflow
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad buffer size: " + nMaxQueuedSend + ","
					+ nMaxQueuedReceive);
		}
		if (nMaxPacketLen <= 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad packet length: " + nMaxPacketLen);
		}
		// The ID comes first because the wrapped log below uses it as its prefix.
		m_nLocalID = getNextLocalID();
		m_log = log.wrap(Platform.toString(m_nLocalID));
		m_rci = rci;
		m_mgr = mgr;
		m_lock = Platform.createMutex(false);
		m_state = STATE_NEED_SETUP;
		m_bClosePending = false;
		m_bBeginCloseDone = false;
		m_bEnqueuedClose = false;
		m_queueSend = Platform.createFixedQueue(nMaxQueuedSend);
		// For example, send 10 and receive 20 give an event queue of 32 slots.
		m_queueEvents = // send events:bounces/confirmers; 1 each for closing/beginClose
				Platform.createFixedQueue((nMaxQueuedReceive + nMaxQueuedSend) + 2);
		m_condPendingBounce = Platform.createBooleanCondition(false);
		m_semaSendSpace = Platform.createSemaphore(nMaxQueuedSend);
		m_semaReceiveSpace = Platform.createSemaphore(nMaxQueuedReceive);
		m_nMaxPacketLen = nMaxPacketLen;
		m_nIdleReconnectDelay = nIdleReconnectDelay;
		m_bUseNativePush = isUseNativePush(m_nIdleReconnectDelay);
		m_mapToRetire = Platform.createIntHashtable(100);
		// A new session must start with a nonzero sequence number and nothing unacknowledged. Seq
		// 1 with unacked 1 passes; seq 0, or seq 5 with unacked 3, is rejected.
		if (m_rci.getSeqNo() == 0 || m_rci.getSeqNo() != m_rci.getSeqNoUnacked()) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad seq #: " + Platform.toString(m_rci));
		}
		m_msgReg = msgReg;
		m_encrypter = encrypter;
		m_compressor = compressor;
		m_bsock = bsock;
		this.m_reconnPolicy = new CMReconnectPolicy(this, nReconnectPolicy);
		m_mapBouncers = Platform.createIntHashtable(1);
		// initialize others
		this.m_retConfirmer = new CMSessionConfirmRetirer(this);
		// The message encoder's variant is chosen from the RecreateInfo version, so every message
		// of this session is encoded one way.
		this.m_sendEnc = getMessageEncodableOutput(rci.m_version);
		this.m_delayedReconn = new CMDelayedReconnect(this);
		this.m_delayedTimeout = new CMDelayedTimeout(this);
		this.m_delayedPingTimeout = new CMDelayedPingTimeout(this);
		this.m_delayedSendPing = new CMDelayedSendPing(this);
		this.m_sockOpts = sockOpts;
		// The ping countdown starts full so the first socket test reports attempt #1.
		this.m_nPingRemainCount = getMaxSocketTestRepeatCount();
	}

	// ============================================================================================
	public static int getNextLocalID() {
		// Synchronized so that sessions built concurrently still receive distinct, increasing IDs.
		synchronized (s_lock) {
			return s_nLocalID++;
		}
	}

	// ============================================================================================
	@Override
	public final String toString() {
		return AbstractToStringable.toString(this, 1);
	}

	@Override
	public final void appendTo(StringBuffer sb, int nIndentLevel) {
		AbstractToStringable.appendTo(this, sb, nIndentLevel, 1);
	}

	@Override
	public void appendToUndecorated(StringBuffer sb, int nIndentLevel) {
		// Writes id, RecreateInfo, state, "*" for close pending and "$" for close queued, the
		// bounce condition, send/receive semaphores and packet limit ("inf" for
		// Integer.MAX_VALUE), then queues, retire-map size, idle delay, policy, and compression,
		// encryption and MAC types.
		nIndentLevel++;
		sb.append(m_nLocalID);
		sb.append(' ');
		m_rci.appendToUndecorated(sb, nIndentLevel);
		sb.append(' ');
		sb.append(toStringState(m_state));
		sb.append(' ');
		sb.append(m_bClosePending ? "*" : "");
		sb.append(m_bEnqueuedClose ? "$" : "");
		sb.append(Platform.toString(m_condPendingBounce));
		sb.append(' ');
		sb.append(Platform.toString(m_semaSendSpace));
		sb.append('/');
		sb.append(Platform.toString(m_semaReceiveSpace));
		sb.append('/');
		sb.append((m_nMaxPacketLen == Integer.MAX_VALUE) ? "inf" : Platform.toString(m_nMaxPacketLen));
		sb.append(' ');
		sb.append(Platform.toString(m_queueSend));
		sb.append(' ');
		// Prints -1 once concludeClose has released the retire map.
		sb.append(m_mapToRetire != null ? m_mapToRetire.size() : -1);
		sb.append(' ');
		sb.append(Platform.toString(m_queueEvents));
		sb.append(' ');
		sb.append(m_nIdleReconnectDelay);
		sb.append(' ');
		if (m_reconnPolicy == null) {
			sb.append((String) null);
		} else {
			m_reconnPolicy.appendTo(sb, nIndentLevel);
		}
		sb.append(' ');
		if (m_compressor == null) {
			sb.append('-');
		} else {
			sb.append(PlatformConstants.toStringCompressionType(m_compressor.getType()));
		}
		sb.append('/');
		if (m_encrypter == null) {
			sb.append('-');
		} else {
			sb.append(EncryptionManagerConstants.toStringEncryptionType(m_encrypter.getPublicEncryptionType()));
			sb.append('/');
			sb.append(EncryptionManagerConstants.toStringMacType(m_encrypter.getMacType()));
		}
	}

	// ------------------------------------------------------------------------------------------------
	private static String toStringState(int state) {
		// Unknown values are printed in hex; for example 64 yields "?(0x40)".
		String sz = null;
		switch (state) {
		case STATE_NEED_SETUP:
			sz = "NEED_SETUP";
			break;
		case STATE_NEED_RECONNECT:
			sz = "NEED_RECONNECT";
			break;
		case STATE_CONNECTING:
			sz = "CONNECTING";
			break;
		case STATE_CONNECTED:
			sz = "CONNECTED";
			break;
		case STATE_DISCONNECTED:
			sz = "DISCONNECTED";
			break;
		case STATE_RECONNECTING:
			sz = "RECONNECTING";
			break;
		case STATE_CLOSED:
			sz = "CLOSED";
			break;
		case STATE_DISABLED:
			sz = "DISABLED";
			break;
		case STATE_CONNECTED_UNVERIFIED:
			sz = "CONNECTED_UNVERIFIED";
			break;
		default:
			sz = "?(0x" + Platform.toHexString(state) + ")";
		}
		return sz;
	}

	// ------------------------------------------------------------------------------------------------
	public static String toStringProcessResult(int result) {
		String sz = null;
		switch (result) {
		case PROCESS_SERVICED:
			sz = "SERVICED";
			break;
		case PROCESS_SERVICED_BAD_PACKET:
			sz = "SERVICED_BAD_PACKET";
			break;
		case PROCESS_SLEEP:
			sz = "SLEEP";
			break;
		case PROCESS_BUSY:
			sz = "BUSY";
			break;
		default:
			sz = "?(" + result + ")";
		}
		return sz;
	}

	// ------------------------------------------------------------------------------------------------
	private static String toStringScheduleType(int scheduleType) {
		String sz = null;
		switch (scheduleType) {
		case RECONNECT_SCHEDULE_AFTER_IDLE:
			sz = "RECONNECT_SCHEDULE_AFTER_IDLE";
			break;
		case RECONNECT_SCHEDULE_IMMEDIATE:
			sz = "RECONNECT_SCHEDULE_IMMEDIATE";
			break;
		case RECONNECT_EXECUTE_IMMEDIATE:
			sz = "RECONNECT_EXECUTE_IMMEDIATE";
			break;
		default:
			sz = "???(" + scheduleType + ")";
		}
		return sz;
	}

	// ------------------------------------------------------------------------------------------------
	static String toStringSeqNoRange(short nSeqNoFirst, short nSeqNoNext) {
		// Half-open range: "[5,8)" covers sequence numbers 5, 6 and 7.
		return "[" + CMFormat.toStringSeqNo(nSeqNoFirst) + "," + CMFormat.toStringSeqNo(nSeqNoNext) + ")";
	}

	// ============================================================================================
	// ##################################
	// # SESSION INTERFACE IMPLEMENTATION #
	// ##################################
	// ############################
	// # Session Attributes
	// ############################
	// ------------------------------------------------------------------------------------------------
	@Override
	public boolean isClosed() {
		// True as soon as close() runs, not only after concludeClose sets STATE_CLOSED.
		return (m_state == STATE_CLOSED) || (m_bClosePending);
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public byte getType() {
		return m_rci.m_sessType;
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public CMLink getCMLink() {
		return m_rci.m_link;
	}

	// ------------------------------------------------------------------------------------------------
	protected void setCMLink(CMLink link) throws CMException {
		// The manager is re-registered first; if that throws, the stored link keeps its old value.
		m_mgr.reregisterSession(link, this);
		m_rci.m_link = link;
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public CMEncrypter getCMEncrypter() throws CMException {
		// ok to do this while connecting.
		checkNotClosed();
		// Only a fully closed state is rejected, so the encrypter is still returned while a close
		// is pending.
		return m_encrypter;
	}

	// ------------------------------------------------------------------------------------------------
	// Send
	@Override
	public void send(Message pMsg) throws CMException {
		// Default mode bounces messages that cannot be sent.
		this.send(pMsg, SendMode.SENDMODE_BOUNCE_UNSENDABLE);
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public void send(Message pMsg, SendMode sendMode) throws CMException {
		Check.notNull(sendMode, "Missing mode");
		// Checked before encoding so an unusable session fails without spending time on encoding.
		checkUsable();
		try {
			ByteArrayIOStream data = new ByteArrayIOStream();
			long ts = Platform.getCurrentTime();
			long tsEncoded;
			// Synchronized because m_sendEnc is one shared encoder whose sink is rebound for each
			// message.
			synchronized (m_sendEnc) {
				m_sendEnc.setSink(data);
				try {
					pMsg.encode(m_sendEnc);
					tsEncoded = Platform.getCurrentTime() - ts;
				} finally {
					tsEncoded = Platform.getCurrentTime() - ts;
				}
				m_sendEnc.seal();
			}
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "<-- Sending message: " + Platform.getClass(pMsg).getName() + " (encoded in: "
						+ tsEncoded + " ms)");
			}
			// In no-block mode a full send queue throws CMBlockingException. checkUsable runs
			// first, so a session closed meanwhile reports an illegal operation instead.
			if (sendMode.getNoBlock()) {
				if (!m_semaSendSpace.tryAcquire()) {
					checkUsable();
					throw new CMBlockingException();
				}
			} else {
				// Blocks until receive() or a dropped bounce returns a permit.
				m_semaSendSpace.acquire();
			}
			// Waits out any bounce in progress, then checks usability again because the session
			// may have closed or been disabled while waiting.
			m_condPendingBounce.waitUntil(false); // simple condition
			checkUsable();
			m_queueSend.add(new CMSessionSendInfo(data.flip(), pMsg.getID(), sendMode));
			// The manager later calls processSend, which moves the queued item onto the wire via
			// onSend.
			m_mgr.enqueueReadyToSend(this);
		} catch (Throwable t) {
			// Every failure, including interruption while waiting, reaches the caller as a
			// CMException.
			throw CMException.convertToCMException(t);
		}
	}

	// ------------------------------------------------------------------------------------------------
	// Receive
	public synchronized CMEvent receive() throws CMException {
		// Each event taken here was announced to the manager by enqueueEvent; an empty queue means
		// receive() was called without a matching dispatch and throws "Dispatch underflow".
		checkNotClosed();
		CMSessionEvent eventIn = null;
		CMEvent pEvent = null;
		try {
			eventIn = (CMSessionEvent) m_queueEvents.tryRemove();
		} catch (ClosedInterruptedException e) {
			throw CMException.convertToCMException(e);
		}
		if (eventIn == null) {
			throw new CMException("Dispatch underflow");
		}
		if (m_log.isPrintable(LogConstants.FINEST)) {
			m_log.println(LogConstants.FINEST, "-- event " + Platform.toString(eventIn));
		}
		switch (eventIn.getType()) {
		// Type 0 carries still-encrypted data: the registry picks the encryption type per message
		// ID, then the data is decrypted, uncompressed and handed to the subclass's
		// postProcessDecryptStream.
		case 0:
			try {
				CMSessionDecryptEvent decryptEvent = (CMSessionDecryptEvent) eventIn;
				int nMessageID = decryptEvent.getMessageID();
				InputStream pDataIn = decryptEvent.getData();
				try {
					int nDataInLen = pDataIn.available();
					CMCompressor unzip = m_compressor;
					CMEncrypter decrypter = m_encrypter;
					byte nEncryptType = m_msgReg.getEncryptType(nMessageID, m_rci.m_bSecureStart,
							m_encrypter.getPublicEncryptionType());
					InputStream unzipBuf = unzip.uncompress(decrypter.decrypt(nEncryptType, pDataIn));
					InputStream pDataOut = postProcessDecryptStream(unzipBuf);
					// The output length is printed as "?" because the decoded stream is not
					// measured here.
					if (m_log.isPrintable(LogConstants.FINE)) {
						m_log.println(LogConstants.FINE,
								"Data unzip" + (nEncryptType == 0 ? "" : "/decrypt")
										+ " (MSG_ID=" + nMessageID + "): " + nDataInLen + " -> ?");
					}
					pEvent = new CMSessionReceiveEvent(this, nMessageID, pDataOut);
				} catch (IOException e) {
					throw CMException.convertToCMException(e);
				} catch (EncryptionException e) {
					throw CMException.convertToCMException(e);
				}
			} finally {
				// Released in finally so a receive permit comes back even when decoding fails.
				m_semaReceiveSpace.release();
			}
			break;
		case 1:
		case 4:
		case 5:
			pEvent = (CMEvent) eventIn;
			break;
		// Types 2 and 3 free a send permit; enqueueEvent releases it instead when such an event
		// cannot be queued.
		case 2:
		case 3:
			m_semaSendSpace.release();
			pEvent = (CMEvent) eventIn;
			break;
		default:
			throw new CMException("Bad event type: " + eventIn.getType());
		}
		return pEvent;
	}

	// ############################
	// # Close/Open Session
	// ############################
	// ------------------------------------------------------------------------------------------------
	@Override
	public synchronized void close(boolean bNow) {
		// A repeated close only logs; the begin-close event is queued at most once per session.
		if (isClosed()) {
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Closing" + (bNow ? " now" : "") + " skipped");
			}
		} else {
			if (m_log.isPrintable(LogConstants.INFO)) {
				m_log.println(LogConstants.INFO, "Closing" + (bNow ? " now" : ""));
			}
			// Setting the field to null also makes bounceMessage skip releasing permits after
			// close.
			if (m_semaSendSpace != null) { // access under lock
				m_semaSendSpace.close();// prevents any new sends
				m_semaSendSpace = null; // prevents any new sends
			}
			// Flagged before the event is queued, so isClosed() is already true when beginClose
			// later runs.
			m_bClosePending = true;
			try {
				// Uses one of the two event-queue slots kept for closing; the rest of the close
				// continues in beginClose.
				enqueueEvent(new CMSessionBeginCloseEvent(this, bNow));
			} catch (CMException e) {
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Cannot schedule close session", e);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------------------
	void beginClose(boolean bNow) {
		// If waiting for the lock is interrupted, the close is abandoned with a warning and
		// nothing is released.
		try {
			m_lock.acquire();
		} catch (InterruptedException e) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Aborted initiation of session close.  Session may not be fully released.", e);
			}
			return;
		}
		try {
			// A session already concluded needs nothing more.
			if (m_state == STATE_CLOSED) {
				return;
			}
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Closing beginning" + (bNow ? " now" : ""));
			}
			unsafeClose(bNow);
		} catch (Throwable t) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Cannot fully close session: " + toString(), t);
			}
		} finally {
			m_lock.release();
		}
	}

	// ------------------------------------------------------------------------------------------------
	public void forceCloseNow() throws CMException {
		// Same send shutdown as close(), but done at once without queueing an event, then
		// concluded directly; concludeClose requires m_bClosePending, which is set just above.
		if (m_semaSendSpace != null) {
			m_semaSendSpace.close();// prevents any new sends
			m_semaSendSpace = null; // prevents any new sends
		}
		m_bClosePending = true;
		m_mgr.markAsClosedSession(this);
		concludeClose();
	}

	// ------------------------------------------------------------------------------------------------
	protected void unsafeClose(boolean bNow) throws CMException {
		// With bNow, every queued and unacknowledged message is bounced with
		// BOUNCE_CLOSED_SESSION; otherwise pending messages stay and may still drain.
		try {
			if (bNow) {
				bounceAllMessagesNoException(CMError.BOUNCE_CLOSED_SESSION);
			}
			m_mgr.markAsClosedSession(this);
			enqueueCloseEventIfReadyNoException();
		} finally {
			// Set in finally so later readiness checks, from onSend, acks or dismissConnection,
			// can queue the close event once nothing is pending.
			m_bBeginCloseDone = true;
		}
	}
	// ############################
	// # End - Close/Open Session
	// ############################

	// ##################################
	// # INTERNAL IMPLEMENTATION #
	// ##################################
	// ############################
	// # Session Attributes
	// ############################
	// ------------------------------------------------------------------------------------------------
	public int getLocalID() {
		return m_nLocalID;
	}

	public boolean isUsable() {
		// For example, STATE_DISABLED or a pending close makes this false even though the socket
		// may still be open.
		return (m_state & (STATE_CLOSED | STATE_DISABLED)) == 0 && !m_bClosePending;
	}

	// ------------------------------------------------------------------------------------------------
	public void reconnect() throws CMException {
		try {
			m_lock.acquire();
		} catch (InterruptedException e) {
			throw CMException.convertToCMException(e);
		}
		try {
			checkUsable();
			if ((m_reconnPolicy.canReconnect(true) & 8) != 0) {
				if (m_log.isPrintable(LogConstants.INFO)) {
					m_log.println(LogConstants.INFO, "Recovering (manually) from disconnect!");
				}
				restartSession();
			}
		} finally {
			m_lock.release();
		}
	}

	// ------------------------------------------------------------------------------------------------
	void enable() throws CMException {
		enable(true);
	}

	// ------------------------------------------------------------------------------------------------
	void disable() {
		try {
			enable(false);
		} catch (Throwable t) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Cannot fully disable session: " + toString(), t);
			}
		}
	}

	// ------------------------------------------------------------------------------------------------
	private synchronized void enable(boolean bEnable) throws CMException {
		try {
			m_lock.acquire();
		} catch (InterruptedException e) {
			throw CMException.convertToCMException(e);
		}
		try {
			if (bEnable) {
				// Enabling a closed session throws; disabling one is a silent no-op.
				checkNotClosed();
			} else {
				if (isClosed()) {
					return;
				}
			}
			// For example, enabling while CONNECTED gives true == true and returns, while enabling
			// while DISABLED gives false == true and proceeds to DISCONNECTED.
			if ((m_state != STATE_DISABLED) == bEnable) {
				return; // nothing to do
			}
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, bEnable ? "Enabling" : "Disabling");
			}

			if (bEnable) {
				setState(STATE_DISCONNECTED);
			} else {
				bounceAllMessagesNoException(CMError.BOUNCE_DISABLED_SESSION);
				closeCMSocketNoException();
				enqueueCloseEventIfReadyNoException();
				setState(STATE_DISABLED);
			}
		} finally {
			m_lock.release();
		}
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public int getGSID() {
		return m_rci.m_gsid;
	}

	// ############################
	// # End - Session Attributes
	// ############################
	// ------------------------------------------------------------------------------------------------
	protected void setState(int nNewState) {
		// Logs "Connected" on entering CONNECTED_UNVERIFIED. Entering CONNECTED from any other
		// state logs "Reconnected", so a verified first connect is not reported twice.
		if (m_state != nNewState) {
			if (nNewState == STATE_CONNECTED_UNVERIFIED) {
				if (m_log.isPrintable(LogConstants.INFO)) {
					m_log.println(LogConstants.INFO, "Connected (" + CMSessionConstants.toStringType(m_rci.m_sessType) + ") to "
							+ Platform.toString(m_bsock));
				}
			} else if (nNewState == STATE_CONNECTED) {
				if (m_state != STATE_CONNECTED_UNVERIFIED) {
					if (m_log.isPrintable(LogConstants.INFO)) {
						m_log.println(LogConstants.INFO, "Reconnected (" + CMSessionConstants.toStringType(m_rci.m_sessType) + ") to "
								+ Platform.toString(m_bsock));
					}
				}
			}
		}
		// The FINEST trace is printed even when the state does not change.
		if (m_log.isPrintable(LogConstants.FINEST)) {
			m_log.println(LogConstants.FINEST, toStringState(m_state) + " -> " + toStringState(nNewState));
		}
		m_state = nNewState;
	}

	// ------------------------------------------------------------------------------------------------
	protected final int getNonceTransform(int nNonce) {
		// The manager computes the transform; the session only adds its protocol-version flag.
		return m_mgr.getNonceTransform(isVmp63(), nNonce);
	}

	// ------------------------------------------------------------------------------------------------
	protected final boolean isVmp63() {
		return m_rci.isVmp63();
	}

	// --------------------------------------------------------------------------------------------
	void concludeClose() throws CMException {
		// Requires a pending close, else throws an illegal-operation exception. Timers stop first
		// so no delayed task runs against released resources.
		try {
			m_lock.acquire();
		} catch (InterruptedException e) {
			throw CMException.convertToCMException(e);
		}
		try {
			if (!m_bClosePending) {
				throw createCMIllegalOperationException("Session not closing");
			}
			cancelAllDelayed();
			try {
				// Unregister failures are logged and do not stop the rest of the teardown.
				m_mgr.unregisterSession(this);
			} catch (Throwable t) {
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Cannot fully unregister session: " + toString(), t);
				}
			}
			closeCMSocketNoException();
			// Subclass hook runs after the socket is closed but before the queues are released.
			concludeCloseInternalNoRTE();
			m_queueSend.close();
			m_queueSend = null;
			m_queueEvents.close();
			m_queueEvents = null;
			m_condPendingBounce.close();
			m_condPendingBounce = null;
			m_semaReceiveSpace.close();
			m_semaReceiveSpace = null;
			m_mapToRetire = null;
			m_encrypter.close();
		} finally {
			// STATE_CLOSED is set in finally, so even a failed teardown leaves checkNotClosed
			// rejecting later calls.
			setState(STATE_CLOSED);
			m_lock.release();
		}
		if (m_log.isPrintable(LogConstants.FINE)) {
			m_log.println(LogConstants.FINE, "Closed " + Platform.toString(this));
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected void concludeCloseInternalNoRTE() {
	}

	// ------------------------------------------------------------------------------------------------
	protected final void closeCMSocketNoException() {
		// Setting the field to null makes repeated calls harmless and makes sendPacket report "No
		// send resource".
		if (m_bsock != null) {
			m_bsock.close();
			m_bsock = null;
		}
	}

	// ------------------------------------------------------------------------------------------------
	int processSend() throws CMException {
		// Never waits for m_lock: if another thread holds it, the manager gets PROCESS_BUSY once
		// the session is checked not closed.
		int nResult;
		if (!m_lock.tryAcquire()) {
			checkNotClosed();
			nResult = PROCESS_BUSY;
		} else {
			try {
				checkNotClosed();
				onSend();
			} finally {
				m_lock.release();
			}
			nResult = PROCESS_SERVICED;
		}
		return nResult;
	}

	// ------------------------------------------------------------------------------------------------
	protected CMSessionSendInfo prepareNextSendInfo() throws ClosedInterruptedException {
		// Takes one queued item, files it in the retire map under the current sequence number and
		// advances that number with 16-bit wraparound; for example 32767 becomes -32768.
		CMSessionSendInfo pSendInfo = (CMSessionSendInfo) m_queueSend.tryRemove();
		if (pSendInfo != null) {
			short nSeqNo = m_rci.getSeqNo();
			m_mapToRetire.putItem(nSeqNo, pSendInfo);
			m_rci.setSeqNo((short) (nSeqNo + 1));
		}
		return pSendInfo;
	}

	// ------------------------------------------------------------------------------------------------
	protected void onSend() throws CMException {
		// Only the two connected states transmit; DISCONNECTED with pending work triggers a
		// reconnect; CONNECTING and RECONNECTING wait. Any other state, such as NEED_SETUP or
		// DISABLED, throws.
		switch (m_state) {
		case STATE_CONNECTED:
		case STATE_CONNECTED_UNVERIFIED:
			try {
				try {
					for (;;) {
						CMSessionSendInfo pSendInfo = prepareNextSendInfo();
						if (pSendInfo == null) {
							break;
						}
						// The sequence number has already advanced, so minus one is the number
						// just assigned; for example 7 becomes 8 and the packet goes out as 7.
						sendDataPacket(pSendInfo.m_data, pSendInfo.m_msgID, (short) (m_rci.getSeqNo() - 1));
					}
					// A standalone ack is sent only when data arrived since the last ack went out
					// and no data packet has carried it since.
					if (m_rci.getAckNoLastSent() != m_rci.getAckNo()) {
						sendDataAckPacket();
					}
				} finally {
					enqueueCloseEventIfReadyNoException();
				}
			} catch (Throwable t) {
				// Any send failure, including a missing socket, starts an immediate reconnect
				// instead of reaching the manager.
				reconnectIfPossible(RECONNECT_EXECUTE_IMMEDIATE, t);
			}
			break;
		case STATE_DISCONNECTED:
			if (isPendingSendOrReconnect()) {
				reconnectIfPossible(RECONNECT_EXECUTE_IMMEDIATE);
			}
			break;
		case STATE_CONNECTING:
		case STATE_RECONNECTING:
			break;
		default:
			throw new CMException("Bad state: " + toStringState(m_state));
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected final void restartSession() throws CMException {
		// Part 1 records the attempt with the reconnect policy before the subclass's restart steps
		// run.
		restartSessionPart1();
		restartSessionPart2();
	}

	// ------------------------------------------------------------------------------------------------
	private void restartSessionPart1() throws CMException {
		onReconnectAttempt();
		restartSessionPart1Real();
	}

	protected abstract void restartSessionPart1Real() throws CMException;

	// ------------------------------------------------------------------------------------------------
	private boolean disconnectIfFatal(Throwable e) {
		// Only a CMDisconnectedException flagged fatal counts; anything else leaves the connection
		// for reconnect logic.
		boolean bFatal = (e instanceof CMDisconnectedException) && ((CMDisconnectedException) e).isFatal();
		if (bFatal) {
			disconnect(e);
		}
		return bFatal;
	}

	// ------------------------------------------------------------------------------------------------
	private void reconnectIfPossible(int scheduleType, int nBounceCause, String szObsoleteMsg) {
		reconnectIfPossible(scheduleType, new CMDisconnectInfo(nBounceCause, szObsoleteMsg));
	}

	// ------------------------------------------------------------------------------------------------
	private void reconnectIfPossible(int scheduleType, Throwable t) {
		reconnectIfPossible(scheduleType, new CMDisconnectInfo(t));
	}

	// ------------------------------------------------------------------------------------------------
	private void reconnectIfPossible(int scheduleType, CMDisconnectInfo info) {
		// A fatal error disconnects, bouncing pending messages, and retries later unless native
		// push is used. While CONNECTING, or in native push mode with nothing pending, it simply
		// disconnects. Otherwise the connection is dropped without bouncing and a reconnect is
		// attempted.
		if (disconnectIfFatal(info.m_t)) {
			if (!m_bUseNativePush) {
				reconnectIfPossible(scheduleType);
			}
		} else if (m_state == STATE_CONNECTING || (m_bUseNativePush && !isPendingSend())) {
			disconnect(info);
		} else {
			if (m_log.isPrintable(LogConstants.INFO)) {
				m_log.println(LogConstants.INFO, "Scheduled recovery (" + toStringScheduleType(scheduleType) + ") from disconnect! "
						+ Platform.toString(info));
			}
			if ((info.m_t != null) && m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Scheduled recovery (" + toStringScheduleType(scheduleType) + ") from disconnect due to",
						info.m_t);
			}
			// Passing null keeps queued and unacknowledged messages so they can be resent after
			// the reconnect.
			dismissConnection(null);
			reconnectIfPossible(scheduleType);
		}
	}

	// ------------------------------------------------------------------------------------------------
	private void reconnectIfPossible(int scheduleType) {
		// The policy's delay may be one of two sentinels: Integer.MIN_VALUE runs the
		// reconnect-timeout path, and -2147483647 disconnects the session as stale.
		int nTimeout = m_reconnPolicy.getReconnectDelay(scheduleType != RECONNECT_SCHEDULE_AFTER_IDLE);
		if (nTimeout == Integer.MIN_VALUE) {
			onReconnectTimeout();
		} else if (nTimeout == -2147483647) {
			disconnect(CMError.BOUNCE_STALE_SESSION);
		} else {
			RecreateInfo rci = m_rci;
			// Without a GSID the session cannot be resumed, so its messages are bounced instead.
			if (rci.m_gsid == CMSessionImpl.INVALID_GSID) {
				disconnect(CMError.BOUNCE_BAD_HANDSHAKE);
			} else if (isClosed()) {
				disconnect(CMError.BOUNCE_CLOSED_SESSION);
			} else {
				// The old socket is closed before reconnecting, whether the reconnect runs now or
				// later.
				closeCMSocketNoException();
				if (scheduleType == RECONNECT_EXECUTE_IMMEDIATE) {
					if (m_log.isPrintable(LogConstants.INFO)) {
						m_log.println(LogConstants.INFO, "Recovering (" + toStringScheduleType(scheduleType) + ") from disconnect!");
					}
					reconnectNow();
				} else {
					if (m_log.isPrintable(LogConstants.FINER)) {
						m_log.println(LogConstants.FINER, "Delaying recovery (" + toStringScheduleType(scheduleType) + " " + nTimeout
								+ " ms) from disconnect!");
					}
					m_delayedReconn.schedule(nTimeout);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------------------
	void reconnectNow() {
		// nStage shows whether part 1 finished; failures after that point are only logged here and
		// not retried.
		int nStage = 0;
		try {
			boolean bWasDone = m_reconnPolicy.isReconnectDone();
			restartSessionPart1();
			nStage = 1;
			restartSessionPart2();
			// The reconnect timeout is armed only if the policy was idle before this attempt, so a
			// running timeout is not restarted by a retry.
			if (bWasDone) {
				scheduleReconnectTimeout();
			}
		} catch (Throwable t) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Failed recovery from disconnect! [ERR=" + getBounceCause(t) + "] "
						+ CMFormat.toStringTerse(t));
			}
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Failed recovery from disconnect due to", t);
			}
			// If part 1 failed, a fatal error retries after the idle delay (or not at all in
			// native push mode) and a non-fatal one retries at once.
			if (nStage == 0) {
				boolean bFatal = disconnectIfFatal(t);
				if (!bFatal || !m_bUseNativePush) {
					reconnectIfPossible(bFatal ? RECONNECT_SCHEDULE_AFTER_IDLE : RECONNECT_SCHEDULE_IMMEDIATE);
				}
			}
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected void sendDataPacket(ByteArrayIOStream data, int nMessageID, short nSeqNo) throws CMException,
			EncryptionException {
		// Data packets carry the current ack, so afterward the last-sent ack is updated and onSend
		// skips the separate ack packet.
		DataPacket pkt = createDataPacket(data, nMessageID, nSeqNo);
		if (m_log.isPrintable(LogConstants.FINER)) {
			m_log.println(LogConstants.FINER, "<-- Sending SN=" + CMFormat.toStringSeqNo(nSeqNo));
		}
		sendPacket(pkt);
		m_rci.setAckNoLastSent(m_rci.getAckNo());
		// With socket testing on, every data packet restarts the ping series with a full countdown
		// and pings at once.
		if (isSocketTestEnabled()) {
			m_nPingRemainCount = getMaxSocketTestRepeatCount();
			sendPing();
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected DataPacket createDataPacket(ByteArrayIOStream data, int nMessageID, short nSeqNo) {
		// Header type 5 holds this packet's sequence number and the ack for all data received so
		// far.
		return new DataPacket(new ConnectedHeader((byte) 5, nSeqNo, m_rci.getAckNo()), nMessageID,
				data, m_msgReg, m_rci.m_bSecureStart);
	}

	// ------------------------------------------------------------------------------------------------
	protected DataPacket createDataPacket(PacketHeader pHeader, EncodableInput pData) throws IOException {
		return new DataPacket(pData, pHeader, m_msgReg, m_rci.m_bSecureStart, false);
	}

	// ------------------------------------------------------------------------------------------------
	private void sendDataAckPacket() throws CMException, EncryptionException {
		// The ack-only packet (type 6) carries the next sequence number to be used and the current
		// ack.
		sendPacket(new DataAckPacket(new ConnectedHeader((byte) 6, m_rci.getSeqNo(),
				m_rci.getAckNo())));
		m_rci.setAckNoLastSent(m_rci.getAckNo());
	}

	// ------------------------------------------------------------------------------------------------
	protected final void sendPacket(Packet pkt) throws CMException, EncryptionException {
		sendPacket(m_bsock, pkt);
	}

	// ------------------------------------------------------------------------------------------------
	protected long sendPacket(CMChannel sock, Packet pkt) throws CMException, EncryptionException {
		// A null socket throws a disconnected exception, which callers such as onSend turn into a
		// reconnect.
		if (sock == null) {
			throw new CMDisconnectedException("No send resource");
		}
		try {
			boolean bHasMAC = pkt.hasMAC();
			// encode packet to buffer and measure
			m_sendPktBuf.reset();
			OutputStream pktBuf;
			// MAC packets are encoded through the MAC appender, which writes into the same buffer.
			if (bHasMAC) {
				if (m_sendPktMacStream == null) {
					m_sendPktMacStream = m_encrypter.getMacAppender();
				}
				m_sendPktMacStream.setSink(m_sendPktBuf);
				pktBuf = m_sendPktMacStream;
			} else {
				pktBuf = m_sendPktBuf;
			}
			int packetType = pkt.getPacketHeader().getPacketType();
			byte nEncryptType = (byte) 0;
			// The encryption type depends on the packet: type 0 uses the public type only under
			// secure start, data packets use the registry's per-message type, and other
			// MAC-carrying packets use type 4.
			switch (packetType) {
			case 0:
				if (m_rci.m_bSecureStart) {
					nEncryptType = m_encrypter.getPublicEncryptionType();
				}
				break;
			case 5:
				nEncryptType = m_msgReg.getEncryptType(((DataPacket) pkt).getMessageID(), m_rci.m_bSecureStart,
						m_encrypter.getPublicEncryptionType());
				break;
			default:
				if (pkt.hasMAC()) {
					nEncryptType = (byte) 4;
				}
			}
			encodePacket(pkt, pktBuf, m_sendPktEnc, nEncryptType);
			m_sendPktEnc.seal();// linearize any sink stream
			// Closing the stream finishes the MAC output; the size read next is treated below as
			// including the MAC.
			pktBuf.close();
			int nEncodeLen = m_sendPktBuf.size();
			// The size check comes before any socket write, so an oversized packet sends nothing.
			if (nEncodeLen > m_nMaxPacketLen) {
				throw new CMPacketSizeException(nEncodeLen, m_nMaxPacketLen);
			}

			// sending
			long ts = Platform.getCurrentTime();
			OutputStream outStr = sock.getOutputStream();
			// The manager writes the length prefix and returns its byte count.
			int nLenLen = m_mgr.encodePacketLength(outStr, nEncodeLen);
			m_sendPktBuf.writeTo(outStr);
			outStr.flush();
			if (m_log.isPrintable(LogConstants.FINE)) {
				int nMacLen;
				if (bHasMAC) {
					nMacLen = EncryptionManagerConstants.getMacSize(m_encrypter.getMacType());
				} else {
					nMacLen = 0;
				}
				// For example, 120 encoded bytes with a 20-byte MAC and a 4-byte prefix log as
				// "144 (4+100+20)".
				int nBodyLen = nEncodeLen - nMacLen;
				m_log.println(LogConstants.FINE, "<-- Sent " + Platform.toString(pkt) + " " + (nLenLen + nBodyLen + nMacLen)
						+ " (" + nLenLen + "+" + nBodyLen + (bHasMAC ? ("+" + nMacLen) : "") + ")" + " bytes"
						+ " (flushed in: " + (Platform.getCurrentTime() - ts) + " ms)");
			}
			// Sends of RTT-response packet types are not recorded as sends for the reconnect
			// policy.
			if (!isRttResponse(packetType)) {
				m_reconnPolicy.recordSend();
			}
			// Return value counts the prefix as well as the encoded packet.
			return nEncodeLen + nLenLen;
		} catch (EncryptionException e) {
			throw CMException.convertToCMException(e);
		} catch (IOException e) {
			throw CMException.convertToCMException(e);
		}
	}

	// ------------------------------------------------------------------------------------------------
	// encodePacket
	// ------------------------------------------------------------------------------------------------
	public static void encodePacket(Packet pPacket, ILog log, OutputStream pEncodeSink, EncodableOutput pEnc,
			CMCompressor pCompressor, byte nEncryptType, CMEncrypter pEncrypter) throws CMException {
		try {
			try {
				pEnc.setSink(pEncodeSink);
				pPacket.encode(pEnc, log, pCompressor, nEncryptType, pEncrypter);
			} finally {
				// Sealed in finally so the encoder is finished even when encoding throws.
				pEnc.seal();
			}
		} catch (IOException e) {
			throw CMException.convertToCMException(e);
		} catch (EncryptionException e) {
			throw CMException.convertToCMException(e);
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected void encodePacket(Packet pPacket, OutputStream pEncodeSink, EncodableOutput pEnc, byte nEncryptType)
			throws CMException {
		try {
			encodePacket(pPacket, m_log, pEncodeSink, pEnc, m_compressor, nEncryptType, m_encrypter);
		} catch (BufferOverflowException e) {
			throw new CMPacketSizeException(-1, m_nMaxPacketLen, e);
		}
	}

	// ------------------------------------------------------------------------------------------------
	// getEncodableInput
	// ------------------------------------------------------------------------------------------------
	public static EncodableInput getEncodableInput(InputStream pStream) {
		// Fixed encoders serve packet framing; the variable ones below encode message bodies.
		return new FixedEncodableInput(pStream);
	}

	// ------------------------------------------------------------------------------------------------
	public static EncodableInput getEncodableInput(byte[] arbyData) {
		return getEncodableInput(new ByteArrayInputStream(arbyData));
	}

	// ------------------------------------------------------------------------------------------------
	private static EncodableInput getEncodableInput() {
		return new FixedEncodableInput();
	}

	// ------------------------------------------------------------------------------------------------
	public static EncodableOutput getEncodableOutput() {
		return new FixedEncodableOutput();
	}

	// ------------------------------------------------------------------------------------------------
	public static EncodableOutput getEncodableOutput(OutputStream pSink) {
		return new FixedEncodableOutput(pSink);
	}

	// ------------------------------------------------------------------------------------------------
	// getMessageEncodableInput
	// ------------------------------------------------------------------------------------------------
	public static EncodableInput getMessageEncodableInput(byte nVersion) {
		return new VariableEncodableInput(Packet.isEmulateShortBug(nVersion));
	}

	private static EncodableOutput getMessageEncodableOutput(byte nVersion) {
		return new VariableEncodableOutput(Packet.isEmulateShortBug(nVersion));
	}

	// ------------------------------------------------------------------------------------------------
	// Receive
	// ------------------------------------------------------------------------------------------------
	public int processReceive(byte[] arbyData, CMChannel sock, boolean bPreview) throws CMException,
			InterruptedException {
		// Blocks for m_lock, unlike processPendingReceive. Interruption while waiting propagates,
		// and only SERVICED or SERVICED_BAD_PACKET count as valid results.
		int result;
		m_lock.acquire();
		try {
			checkNotClosed();
			m_recvPktBuf.setBacking(arbyData);
			m_recvPktEnc.setSource(m_recvPktBuf);
			// Preview data is parsed with the preview header format; everything else uses the
			// connected header.
			PacketHeader pHeader = bPreview ? PreviewHeader.decode(m_recvPktEnc) : ConnectedHeader
					.decode(m_recvPktEnc);
			result = processReceiveNoException(pHeader, m_recvPktEnc, arbyData, sock);
			switch (result) {
			case PROCESS_SERVICED:
				int state = m_state;
				break;
			case PROCESS_SERVICED_BAD_PACKET:
				break;
			default:
				throw new CMException("Bad process: " + result);
			}
		} catch (IOException e) {
			throw CMException.convertToCMException(e);
		} catch (RuntimeException e) {
			// Runtime failures are also converted, so callers see only CMException or
			// InterruptedException.
			throw CMException.convertToCMException(e);
		} finally {
			m_lock.release();
		}
		return result;
	}

	/**
	 * The lock is taken here but released by processPendingReceiveAlreadyLocked's finally block,
	 * so the two must stay paired.
	 */
	public final int processPendingReceiveBlocking() throws CMException {
		try {
			m_lock.acquire();
		} catch (InterruptedException e) {
			throw CMException.convertToCMException(e);
		}
		return processPendingReceiveAlreadyLocked();
	}

	public int processPendingReceive() throws CMException {
		int result;
		// Non-blocking variant: a held lock yields PROCESS_BUSY after a closed check.
		if (!m_lock.tryAcquire()) {
			checkNotClosed();
			result = PROCESS_BUSY;
		} else {
			result = processPendingReceiveAlreadyLocked();
		}
		return result;
	}

	/**
	 * Caller must already hold m_lock; this method releases it.
	 */
	private int processPendingReceiveAlreadyLocked() throws CMIllegalOperationException {
		try {
			checkNotClosed();
			byte[] arbyData;
			if (m_bsock == null) {
				if (m_log.isPrintable(LogConstants.FINEST)) {
					m_log.println(LogConstants.FINEST, "processPendingReceive no socket");
				}
				return PROCESS_SERVICED;
			} else {
				// receive() returns -1 when the remote side closed, 0 when no complete packet is
				// ready, and otherwise a packet readable via getReceived().
				int nData = m_bsock.receive();
				if (m_log.isPrintable(LogConstants.FINE)) {
					m_log.println(LogConstants.FINE, "processPendingReceive " + nData);
				}
				switch (nData) {
				case -1:
					// A remote close reconnects at once if work is pending or a reconnect is in
					// progress, else after the idle delay.
					reconnectIfPossible(isPendingSendOrReconnect() ? RECONNECT_SCHEDULE_IMMEDIATE
							: RECONNECT_SCHEDULE_AFTER_IDLE, CMError.BOUNCE_GENERIC, "Closed by remote side");
					return PROCESS_SERVICED;
				case 0:
					return PROCESS_SERVICED;
				default:
					arbyData = m_bsock.getReceived();
					break;
				}
			}
			m_recvPktBuf.setBacking(arbyData);
			m_recvPktEnc.setSource(m_recvPktBuf);
			return processReceiveNoException(ConnectedHeader.decode(m_recvPktEnc), m_recvPktEnc, arbyData, m_bsock);
		} catch (CMIllegalOperationException e) {
			// Illegal-operation errors, such as a closed session, reach the caller; every other
			// failure is treated as a broken connection.
			throw e;
		} catch (Throwable t) {
			reconnectIfPossible(isPendingSendOrReconnect() ? RECONNECT_SCHEDULE_IMMEDIATE
					: RECONNECT_SCHEDULE_AFTER_IDLE, t);
			return PROCESS_SERVICED;
		} finally {
			m_lock.release();
		}
	}

	// ------------------------------------------------------------------------------------------------
	private int processReceiveNoException(PacketHeader pHeader, EncodableInput pData, byte[] arbyData, CMChannel sock) {
		int result;
		try {
			// Responses count toward round-trip timing before the packet is parsed, so even
			// unexpected ones are recorded.
			boolean bRtt = isRttResponse(pHeader.getPacketType());
			if (bRtt) {
				m_reconnPolicy.recordReceive();
			}
			if (m_log.isPrintable(LogConstants.FINEST)) {
				m_log.println(LogConstants.FINEST, "--> Recv hdr " + Platform.toString(pHeader));
			}
			Packet pPacket = onReceiveCreatePacket(pHeader, pData, sock != null);
			if (pPacket == null) {
				// Unknown or unexpected packet types are dropped without affecting the connection.
				return PROCESS_SERVICED_BAD_PACKET;
			}
			int nDataBufLen = arbyData.length;
			// impact statistics
			logPacketReceive(m_log, pHeader, pPacket, nDataBufLen, m_reconnPolicy);
			if (sock != null) {
				// Four bytes are added for the length prefix only when the data came from a
				// socket.
				nDataBufLen += 4;
				onReceiveBytes(nDataBufLen); // include length field
			}
			// The MAC is checked over the whole received buffer; a mismatch drops the packet but
			// keeps the connection.
			if (pPacket.hasMAC() && !m_encrypter.checkMac(arbyData)) {
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Dropped " + Platform.toString(pHeader) + " received from "
							+ Platform.toString(sock) + " due to bad MAC");
				}
				result = PROCESS_SERVICED_BAD_PACKET;
			} else {
				onReceiveProcessPacket(pHeader, pPacket, sock);
				result = PROCESS_SERVICED;
			}
		} catch (Throwable t) {
			// Any failure while handling a packet disconnects and bounces pending messages.
			disconnect(t);
			result = PROCESS_SERVICED_BAD_PACKET;
		}
		return result;
	}

	// ------------------------------------------------------------------------------------------------
	public static void logPacketReceive(ILog log, PacketHeader pHeader, Packet pPacket, int nDataBufLen,
			CMReconnectPolicy reconnPolicy) {
		// The header is counted as 4 bytes; for example a 100-byte buffer logs "104 (4+100)".
		if (log.isPrintable(LogConstants.FINE)) {
			int nHdrLen = 4;
			int nBodyLen = nDataBufLen;
			log.println(LogConstants.FINE, "--> Recv " + (reconnPolicy != null ? reconnPolicy.toStringTerse() : "[rtt=?/?/?]") + " "
					+ (pPacket != null ? pPacket.toString() : pHeader.toString()) + " " + (nHdrLen + nBodyLen) + " ("
					+ nHdrLen + '+' + nBodyLen + ")" + " bytes");
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected void onReceiveBytes(long nReceiveLen) {
	}

	// ------------------------------------
	// Receive + CreatePacketImpl
	// ------------------------------------
	protected Packet onReceiveCreatePacket(PacketHeader pHeader, EncodableInput pData, boolean bSizedResource)
			throws IOException, EncryptionException {
		// Types 5, 6, 10 and 11 are accepted only in a connected state, verified or not.
		// assertState throws otherwise, which makes processReceiveNoException disconnect.
		Packet pPacket;
		int packetType = pHeader.getPacketType();
		switch (packetType) {
		case 5:
			assertState(STATE_CONNECTED | STATE_CONNECTED_UNVERIFIED, pHeader);
			pPacket = createDataPacket(pHeader, pData);
			break;
		case 6:
			assertState(STATE_CONNECTED | STATE_CONNECTED_UNVERIFIED, pHeader);
			pPacket = new DataAckPacket(pHeader);
			break;
		case 10:
			assertState(STATE_CONNECTED | STATE_CONNECTED_UNVERIFIED, pHeader);
			pPacket = new PingPacket(pHeader);
			break;
		case 11:
			assertState(STATE_CONNECTED | STATE_CONNECTED_UNVERIFIED, pHeader);
			pPacket = new PongPacket(pHeader);
			break;
		default:
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Dropped unexpected pkt: " + packetType);
			}
			pPacket = null;
		}
		return pPacket;
	}

	// ------------------------------------
	// Receive + ProcessPacketImpl
	// ------------------------------------
	protected void onReceiveProcessPacket(PacketHeader pHeader, Packet pPacket, CMChannel sock) throws CMException,
			EncryptionException {
		// Types 5 and 6 both retire acknowledged messages; 10 answers with a pong; 11 ends the
		// current ping timeout.
		switch (pHeader.getPacketType()) {
		case 5:
			processReceiveData((DataPacket) pPacket);
			break;
		case 6:
			processReceiveDataAckNoException(pHeader.getAckNo());
			break;
		case 10:
			processReceivePing((PingPacket) pPacket);
			break;
		case 11:
			processReceivePongNoException((PongPacket) pPacket);
			break;
		default:
			break;
		}
	}

	// ------------------------------------------------------------------------------------------------
	private boolean isRttResponse(int packetType) {
		// Types 1, 4, 6 and 11 count as responses, for recordReceive on arrival and to skip
		// recordSend when sending.
		boolean bRtt;
		switch (packetType) {
		case 1:
		case 4:
		case 6:
		case 11:
			bRtt = true;
			break;
		default:
			bRtt = false;
		}
		return bRtt;
	}

	// ------------------------------------------------------------------------------------------------
	private void processReceivePing(PingPacket pPacket) throws CMException, EncryptionException {
		if (m_log.isPrintable(LogConstants.FINE)) {
			m_log.println(LogConstants.FINE, "Responding to socket test from remote side");
		}
		// The pong carries the current sequence and ack numbers.
		sendPacket(new PongPacket(m_rci.getSeqNo(), m_rci.getAckNo()));
	}

	// ------------------------------------------------------------------------------------------------
	private void processReceivePongNoException(PongPacket ppPacket) {
		if (m_log.isPrintable(LogConstants.FINE)) {
			m_log.println(LogConstants.FINE, "Socket test #" + getCurrentSocketTestAttempt() + " succeeded");
		}
		// Cancelling the timeout is what marks this ping as answered; otherwise onPingTimeout
		// fails the socket test.
		m_delayedPingTimeout.cancel();
	}

	// ------------------------------------------------------------------------------------------------
	protected final void assertState(int nCondition, PacketHeader pHeader) throws CMException {
		// For example, a data packet arriving in STATE_RECONNECTING (32) against mask 8|512 gives
		// 0 and throws.
		if ((m_state & nCondition) == 0) {
			throw new CMException("Unexpected pkt: " + toStringState(m_state) + "," + Platform.toString(pHeader));
		}
	}

	// ------------------------------------------------------------------------------------------------
	private int getStateUponDisconnect(int nState) {
		// Connected and reconnecting states fall back to DISCONNECTED; CONNECTING returns to
		// NEED_SETUP; all others, such as DISABLED or CLOSED, stay unchanged.
		switch (nState) {
		case STATE_NEED_RECONNECT:
		case STATE_CONNECTED:
		case STATE_RECONNECTING:
		case STATE_CONNECTED_UNVERIFIED:
			nState = STATE_DISCONNECTED;
			break;
		case STATE_CONNECTING:
			nState = STATE_NEED_SETUP; // mark as new rather than reconnect
			break;
		default:
		}
		return nState;
	}

	// ------------------------------------------------------------------------------------------------
	static int getBounceCause(Throwable t) {
		// The exception type is mapped to a bounce cause; anything unrecognized becomes
		// BOUNCE_GENERIC.
		int nBounceCause;
		if (t instanceof CMDisconnectedException) {
			nBounceCause = ((CMDisconnectedException) t).getType();
		} else if (t instanceof CMPacketSizeException) {
			nBounceCause = CMError.BOUNCE_BAD_MESSAGE_SIZE;
		} else if (t instanceof CMPacketVersionException) {
			nBounceCause = CMError.BOUNCE_BAD_VERSION;
		} else if (t instanceof EncryptionException) {
			nBounceCause = CMError.ERR_ENCRYPTER;
		} else {
			nBounceCause = CMError.BOUNCE_GENERIC;
		}
		return nBounceCause;
	}

	// ------------------------------------------------------------------------------------------------
	void disconnect(int nBounceCause) {
		disconnect(new CMDisconnectInfo(nBounceCause));
	}

	// ---------------------------------------
	// Disconnect
	// ------------------------------------
	protected final void disconnect(Throwable t) {
		disconnect(new CMDisconnectInfo(t));
	}

	// ------------------------------------------------------------------------------------------------
	private void disconnect(CMDisconnectInfo info) {
		if (m_log.isPrintable(LogConstants.INFO)) {
			m_log.println(LogConstants.INFO, "Disconnected! " + Platform.toString(info));
		}
		if ((info.m_t != null) && m_log.isPrintable(LogConstants.FINE)) {
			m_log.println(LogConstants.FINE, "Disconnected due to", info.m_t);
		}
		// Timers stop first so no delayed reconnect or ping runs against the dropped connection.
		cancelAllDelayed();
		dismissConnection(info);
	}

	// ------------------------------------------------------------------------------------------------
	private void cancelAllDelayed() {
		m_delayedReconn.cancel();
		m_delayedTimeout.cancel();
		m_delayedPingTimeout.cancel();
		m_delayedSendPing.cancel();
	}

	// ------------------------------------------------------------------------------------------------
	private void dismissConnection(CMDisconnectInfo info) {
		// Without info, only the state and socket change and messages stay for resending; with
		// info, the reconnect counts as failed and all messages bounce with its cause.
		setState(getStateUponDisconnect(m_state));
		closeCMSocketNoException();
		if (info != null) {
			onReconnectDone(false);
			bounceAllMessagesNoException(info.m_nBounceCause);
		}
		enqueueCloseEventIfReadyNoException();
	}

	// ############################
	// # Other
	// ############################
	// ------------------------------------------------------------------------------------------------
	private void enqueueCloseEventIfReadyNoException() {
		// The final close event is queued once begin-close has run, nothing is queued or
		// unacknowledged, and the latest ack has been sent. A failure is logged, not thrown.
		try {
			if ((!m_bEnqueuedClose) && (m_bBeginCloseDone) && !isPendingSend()
					&& (m_rci.getAckNoLastSent() == m_rci.getAckNo())) {
				enqueueEvent(new CMSessionCloseEvent(this));
				m_bEnqueuedClose = true;
			}
		} catch (Throwable t) {
			if (m_log.isPrintable(LogConstants.ERROR)) {
				m_log.println(LogConstants.ERROR, "Cannot enqueue close");
			}
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected static final short cmpSeqNo(short nSeqNo1, short nSeqNo2) {
		// Difference in 16-bit arithmetic so wraparound compares correctly; for example
		// cmpSeqNo(-32768, 32767) is 1, so -32768 counts as after 32767.
		return (short) (nSeqNo1 - nSeqNo2);
	}

	/**
	 * Any previous socket is closed before the new one takes its place.
	 */
	protected void replaceCMSocket(CMChannel sock) {
		if (m_bsock != null) {
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Releasing stale connection: " + Platform.toString(m_bsock));
			}
			closeCMSocketNoException();
		}
		m_bsock = sock;
	}

	// ------------------------------------------------------------------------------------------------
	// ProcessReceiveData
	// ------------------------------------------------------------------------------------------------
	protected void processReceiveData(DataPacket pPacket) throws CMException {
		PacketHeader pHeader = pPacket.getPacketHeader();
		// The packet's ack retires our sent messages before its own data is handled.
		processReceiveDataAckNoException(pHeader.getAckNo());
		// No receive permit means the application has not consumed earlier messages; the exception
		// makes processReceiveNoException disconnect.
		if (!m_semaReceiveSpace.tryAcquire()) {
			throw new CMException("Receive overflow; " + Platform.toString(this));
		}
		enqueueEvent(new CMSessionDecryptEvent(pPacket.getMessageID(), pPacket.getIncomingData()));
		commitNonce();
		// update & signal ack info
		int nSeqNo = pHeader.getSeqNo();
		// The ack advances only for packets at or beyond it; with ack 10, sequence 10 moves it to
		// 11, while a repeated sequence 8 (difference 2) leaves it.
		if (cmpSeqNo(m_rci.getAckNo(), (short) nSeqNo) <= 0) {
			m_rci.setAckNo((short) (nSeqNo + 1));
		}
		// signal send-ack because of update to stored ack #
		m_mgr.enqueueReadyToSend(this);
	}

	/**
	 * Hook called after each received data message has been queued.
	 */
	protected void commitNonce() {
	}

	// ------------------------------------------------------------------------------------------------
	private void processReceiveDataAckNoException(short nSeqNoConfirm) {
		// Retiring acknowledged messages may leave nothing pending, so close readiness is checked
		// again.
		m_retConfirmer.retireSentNoException(nSeqNoConfirm);
		enqueueCloseEventIfReadyNoException();
	}

	// ------------------------------------------------------------------------------------------------
	protected void enqueueEvent(CMSessionEvent pEvent) throws CMException {
		try {
			// Once closing, message events are dropped with a warning and never reach the manager.
			if (isClosed() && (pEvent instanceof CMSessionMessageEvent)) {
				if (m_log.isPrintable(LogConstants.WARNING)) {
					CMSessionMessageEvent msg = (CMSessionMessageEvent) pEvent;
					m_log.println(LogConstants.WARNING, "Dropped [by closed session] unhandled message (" + msg.getMessageID()
							+ ") during dispatch " + CMSessionEvent.toStringType(((CMSessionEvent) msg).getType()));
				}
			} else {
				// On overflow, types 2 and 3 give back their send permit here because receive()
				// will never see them.
				if (!m_queueEvents.tryAdd(pEvent)) {
					switch (pEvent.getType()) {
					case 2:
					case 3:
						m_semaSendSpace.release();
						break;
					default:
					}
					throw new CMException("Event overflow; " + Platform.toString(pEvent) + ","
							+ Platform.toString(this));
				}
				if (m_log.isPrintable(LogConstants.FINEST)) {
					m_log.println(LogConstants.FINEST, "++ event " + Platform.toString(pEvent));
				}
				// Each queued event is announced to the manager, which later drains it through
				// receive().
				m_mgr.enqueueDispatch(this); // Dispatch event
			}
		} catch (InterruptedException e) {
			throw CMException.convertToCMException(e);
		}
	}

	// ------------------------------------------------------------------------------------------------
	private void bounceAllMessagesNoException(int nBounceCause) {
		// The condition is raised before the queues are touched so send() waits; it is cleared in
		// finally so senders are released even on failure.
		m_condPendingBounce.setCondition(true); // simple condition
		try {
			CMSessionBounceRetirer bounceRetirer = (CMSessionBounceRetirer) m_mapBouncers.getItem(nBounceCause);
			if (bounceRetirer == null) {
				bounceRetirer = new CMSessionBounceRetirer(this, nBounceCause); // once/session
				m_mapBouncers.putItem(nBounceCause, bounceRetirer);
			}
			// Retires every sent but unacknowledged message up to the current sequence number
			// using this cause's retirer.
			bounceRetirer.retireSentNoException(m_rci.getSeqNo());

			// After retiring, the map is expected to be empty; leftover entries are logged and
			// cleared.
			if (!m_mapToRetire.isEmpty()) {
				if (m_log.isPrintable(LogConstants.WARNING)) {
					m_log.println(LogConstants.WARNING, "Repairing inconsistent retire map; " + m_mapToRetire.size() + " "
							+ Platform.toString(m_mapToRetire));
				}
				m_mapToRetire.clear();// repair
			}
			for (;;) {
				CMSessionSendInfo pSendInfo = (CMSessionSendInfo) m_queueSend.tryRemove();
				if (pSendInfo == null) {
					break;
				}
				// A failed bounce loses only that message; the loop continues with the rest.
				try {
					bounceMessage(pSendInfo, nBounceCause);
				} catch (Throwable t) {
					if (m_log.isPrintable(LogConstants.WARNING)) {
						m_log.println(LogConstants.WARNING, "Lost bounce! " + CMFormat.toStringTerse(t));
					}
					if (m_log.isPrintable(LogConstants.FINE)) {
						m_log.println(LogConstants.FINE, "!-x Lost bounce SN=" + CMFormat.toStringSeqNo(m_rci.getSeqNoUnacked()), t);
					}
				}
			}
		} catch (Throwable t) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Cannot bounce messages", t);
			}
		} finally {
			m_condPendingBounce.setCondition(false); // simple condition
		}
	}

	// ------------------------------------------------------------------------------------------------
	protected final void resendSent(short nSeqNoUnsendFirst) throws CMException, EncryptionException {
		// Resends from the oldest unacknowledged number up to, but not including,
		// nSeqNoUnsendFirst; for example unacked 5 and first 8 resend 5, 6 and 7.
		short nSeqNo = m_rci.getSeqNoUnacked();
		if (m_log.isPrintable(LogConstants.FINER) && (cmpSeqNo(nSeqNo, nSeqNoUnsendFirst) < 0)) {
			m_log.println(LogConstants.FINER, "<-- Resend SN=" + toStringSeqNoRange(nSeqNo, nSeqNoUnsendFirst));
		}
		int nOffset = 0;
		for (; cmpSeqNo(nSeqNo, nSeqNoUnsendFirst) < 0; ++nSeqNo, nOffset = (short) (nOffset + 1)) {
			CMSessionSendInfo pSendInfo = (CMSessionSendInfo) m_mapToRetire.getItem(nSeqNo);
			// A missing entry is logged with its offset from the start and skipped.
			if (pSendInfo == null) {
				if (m_log.isPrintable(LogConstants.ERROR)) {
					m_log.println(LogConstants.ERROR, "!-- Lost missing resend SN=" + CMFormat.toStringSeqNo(nSeqNo) + " (+" + nOffset
							+ ")");
				}
				continue;
			}
			int nMessageID = pSendInfo.m_msgID;
			sendDataPacket(pSendInfo.m_data, nMessageID, nSeqNo);
		}
		// Messages still queued but never numbered are handed back to the manager for onSend.
		if (isPendingSend()) {
			m_mgr.enqueueReadyToSend(this);
		}
	}

	// ---------------------------------------
	// BounceMessage
	// ---------------------------------------
	void bounceMessage(CMSessionSendInfo pSendInfo, int nBounceCause) throws CMException {
		// Only modes with none of these flags produce a bounce event. Flags 1, 2 and 4 only log
		// the message, drop it and give back its send permit.
		switch (pSendInfo.m_mode.getUnsendableFlags()) {
		case 1:
		case 2:
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Auto-queued data not implemented; " + pSendInfo.m_msgID);
			}
			// The semaphore is null after close(), so no permit is returned then.
			if (m_semaSendSpace != null) {
				m_semaSendSpace.release();
			}
			break;
		case 4:
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Dropped unsendable data; " + pSendInfo.m_msgID);
			}
			if (m_semaSendSpace != null) {
				m_semaSendSpace.release();
			}
			break;
		default:
			// Modes without flags 1, 2 or 4 are reported to the application as a bounce event
			// carrying the cause.
			enqueueEvent(new CMSessionBounceEvent(this, pSendInfo, nBounceCause));
		}
	}

	// ---------------------------------------
	// CheckUsable
	// ---------------------------------------
	protected void checkUsable() throws CMIllegalOperationException {
		// Stricter than checkNotClosed: also rejects a disabled session or a pending close.
		if (!isUsable()) {
			throw createCMIllegalOperationException("Session not active");
		}
	}

	// ---------------------------------------
	// CheckNotClosed
	// ---------------------------------------
	protected void checkNotClosed() throws CMIllegalOperationException {
		// Only a concluded session fails here, so internal processing continues during a pending
		// close.
		if (m_state == STATE_CLOSED) {
			throw createCMIllegalOperationException("Session closed");
		}
	}

	// ---------------------------------------
	// HasValidRoute
	// ---------------------------------------
	protected final boolean hasValidRoute(StartHeader1 pNeedRoute) {
		NodeAddress addrLocal = m_rci.m_link.getLocalNodeAddress();
		NodeAddress addrRemote = m_rci.m_link.getRemoteNodeAddress();
		// The route matches only when our local address is the packet's destination and our remote
		// address is its source.
		return (addrLocal.equals(pNeedRoute.getDestinationAddress()) && addrRemote.equals(pNeedRoute.getSourceAddress()));
	}

	// ---------------------------------------
	// HasValidRoute
	// ---------------------------------------
	protected final boolean hasValidRoute(GSIDHeader pNeedRoute) {
		return (m_rci.m_gsid == pNeedRoute.getGSID());
	}

	// ---------------------------------------
	// IsConsumedResult
	// ---------------------------------------
	public static boolean isConsumedResult(int result) {
		return (result != PROCESS_BUSY) && (result != PROCESS_SLEEP);
	}

	// ---------------------------------------
	// CreateCMIllegalOperationException
	// ---------------------------------------
	protected CMIllegalOperationException createCMIllegalOperationException(String msg) {
		// Message prefix shows ID, state and close flags; for example "[3/CONNECTED*] Session not
		// active".
		return new CMIllegalOperationException("[" + m_nLocalID + "/" + toStringState(m_state)
				+ (m_bClosePending ? "*" : "") + (m_bEnqueuedClose ? "$" : "") + "] " + msg);
	}
	// ############################
	// # End - Other
	// ############################

	// ##################################
	// # END - INTERNAL IMPLEMENTATION #
	// ##################################
	// ------------------------------------------------------------------------------------------------
	protected final boolean isPendingSend() {
		// Counts both unnumbered queued messages and sent ones awaiting an ack.
		return !m_queueSend.isEmpty() || !m_mapToRetire.isEmpty();
	}

	private final boolean isPendingSendOrReconnect() {
		// Also true while the reconnect policy reports an unfinished reconnect.
		return isPendingSend() || !m_reconnPolicy.isReconnectDone();
	}

	// ------------------------------------------------------------------------------------------------
	protected abstract void restartSessionPart2() throws CMException;

	// ------------------------------------------------------------------------------------------------
	protected abstract InputStream postProcessDecryptStream(InputStream pDataIn) throws IOException;

	public static boolean isUseNativePush(int nIdleReconnectDelay) {
		// For example -1 selects native push, while 0 or more does not.
		return nIdleReconnectDelay < 0;
	}

	protected final void onReconnectAttempt() {
		m_reconnPolicy.recordReconnectAttempt();
	}

	// --------------------------------------------------------------------------------------------
	protected void onReconnectDone(boolean bSuccess) {
		// The reconnect timeout is cancelled before the outcome is recorded with the policy.
		m_delayedTimeout.cancel();
		m_reconnPolicy.recordReconnectDone(bSuccess);
	}

	// --------------------------------------------------------------------------------------------
	void onReconnectTimeout() {
		// Messages bounce with BOUNCE_RECONNECT_TIMEOUT; without native push, another attempt is
		// scheduled after the idle delay.
		disconnect(CMError.BOUNCE_RECONNECT_TIMEOUT);
		if (!m_bUseNativePush) {
			m_delayedReconn.schedule(m_nIdleReconnectDelay);
		}
	}

	protected final void scheduleReconnectTimeout() {
		// Any scheduled reconnect is cancelled so only the timeout remains armed.
		m_delayedReconn.cancel();
		m_delayedTimeout.schedule(m_reconnPolicy.getReconnectTimeout());
	}

	public void killConnection() {
		// Drops the connection without bouncing messages or cancelling timers.
		setState(getStateUponDisconnect(m_state));
		closeCMSocketNoException();
	}

	// ------------------------------------------------------------------------------------------------
	// sockettest
	// ------------------------------------------------------------------------------------------------
	void onPingTimeout() {
		failSocketTest("no response from server");
	}

	// ------------------------------------------------------------------------------------------------
	private void failSocketTest(String sz) {
		if (m_log.isPrintable(LogConstants.WARNING)) {
			m_log.println(LogConstants.WARNING, "Socket test #" + getCurrentSocketTestAttempt() + " failed due to " + sz
					+ " => Invalidating socket");
		}
		// Further pings stop and the socket closes before any reconnect is attempted.
		m_delayedSendPing.cancel();
		closeCMSocketNoException(); // invalidate socket
		try {
			// The immediate reconnect runs only while m_lock is locked; otherwise the thrown
			// exception is caught and logged below.
			if (!m_lock.isLocked()) {
				throw new CMException("Unsafe session access"); // must not enter here
			}
			reconnectIfPossible(RECONNECT_EXECUTE_IMMEDIATE);
		} catch (CMException t) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Socket test #" + getCurrentSocketTestAttempt() + " failed due to " + sz
						+ " => Invalidating socket");
			}
		}
	}

	private void schedulePingTimeout() {
		// Cancelled first so only one ping timeout is pending at a time.
		m_delayedPingTimeout.cancel();
		m_delayedPingTimeout.schedule(m_sockOpts.getSocketTestTimeout());
	}

	// ------------------------------------------------------------------------------------------------
	protected void sendPing() {
		try {
			// Decremented before sending, so the attempt number is max minus remaining; with a
			// repeat count of 3, the first ping is #1.
			m_nPingRemainCount--;
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Socket test started #" + getCurrentSocketTestAttempt());
			}
			sendPacket(new PingPacket(m_rci.getSeqNo(), m_rci.getAckNo()));
			schedulePingTimeout();
			scheduleSendPing();
		} catch (CMException e) {
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Cannot send ping #" + getCurrentSocketTestAttempt(), e);
			}
			// A ping that cannot be sent fails the socket test the same way a missing reply does.
			failSocketTest("failure to send ping " + Platform.toString(e));
		} catch (EncryptionException e) {
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Cannot send ping #" + getCurrentSocketTestAttempt(), e);
			}
			failSocketTest("failure to send ping " + Platform.toString(e));
		}
	}

	// ------------------------------------------------------------------------------------------------
	private int getCurrentSocketTestAttempt() {
		return getMaxSocketTestRepeatCount() - m_nPingRemainCount;
	}

	// ------------------------------------------------------------------------------------------------
	private int getMaxSocketTestRepeatCount() {
		return m_sockOpts.getSocketTestRepeatCount();
	}

	// ------------------------------------------------------------------------------------------------
	protected boolean isSocketTestEnabled() {
		// A period of 0 or less disables socket tests, and sendDataPacket then sends no pings.
		return (m_sockOpts.getSocketTestPeriod() > 0);
	}

	// ------------------------------------------------------------------------------------------------
	private void scheduleSendPing() {
		// The next ping is scheduled only while the countdown is positive; with a count of 3, the
		// third ping leaves 0 and stops the series until the next data packet refills it.
		if (m_nPingRemainCount > 0) {
			m_delayedSendPing.cancel(); // resets
			m_delayedSendPing.schedule(m_sockOpts.getSocketTestPeriod());
		} else {
			if (m_log.isPrintable(LogConstants.FINE)) {
				m_log.println(LogConstants.FINE, "Socket test reached repeat limit (" + getMaxSocketTestRepeatCount()
						+ ") => no more tests will be scheduled");
			}
		}
	}
}
