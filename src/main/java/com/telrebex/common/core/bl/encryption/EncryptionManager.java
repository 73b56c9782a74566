package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * Used to perform encryption and decryption on data transparently.
 *
 */
public interface EncryptionManager
{

    /**
     * Adds a session key used by the encryption manager.
     *
     * @param objectId Objects tag to be added
     * @param key data
     * @param userSecret data
     */
    public int addSessionKey(Object objectId,
            byte[] key,
            byte[] userSecret)
            throws EncryptionException;

    /**
     * Adds a session key used by the encryption manager.
     *
     * @param objectId Objects tag to be added
     * @param key data
     * @param userSecret data
     * @param state data
     */
    public void addSessionKey(Object objectId,
            byte[] key,
            byte[] userSecret,
            int state)
            throws EncryptionException;

    /**
     * Returns whether or not the MAC of the given data is valid.
     *
     * @param objectId Objects tag whose keys are used
     * @param bytes of data to check
     * @param macId type of mac
     * @return true if the MAC matches the data
     */
    public boolean checkMac(Object objectId,
            byte[] bytes,
            byte macId)
            throws EncryptionException;

    /**
     * Deregisters a key from the encryption manager.
     *
     * @param objectId Objects tag to be removed
     */
    public Object deregister(Object objectId);

    /**
     * Returns a stream which encrypts data written to the baseStream argument.
     */
    public OutputStream encrypt(Object objectId,
            OutputStream baseStream)
            throws EncryptionException;

    /**
     * Used during login to encrypt the login stream.
     *
     * @param out the stream to be written to
     * @return a stream that must be used for the login.
     */
    public OutputStream encryptLogin(OutputStream out)
            throws EncryptionException;

    /**
     * Generates a session key.
     *
     * @param key data to be generated
     */
    public void generateSessionKey(byte[] key);

    /**
     * Generates a user secret.
     *
     * @param userSecret data to be generated
     */
    public void generateSessionSecret(byte[] userSecret);

    /**
     * Reports whether a signed key for checking signatures is held, the key that setAuthSignedKey
     * supplies.
     */
    public boolean hasAuthSignedKey();

    /**
     * Returns the size of the session key.
     *
     * @return size of session key
     */
    public int getSessionKeySize();

    /**
     * Returns the size of the session secret.
     *
     * @return size of session secret
     */
    public int getSessionSecretSize();

    /**
     * Returns a default message digest encryption object.
     */
    public Cipher getSHADigest(byte compatId)
            throws EncryptionException;

    /**
     * Returns the type of encryption being used.
     *
     * @return byte type of encryption
     */
    public byte getPublicEncryptionType();

    /**
     * Returns the type of MAC being used.
     *
     * @return byte type of MAC
     */
    public byte getMacType();

    /**
     * Checks to determine if the encryption settings are considered weak.
     *
     * @return true if the encryption is weak, false otherwise.
     */
    public boolean isWeakEncryption();

    /**
     * Returns a mac appending stream for tracking the MAC of the stream.
     * This stream should be used in addition to the encryption filter stream.
     *
     * @return AppendMacOutputStream which will append a MAC to the caller when closed.
     */
    public AppendMacOutputStream getMacAppender(Object objectId,
            byte macId)
            throws EncryptionException;

    /**
     * Registers a objects key to the encryption manager.
     *
     * @param objectId of the object
     * @param key data
     * @param userSecret data
     * @param signature data
     * @param state of the data
     */
    public void register(Object objectId,
            byte[] key,
            byte[] userSecret,
            byte[] signature,
            byte state)
            throws EncryptionException;

    /**
     * Sets the signed key used to check signatures.
     *
     * @param encodedKey the encoded key
     */
    public void setAuthSignedKey(byte[] encodedKey)
            throws InvalidSignedKeyException;

    /**
     * Counterpart of encrypt: returns a stream that decrypts what is read from baseStream, using
     * the keys held for objectId.
     */
    public InputStream decrypt(Object objectId,
            InputStream baseStream)
            throws EncryptionException;
}
