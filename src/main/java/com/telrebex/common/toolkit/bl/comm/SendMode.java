package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * An object that controls the behavior for a single message send
 * @see CMSession#send
 */

public class SendMode implements EncodableData {
	/** 
	 * Unsendable messages are bounced ASAP and an error is (synchronously) returned if the send operation was called.<br>.
	 * Uses PRIORITY_NORMAL and INFINITE_TIME (never).
	 */
	public static final SendMode SENDMODE_BOUNCE_UNSENDABLE = new SendMode(0);
	
	/** 
	 * Unsendable messages are queued and sent at the next opportunity.
	 * Uses PRIORITY_NORMAL and INFINITE_TIME (never).
	 */
	public static final SendMode SENDMODE_AUTOQUEUE_UNSENDABLE = new SendMode(SendMode.AUTOQUEUE_UNSENDABLE);
	
	/** 
	 * The autoqueued messages can be SENT via the session, but will die with the session.
	 * Uses PRIORITY_NORMAL and INFINITE_TIME (never).
	 */
	public static final SendMode SENDMODE_SESSION_AUTOQUEUE_UNSENDABLE = new SendMode(SendMode.SESSION_AUTOQUEUE_UNSENDABLE);
	
	/**
	 * This is only considered an opportunistic semantic.
	 * "Normal" delivered messages are not returned via <code>delivered()</code> until they are confirmed to be received by the remote (session) end.<br>
	 * <b><i>This should always be false for data, but is present here for debugging.</i></b>
	 */
	public static final SendMode SENDMODE_CONFIRM_SENT = new SendMode(SendMode.CONFIRM_SENT);

	/** 
	 * Unsendable messages are simply purged ASAP and no error is (synchronously) returned if the send operation was called.<br>.
	 * Uses PRIORITY_NORMAL and INFINITE_TIME (never).
	 * <b><i>This should always be false for data, other than the Connect message, but is present here for debugging.</i></b>
	 */
	public static final SendMode SENDMODE_DROP_UNSENDABLE = new SendMode(SendMode.DROP_UNSENDABLE);
	
	/**
	 * The send must not block when there is not enough room in the outgoing buffer.
	 * Must be set for the *connect* message.
	 */
	public static final SendMode SENDMODE_NO_BLOCK = new SendMode(SendMode.NO_BLOCK);
	
	public SendMode(int flags_I) {
		// Always uses PRIORITY_NORMAL and INFINITE_TIME, so only the flag combination can be
		// rejected.
		this(flags_I, PRIORITY_NORMAL, INFINITE_TIME);
	}
	
	/**
	 * Values decoded here skip the checks the private constructor applies.
	 */
	public SendMode(EncodableInput eis) throws IOException {
		m_flags = eis.decodeInt();
		m_priority = (byte)eis.decodeByte();
		m_expireDelay = eis.decodeInt();
	}
	
	/**
	 * Field order int flags, byte priority, int delay must match the decoding constructor.
	 */
	public void encode(EncodableOutput eos) throws IOException {
		eos.encodeInt(m_flags);
		eos.encodeByte(m_priority);
		eos.encodeInt(m_expireDelay);
	}
	/**
	 * Create an instance of SendMode
	 * @param flags_I a set of explcit flags that determine behavior.
	 * @param priority one of the PRIORITY_* constants
	 * @param expireDelay number of milliseconds until the send is marked 'expired'.<br>
	 * If <code>isAutoQueue</code> is <code>false</code>, then this must be <code>INFINITE_TIME</code>
	 * @exception IllegalArgumentException if invalid values are provided.
	 */
	private SendMode(int flags_I, byte priority, int expireDelay) {
		// At most one of AUTOQUEUE, SESSION_AUTOQUEUE and DROP may be set. For example, 0x1 | 0x4
		// = 0x5 has two bits and is rejected. NO_BLOCK and CONFIRM_SENT lie outside the mask and
		// combine freely.
		if(getSetBitCount(flags_I & UNSENDABLE_MASK) > 1) throw new IllegalArgumentException("Invalid flag combination: " + flags_I);
		
		m_flags = flags_I;
		m_priority = priority;
		
		m_expireDelay = expireDelay;
		
		// Only the two autoqueue flags allow a finite delay. DROP_UNSENDABLE or no unsendable flag
		// requires INFINITE_TIME, which is 0.
		if(getAutoQueueable()) {
			if(expireDelay < 0) throw new IllegalArgumentException("Bad time: " + expireDelay);
		}else{
			if(expireDelay != INFINITE_TIME) throw new IllegalArgumentException("Bad time.  Must be INFINITE_TIME for non-autoqueue.");
		}
		
	}
	
