package com.telrebex.common.core.bl.encryption;

/**
 * Container of ciphers, a id for the set of ciphers, and other state information used for encryption and decryption.
 *
 * @see MultiCipherContainer
 *
 */
public final class CipherContainer
{

    /**
     * Constructor.
     *
     * @param encryptionCipher the encryption cipher 
     * @param decryptionCipher the decryption cipher
     */
    public CipherContainer(Cipher encryptionCipher,
            Cipher decryptionCipher)
    {
        // The encryption counter starts at 0.
        this(encryptionCipher, decryptionCipher, 0L);
    }

    /**
     * Constructor.
     *
     * @param encryptionCipher the encryption cipher 
     * @param decryptionCipher the decryption cipher
     * @param counter the current encryption counter value
     */
    public CipherContainer(Cipher encryptionCipher,
            Cipher decryptionCipher,
            long counter)
    {
        // Ciphers are fixed for the container's life; the counters and cipher number are mutable
        // and not synchronized.
        m_decryptionCipher = decryptionCipher;
        m_encryptionCipher = encryptionCipher;
        m_lEncryptionCounter = counter;
        // The decryption counter always starts at 0, whatever encryption counter is given.
        m_lDecryptionCounter = 0L;
    }

    /**
     * Gets the encryption counter for this cipher.
     *
     * @return the encryption counter value
     */
    public long getEncryptionCounter()
    {
        return (m_lEncryptionCounter);
    }

    /**
     * Gets the decryption counter for this cipher.
     *
     * @return the decryption counter value
     */
    public long getDecryptionCounter()
    {
        return (m_lDecryptionCounter);
    }

    /**
     * Gets the current encryption cipher.
     *
     * @return the current encryption cipher
     */
    public Cipher getEncryptionCipher()
    {
        return (m_encryptionCipher);
    }

    /**
     * Gets the current decryption cipher.
     *
     * @return the current decryption cipher
     */
    public Cipher getDecryptionCipher()
    {
        return (m_decryptionCipher);
    }

    /**
     * Used to set a cipher number.
     *
     * @param id used to lookup a set of ciphers
     */
    public void setCipherNum(int id)
    {
        // Neither constructor sets this, so it is 0 until called.
        m_cipherNum = id;
    }

    /**
     * Get the current cipher id for this state container.
     *
     * @return the cipher id
     */
    public int getCipherNum()
    {
        return (m_cipherNum);
    }

    /**
     * Incrementing the encryption counter.
     *
     * @param increment by this amount
     */
    public void incrementEncryptionCounter(long increment)
    {
        // No bounds check; a negative increment lowers the counter.
        m_lEncryptionCounter += increment;
    }

    /**
     * Incrementing the decryption counter.
     *
     * @param increment by this amount
     */
    public void incrementDecryptionCounter(long increment)
    {
        m_lDecryptionCounter += increment;
    }
    //
    // Members
    //
    private final Cipher m_decryptionCipher;
    private final Cipher m_encryptionCipher;
    private int m_cipherNum;
    private long m_lEncryptionCounter;
    private long m_lDecryptionCounter;
}
