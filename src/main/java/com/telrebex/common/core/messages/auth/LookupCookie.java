/*
 * Pairs a requesting node address with a service name for lookup messages. A cookie is built
 * either from values, both of which must be non-null, or by reading the address and then the name
 * from a stream, the same order encode writes them.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Carries the requesting eyelet address and service name of a lookup.
 */
public class LookupCookie {
	private NodeAddress m_eyeletAddr;
	private String m_svcName;
	
	public void encode(EncodableOutput aOut) throws IOException {
		m_eyeletAddr.encode(aOut);
		aOut.encodeString(m_svcName);
	}
	
	public LookupCookie(NodeAddress aEyeletAddr, String aSvcName) {
		if (aEyeletAddr == null || aSvcName == null) {
			// The message shows both arguments, so it tells which one was null, for example "Null
			// args: <address>,null".
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null args: " + Platform.toString(aEyeletAddr) + "," + aSvcName);
		}
		m_eyeletAddr = aEyeletAddr;
		m_svcName = aSvcName;
	}
	
    public LookupCookie(EncodableInput aIn) throws IOException {
    	m_eyeletAddr = NodeAddress.decode(aIn);
    	m_svcName = aIn.decodeString();
    }
	
    public String toString() {
    	return "[" + Platform.toString(m_eyeletAddr) + " " + m_svcName + "]";
    }
	
	/**
	 * Returns the address given as aEyeletAddr, under the same getter name that IndirectCookie
	 * uses.
	 */
	public NodeAddress getRequestingApplicationAddress() {
		return m_eyeletAddr;
	}
	
	public String getServiceName() {
		return m_svcName;
	}
}
