/*
 * Carries one SyncError as message 1405, written and read right after the base message fields.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

public class TemplateSyncReplyMessage extends Message {

	private static final int MSG_ID = 1405;

	private SyncError m_err;

	/**
	 * Default constructor.
	 */
	public TemplateSyncReplyMessage() {
		this(null);
	}

	/**
	 * Constructor.
	 * 
	 * @param err
	 *            the sync error
	 */
	public TemplateSyncReplyMessage(SyncError err) {
		m_err = err;
	}

	public void decode(EncodableInput input) throws IOException {
		super.decode(input);

		// Decoding always builds a fresh SyncError from the stream and replaces any error set
		// earlier.
		m_err = new SyncError(input);
	}

	public void encode(EncodableOutput output) throws IOException {
		super.encode(output);

		// The error must be set before encoding. The default constructor and resetThisMessage both
		// leave it null, and a null here throws.
		m_err.encode(output);
	}

	public SyncError getSyncError() {
		return m_err;
	}

	public void setSyncError(SyncError err) {
		m_err = err;
	}

	//
	// Message implementation.
	//
	public int getID() {
		return MSG_ID;
	}

	protected void resetThisMessage() {
		m_err = null;
	}
}
