/*
 * Keeps up to ten cipher containers in a ring, each stored at its cipher number modulo 10, while
 * the numbers handed out cycle from 0 to 119. It also keeps a growing list of MAC cipher and
 * secret pairs, the newest of which is current. m_currentCipher picks the container that both
 * stream types use, and decrypt streams reset it from each header they read. Two single-permit
 * semaphores let at most one encrypt stream and one decrypt stream use the container at a time;
 * each stream takes its permit on construction and releases it on close.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;
import com.telrebex.common.toolkit.platform.Platform;

public final class MultiCipherContainer
{
	/**
	 * Size of the ring. Cipher numbers n and n + 10 share a slot, so the later one replaces the
	 * earlier.
	 */
	private static final int SIMULTANEOUS_KEYS		= 10;
	/**
	 * Because 120 is a multiple of 10, a number's slot stays consistent when the count wraps: 119
	 * uses slot 9, and the 0 that follows uses slot 0.
	 */
	private static final int MAX_KEYS				= 120;
	private static final int DEFAULT_MAC_COUNT		= 3;

	private final CipherContainer[] m_cipherAry = new CipherContainer[SIMULTANEOUS_KEYS];

	private final IVector	m_vecMacCiphers	= Platform.createVector(DEFAULT_MAC_COUNT);
	private final IVector	m_vecMacSecrets	= Platform.createVector(DEFAULT_MAC_COUNT);

	/**
	 * Starts at -1. A current cipher must be set before getCipher is called, because -1 % 10 is -1
	 * and that array access throws.
	 */
	private int		m_currentCipher	= -1;
	/**
	 * The next cipher number to hand out, always between 0 and 119.
	 */
	private int		m_count			= 0;

	//---

	private final ISemaphore m_canEncrypt = Platform.createSemaphore(1);
	private final ISemaphore m_canDecrypt = Platform.createSemaphore(1);

	//--------------------------------------------------------------------------

	public MultiCipherContainer()
	{
	}

	public MultiCipherContainer(CipherContainer cipher)
	{
		// On an empty container the new cipher receives number 0, and this makes it current.
		addCipher(cipher);
		m_currentCipher = 0;
	}

	//--------------------------------------------------------------------------

	public void close()
	{
	}

	//--------------------------------------------------------------------------
	public synchronized int addCipher(CipherContainer container)
	{
		// Skips a number whose slot holds the current cipher, so adding never replaces the cipher
		// in use. For example, with current 3 and m_count 13, the cipher gets number 14 in slot 4,
		// and m_count moves on to 15.
		if (m_count % SIMULTANEOUS_KEYS == m_currentCipher % SIMULTANEOUS_KEYS) {
			m_count = incMod(m_count, MAX_KEYS);
		}
		
		final int cipherNum = m_count;
		m_cipherAry[m_count % SIMULTANEOUS_KEYS] = container;
		m_count = incMod(m_count, MAX_KEYS);

		container.setCipherNum(cipherNum);
		return cipherNum;
	}

	/**
	 * Installs the container under the given number and makes it current, without changing
	 * m_count. This may replace any slot, including the one that was current.
	 */
	public synchronized void addCipher(CipherContainer container, final int cipherNum)
	{
		m_cipherAry[cipherNum % SIMULTANEOUS_KEYS] = container;
		container.setCipherNum(cipherNum);
		m_currentCipher = cipherNum;
	}

	private static int incMod(int i, int mod)
	{
		// Wraps around, so 119 becomes 0 with mod 120.
		return (i + 1) % mod;
	}

	//--------------------------------------------------------------------------

	public synchronized CipherContainer getCipher()
	{
		return getCipher(m_currentCipher);
	}

	private synchronized CipherContainer getCipher(int cipherNum)
	{
		// Returns whatever occupies the slot, which is a newer container if the slot was reused,
		// or null if the slot was never filled.
		return m_cipherAry[cipherNum % SIMULTANEOUS_KEYS];
	}

	//--------------------------------------------------------------------------

	public synchronized CipherContainer getCipherAndSetDefault(int cipherNum)
	{
		// There is only one current number, so this choice also changes which container later
		// encrypt streams and counter updates use.
		m_currentCipher = cipherNum;
		return getCipher(cipherNum);
	}

	//--------------------------------------------------------------------------
	
	public synchronized void setCurrentCipher(int num)
	{
		this.m_currentCipher = num;
	}

	//--------------------------------------------------------------------------
	
	public synchronized void addMac(Cipher macCipher, byte[] macSecret)
	{
		// Both vectors grow together, so index i in one matches index i in the other. The newest
		// pair is at the end.
		m_vecMacCiphers.addElement(macCipher);
		m_vecMacSecrets.addElement(macSecret);
	}
	
	/**
	 * Returns the field itself, so callers see and can change the shared list.
	 */
	public synchronized IVector getMacSecrets() {
		return m_vecMacSecrets;
	}
	
	public synchronized IVector getMacCiphers() {
		return m_vecMacCiphers;
	}
	
	public synchronized byte[] getMacSecret()
	{
		// Returns the newest secret and needs at least one earlier addMac call.
		return (byte[]) m_vecMacSecrets.elementAt(m_vecMacSecrets.size() - 1);
	}
	
	public synchronized Cipher getMacCipher()
	{
		return (Cipher) m_vecMacCiphers.elementAt(m_vecMacCiphers.size() - 1);
	}

	//--------------------------------------------------------------------------
	
	public boolean tryAcquireEncryptPermit() {
		// Does not wait. MultiEncryptOutputStream turns a false result into an IOException.
		return m_canEncrypt.tryAcquire();
	}

	public void releaseEncryptPermit() {
		// Called by a stream's close, or by its constructor when setup fails.
		m_canEncrypt.release();
	}

	public boolean tryAcquireDecryptPermit() {
		return m_canDecrypt.tryAcquire();
	}

	public void releaseDecryptPermit() {
		m_canDecrypt.release();
	}
}
