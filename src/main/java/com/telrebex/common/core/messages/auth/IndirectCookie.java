/*
 * Holds the requesting application's address, a service name and the designated server address,
 * all three required. A cookie is built either from values, each passed through Check.notNull, or
 * by reading from a stream in the same order encode writes them: application address, service
 * name, server address. The fields are final, so a cookie does not change once built. toString
 * shows only the application address and service name and leaves out the server address.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Contains all the information required for eyelet to correctly forward messages back to the application
 * which originally sent the request.
 */
public class IndirectCookie implements EncodableData {
	private final NodeAddress m_applicationAddr;
	private final String m_svcName;
	private final NodeAddress m_serverAddr;		// The designated server
	
	public IndirectCookie(NodeAddress aApplicationAddr, String aSvcName, NodeAddress aServerAddr) {
		m_applicationAddr = (NodeAddress) Check.notNull(aApplicationAddr, "Missing application address");
		m_svcName = (String) Check.notNull(aSvcName, "Missing service name");		
		m_serverAddr = (NodeAddress) Check.notNull(aServerAddr, "Missing server address");
	}
	
	/**
	 * Reads the fields in encode's order; the decoded values get none of the null checks the other
	 * constructor applies.
	 */
	public IndirectCookie(EncodableInput aIn) throws IOException {
		m_applicationAddr = NodeAddress.decode(aIn);
		m_svcName = aIn.decodeString();
		m_serverAddr = NodeAddress.decode(aIn);
	}
	
  public String toString() {
    return Platform.toString(m_applicationAddr) + " " + m_svcName;
  }
	
	public void encode(EncodableOutput aOut) throws IOException {
		m_applicationAddr.encode(aOut);
		aOut.encodeString(m_svcName);
		m_serverAddr.encode(aOut);
	}
	
	public NodeAddress getRequestingApplicationAddress() {
		return m_applicationAddr;
	}
	
	public String getServiceName() {
		return m_svcName;
	}

	public NodeAddress getServerAddress() {
		return m_serverAddr;
	}
}
