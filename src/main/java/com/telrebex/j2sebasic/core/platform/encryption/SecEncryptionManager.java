/*
 * Keeps, for each channel object, a MultiCipherContainer of ARCFOUR encrypt/decrypt pairs and MAC
 * digests. register creates or reuses a channel's container and adds a pair and a digest;
 * addSessionKey adds more pairs to a registered channel, and deregister removes the channel.
 * Ciphers are built from raw key bytes through KeyUtils with one shared SecureRandom. The
 * big-message ciphers also call the one-argument ARCFOUR factory methods for their session keys.
 * At FINE log level the constructor logs the installed JCA providers.
 */
package com.telrebex.j2sebasic.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.core.bl.encryption.CipherContainer;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.EncryptionManagerSupport;
import com.telrebex.common.core.bl.encryption.MultiCipherContainer;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class SecEncryptionManager extends EncryptionManagerSupport
        implements EncryptionManager
{
    public static final String ARC4_TRANSFORM_NAME = "ARCFOUR";
    /**
     * Equals the literal that SecCipher.isIncremental tests, so ciphers with this transformation
     * report non-incremental.
     */
    public static final String RSA_TRANSFORM_NAME = "RSA/ECB/PKCS1Padding";
    /**
     * Shared by every cipher this manager builds and by SecBigDecryptCipher for its key-chain
     * ciphers.
     */
    protected final SecureRandom m_rnd;
    protected final boolean m_bIsWeak;
    /**
     * Maps each channel to its container; putIfAbsent on this concurrent map decides which
     * container wins when callers register the same channel at once.
     */
    private final ConcurrentMap<Object, MultiCipherContainer> m_cipherTable;
    /**
     * Service types whose algorithm names are added to the FINE-level report.
     */
    private static final String JCA_SERVICE_NAMES[] =
    {
        "SecureRandom", "MessageDigest", "Signature", "Cipher", "KeyFactory", "SecretKeyFactory", "KeyPairGenerator",
        "KeyGenerator", "KeyAgreement", "AlgorithmParameters", "AlgorithmParameterGenerator ", "KeyStore",
        "CertificateFactory", "CertPathBuilder", "CertPathValidator", "CertStore"
    };

    protected SecEncryptionManager(WrapperLog in_log, boolean in_bWeak)
    {
        super(in_log);
        m_bIsWeak = in_bWeak;
        m_cipherTable = new ConcurrentHashMap<>();
        m_rnd = new SecureRandom();
        // Each provider adds its info, name, version, class and every service; then each type in
        // JCA_SERVICE_NAMES adds the algorithm names Security.getAlgorithms returns for it.
        if (m_log.isPrintable(LogConstants.FINE))
        {
            StringBuilder iMsg = new StringBuilder("JCA providers: ");
            Provider iProviders[] = Security.getProviders();
            int iProvider = 0;
            for (int cProviders = iProviders.length; iProvider < cProviders; iProvider++)
            {
                Provider provider = iProviders[iProvider];
                iMsg.append("\n\t");
                iMsg.append(provider.getInfo());
                iMsg.append("\n\t\tname = ");
                iMsg.append(provider.getName());
                iMsg.append("\n\t\tversion = ");
                iMsg.append(provider.getVersion());
                iMsg.append("\n\t\tclass = ");
                iMsg.append(provider.getClass().getName());
                iMsg.append("\n\t\tservices = ");
                Provider.Service iServices[] = provider.getServices().toArray(new Provider.Service[0]);
                int iService = 0;
                for (int cServices = iServices.length; iService < cServices; iService++)
                {
                    Provider.Service service = iServices[iService];
                    iMsg.append("\n\t\t\t");
                    iMsg.append(service);
                }
            }
            iMsg.append("\nJCA services");
            String sServiceNames[] = JCA_SERVICE_NAMES;
            int iName = 0;
            for (int cNames = sServiceNames.length; iName < cNames; iName++)
            {
                String sServiceName = sServiceNames[iName];
                iMsg.append("\n\t");
                iMsg.append(sServiceName);
                iMsg.append(" -> ");
                iMsg.append(Security.getAlgorithms(sServiceName));
            }

            m_log.println(LogConstants.FINE, iMsg.toString());
        }
    }

    protected MultiCipherContainer getMultiCipherContainer(Object in_iChannel)
            throws EncryptionException
    {
        // Null for a channel that was never registered or has been deregistered.
        return m_cipherTable.get(in_iChannel);
    }

    /**
     * The channel must already be registered. This builds a pair without burning, appends it, and
     * returns the index addCipher reports.
     */
    public int addSessionKey(Object in_channel, byte in_encrypt[], byte in_decrypt[])
            throws EncryptionException
    {
        CipherContainer iCiphers = createCipherContainer(in_encrypt, in_decrypt);
        return getMultiCipherContainer(in_channel).addCipher(iCiphers);
    }

    public void addSessionKey(Object in_channel, byte in_encrypt[], byte in_decrypt[], int in_index)
            throws EncryptionException
    {
        CipherContainer iCiphers = createCipherContainer(in_encrypt, in_decrypt);
        getMultiCipherContainer(in_channel).addCipher(iCiphers, in_index);
    }

    /**
     * Returns the removed container, or null if the channel was not registered.
     */
    public Object deregister(Object in_channel)
    {
        return m_cipherTable.remove(in_channel);
    }

    public Cipher getSHADigest(byte in_encryptionType)
            throws EncryptionException
    {
        return new SecMacCipher(in_encryptionType, m_rnd);
    }

    public boolean isWeakEncryption()
    {
        return m_bIsWeak;
    }

    public void register(Object in_channel, byte in_encrypt[], byte in_decrypt[], byte in_macKey[],
            byte in_encryptionType)
            throws EncryptionException
    {
        register(in_channel, in_encrypt, in_decrypt, in_macKey, in_encryptionType, 0L);
    }

    /**
     * in_burnBytes is skipped only at the start of the encrypt cipher and is also handed to the
     * container.
     */
    public void register(Object in_channel, byte in_encrypt[], byte in_decrypt[], byte in_macKey[],
            byte in_encryptionType, long in_burnBytes)
            throws EncryptionException
    {
        CipherContainer iCiphers = createCipherContainer(in_encrypt, in_decrypt, in_burnBytes);
        Cipher iDigest = getSHADigest(in_encryptionType);
        MultiCipherContainer iMulti = new MultiCipherContainer();
        // putIfAbsent returns null when the new container was stored; otherwise the existing
        // container replaces it here.
        MultiCipherContainer iMulti2 = m_cipherTable.putIfAbsent(in_channel, iMulti);
        boolean isMultiCiphers = iMulti2 != null;
        if (isMultiCiphers)
        {
            iMulti = iMulti2;
        }
        // Two register calls for one channel cannot interleave their cipher and MAC additions. The
        // first registration puts its pair at index 0 and later ones append.
        synchronized (iMulti)
        {
            if (isMultiCiphers)
            {
                iMulti.addCipher(iCiphers);
            } else
            {
                iMulti.addCipher(iCiphers, 0);
            }
            iMulti.addMac(iDigest, in_macKey);
        }
    }

    private CipherContainer createCipherContainer(byte in_encrypt[], byte in_decrypt[])
            throws EncryptionException
    {
        return createCipherContainer(in_encrypt, in_decrypt, 0L);
    }

    protected CipherContainer createCipherContainer(byte in_encrypt[], byte in_decrypt[], long in_burnBytes)
            throws EncryptionException
    {
        return new CipherContainer(createRc4EncryptCipher(in_encrypt, in_burnBytes), createRc4DecryptCipher(in_decrypt),
                in_burnBytes);
    }

    /**
     * Builds with no burn; SecBigEncryptCipher uses it for each message's session key.
     */
    protected final Cipher createRc4EncryptCipher(byte in_iKey[])
            throws EncryptionException
    {
        return createRc4EncryptCipher(in_iKey, 0L);
    }

    /**
     * A subclass override changes the ciphers for registered channels and, through the
     * one-argument form, those of the big-message cipher too.
     */
    protected Cipher createRc4EncryptCipher(byte in_iKey[], long in_burnBytes)
            throws EncryptionException
    {
        return new SecEncryptCipher("ARCFOUR", KeyUtils.decodeRawArc4Key(in_iKey), m_rnd, in_burnBytes);
    }

    protected Cipher createRc4DecryptCipher(byte in_iKey[])
            throws EncryptionException
    {
        return new SecDecryptCipher("ARCFOUR", KeyUtils.decodeRawArc4Key(in_iKey), m_rnd);
    }
}
