/*
 * Encrypts a message of any length with a public-key cipher, in the layout SecBigDecryptCipher
 * reads: a 4-byte length, a key chain encrypted with the public key, then an optional body. Short
 * input goes into the key chain behind tag 0. Longer input gets a fresh session key from the
 * manager, sent behind tag 4, and the body is encrypted with an ARCFOUR cipher built from that
 * key. The cipher is built with no burn and works only through doFinal.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;

public final class SecBigEncryptCipher extends SecEncryptCipher
{
    private final SecEncryptionManager m_mgr;

    public SecBigEncryptCipher(String in_sTransform, PublicKey in_key, SecureRandom in_rnd,
            SecEncryptionManager in_mgr)
            throws EncryptionException
    {
        super(in_sTransform, in_key, in_rnd, 0L);
        m_mgr = in_mgr;
    }

    public int doFinal(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        try
        {
            // The first 4 bytes at in_iDstOffset stay free for the key-chain length, which is
            // written once the chain's size is known.
            int iDstPlain = in_iDstOffset + 4;
            Cipher iBigEncryptCipher;
            int dEnd;
            if (!isOverflows(in_iSrcLen))
            {
                iBigEncryptCipher = null;
                // The tag byte goes through update so it becomes the first plaintext byte of the
                // key chain, ahead of the data given to doFinal; dEnd then becomes an absolute
                // offset.
                int cb = m_core.update(new byte[] {
                    0
                }, 0, 1, in_iDst, iDstPlain);
                dEnd = m_core.doFinal(in_iSrc, in_iSrcOffset, in_iSrcLen, in_iDst, iDstPlain);
                iDstPlain += cb;
                dEnd += iDstPlain;
            } else
            {
                byte iBigKey[] = createRc4Key();
                iBigEncryptCipher = m_mgr.createRc4EncryptCipher(iBigKey);
                int cb = m_core.update(new byte[] {
                    4
                }, 0, 1, in_iDst, iDstPlain);
                dEnd = m_core.doFinal(iBigKey, 0, iBigKey.length, in_iDst, iDstPlain + cb);
                dEnd += iDstPlain + cb;
            }
            // The length counts only the key chain, not the body that is appended after it.
            FixedEncodableOutput.encodeInt(in_iDst, in_iDstOffset, dEnd - (in_iDstOffset + 4));
            if (iBigEncryptCipher != null)
            {
                dEnd += iBigEncryptCipher.doFinal(in_iSrc, in_iSrcOffset, in_iSrcLen, in_iDst, dEnd);
            }
            return dEnd - in_iDstOffset;
        } catch (GeneralSecurityException e)
        {
            throw new EncryptionException(e);
        }
    }

    /**
     * Follows doFinal's two cases: 4 header bytes plus the key chain for tag and data, or 4 plus
     * the key chain for tag and session key plus the ARCFOUR output for the body. A throwaway key
     * is made only to ask the ARCFOUR cipher its size, and a failure to create that cipher is
     * rethrown unchecked.
     */
    public int getOutputSize(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen)
    {
        int iCapacity;
        if (isOverflows(in_iSrcLen))
        {
            byte iBigKey[] = createRc4Key();
            Cipher iBigEncryptCipher;
            try
            {
                iBigEncryptCipher = m_mgr.createRc4EncryptCipher(iBigKey);
            } catch (EncryptionException e)
            {
                throw new RuntimeException(e);
            }
            iCapacity = 4 + m_core.getOutputSize(iBigKey.length + 1) + iBigEncryptCipher.getOutputSize(in_iSrc,
                    in_iSrcOffset, in_iSrcLen);
        } else
        {
            iCapacity = 4 + m_core.getOutputSize(in_iSrcLen + 1);
        }
        return iCapacity;
    }

    public int update(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        throw new EncryptionException("Incremental mode not supported", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
    }

    public boolean isIncremental()
    {
        return false;
    }

    private byte[] createRc4Key()
    {
        byte iBigKey[] = new byte[m_mgr.getSessionKeySize()];
        m_mgr.generateSessionKey(iBigKey);
        return iBigKey;
    }

    /**
     * Data stays inline only when its length plus 12 fits in the size the public-key cipher
     * reports: with 256 reported, 244 bytes stay inline and 245 switch to a session key.
     */
    private boolean isOverflows(int in_iByteCount)
    {
        return in_iByteCount + 12 > m_core.getOutputSize(in_iByteCount);
    }
}
