/*
 * Carries a sync context and a last-sync-date long as message 1404. encode and decode handle the
 * base message fields first, then the context, then the long, so both sides must keep that order.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

public class TemplateSyncMessage extends Message {

	private static final int MSG_ID = 1404;

	private SyncContext m_ctx;
	private long m_lLsd;

	/**
	 * Default constructor.
	 */
	public TemplateSyncMessage() {
		// Leaves the context null and the date at -99, the same values that resetThisMessage
		// restores.
		this(null, -99);
	}

	/**
	 * Constructor.
	 * 
	 * @param ctx
	 *            the sync context
	 * @param lLsd
	 *            the last sync date
	 */
	public TemplateSyncMessage(SyncContext ctx, long lLsd) {
		m_ctx = ctx;
		m_lLsd = lLsd;
	}

	public void decode(EncodableInput input) throws IOException {
		super.decode(input);

		m_ctx = new SyncContext(input);
		m_lLsd = input.decodeLong();
	}

	public void encode(EncodableOutput output) throws IOException {
		super.encode(output);

		// A context must be set before encoding, because a null m_ctx throws a
		// NullPointerException here.
		m_ctx.encode(output);
		output.encodeLong(m_lLsd);
	}

	public SyncContext getSyncContext() {
		return m_ctx;
	}

	public void setSyncContext(SyncContext ctx) {
		m_ctx = ctx;
	}

	public long getLastSyncDate() {
		return m_lLsd;
	}

	public void setLastSyncDate(long lLsd) {
		m_lLsd = lLsd;
	}

	//
	// Message implementation.
	//
	@Override
	public void resetThisMessage() {
		m_ctx = null;
		m_lLsd = -99;
	}

	@Override
	public int getID() {
		return MSG_ID;
	}
}
