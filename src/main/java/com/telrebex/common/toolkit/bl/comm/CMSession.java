package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.core.bl.ToStringable;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMLink;
import com.telrebex.common.toolkit.messages.Message;

/**
 * An abstract CM session.
 */

public interface CMSession extends ToStringable {
	/**
	 * Returns a reference to the session's parent CM
	 * object associated with the session
	 * @return the parent object
	 */

	public CMLink
	getCMLink();
	
	/**
	 * Unlike getCMLink, obtaining the encrypter can fail with a CMException, so callers must
	 * handle it rather than assume it is always available.
	 */
	public CMEncrypter
	getCMEncrypter() throws CMException;

	/**
	 * Send a message.
	 * @param msg
	 * @throws CMException
	 */
	public void send(Message msg) throws CMException;
	
	/**
	 * Send a message.
	 * @param msg the message to send
	 * @param properties associated with this (single) message send.
	 * @throws CMException
	 */
	public void send(Message msg, SendMode properties) throws CMException;
	
	/**
	 * @return the 'type' of this session.
	 */
	public byte getType();
	

	/**
	 * @return The Global Session ID.
	 */
	public int getGSID();
	
	/**
	 * @param isForced a <code>true</code> value prevents the session from waiting on outgoing requests.
	 */
	public void close(boolean isForced);

	/** 
	 * @return <code>true</code> if the session is closed.
	 */
	public boolean isClosed();
	
}
