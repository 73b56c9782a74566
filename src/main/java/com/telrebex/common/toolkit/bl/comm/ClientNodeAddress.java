/*
 * Client routing address: a base address of type CLIENT plus a device ID, which takes part in
 * equality, hashing, text form and encoding. On the wire the device ID string follows the base
 * type byte and two ID strings. It can be read after NodeAddress.decode has used up the base
 * fields, or in one pass by the stream constructor.
 */
package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public final class ClientNodeAddress extends NodeAddress {
	/**
	 * Package-private; code outside the package gets instances through NodeAddress.getInstance
	 * with three IDs.
	 */
	ClientNodeAddress(String majorID, String minorID, String deviceID) {
		super(CLIENT, majorID, minorID);
		m_deviceID = deviceID;
	}
	
	public String getDeviceID() { return m_deviceID; }
	
	// Inherited.
	
	@Override
	public boolean equals(Object obj) {
		// The base check already compares type, major and minor IDs, so only the device ID is left
		// to compare.
		boolean isEquals = super.equals(obj);
		if(!isEquals) return false;
		
		ClientNodeAddress cna = (ClientNodeAddress)obj;
		return m_deviceID.equals(cna.m_deviceID);
	}
	
	@Override
	public int hashCode() {
		return super.hashCode() + m_deviceID.hashCode();
	}
	
	@Override
	public String toString() {
		// Output looks like c@maj:min:dev, since the base part prints the type letter first.
		return super.toString() + ":" + m_deviceID;
	}
	
	// implements EncodableData
	
	@Override
	public void encode(EncodableOutput eos) throws IOException {
		super.encode(eos);
		// Written after the base fields, matching the order that both reading paths expect.
		eos.encodeString(m_deviceID);
	}
	
	@Override
	public int getApproximateEncodedSize() {
		return super.getApproximateEncodedSize() + VariableEncoder.getEncodedSizeString(m_deviceID);
	}
	
	public ClientNodeAddress(EncodableInput eis) throws IOException {
		super(eis);
		
		m_deviceID = eis.decodeString();
	}
	
	// Reads the device ID that follows an already decoded base address.
	
	static ClientNodeAddress getInstance(EncodableInput eis, NodeAddress addr) throws IOException {
		// The stream must sit just past the base fields; addr supplies only the major and minor
		// IDs.
		String deviceID = eis.decodeString();
		return new ClientNodeAddress(addr.getMajorID(), addr.getMinorID(), deviceID);
	}
	
	private final String m_deviceID;
	
}
