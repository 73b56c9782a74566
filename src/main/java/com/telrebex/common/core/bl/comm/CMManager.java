/*
 * Contract for the component that owns sessions: enabling it, shutting it down, and listing all
 * sessions or those on one link.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMSession;

public abstract interface CMManager {
	public abstract void enable() throws CMException;

	public abstract void shutdown();

	public abstract CMSession[] getAllSessions();

	public abstract CMSession[] getSessionsByCMLink(CMLink link);
}
