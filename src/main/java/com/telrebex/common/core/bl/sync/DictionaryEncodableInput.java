/*
 * Wraps an EncodableInput and forwards most reads to it, adding decodeLookupString, which rebuilds
 * strings written by DictionaryEncodableOutput.encodeLookupString. It uses an EncoderDictionary
 * given to the constructor or to one later setSyncDictionary call, and a dictionary must be
 * present before any lookup string is read. Views from skipGetView share the same dictionary, so a
 * string seen through either resolves the same way.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.ViewInputStream;

/**
 * <p>Builds a dictionary of all strings that are decoded using 
 * {@link #decodeLookupString()}; such strings are expected to be encoded 
 * using a {@link DictionaryEncodableOutput} instance.</p>
 */
public final class DictionaryEncodableInput implements EncodableInput {

	private EncodableInput m_enc;

	private EncoderDictionary m_dict;

	DictionaryEncodableInput(EncodableInput enc) {
		this(enc, null);
	}

	DictionaryEncodableInput(EncodableInput enc, EncoderDictionary dict) {
		if(enc == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null EncodableInput");
		}
		m_enc = enc;
		m_dict = dict;
	}

	/**
	 * Accepted only while no dictionary is held; a wrapper built with a dictionary, or already
	 * given one, throws here.
	 */
	void setSyncDictionary(EncoderDictionary dict) {
		if(m_dict != null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("EncoderDictionary already set");
		}
		m_dict = dict;
	}

	public ViewInputStream skipGetView(int iLength) throws IOException {
		return new DictionaryEncodableInput(
				(EncodableInput) m_enc.skipGetView(iLength), m_dict);
	}

	/**
	 * @see EncodableInput#close()
	 */
	public void close() throws IOException {
		m_enc.close();
	}	

	public int decodeByte() throws IOException {
		return m_enc.decodeByte();
	}

	public short decodeShort() throws IOException {
		return m_enc.decodeShort();
	}

	public int decodeInt() throws IOException {
		return m_enc.decodeInt();
	}


	public String decodeString() throws IOException {
		return m_enc.decodeString();
	}

	public long decodeLong() throws IOException {
		return m_enc.decodeLong();
	}

	public IDate decodeDate() throws IOException {
		return m_enc.decodeDate();
	}

	public boolean decodeBoolean() throws IOException {
		return m_enc.decodeBoolean();
	}

	/**
	 * The segment wrapper starts with no dictionary, so setSyncDictionary must be called on it
	 * before it can decode lookup strings.
	 */
	public EncodableInput decodeSegment() throws IOException {
		return new DictionaryEncodableInput(m_enc.decodeSegment());
	}

	// Detached segments are not supported
	public InputStream decodeDetachedSegment() throws IOException {
		throw new IOException("Not supported");
	}

	public byte[] decodeByteArray() throws IOException {
		return m_enc.decodeByteArray();
	}

	/**
	 * Reads a tag through decodeStringType. The tag STRING_TYPE means a literal string follows; it
	 * is read and appended to the dictionary so that later tags can point to it. Any other tag is
	 * a dictionary offset. For example, a stored int 0 gives tag -1 and a literal, while a stored
	 * 4 gives offset 3 and the string held at offset 3.
	 */
	public String decodeLookupString() throws IOException {
		if(m_dict == null) {
			throw new IOException("Not ready for decoding");
		}
		int type = decodeStringType();
		String s;
		if(type == DictionaryEncodable.STRING_TYPE) {
			s = m_enc.decodeString();
			m_dict.putString(s);
		} else {
			s = m_dict.getStringAt(type);
		}
		return s;
	}

	/**
	 * Undoes the writer's shift: offsets are stored plus one, which leaves zero free for the
	 * literal marker.
	 */
	private int decodeStringType() throws IOException {
		return decodeInt()-1;
	}

	public int available() throws IOException {
		return m_enc.available();
	}

	public int read() throws IOException {
		return m_enc.read();
	}

	public int read(final byte[] aDst, final int nOff, final int nLen)
			throws IOException {
		return m_enc.read(aDst, nOff, nLen);
	}

	public int read(final byte[] aDst) throws IOException {
		return m_enc.read(aDst);
	}

	public void readFully(final byte[] aDst, final int nOff, final int nLen)
			throws IOException {
		m_enc.readFully(aDst, nOff, nLen);
	}

	public void readFully(final byte[] aDst) throws IOException {
		m_enc.readFully(aDst);
	}

	public void setSource(final InputStream source) throws IOException {
		// Can't dynamically set source of EncodableInput
		throw new IOException("DictionaryEncodableInput.setSource not implemented");
	}

	public long skip(final long nLenSkip) throws IOException {
		return m_enc.skip(nLenSkip);
	}

}