	public String toString() {
		// Prints the flags in hex, the priority name and the delay, with "INF" for INFINITE_TIME.
		return '[' + "0x" + Platform.toHexString(m_flags) + ' ' + toStringPriority(m_priority) + ' ' + (m_expireDelay == INFINITE_TIME ? "INF" : Platform.toString(m_expireDelay)) + ']';
	}
	
	private static String toStringPriority(byte priority) {
		String ret;
		
		switch(priority) {
		case PRIORITY_IMMEDIATE: ret = "PRIORITY_IMMEDIATE"; break;
		case PRIORITY_NORMAL: ret = "PRIORITY_NORMAL"; break;
		case PRIORITY_IDLE: ret = "PRIORITY_IDLE"; break;
		default: ret = "?(" + priority + ")";
		}
		
		return ret;
	}
	
	/**
	 * @return any of the UNSENDABLE_* flags
	 */
	public int getUnsendableFlags() {
		// For an instance that passed validation, the result has at most one bit set.
		return m_flags & UNSENDABLE_MASK;
	}
	
	/**
	 * @return <code>true</code> if the CONFIRM_SENT flag is set
	 */
	public boolean getConfirmSent() {
		return (m_flags & CONFIRM_SENT) != 0;
	}
	
	private boolean getAutoQueueable() { 
		return (m_flags & AUTOQUEUE_MASK) != 0; 
	}
	
	public boolean getNoBlock() {
		return (m_flags & NO_BLOCK) != 0;
	}
	
	public byte getPriority() {
		return m_priority;
	}
	
	private int m_flags;
	private byte m_priority;
	private int m_expireDelay;
	
	/**
	 * Unsendable messages will be automatically retried or dropped.
	 * If a send is attempted, and the SendMode does not have an <i>unsendable</i> mode flag, then a CMException (<code>MESSAGE_UNSENDABLE</code>) is thrown.
	 */
	private static int AUTOQUEUE_MASK = (0x1 | 0x2);
	public static final int NO_BLOCK = 0x10;
	public static final int CONFIRM_SENT = 0x8;
	public static final int SESSION_AUTOQUEUE_UNSENDABLE = 0x2;
	public static final int DROP_UNSENDABLE = 0x4;
	public static final int AUTOQUEUE_UNSENDABLE = 0x1;
	private static final int UNSENDABLE_MASK = AUTOQUEUE_MASK | DROP_UNSENDABLE;
	/**
	 * Zero means no expiry, so an autoqueue delay of 0 never expires.
	 */
	public static final int INFINITE_TIME = 0;
	public static final byte PRIORITY_IDLE = 0x2;
	public static final byte PRIORITY_NORMAL = 0x1;
	/** Send on the critical 'path'. */
	public static final byte PRIORITY_IMMEDIATE = 0x0;
	
	private static int getSetBitCount(int mask) {
		int count = 0;
		
		// Each pass clears the lowest set bit, e.g. 0x5 becomes 0x4, then 0, for a count of 2. A
		// negative mask counts as 0.
		while(mask > 0) {
			mask = mask & (mask-1);
			count++;
		}
		
		return count;
	}

}
