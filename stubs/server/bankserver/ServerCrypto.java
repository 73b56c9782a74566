/*
 * Stand-in bank server (stubs/server): the server's side of the platform encryption. The auth
 * server's RSA private key opens the START body the app encrypts with the auth certificate
 * (SecBigDecryptCipher, shared); RC4 streams, counters and the SHA-256 MAC are the shared
 * SecEncryptionManager ones, registered with the keys the app sent.
 */
package bankserver;

import com.telrebex.common.core.bl.comm.BasicCMEncrypter;
import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.j2sebasic.core.platform.encryption.SecBigDecryptCipher;
import com.telrebex.j2sebasic.core.platform.encryption.SecEncryptionManager;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

final class ServerCrypto extends SecEncryptionManager
{
    static final byte PUB_RSA_BIG = ENCRYPT_TYPE_PUBLIC_RSA_BIG;
    static final byte MAC_SHA256 = MAC_TYPE_SHA_256;

    private final PrivateKey m_key;
    private final X509Certificate m_cert;

    ServerCrypto(WrapperLog log, PrivateKey key, X509Certificate cert)
    {
        super(log, false);
        m_key = key;
        m_cert = cert;
    }

    /** The auth certificate, sent in RequestKeyReplyMessage2. */
    byte[] getCertificate()
    {
        try {
            return m_cert.getEncoded();
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** An encrypter for a session that has no symmetric keys (key request, START decoding). */
    Encrypter createEncrypter(byte pubEncType)
    {
        return new Encrypter(this, pubEncType);
    }

    /**
     * An encrypter for a keyed session. The keys are the app's: it encrypts with its send key and
     * decrypts with its receive key, so the server does the opposite.
     */
    Encrypter createEncrypter(byte macType, byte[] appSendKey, byte[] appReceiveKey, byte[] macSecret)
        throws EncryptionException
    {
        return new Encrypter(this, macType, appReceiveKey, appSendKey, macSecret);
    }

    public void generateSessionKey(byte[] dest)
    {
        m_rnd.nextBytes(dest);
    }

    public void generateSessionSecret(byte[] dest)
    {
        m_rnd.nextBytes(dest);
    }

    public boolean hasAuthSignedKey()
    {
        return true;
    }

    public int getSessionKeySize()
    {
        return STRONG_SESSION_KEY_BYTE_SIZE;
    }

    public int getSessionSecretSize()
    {
        return 60;
    }

    public byte getPublicEncryptionType()
    {
        return PUB_RSA_BIG;
    }

    public byte getMacType()
    {
        return MAC_SHA256;
    }

    public void setAuthSignedKey(byte[] encodedKey)
    {
    }

    protected Cipher getPublicEncryptCipher() throws EncryptionException
    {
        throw new EncryptionException("The server does not encrypt with the public key", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
    }

    /** Adds the private-key side (type 6) to the shared encrypter. */
    static final class Encrypter extends BasicCMEncrypter
    {
        private final ServerCrypto m_crypto;

        Encrypter(ServerCrypto crypto, byte pubEncType)
        {
            super(crypto, pubEncType);
            m_crypto = crypto;
        }

        Encrypter(ServerCrypto crypto, byte macType, byte[] sendKey, byte[] receiveKey, byte[] macKey)
            throws EncryptionException
        {
            super(crypto, PUB_RSA_BIG, macType, sendKey, receiveKey, macKey);
            m_crypto = crypto;
        }

        public InputStream decrypt(byte type, InputStream in) throws EncryptionException
        {
            if (type != PUB_RSA_BIG)
                return super.decrypt(type, in);
            checkNotClosed();
            try {
                byte[] src = readAll(in);
                Cipher cipher = new SecBigDecryptCipher(SecEncryptionManager.RSA_TRANSFORM_NAME, m_crypto.m_key,
                    m_crypto.m_rnd, m_crypto);
                byte[] dst = new byte[cipher.getOutputSize(src, 0, src.length)];
                int n = cipher.doFinal(src, 0, src.length, dst, 0);
                return new ByteArrayInputStream(dst, 0, n);
            } catch (IOException e) {
                throw new EncryptionException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf, 0, buf.length)) > 0)
            all.write(buf, 0, n);
        return all.toByteArray();
    }
}
