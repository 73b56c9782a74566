/*
 * Immutable record of a public key with its signature, plus the curve, name and expiration of both
 * the key and its signer. One constructor copies these values from two KeyPair objects, taking
 * only the first pair's public key and no key material from the signer; the other constructor
 * takes each value directly. The signature array is stored as given and returned as the same
 * reference.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.Persistable;

public class SignedKey implements Persistable
{
//session members
	private final Object	m_key;
	private final byte[]	m_sig;
	private final String	m_curve;
	private final String	m_name;
	private final long		m_expiration;
	private final long		m_signerExpiration;
	private final String	m_signerCurve;
	private final String	m_signerName;

	
	/**
	 * kp supplies the key and its metadata, while signKey supplies only the signer's name, curve
	 * and expiration. The sig bytes are computed by the caller.
	 */
	public SignedKey(KeyPair kp, KeyPair signKey, byte[] sig)
	{
		m_key				= kp.getPublic();
		m_curve				= kp.getCurve();
		m_name				= kp.getName();
		m_expiration		= kp.getExpiration();
		m_signerExpiration	= signKey.getExpiration();
		m_signerCurve		= signKey.getCurve();
		m_signerName		= signKey.getName();
		m_sig 				= sig;
	}

	public SignedKey(Object key, String curve, String name, long expiration,
			String signerCurve, String signerName, long signerExpiration, byte[] sig)
	{
		m_key				= key;
		m_curve				= curve;
		m_name				= name;
		m_expiration		= expiration;
		m_signerExpiration	= signerExpiration;
		m_signerCurve		= signerCurve;
		m_signerName		= signerName;
		m_sig 				= sig;
	}

	public Object getKey() {
		return m_key;
	}

	public byte[] getSignature() {
		return m_sig;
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
	
	public String getSignerName() {
		return m_signerName;
	}
	
	public String getSignerCurve() {
		return m_signerCurve;
	}
	
	public long getSignerExpiration() {
		return m_signerExpiration;
	}
}
