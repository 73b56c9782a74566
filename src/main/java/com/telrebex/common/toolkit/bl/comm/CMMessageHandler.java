package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.messages.Message;

/**
 * An abstract CoreMobile message interface that carries outgoing and incoming messages.
 * Invoked asynchronously by the internal CM messaging system.
 * @see CMSession#send
 *
 */

public interface CMMessageHandler {
	/**
	 * This method is synchronously called, and has the opportunity to recycle <code>msg</code>.
	 * 
	 * @param session The receiving session.
	 * @param msg The Message. Alpha hack: Until 'Incoming' class is usable.
	 * @return if true, <code>msg</code> should be recycled.
	 */
	public boolean received(CMSession session, Message msg);
	
	/**
	 * 
	 * @param session The receiving session.
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @param bounceCode the same general set of return codes as CMSession.send()
	 * @return if true, <code>msg</code> will be recycled.
	 */
	public boolean bounced(CMSession session, Message msg, int bounceCode);

	/**
	 *
	 * @param session the receiving session
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @return if true, <code>msg</code> will be recycled.
	 */
	public boolean delivered(CMSession session, Message msg);

	/**
	 * Invoked only on the session that is sending the message.
	 * @param session the sending session.
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @param status one of the STATUS_* constants.
	 * @return if true, <code>msg</code> will be recycled.
	 */
	public boolean statusChanged(CMSession session, Message msg, int status);

	/**
	 * 
	 * @param session The sending or receiving.
	 * @param type one of the SESSION_ERROR_* constants.
	 * @param detail another session-error dependent detail value; else 0, this value depends directly on the error type.
	 * @return if true, the given sessions will be flushed to prevent further problems.
	 */
	public boolean error(CMSession session, int type, int detail);	

}
