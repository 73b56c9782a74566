/*
 * Puts a SecCipher into encrypt mode and can discard a given number of leading output bytes before
 * first use.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.ShortBufferException;

public class SecEncryptCipher extends SecCipher
{
    /**
     * Shared 1 MiB scratch buffer, encrypted in place while burning; its contents are never read
     * back.
     */
    private static final byte BURN_BUFFER[] = new byte[0x100000];

    public SecEncryptCipher(String in_sTransformation, Key in_iKey, SecureRandom in_iRnd, long in_iBurn)
            throws EncryptionException
    {
        super(in_sTransformation);
        try
        {
            m_core.init(javax.crypto.Cipher.ENCRYPT_MODE, in_iKey, in_iRnd);
            // Burning feeds in_iBurn bytes through update in chunks of at most 1048576: 2500000
            // bytes run as 1048576, 1048576 and 402848, and the loop stops when the remainder
            // reaches zero.
            if (in_iBurn > 0L)
            {
                int cbBurn = BURN_BUFFER.length;
                int cbBurned = (int) Math.min(cbBurn, in_iBurn);
                do
                {
                    m_core.update(BURN_BUFFER, 0, cbBurned, BURN_BUFFER, 0);
                    in_iBurn -= cbBurned;
                    cbBurned = (int) Math.min(cbBurn, in_iBurn);
                } while (cbBurned > 0);
            }
        } catch (InvalidKeyException e)
        {
            throw new EncryptionException(e);
        } catch (ShortBufferException e)
        {
            throw new EncryptionException(e);
        }
    }

    public String toString()
    {
        return (new StringBuilder()).append(super.toString()).append("/encrypt").toString();
    }
}
