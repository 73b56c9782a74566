package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.messages.Message;

/**
 * A default any-message (virtual) message handler.
 * Useful for extending when you only want to implement a single message (e.g. for testing)
 */

@SuppressWarnings("unused")
public class BaseCMMessageHandler implements CMMessageHandler {
	/**
	 * This method is synchronously called, and has the opportunity to recycle <code>msg</code>.
	 * 
	 * @param session The receiving session.
	 * @param msg The Message. Alpha hack: Until 'Incoming' class is usable.
	 * @return if true, <code>msg</code> should be recycled.
	 */
	@Override
	public boolean received(CMSession session, Message msg) {return true;}
	/**
	 * 
	 * @param session The receiving session.
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @param bounceCode the same general set of return codes as CMSession.send()
	 * @return if true, <code>msg</code> will be recycled.
	 */
	@Override
	public boolean bounced(CMSession session, Message msg, int bounceCode) {return true;}
	/**
	 *
	 * @param session the receiving session
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @return if true, <code>msg</code> will be recycled.
	 */
	@Override
	public boolean delivered(CMSession session, Message msg) {return true;}
	
	/**
	 * Invoked only on the session that is sending the message.
	 * @param session the sending session.
	 * @param msg the Message. Alpha hack: until <code>Outgoing</class in place.
	 * @param status one of the STATUS_* constants.
	 * @return if true, <code>msg</code> will be recycled.
	 */
	@Override
	public boolean statusChanged(CMSession session, Message msg, int status) {return true;}

	/**
	 * 
	 * @param session The sending or receiving.
	 * @param type one of the SESSION_ERROR_* constants.
	 * @param detail another session-error dependent detail value; else 0, this value depends directly on the error type.
	 * @return if true, the given sessions will be flushed to prevent further problems.
	 */
	@Override
	public boolean error(CMSession session, int type, int detail) {return true;}

}
