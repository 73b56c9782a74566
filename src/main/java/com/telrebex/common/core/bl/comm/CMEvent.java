/*
 * Event for an incoming message that dispatches its input to subscribers and reports its owning
 * session and message ID.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.io.EncodableInput;

public interface CMEvent {
	void dispatch(CMSubscribers impl, EncodableInput msg) throws CMException;

	CMSession getOwnerCMSession();

	int getMessageID();
}
