/*
 * Holds an int, or a boolean stored as 1 or 0, and records whether a setter has been called; the
 * constructors leave it marked as default.
 */
package com.telrebex.application.toolkit.bl.utils;

public final class Value {

	private boolean m_isDefault = true;
	
	private int m_value;

	public Value() {
	}

	public Value(int value) {
		m_value = value;
	}
	
	public Value(boolean value) {
		m_value = (value?1:0);
	}

	public void setValue(int value) {
		m_value = value;
		m_isDefault = false;
	}

	public void setValue(boolean value) {
		m_value = (value?1:0);
		m_isDefault = false;
	}
	
	public boolean isDefault() {
		return m_isDefault;
	}

	public int getValue() {
		return m_value;
	}
	
	/**
	 * Only positive values count as true, so a value of -1 is false.
	 */
	public boolean isTrue() {
		return m_value > 0;
	}
}
