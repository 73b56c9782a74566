package com.talvavan.amp.extensions.bump;

/**
 * One name/value string pair of a BumpData message. Both parts are fixed when it is built.
 */
public class BumpDataParameter {

	private final String m_name;

	private final String m_value;

	public BumpDataParameter(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}
}
