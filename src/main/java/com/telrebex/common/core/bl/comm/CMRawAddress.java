package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * A bare-bone address. A host is a <code>String</code>; a port: an <code>int<code></code>.
 *
 * @threading.exempt This class is immutable (and thus thread-safe).
 */
public class CMRawAddress implements EncodableData {
	/** The constant for the maximum port range */
	private static final int MAX_PORT = 65535;

	/** The host */
	private final String m_hostname;

	/** The port */
	private final int m_nPort;

	/**
	 * Create an instance.
	 *
	 * @param		hostname the host
	 * @param		nPort the port range between 0 and 65535 inclusive
	 *
	 * @throws		IllegalArgumentException if the port is outside the allowed range or the host name is
	 * 	<code>null</code> (blank hosts are allowed)
	 */
	public CMRawAddress(String hostname, int nPort) {
		// A null host or a port outside 0..65535 is rejected. An empty host is accepted.
		if (hostname == null || nPort < 0 || nPort > MAX_PORT)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad hostname/port: " + hostname + ":" + nPort);
		m_hostname = hostname;
		m_nPort = nPort;
	}

	/**
	 * Create an instance.
	 *
	 * @param		stream the stream from which to recover the instance
	 *
	 * @throws		IOException if there's a problem reading in from the stream
	 */
	public CMRawAddress(EncodableInput stream) throws IOException {
		// No null or range checks are made here. The read order, string then int, must match
		// encode.
		m_hostname = stream.decodeString();
		m_nPort = stream.decodeInt();
	}

	/**
	 * {@inheritDoc}
	 */
	// Object

	@Override
	public String toString() {
		return m_hostname + ":" + m_nPort;
	}

	/**
	 * Get the host name.
	 *
	 * @return		a host name; may be an IP address or a DNS-translatable name
	 */
	public String getHostName() {
		return m_hostname;
	}

	/**
	 * Get the port of this address.
	 *
	 * @return		the port; is <code>>= 0<code> and <code>< 65536</code>
	 */
	public int getPort() {
		return m_nPort;
	}

	/**
	 * {@inheritDoc}
	 */
	// Object

	@Override
	public boolean equals(Object inCompare) {
		if (this == inCompare)
			return true;
		else if (inCompare instanceof CMRawAddress) {
			CMRawAddress addrOther = (CMRawAddress)inCompare;
			// Hosts are compared case-sensitively, so names that differ only in case are unequal.
			return (addrOther.m_hostname.equals(m_hostname) && addrOther.m_nPort == m_nPort);
		} else
			return false;
	}

	/**
	 * {@inheritDoc}
	 */
	// Object

	@Override
	public int hashCode() {
		// Sums the host hash and the port, which keeps hashes consistent with equals.
		return m_hostname.hashCode() + m_nPort;
	}

	/**
	 * {@inheritDoc}
	 */
	// EncodableData

	@Override
	public void encode(EncodableOutput stream) throws IOException {
		// The write order, string then int, must match the stream constructor.
		stream.encodeString(m_hostname);
		stream.encodeInt(m_nPort);
	}
}
