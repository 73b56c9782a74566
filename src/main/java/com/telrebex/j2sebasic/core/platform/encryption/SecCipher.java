/*
 * Base for the Cipher wrappers around a javax.crypto.Cipher created from a transformation string.
 * Subclass constructors initialise m_core for one direction. This class forwards doFinal, update
 * and getOutputSize to it and turns checked JCA exceptions into EncryptionException.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

abstract class SecCipher
        implements Cipher
{
    private final String m_transformation;
    /**
     * Created here but not initialised; subclass constructors call init on it before any other
     * use.
     */
    protected final javax.crypto.Cipher m_core;

    public SecCipher(String in_sTransformation)
            throws EncryptionException
    {
        try
        {
            m_transformation = in_sTransformation;
            m_core = javax.crypto.Cipher.getInstance(in_sTransformation);
        } catch (NoSuchAlgorithmException e)
        {
            throw new EncryptionException(e);
        } catch (NoSuchPaddingException e)
        {
            throw new EncryptionException(e);
        }
    }

    public String toString()
    {
        return m_transformation;
    }

    public int doFinal(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        try
        {
            return m_core.doFinal(in_iSrc, in_iSrcOffset, in_iSrcLen, in_iDst, in_iDstOffset);
        } catch (ShortBufferException e)
        {
            throw new EncryptionException(e);
        } catch (IllegalBlockSizeException e)
        {
            throw new EncryptionException(e);
        } catch (BadPaddingException e)
        {
            throw new EncryptionException(e);
        }
    }

    public int update(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        try
        {
            return m_core.update(in_iSrc, in_iSrcOffset, in_iSrcLen, in_iDst, in_iDstOffset);
        } catch (ShortBufferException e)
        {
            throw new EncryptionException(e);
        }
    }

    /**
     * Only the length matters; the source array and offset are ignored.
     */
    public int getOutputSize(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen)
    {
        return m_core.getOutputSize(in_iSrcLen);
    }

    /**
     * XOR with true negates the comparison, so only the exact string "RSA/ECB/PKCS1Padding"
     * reports non-incremental; "RSA" alone, for example, reports true.
     */
    public boolean isIncremental()
    {
        return m_transformation.equals("RSA/ECB/PKCS1Padding") ^ true;
    }

}
