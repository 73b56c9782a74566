/*
 * Turns key bytes into java.security Key objects and maps one-byte encryption types to cipher
 * transformation names. Raw ARCFOUR bytes are wrapped in a private Key type. Encoded asymmetric
 * keys go through a KeyFactory named by the part of a transformation before its slash. decodeKey
 * and encryptionTypeToTranformation turn a type tag into a key or a transformation, which is how
 * SecBigDecryptCipher unpacks its key chain.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyUtils
{
    /**
     * Keeps only the text before the first slash, so "RSA/ECB/PKCS1Padding" gives "RSA", while
     * "ARCFOUR" has no slash and comes back unchanged.
     */
    public static String getAlgorithmFromTransformation(String in_transform)
    {
        int iSlash = in_transform.indexOf("/");
        if (iSlash != -1)
        {
            in_transform = in_transform.substring(0, iSlash);
        }
        return in_transform;
    }

    public static Key decodeRawArc4Key(byte[] in_iRaw)
    {
        return new Arc4Key(in_iRaw);
    }

    public static Key decodeRawArc4Key(byte[] in_iSrc, int in_iOffset, int in_iLen)
    {
        byte[] iRaw;
        // A range covering the whole array reuses that array, so later writes by the caller change
        // the key; any other range is copied, e.g. offset 1 and length 16 of a 17-byte array give
        // a new 16-byte key.
        if (in_iOffset == 0 && in_iLen == in_iSrc.length)
        {
            iRaw = in_iSrc;
        } else
        {
            iRaw = new byte[in_iLen];
            System.arraycopy(in_iSrc, in_iOffset, iRaw, 0, in_iLen);
        }
        return decodeRawArc4Key(iRaw);
    }

    public static PublicKey decodePkcs8PublicKey(String tranform, byte[] encoded) throws EncryptionException
    {
        return ((PublicKey) decodePkcs8Key(tranform, encoded, true));
    }

    public static PrivateKey decodePkcs8PrivateKey(String tranform, byte[] encoded) throws EncryptionException
    {
        return ((PrivateKey) decodePkcs8Key(tranform, encoded, false));
    }

    /**
     * isPublic picks the parsing: true reads an X.509 public key encoding and calls
     * generatePublic, false reads PKCS#8 and calls generatePrivate; malformed bytes or an unknown
     * algorithm become EncryptionException.
     */
    public static Key decodePkcs8Key(String tranform, byte[] encoded, boolean isPublic)
            throws EncryptionException
    {
        try
        {
            KeyFactory iFactory = KeyFactory.getInstance(getAlgorithmFromTransformation(tranform));
            java.security.spec.KeySpec spec = isPublic ? (java.security.spec.KeySpec) new X509EncodedKeySpec(encoded) : new PKCS8EncodedKeySpec(encoded);
            return isPublic ? ((Key) (iFactory.generatePublic(spec))) : ((Key) (iFactory.generatePrivate(spec)));
        } catch (InvalidKeySpecException e)
        {
            throw new EncryptionException(e);
        } catch (NoSuchAlgorithmException e)
        {
            throw new EncryptionException(e);
        }
    }

    public static String encryptionTypeToTranformation(byte in_iType)
            throws EncryptionException
    {
        String sAlgo;
        // Type 4 maps to ARCFOUR and types 5 and 6 both to the RSA transformation; 3 and every
        // other value raise the unsupported-type error.
        switch (in_iType)
        {
        case 4:
            sAlgo = SecEncryptionManager.ARC4_TRANSFORM_NAME;
            break;

        case 5:
        case 6:
            sAlgo = SecEncryptionManager.RSA_TRANSFORM_NAME;
            break;

        case 3:
        default:
            throw new EncryptionException(ErrorCodes.ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE);
        }
        return sAlgo;
    }

    public static Key decodeKey(byte in_iType, byte[] in_iSrc, int in_iOffset, int in_iLen)
            throws EncryptionException
    {
        Key iKey;
        // Only type 4 yields a key, taken from the byte range as raw ARCFOUR material; every other
        // value raises the unsupported-type error.
        switch (in_iType)
        {
        case 4:
            iKey = decodeRawArc4Key(in_iSrc, in_iOffset, in_iLen);
            break;

        case 5:
        case 6:
        default:
            throw new EncryptionException(ErrorCodes.ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE);
        }
        return iKey;
    }

    /**
     * Reports algorithm ARCFOUR and format RAW, and getEncoded returns the array it was built with
     * rather than a copy.
     */
    private static class Arc4Key
            implements Key
    {

        public String getAlgorithm()
        {
            return SecEncryptionManager.ARC4_TRANSFORM_NAME;
        }

        public byte[] getEncoded()
        {
            return m_raw;
        }

        public String getFormat()
        {
            return "RAW";
        }

        private final byte m_raw[];
        private static final String RAW_FORMAT = "RAW";

        public Arc4Key(byte[] in_iRaw)
        {
            m_raw = in_iRaw;
        }
    }

}
