/*
 * Exposes a MessageDigest through the Cipher interface, with the algorithm named by
 * EncryptionManagerConstants.getMacCipherName for the encryption type. update only feeds data and
 * writes nothing, while doFinal feeds the last part and writes the digest.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class SecMacCipher
        implements Cipher
{
    private final MessageDigest m_core;

    public SecMacCipher(byte in_encryptionType, SecureRandom random)
            throws EncryptionException
    {
        try
        {
            m_core = MessageDigest.getInstance(EncryptionManagerConstants.getMacCipherName(in_encryptionType));
        } catch (NoSuchAlgorithmException e)
        {
            throw new EncryptionException(e);
        }
    }

    public int doFinal(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        m_core.update(in_iSrc, in_iSrcOffset, in_iSrcLen);
        try
        {
            // Writes the digest at in_iDstOffset, allowing the rest of the array as room, returns
            // its length and resets the digest for the next message; too little room raises
            // EncryptionException.
            return m_core.digest(in_iDst, in_iDstOffset, in_iDst.length - in_iDstOffset);
        } catch (DigestException e)
        {
            throw new EncryptionException(e);
        }
    }

    public int update(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        m_core.update(in_iSrc, in_iSrcOffset, in_iSrcLen);
        return 0;
    }

    public int getOutputSize(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen)
    {
        // Always the digest length, whatever the input size.
        return m_core.getDigestLength();
    }

    public boolean isIncremental()
    {
        return true;
    }
}
