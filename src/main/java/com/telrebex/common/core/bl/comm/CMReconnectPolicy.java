package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Policy used for reconnection behavior of a {@link CMSessionImpl session}. It limits the number of fast reconnect
 * attempts and the total time spent reconnecting. This class includes round-trip-time statistics.
 *
 * @threading.exempt	This class is not thread-safe.
 */
public class CMReconnectPolicy extends AbstractToStringable {
	/** Reconnect attempts closer together than this (ms) count as fast */
	private static final int FAST_RECONNECT_DELAY = 10000;

	/** Returned when it is too long to reconnect */
	static final int INVALID_DELAY_TOO_LONG = Integer.MIN_VALUE;

	/** Returned when we are doing too many reconnects */
	static final int INVALID_DELAY_TOO_MANY = INVALID_DELAY_TOO_LONG + 1;

	/** No reconnect time */
	static final long INVALID_TIME = Long.MIN_VALUE;

	/** The max number of fast reconnect attempts */
	private static final int MAX_FAST_RECONNECT_ATTEMPTS = 5;

	/** Minimum reconnect delay (ms) */
	private static final int MIN_RECONNECT_DELAY = 1000;

	/** The session using this policy */
	private CMSessionImpl m_sess;

	/** The total reconnect timeout (in ms) */
	private int m_lReconnectTimeout;

	/** The time of the last reconnect attempt */
	private long m_lTimeLastReconnect;

	/** When the first attempt of the current reconnect was made */
	private long m_lTimeFirstReconnect;

	/** The number of fast reconnect attempts */
	private int m_nFastReconnectCount;

	/** Round-trip-time of the last sample */
	private int m_nRTTLast;

	/** Averaged round-trip-time */
	private int m_nRTT;

	/** Round-trip-time of the last successful reconnect */
	private int m_nRTTReconnect;

	/** When the last send was recorded (0 if none is pending) */
	private long m_lTimeLastSend;

	/** The time of the last successful reconnect attempt */
	private long m_lTimeLastSuccessfulReconnect;

