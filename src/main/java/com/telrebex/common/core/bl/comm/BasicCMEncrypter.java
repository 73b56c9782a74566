/*
 * Base for channel encrypters that wrap streams through a shared EncryptionManager. An instance
 * starts with only a public-key encryption type. Installing keys, which may happen at most once,
 * records the MAC type and the ready flag and registers the instance with the manager, which then
 * encrypts, decrypts and handles MACs on its behalf. Every operation that reaches the manager
 * first checks that the instance is not closed, and close deregisters it once. Encryption type 0
 * passes streams through untouched, type 4 needs installed keys, and any other type is rejected.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.ToStringable;
import com.telrebex.common.core.bl.encryption.AppendMacOutputStream;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Base class for all CMEncrypters.
 */
public abstract class BasicCMEncrypter
extends EncryptionManagerConstants
implements CMEncrypter, ToStringable
{
    protected static final String NOT_READY_MSG = "Not yet ready";

    /**
     * Captured once so that hashCode stays fixed while the volatile state changes.
     */
    private final int m_hashCode;

    protected final EncryptionManager m_encMgr;
    private final byte m_pubEncType;

    /**
     * Volatile so that unsynchronized readers such as decrypt, checkMac and hasSymmetricKeys see
     * values written under the object lock.
     */
    private volatile byte m_macType;
    private volatile boolean m_bReadyForSymm;
    private volatile boolean m_bIsClosed;


    /**
     * Creates an instance without MAC/encryption keys.
     */
    public BasicCMEncrypter(
                EncryptionManager encMgr,
                byte pubEncType
                )
    {
        super();

        // Only the public type is checked here; the MAC type is checked when keys are installed.
        if (!isPublicEncryptionType(pubEncType))
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: " + pubEncType);

        m_hashCode = super.hashCode();
        m_encMgr = (EncryptionManager)Check.notNull(encMgr, "Missing encryption manager");
        m_pubEncType = pubEncType;

        m_macType = 0;
        m_bReadyForSymm = false;
        m_bIsClosed = false;
    }

    /**
     * Creates an instance with MAC/encryption keys.
     */
    public BasicCMEncrypter(
                EncryptionManager encMgr,
                byte pubEncType,
                byte macType,
                byte[] macSendKey,
                byte[] macReceiveKey,
                byte[] dataKey
                ) throws EncryptionException
    {
        this(encMgr, pubEncType);
        // Runs after the other constructor, so the manager and the public type are already set
        // when the keys are registered.
        installKeysLocal(macType, macSendKey, macReceiveKey, dataKey);
    }


    public final String toString()
    {
        return AbstractToStringable.toString(this, 1);
    }

    public final void appendTo(StringBuffer sbOut, int cfg)
    {
        AbstractToStringable.appendTo(this, sbOut, cfg, 1);
    }

    public void appendToUndecorated(StringBuffer sbOut, int cfg)
    {
        final int cfg2 = cfg + 1;

        // A closed instance gets a leading asterisk, followed by the encryption type, a slash, the
        // MAC type and the ready flag.
        sbOut.append(m_bIsClosed?"*":"")
                .append(toStringEncryptionType(m_pubEncType))
                .append('/')
                .append(toStringMacType(m_macType))
                .append(" symm_ready=")
                .append(m_bReadyForSymm)
                ;
    }

    public final int hashCode()
    {
        return m_hashCode;
    }

    public synchronized OutputStream encrypt(byte encryptionType, OutputStream os) throws EncryptionException
    {
        checkNotClosed();

        OutputStream result;
        switch (encryptionType)
        {
        case 0:
            result = os;
            break;

        // Symmetric encryption is refused until keys are installed; after that the manager wraps
        // the stream with the keys registered for this instance.
        case 4:
            if (!m_bReadyForSymm)
                throw new EncryptionException(NOT_READY_MSG, ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
            result = m_encMgr.encrypt(this, os);
            break;

        default:
            throw new EncryptionException(
                    "Unknown encryption type: " + toStringEncryptionType(encryptionType),
                    ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
        }
        return result;
    }

    public InputStream decrypt(byte encryptionType, InputStream is) throws EncryptionException
    {
        checkNotClosed();

        InputStream result;
        switch (encryptionType)
        {
        case 0:
            result = is;
            break;

        case 4:
            if (!m_bReadyForSymm)
                throw new EncryptionException(NOT_READY_MSG, ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
            result = m_encMgr.decrypt(this, is);
            break;

        default:
            throw new EncryptionException(
                    "Unknown encryption type: " + toStringEncryptionType(encryptionType),
                    ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
        }
        return result;
    }

    public boolean checkMac(byte[] msg) throws EncryptionException
    {
        checkNotClosed();
        // Uses the MAC type recorded at key install, which is 0 before any install.
        return m_encMgr.checkMac(this, msg, getMacType());
    }

    public AppendMacOutputStream getMacAppender() throws EncryptionException
    {
        checkNotClosed();
        return m_encMgr.getMacAppender(this, getMacType());
    }

    public final synchronized void close()
    {
        // The guard makes repeated calls harmless, because the manager is asked to deregister only
        // on the first one.
        if (!m_bIsClosed)
        {
            m_encMgr.deregister(this);
            m_bIsClosed = true;
        }
    }


    protected final void checkNotClosed() throws EncryptionException
    {
        if (m_bIsClosed)
            throw new EncryptionException("CMEncrypter is closed", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
    }

    public byte getPublicEncryptionType()
    {
        return m_pubEncType;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.core.bl.comm.CMEncrypter#installKeys(byte, byte[], byte[], byte[])
     */
    public synchronized void installKeys(
                    byte macType,
                    byte[] macSendKey,
                    byte[] macReceiveKey,
                    byte[] dataKey
            ) throws EncryptionException
    {
        installKeysLocal(macType, macSendKey, macReceiveKey, dataKey);
    }

    /**
     * Shared by the keyed constructor and installKeys. The steps run in order: validate the MAC
     * type, refuse if closed, refuse a second install, require all three key arrays, record the
     * MAC type and the ready flag, then register the keys with the manager in the order received.
     */
    private void installKeysLocal(
                    byte macType,
                    byte[] dataSendKey,
                    byte[] dataReceiveKey,
                    byte[] macKey
            ) throws EncryptionException
    {
        if (!isValidMacType(macType))
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad MAC type: " + macType);
        }

        checkNotClosed();

        if (m_bReadyForSymm)
        {
            throw new EncryptionException("Duplicate key install", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
        }

        Check.notNull(dataSendKey, "Missing send key");
        Check.notNull(dataReceiveKey, "Missing receive key");
        Check.notNull(macKey, "Missing MAC secret");

        setHasSymmetricKeys(macType);

        m_encMgr.register(
                this,
                dataSendKey, dataReceiveKey, macKey,
                macType);
    }

    /**
     * Protected so that subclasses can mark the instance ready without going through installKeys.
     */
    protected final void setHasSymmetricKeys(byte macType)
    {
        m_macType = macType;
        m_bReadyForSymm = true;
    }

    public boolean hasSymmetricKeys()
    {
        return m_bReadyForSymm;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.core.bl.comm.CMEncrypter#getSessionKeySize()
     */
    public int getSessionKeySize() throws EncryptionException
    {
        checkNotClosed();
        return m_encMgr.getSessionKeySize();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.core.bl.comm.CMEncrypter#generateSymmetricKey(byte[])
     */
    public void generateSymmetricKey(byte[] sessionKey) throws EncryptionException
    {
        checkNotClosed();
        m_encMgr.generateSessionKey(sessionKey);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.core.bl.comm.CMEncrypter#addSessionKey(byte[], byte[], int)
     */
    public synchronized void addSessionKey(
            byte[] sendKey,
            byte[] receiveKey,
            int idx
            ) throws EncryptionException
    {
        // Unlike encrypt, this does not require installed keys. It needs only an open instance and
        // non-null keys, and idx goes to the manager unchanged.
        checkNotClosed();

        Check.notNull(sendKey, "Missing send key");
        Check.notNull(receiveKey, "Missing receive key");
        m_encMgr.addSessionKey(this, sendKey, receiveKey, idx);
    }

    public byte getMacType()
    {
        return m_macType;
    }
}
