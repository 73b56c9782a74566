/*
 * A ChangeSet that is written to and read from an encoded stream, with its changes decoded lazily.
 * m_nChangeCount is the full count, while the inherited vector holds only the changes decoded so
 * far. first and next decode one more change whenever the inherited cursor runs past the decoded
 * part, and they close the encoded input once every change is decoded. Adding is allowed only
 * before iteration starts, and removal and clearing always throw.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;

/** 
 * Encodable implementation of the {@link ChangeSet} interface
 *
 */
public class EncodableChangeSet extends ChangeSetImpl
{
	private EncoderDictionary m_dict;
	private int m_nChangeCount;
	private DictionaryEncodableInput m_encoded;

	private boolean m_bEncodeInvoked;


	EncodableChangeSet() throws SyncException
	{
		m_nChangeCount = super.getChangeCount();
		m_encoded = null;
		m_bEncodeInvoked = false;
	}

	EncodableChangeSet(final ChangeSet changeSet)
		throws SyncException
	{
		super(changeSet);

		// During the super constructor, its add calls dispatch to this class's add, which already
		// counts each change; this line reassigns the count from the vector anyway.
		m_nChangeCount = super.getChangeCount();
		m_encoded = null;
		m_bEncodeInvoked = false;
	}
	EncodableChangeSet(final EncodableInput enc) 
		throws IOException
	{
		// A count of zero or less means no segment follows, so none is read.
		m_nChangeCount = enc.decodeInt();
		//
		//  Changes are decoded lazily from the segment.
		//
		m_encoded = (m_nChangeCount <= 0)? null: new DictionaryEncodableInput(enc.decodeSegment());
		m_bEncodeInvoked = false;
	}

	public String toString()
	{
		return new StringBuffer().append('{').append(m_nChangeCount).append(" encoded changes}").toString();
	}

	/** Sets the EncoderDictionary that this change set will use; must be set
	 * before changes are decoded or encoded.
	 *
	 * @param	dict	EncoderDictionary that this class should use
	 */
	public void setSyncDictionary(EncoderDictionary dict) {
		if(dict == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null EncoderDictionary");
		}
		m_dict = dict;
		// Forwards the dictionary to the still-open decoder. That wrapper accepts a dictionary
		// only once, so a second call made before all changes are decoded throws.
		if(m_encoded != null) {
			m_encoded.setSyncDictionary(dict);
		}
	}

	public void encode(EncodableOutput enc) throws IOException {
		try {
			if(m_bEncodeInvoked) {
				throw new IOException("Invoked encode() too many times");
			}
			// Writes the full count and then one segment holding every change. Iterating with
			// this.first and this.next decodes any still-encoded changes on the way.
			enc.encodeInt(m_nChangeCount);
			if(m_nChangeCount > 0) {
				EncodableOutput view = enc.encodeSegment();
				try {
					DictionaryEncodableOutput dictEnc = 
						new DictionaryEncodableOutput(view, m_dict);

					for(Change ch = this.first(); ch != null; ch = this.next()){
						ch.encode(dictEnc);
					}
					// Must close for view
					dictEnc.close();
				} finally {
					view.close();
				}
			}
		} catch(SyncException e) {
			throw new IOException(e.getMessage());
		}
	}

	public Change first() throws SyncException
	{
		Change ch = super.first();
		// The decoded vector is exhausted. If encoded changes remain, one more is decoded and
		// appended; it lands at the offset the cursor already points to. If none remain, the
		// encoded input is closed.
		if(ch == null)
		{
			if(m_nChangeCount > super.getChangeCount()){
				//
				//  Populate super.
				//
				ch = decodeNextChange();
				super.add(ch);
			}else{
				try {
					releaseDictionaryInput();
				} catch(IOException ioe) {
					throw SyncException.convertToSyncException(ioe);
				}
			}
		}
		return ch;
	}
	public Change next() throws SyncException
	{
		Change ch = super.next();
		if(ch == null)
		{
			if(m_nChangeCount > super.getChangeCount()){
				//
				//  Populate super.
				//
				ch = decodeNextChange();
				super.add(ch);
			}else{
				try {
					releaseDictionaryInput();
				} catch(IOException ioe) {
					throw SyncException.convertToSyncException(ioe);
				}
			}
		}
		return ch;
	}

	/**
	 * This and getChangeCount report the full count, including changes not yet decoded.
	 */
	public boolean isEmpty()
	{
		return (m_nChangeCount == 0);
	}

	public int getChangeCount()
	{
		return m_nChangeCount;
	}

	public void add(final Change ch)
		throws SyncException
	{
		//
		//  Adding is only allowed before iteration has started.
		//
		if(m_nOffsetCur >= 0) {
			throw new SyncException("Locked");
		}
		// Still-encoded changes are decoded first so that the new change follows them.
		while(m_nChangeCount > super.getChangeCount()) {
			super.add(decodeNextChange());
		}
		super.add(ch);

		// The count is raised only after the remaining encoded changes are pulled into the vector,
		// so both counts agree. Because nothing is left to decode, the encoded input is then
		// closed.
		m_nChangeCount++;

		try {
			releaseDictionaryInput();
		} catch(IOException ioe) {
			throw SyncException.convertToSyncException(ioe);
		}
	}

	public void removeCurrent()
		throws SyncException
	{
		throw new SyncUnsupportedException("Locked");
	}

	public void clear()
		throws SyncException
	{
		throw new SyncUnsupportedException("Locked");
	}

	private Change decodeNextChange()
		throws SyncException
	{
		try
		{
			// Reads exactly one change from the shared decoder; a read failure is reported as a
			// SyncException.
			return new Change(m_encoded);
		}
		catch(IOException e)
		{
			throw new SyncException("Invalid cursor", e);
		}
	}
	private void releaseDictionaryInput() throws IOException {
		if(m_encoded != null) {
			m_encoded.close();
			m_encoded = null;
		}
	}
}
