/*
 * Puts a SecCipher into decrypt mode with the given key and random source during construction; a
 * rejected key becomes EncryptionException.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;

public class SecDecryptCipher extends SecCipher
{

    public SecDecryptCipher(String in_sTransformation, Key in_iKey, SecureRandom in_iRnd)
            throws EncryptionException
    {
        super(in_sTransformation);
        try
        {
            m_core.init(javax.crypto.Cipher.DECRYPT_MODE, in_iKey, in_iRnd);
        } catch (InvalidKeyException e)
        {
            throw new EncryptionException(e);
        }
    }

    public String toString()
    {
        return (new StringBuilder()).append(super.toString()).append("/decrypt").toString();
    }
}
