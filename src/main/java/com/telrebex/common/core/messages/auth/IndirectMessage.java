/*
 * Base for messages that carry an IndirectCookie after the base message fields. A non-null cookie
 * must be set before encode, which throws IOException otherwise. decode always builds a fresh
 * cookie from the stream, and resetThisMessage clears it to null, so a reset message cannot be
 * encoded until a new cookie is set.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Designates all messages which are sent indirectly via eyelet. The normal targeting data is encoded into
 * the cookie <code>IndirectCookie</code>.
 */ 
public abstract class IndirectMessage extends Message {
	private IndirectCookie m_cookie;
	
	public void setIndirectCookie(IndirectCookie aCookie) {
		if (aCookie == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null cookie");
		}
		m_cookie = aCookie;
	}
	
	public IndirectCookie getIndirectCookie() {
		return m_cookie;
	}

	public void decode(EncodableInput aIn) throws IOException {
		super.decode(aIn);
		m_cookie = new IndirectCookie(aIn);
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
