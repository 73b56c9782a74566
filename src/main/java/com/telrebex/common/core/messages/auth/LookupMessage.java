/*
 * Base for messages that append a LookupCookie after the base message fields. A non-null cookie
 * must be set before encode, which otherwise throws IOException. decode always reads a new cookie,
 * and resetThisMessage clears it, so a reset message needs a fresh cookie before it is sent again.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Designates all messages which carry a <code>LookupCookie</code>.
 */ 
public abstract class LookupMessage extends Message {
	private LookupCookie m_cookie;
	
	public void setLookupCookie(LookupCookie aCookie) {
		if (aCookie == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null cookie");
		}
		m_cookie = aCookie;
	}
	
	public LookupCookie getLookupCookie() {
		return m_cookie;
	}

	public void decode(EncodableInput aIn) throws IOException {
		super.decode(aIn);
		m_cookie = new LookupCookie(aIn);
	}
	
	public void encode(EncodableOutput aOut) throws IOException {
		super.encode(aOut);
		if (m_cookie == null) {
			throw new IOException("Cookie is not yet set");
		}
		m_cookie.encode(aOut);
	}

	protected void resetThisMessage() {
		m_cookie = null;
	}
}
