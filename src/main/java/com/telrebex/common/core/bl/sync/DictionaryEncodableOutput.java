/*
 * Wraps an EncodableOutput and forwards writes to it, adding encodeLookupString, which sends each
 * string in full only on its first appearance and afterwards as an int key into an
 * EncoderDictionary. DictionaryEncodableInput adds each literal to its own dictionary as it reads
 * it. Both sides must therefore start from dictionaries holding the same strings for the keys to
 * match. Views from createView and segments from encodeSegment share this wrapper's dictionary.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.ViewOutputStream;

/**
 * <p>Used for creating segments inside which strings are converted to 
 * lookups in a dictionary (rather than send them "as is").</p>
 * <p>A string encoded with {@link #encodeLookupString(String)} is only 
 * transferred the first time it occurs; subsequent occurrences are 
 * substituted by keys into the dictionary.</p>
 */
public final class DictionaryEncodableOutput implements EncodableOutput {

	private EncodableOutput m_enc;

	private EncoderDictionary m_dict;

	DictionaryEncodableOutput(EncodableOutput enc) {
		this(enc, null);
	}

	DictionaryEncodableOutput(EncodableOutput enc, EncoderDictionary dict) {
		if(enc == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null EncodableOutput");
		}
		m_enc = enc;
		m_dict = dict;
	}

	/**
	 * Accepted only once, while no dictionary is held; otherwise it throws.
	 */
	void setSyncDictionary(EncoderDictionary dict) {
		if(m_dict != null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("EncoderDictionary already set");
		}
		m_dict = dict;
	}

	public ViewOutputStream createView() throws IOException {
		return createView(-1);
	}	

	/**
	 * The size hint is not passed on; the new view shares this wrapper's dictionary.
	 */
	public ViewOutputStream createView(final int nSizeHint) throws IOException {
		return new DictionaryEncodableOutput((EncodableOutput) m_enc
				.createView(), m_dict);
	}

	public final int size() {
		return m_enc.size();
	}

	/**
	 * Closes the underlying EncodableOutput.
	 * 
	 * @see EncodableOutput#close() 
	 */
	public void close() throws IOException {
		m_enc.close();
	}

	public void encodeByte(final int nByte) {
		m_enc.encodeByte(nByte);
	}

	public void encodeShort(final short shVal) {
		m_enc.encodeShort(shVal);
	}

	public void encodeInt(final int nVal) {
		m_enc.encodeInt(nVal);
	}

	public void encodeString(final String sVal) throws IOException {
		m_enc.encodeString(sVal);

	}

	public void encodeLong(final long lVal) {
		m_enc.encodeLong(lVal);
	}

	public void encodeDate(final IDate dt) {
		m_enc.encodeDate(dt);
	}

	public void encodeBoolean(final boolean bVal) {
		m_enc.encodeBoolean(bVal);
	}

	public void encodeByteArray(final byte[] aBytes) {
		m_enc.encodeByteArray(aBytes);
	}

	public void encodeByteArray(final byte[] aBytes, final int nOff, final int nLen) {
		m_enc.encodeByteArray(aBytes, nOff, nLen);
	}

	public void encodeNullSegment() {
		m_enc.encodeNullSegment();
	}	

	public EncodableOutput encodeSegment() {
		return new DictionaryEncodableOutput(m_enc.encodeSegment(), m_dict);
	}


	/**
	 * Throws until a dictionary is set. A new string is written as the marker 0 followed by the
	 * string itself, and is then added to the dictionary. A string already present at offset i is
	 * written as the int i+1 alone; for example, offset 3 is sent as 4.
	 */
	public void encodeLookupString(String s) throws IOException {
		if(m_dict == null) {
			throw new IOException("Not ready for encoding");
		}
		int i = m_dict.getStringOffset(s);
		if(i < 0) { // not yet in the dictionary
			encodeStringType(DictionaryEncodable.STRING_TYPE);
			m_enc.encodeString(s);
			m_dict.putString(s);
		} else {
			encodeStringType(i);
		}
	}

	// String.offset + 1
	private void encodeStringType(int type) throws IOException {
		// Stores type minus STRING_TYPE, that is type+1, so the marker -1 becomes 0 and offsets
		// start at 1.
		encodeInt(type-DictionaryEncodable.STRING_TYPE);
	}


	public void flush() throws IOException {
		m_enc.flush();
	}

	public void seal() throws IOException {
		m_enc.seal();
	}

	public void setSink(final OutputStream dest) throws IOException {
		// Can't dynamically set underlying sink of EncodableOutput
		throw new IOException("DictionaryEncodable.setSink not implemented");
	}

	public void write(final byte[] aSrc, final int nOff, final int nLen)
			throws IOException {
		m_enc.write(aSrc, nOff, nLen);
	}

	public void write(final byte[] aSrc) throws IOException {
		m_enc.write(aSrc);
	}

	public void write(final int nByte) throws IOException {
		m_enc.write(nByte);
	}

}
