/*
 * Message made of an id and an ordered list of name/value parameters. encode() writes the id, the
 * parameter count, then each name and value. The package-private byte[] constructor reads them
 * back in the same order, and both close their stream in a finally block.
 */
package com.talvavan.amp.extensions.bump;

import com.telrebex.common.toolkit.bl.io.ByteArrayFixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;

import java.util.ArrayList;

public class BumpData {

	public static BumpData create(String id) {
		return new BumpData(id);
	}

	private String m_id;

	private ArrayList<BumpDataParameter> m_parameters;

	private BumpData(String id) {
		m_id = id;
		m_parameters = new ArrayList<BumpDataParameter>();
	}

	/**
	 * Reads in exactly the order encode() writes. For example, id "x" with parameters (a,1) and
	 * (b,2) is read as "x", 2, "a", "1", "b", "2"; a count of 0 gives no parameters.
	 */
	BumpData(byte[] data) throws IOException {
		m_parameters = new ArrayList<BumpDataParameter>();

		FixedEncodableInput input = new FixedEncodableInput(
				new ByteArrayInputStream(data));
		try {
			m_id = input.decodeString();

			int count = input.decodeInt();
			for (int index = 0; index < count; index++) {
				String name = input.decodeString();
				String value = input.decodeString();

				addParameter(name, value);
			}
		} finally {
			input.close();
		}
	}

	public String getId() {
		return m_id;
	}

	public void addParameter(String name, String value) {
		m_parameters.add(new BumpDataParameter(name, value));
	}

	public int getParameterCount() {
		return m_parameters.size();
	}

	/**
	 * ArrayList.get throws IndexOutOfBoundsException when the index is outside 0 to
	 * getParameterCount()-1.
	 */
	public BumpDataParameter getParameter(int index) {
		return m_parameters.get(index);
	}

	/**
	 * A linear search that returns the first match. addParameter allows duplicate names, so later
	 * duplicates cannot be found by name. A null name, or no match, returns null.
	 */
	public BumpDataParameter getParameter(String name) {
		if (name != null) {
			for (BumpDataParameter parameter : m_parameters) {
				if (name.equals(parameter.getName())) {
					return parameter;
				}
			}
		}

		return null;
	}

	byte[] encode() throws IOException {
		ByteArrayFixedEncodableOutput output = new ByteArrayFixedEncodableOutput();
		try {
			output.encodeString(m_id);
			output.encodeInt(m_parameters.size());
			for (BumpDataParameter parameter : m_parameters) {
				output.encodeString(parameter.getName());
				output.encodeString(parameter.getValue());
			}

			return output.toByteArray();
		} finally {
			output.close();
		}
	}
}
