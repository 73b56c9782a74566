/*
 * Decrypts messages laid out as a 4-byte length, a key chain of that many bytes encrypted for the
 * private key, and a body. doFinal decrypts the chain with the inherited cipher and reads its
 * first byte as a tag. It then returns the rest of the chain as the plaintext, or builds a second
 * cipher from those bytes to decrypt the body. Whole messages only: update always throws.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.SecureRandom;

import javax.crypto.IllegalBlockSizeException;

public final class SecBigDecryptCipher extends SecDecryptCipher
{
    private final SecEncryptionManager m_mgr;

    public SecBigDecryptCipher(String in_sTransform, PrivateKey in_iKey, SecureRandom in_iRnd,
            SecEncryptionManager in_mgr)
            throws EncryptionException
    {
        super(in_sTransform, in_iKey, in_iRnd);
        m_mgr = in_mgr;
    }

    public int doFinal(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen, byte in_iDst[], int in_iDstOffset)
            throws EncryptionException
    {
        try
        {
            if (in_iSrcLen < 4)
            {
                throw new IllegalBlockSizeException((new StringBuilder()).append("Header underflow: ").append(
                        in_iSrcLen).append(" < ").append(4).toString());
            }
            // The length must be positive and fit in what follows it: with in_iSrcLen 300, a
            // length of 296 passes and 297 fails.
            int iKeyChainLen = FixedEncodableInput.decodeInt(in_iSrc, in_iSrcOffset);
            if (iKeyChainLen <= 0 || in_iSrcLen - 4 < iKeyChainLen)
            {
                throw new IllegalBlockSizeException((new StringBuilder()).append("Header underflow: ").append(
                        in_iSrcLen).append(" < ").append(iKeyChainLen + 4).toString());
            }
            in_iSrcOffset += 4;
            byte iKeyChain[] = new byte[iKeyChainLen];
            // The buffer is sized to the chain's ciphertext; cbKeyChain is the number of plaintext
            // bytes actually produced.
            int cbKeyChain = super.doFinal(in_iSrc, in_iSrcOffset, iKeyChainLen, iKeyChain, 0);
            in_iSrcOffset += iKeyChainLen;
            in_iSrcLen = in_iSrcLen - 4 - iKeyChainLen;
            Cipher iBigCipher;
            switch (iKeyChain[0])
            {
            // Tag 0: the plaintext came inside the key chain, so the bytes after the tag are
            // returned and the body is not read.
            case 0:
                System.arraycopy(iKeyChain, 1, in_iDst, in_iDstOffset, cbKeyChain - 1);
                return cbKeyChain - 1;

            case 4:
            {
                byte iBigKey[] = new byte[cbKeyChain - 1];
                System.arraycopy(iKeyChain, 1, iBigKey, 0, cbKeyChain - 1);
                iBigCipher = m_mgr.createRc4DecryptCipher(iBigKey);
                break;
            }

            // Any other tag goes to KeyUtils.decodeKey, which accepts only type 4 and otherwise
            // throws the unsupported-type error.
            default:
            {
                Key iBigKey = KeyUtils.decodeKey(iKeyChain[0], iKeyChain, 1, cbKeyChain - 1);
                iBigCipher = new SecDecryptCipher(KeyUtils.encryptionTypeToTranformation(iKeyChain[0]),
                        iBigKey, m_mgr.m_rnd);
                break;
            }
            }
            return iBigCipher.doFinal(in_iSrc, in_iSrcOffset, in_iSrcLen, in_iDst, in_iDstOffset);
        } catch (GeneralSecurityException e)
        {
            throw new EncryptionException(e);
        }
    }

    /**
     * An upper bound: the key-chain cipher's size for the whole input plus the input length, which
     * leaves room for a body decrypted by a second cipher.
     */
    public int getOutputSize(byte in_iSrc[], int in_iSrcOffset, int in_iSrcLen)
    {
        return super.getOutputSize(in_iSrc, in_iSrcOffset, in_iSrcLen) + in_iSrcLen;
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
}
