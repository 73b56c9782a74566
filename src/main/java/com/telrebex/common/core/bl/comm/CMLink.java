/*
 * Value type pairing a local and a remote node address, equal to another link only when both
 * addresses match in the same roles.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.platform.Platform;

public final class CMLink {
	private final NodeAddress m_addrLocal, m_addrRemote;

	/**
	 * Neither address is checked here, yet equals and hashCode dereference both, so a null address
	 * makes them throw.
	 */
	public CMLink(NodeAddress addrLocal, NodeAddress addrRemote) {
		m_addrLocal = addrLocal;
		m_addrRemote = addrRemote;
	}

	public String toString() {
		return Platform.toString(m_addrLocal) + " "
				+ Platform.toString(m_addrRemote);
	}

	public boolean equals(Object other) {
		final boolean isEqual;

		if (!(other instanceof CMLink))
			isEqual = false;
		else if (other == this)
			isEqual = true;
		else {
			CMLink that = (CMLink) other;
			isEqual = m_addrLocal.equals(that.m_addrLocal)
					&& m_addrRemote.equals(that.m_addrRemote);
		} // else

		return isEqual;
	}

	public int hashCode() {
		// The sum ignores order, so a link and its reverse share a hash code, though equals still
		// tells them apart.
		return m_addrLocal.hashCode() + m_addrRemote.hashCode();
	}

	/**
	 * a local Address in this Link.
	 */
	public NodeAddress getLocalNodeAddress() {
		return m_addrLocal;
	}

	/**
	 * a remote Address in this Link.
	 */
	public NodeAddress getRemoteNodeAddress() {
		return m_addrRemote;
	}
}
