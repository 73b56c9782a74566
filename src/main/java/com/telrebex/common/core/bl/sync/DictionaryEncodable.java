package com.telrebex.common.core.bl.sync;

/**
 * This class defines constants for the internal String encoding/decoding.
 */
public class DictionaryEncodable {
	/**
	 * Marks a literal string on the wire. The writer shifts it to 0.
	 */
	static final int STRING_TYPE    = -1;

	private DictionaryEncodable() {
	}
}
