/*
 * Immutable holder of a public key, private key, curve name, key name and expiration time. The
 * keys are typed as Object, so any key representation can be stored. The first SignedKey
 * constructor copies the public key and the metadata from one of these.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.Persistable;

public class KeyPair implements Persistable
{
	//session members
	private final Object	m_public;
	private final Object	m_private;
	private final String	m_curve;
	private final String	m_name;
	private final long		m_expiration;

	public KeyPair(Object key, Object sec, String curve, String name, long expiration)
	{
		m_public = key;
		m_private = sec;
		m_curve = curve;
		m_name = name;
		m_expiration = expiration;
	}

	public Object getPublic() {
		return m_public;
	}

	public Object getPrivate() {
		return m_private;
	}

	public String getName() {
		return m_name;
	}

	public String getCurve() {
		return m_curve;
	}

	public long getExpiration() {
		return m_expiration;
	}
}
