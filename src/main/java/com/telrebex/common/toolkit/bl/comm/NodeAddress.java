/*
 * Routing address made of a type (SERVER or CLIENT) and major and minor ID strings, fixed once
 * built and usable as a map key through equals and hashCode. The factory methods pick the class:
 * two IDs give a server address, three give a ClientNodeAddress. Encoding writes the type as one
 * byte, then both strings. decode reads them back and, for CLIENT, hands the stream on so the
 * trailing device ID is read into the subclass.
 */
package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Generic representation of a local/remote address: suitable for routing purposes.
 */

public class NodeAddress implements EncodableData {

	public static final int SERVER = 0; 
	/**
	 * Package-private, so only code in this package can build client addresses directly.
	 */
	static final int CLIENT = 1;
	
	public static final String MAJORID_DEFAULT = "";
	public static final String MINORID_DEFAULT = "";
	
	public static NodeAddress getInstance() {
		// Shared server address with both default IDs; every call returns the same object.
		return DEFAULT_INSTANCE;
	}
	
	public static NodeAddress getInstance(String majorId, String minorId) { 
		return new NodeAddress(SERVER, majorId, minorId); 
	}
	
	public static NodeAddress getInstance(String majorId, String minorId, String deviceID) { 
		return new ClientNodeAddress(majorId, minorId, deviceID); 
	}
	
	// Inherited.
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		
		if(!(obj instanceof NodeAddress)) return false;
		NodeAddress val = (NodeAddress)obj;
		// The type is part of the comparison, so a server and a client address with equal IDs are
		// not equal.
		return (m_type == val.m_type) && (m_majorID.equals(val.m_majorID)) && (m_minorID.equals(val.m_minorID));
	}
	
	@Override
	public int hashCode() {
		// Sums the same three fields that equals compares, so equal addresses get equal hashes.
		return m_type + m_majorID.hashCode() + m_minorID.hashCode();
	}
	
	protected int getFormatFlags() {
		return 0;
	}
	
	@Override
	public String toString() {
		// For example, type SERVER with IDs a and b gives s@a:b.
		return toStringType(m_type) + "@" + m_majorID + ":" + m_minorID;
	}
	
	private static String toStringType(int type) {
		String ret;
		
		switch(type){
		case SERVER: ret = "s"; break;
		case CLIENT: ret = "c"; break;
		default: ret = "?(" + type + ")";
		}
		
		return ret;
	}
	
	// implements EncodableData
	
	@Override
	public void encode(EncodableOutput encoder) throws IOException {
		// This field order is the order in which decode and the stream constructor read the fields
		// back.
		encoder.encodeByte(m_type);
		encoder.encodeString(m_majorID);
		encoder.encodeString(m_minorID);
	}
	
	public int getApproximateEncodedSize() {
		// The 1 counts the single type byte written by encode.
		return 1 + VariableEncoder.getEncodedSizeString(m_majorID) + VariableEncoder.getEncodedSizeString(m_minorID);
	}
	
	public static NodeAddress decode(EncodableInput decoder) throws IOException {
		int type = decoder.decodeByte();
		String majorID = decoder.decodeString();
		String minorID = decoder.decodeString();
		NodeAddress ret = new NodeAddress(type, majorID, minorID);
		// The base object is built first; for CLIENT it is replaced by a ClientNodeAddress with
		// the same IDs plus the device ID read next.
		return (type == CLIENT ? ClientNodeAddress.getInstance(decoder, ret) : ret);
	}
	
	NodeAddress(int type, String majorID, String minorID) {
		m_type = type;
		m_majorID = majorID;
		m_minorID = minorID;
	}
	
	public int getType() {
		return m_type;
	}
	
	public String getMajorID() {
		return m_majorID;
	}
	
	public String getMinorID() {
		return m_minorID;
	}

	/**
	 * Basic instance representation.
	 * 
	 * @param decode the EncodeableInput decoder.
	 * @throws IOException in the event of a parse error
	 */
	public NodeAddress(EncodableInput decode) throws IOException { 
		// Reads only the base fields, so a direct call yields a plain NodeAddress whatever the
		// type; the ClientNodeAddress stream constructor calls this and then reads the device ID.
		m_type = decode.decodeByte();
		m_majorID = decode.decodeString();
		m_minorID = decode.decodeString();
	}
	
	private final int m_type;
	private final String m_majorID;
	private final String m_minorID;
	
	/**
	 * Built through the two-ID getInstance, so the default is a SERVER address.
	 */
	private static final NodeAddress DEFAULT_INSTANCE = getInstance(MAJORID_DEFAULT, MINORID_DEFAULT);
	
}