	/**
	 * Create an instance.
	 *
	 * @param		sess the session using it
	 * @param		lReconnectTimeout the reconnect timeout
	 */
	public CMReconnectPolicy(CMSessionImpl sess, int lReconnectTimeout) {
		// A timeout of 0 is allowed. It makes getReconnectDelay return INVALID_DELAY_TOO_LONG as
		// soon as 1 ms has passed since a cycle's first attempt.
		if (lReconnectTimeout < 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad reconnect timeout");
		m_sess = (CMSessionImpl)Check.notNull(sess, "Missing session");
		m_lReconnectTimeout = lReconnectTimeout;

		// INVALID_TIME means no attempt yet, -1 means no RTT sample, and a last-send time of 0
		// means no send is pending.
		m_lTimeLastReconnect = INVALID_TIME;
		m_lTimeFirstReconnect = INVALID_TIME;
		m_nFastReconnectCount = 0;
		m_nRTTLast = -1;
		m_nRTT = -1;
		m_nRTTReconnect = -1;
		m_lTimeLastSend = 0;
		m_lTimeLastSuccessfulReconnect = 0;
	}

	@Override
	protected int getFormatFlags() {
		return 1;
	}

	@Override
	public void appendToUndecorated(StringBuffer sb, int iIndent) {
		super.appendToUndecorated(sb, iIndent);
		sb.append("rtt=");
			// Negative RTTs, meaning no sample yet, print as '?'.
			toStringRTT(sb, m_nRTTLast);			sb.append('/');
			toStringRTT(sb, m_nRTT);				sb.append('/');
			toStringRTT(sb, m_nRTTReconnect);
		sb.append(" reconn=");
			toStringTime(sb, m_lTimeLastSuccessfulReconnect); sb.append('/');
			// '=' marks that the last attempt was the successful one.
			if (m_lTimeLastReconnect == m_lTimeLastSuccessfulReconnect)
				sb.append('=');
			else
				toStringTime(sb, m_lTimeLastReconnect);
			// The fast count and cycle start are printed only while a reconnect cycle is in
			// progress.
			if (! isReconnectDone()) {
				sb.append('#'); sb.append(m_nFastReconnectCount);
				sb.append('/'); toStringTime(sb, m_lTimeFirstReconnect);
			}
	}

	/**
	 * Get the round-trip times in a terse format.
	 *
	 * @return		the formatted round-trip times
	 */
	String toStringTerse() {
		StringBuffer sb = new StringBuffer();
		sb.append("[rtt=");
			toStringRTT(sb, m_nRTTLast);			sb.append('/');
			toStringRTT(sb, m_nRTT);				sb.append('/');
			toStringRTT(sb, m_nRTTReconnect);
		return sb.append(']').toString();
	}

	/**
	 * Append a time value to a string buffer.
	 *
	 * @param		sb the string buffer
	 * @param		lTime the time value
	 */
	private static void toStringTime(StringBuffer sb, long lTime) {
		if (lTime != INVALID_TIME)
			sb.append(lTime);
		else
			sb.append('?');
	}

	/**
	 * Append a RTT value to a string buffer.
	 *
	 * @param		sb the string buffer
	 * @param		nRTT the RTT value
	 */
	private static void toStringRTT(StringBuffer sb, int nRTT) {
		if (nRTT >= 0)
			sb.append(nRTT);
		else
			sb.append('?');
	}

	/**
	 * Get the number of milliseconds to wait before the next reconnect. A negative number is returned if there were
	 * too many fast reconnects or the reconnect timeout has passed.
	 *
	 * @param		bLogical <code>true</code> if we want the time without accounting for the session
	 * 	state
	 *
	 * @return		the # of milliseconds to wait before a new reconnect attempt
	 */
	public int getReconnectDelay(boolean bLogical) {
		// Too many fast reconnects

		if (m_nFastReconnectCount >= MAX_FAST_RECONNECT_ATTEMPTS)
			return INVALID_DELAY_TOO_MANY;

		// If we are out of reconnect timeout, we're out of luck

		if (! isReconnectDone() && Platform.getCurrentTime() - m_lTimeFirstReconnect > m_lReconnectTimeout)
			return INVALID_DELAY_TOO_LONG;

		// If we've reconnected too recently, we need to wait a bit more

		if (bLogical || m_sess.m_bUseNativePush)
			return isReconnectDone() ? 0 : MIN_RECONNECT_DELAY;
		else
			return m_sess.m_nIdleReconnectDelay;
	}

	/**
	 * Get the total time permitted to reconnect.
	 *
	 * @return		the total # of ms allowed for total reconnect time pereiod
	 */
	public int getReconnectTimeout() {
		return m_lReconnectTimeout;
	}

	/**
	 * Check to see if it is possible to reconnect (flow is similar to <code>getReconnectDelay<code>). This code
	 * results in information as to why we were allowed or rejected a reconnect.
	 *
	 * @param		bLogical <code>true</code> if we want the time without accounting for the session
	 * 	state
	 *
	 * @return		5 if the session's GSID is missing, 6 if the session is closed, 3 if reconnecting took too
	 * 	long, 4 if there were too many fast reconnects, 8 if the reconnect may be done instantly, else 2
	 */
	public int canReconnect(boolean bLogical) {
		int nDelay;

		// The GSID check comes first, so a closed session without a GSID reports 5.
		if (m_sess.m_rci.m_gsid == 0)
			return 5;
		else if (m_sess.isClosed())
			return 6;

		// Both sentinels are negative, so they must be tested before the nDelay <= 0 case.
		// Otherwise they would read as an instant reconnect.
		nDelay = getReconnectDelay(bLogical);
		if (nDelay == INVALID_DELAY_TOO_LONG)
			return 3;
		else if (nDelay == INVALID_DELAY_TOO_MANY)
			return 4;
		else if (nDelay <= 0)
			return 8;
		else
			return 2;
	}

	/**
	 * Record the time of the reconnect attempt.
	 */
	public void recordReconnectAttempt() {
		long lTime = Platform.getCurrentTime();

		// A new cycle starts at the first attempt after the previous cycle ended. Its start time
		// bounds the total reconnect timeout.
		if (isReconnectDone()) {
			m_lTimeFirstReconnect = lTime;
		}
		// Attempts more than 10 s apart restart the count at 1, and closer attempts add 1.
		// Attempts at 0, 2, 4, 6 and 8 s reach 5, and getReconnectDelay then returns
		// INVALID_DELAY_TOO_MANY. On the very first attempt the subtraction from INVALID_TIME
		// overflows to a negative value. The else branch then raises the count from 0 to 1.
		if (lTime - m_lTimeLastReconnect > FAST_RECONNECT_DELAY)
			m_nFastReconnectCount = 1;
		else
			m_nFastReconnectCount++;
		m_lTimeLastReconnect = lTime;
	}

	/**
	 * Signal that the current reconnect is done.
	 *
	 * @param		bSuccess <code>true</code> if successful
	 */
	final void recordReconnectDone(boolean bSuccess) {
		if (bSuccess) {
			// The reconnect RTT is measured from the last attempt, not from the first.
			m_nRTTReconnect = (int)(Platform.getCurrentTime() - m_lTimeLastReconnect);
			m_lTimeLastSuccessfulReconnect = m_lTimeLastReconnect;
		}
		// Success and failure both end the cycle, so the next attempt opens a new timeout window.
		m_nFastReconnectCount = 0;
	}

	/**
	 * Check to see if the current reconnect is done.
	 *
	 * @return		<code>true</code> if the current cycle is done
	 */
	public boolean isReconnectDone() {
		// "Done" depends only on the fast count; there is no separate flag.
		return (m_nFastReconnectCount == 0);
	}

	/**
	 * Record the time of the send. The information is used for round-trip-time recording information.
	 */
	public void recordSend() {
		m_lTimeLastSend = Platform.getCurrentTime();
	}

	/**
	 * Record the time of the receive data. The information is used for round-trip-time recording information.
	 */
	public void recordReceive() {
		// A receive with no pending send is ignored, so each send yields at most one sample. A
		// second recordSend before a receive overwrites the start time.
		if (m_lTimeLastSend != 0) {
			m_nRTTLast = (int)(Platform.getCurrentTime() - m_lTimeLastSend);
			m_nRTT = getNewRoundTripTime(m_nRTT, m_nRTTLast);
			m_lTimeLastSend = 0;
		}
	}

	/**
	 * Compute a new round-trip time. The computation used is a weighted-average giving more weight to older values:
	 *
	 * <pre>
	 * 		RTT' = (3 RTT + M) / 4;
	 * </pre>
	 *
	 * @param		nRTTPrev the previous RTT value
	 * @param		nRTTSample the RTT of this sample
	 *
	 * @return		a new RTT
	 */
	private static int getNewRoundTripTime(int nRTTPrev, int nRTTSample) {
		// The first sample is taken as is. Example: a previous 100 and a sample of 200 give (300 +
		// 200) >> 2 = 125, with the shift flooring the result.
		if (nRTTPrev < 0)
			return nRTTSample;
		else
			return (nRTTPrev * 3 + nRTTSample) >> 2;
	}
}
