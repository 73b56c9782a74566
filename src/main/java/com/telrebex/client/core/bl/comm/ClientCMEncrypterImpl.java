package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.BasicCMEncrypter;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayVariableEncodableOutput;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Concrete instance of a Basic CM Encrypter, which is able to use encryption
 * on communications links.<br/>
 * 
 * The type of encryption used is generic, so it can use any 'type' of
 * encryption as exposed by the encryption module.<br/>
 * 
 */
public class ClientCMEncrypterImpl extends BasicCMEncrypter implements ClientCMEncrypter {

	/**
	 * Owned buffer of encoded keys.
	 */
	private volatile byte[] m_keys;

	/**
	 * Create an empty instance.  modifications must be made appropriately 
	 * (e.g. via installKeys) before it can be used with encryption.
	 */
	public ClientCMEncrypterImpl(EncryptionManager mgr) {
		// This instance holds no keys until installKeys runs, so getSymmetricKeys returns null
		// before then.
		super(mgr, (byte) 0);
	}

	/**
	 * Create an instance with initialized symmetric keys and a handle to the 
	 * generic encryption manager.
	 * <P>
	 * @param mgr 
	 * 			Encryption Manager, used to encrypt data belonging to this object
	 * @param key1 
	 * 			Symmetric Key for the Encrypter Cipher
	 * @param key2
	 * 			Symmetric Key for the Initial Vector for the Encrypter Cipher, 
	 * 			CBC mode 
	 * @param key3
	 * 			Symmetric key for the HMAC
	 * @throws EncryptionException
	 */
	public ClientCMEncrypterImpl(EncryptionManager mgr, byte[] key1, byte[] key2, byte[] key3)
			throws EncryptionException {

		// Get the default encryption and MAC type
		super(mgr, mgr.getPublicEncryptionType(), mgr.getMacType(), key1, key2, key3);

		// Must be called to update the buffer of owned keys
		installKeysLocal(key1, key2, key3);
	}

	@Override
	public synchronized void installKeys(byte publicEncType, byte[] key1, byte[] key2, byte[] key3) throws EncryptionException {
		super.installKeys(publicEncType, key1, key2, key3);
		// Base keys go in first, so if super.installKeys throws, m_keys still holds the encoding
		// of the previous keys.
		installKeysLocal(key1, key2, key3);
	}

	/**
	 * The order key1, key2, key3 fixes the byte layout returned by getSymmetricKeys, and every
	 * install replaces the whole array.
	 */
	private void installKeysLocal(byte[] key1, byte[] key2, byte[] key3) {
		// Get the keys to send to the server.
		final ByteArrayVariableEncodableOutput os = new ByteArrayVariableEncodableOutput(false);
		os.encodeByteArray(key1);
		os.encodeByteArray(key2);
		os.encodeByteArray(key3);
		
		// Hang onto the internal buffer of keys.
		m_keys = os.toByteArray();
	}
	
	/**
	 * @return the owned buffer containing the currently installed keys.  This
	 *			is used to send packets to the server to provide it with the
	 *			decryption keys.
	 * @throws EncryptionException
	 */
	@Override
	public byte[] getSymmetricKeys() throws EncryptionException {
		checkNotClosed();
		// This read is not synchronized; the volatile field yields the latest fully built array,
		// and callers get that array itself.
		return m_keys;
	}

	@Override
	public synchronized OutputStream encrypt(byte encryptionType, OutputStream data) throws EncryptionException {
		// A closed encrypter fails here for every type, before the type switch is reached.
		checkNotClosed();

		OutputStream out;
		
		// Only codes 1, 2, 3, 5 and 6 take the login path; every other code goes to the base
		// implementation.
		switch(encryptionType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				// During login, make sure that underlying algorithm type is respected.
				if( encryptionType != m_encMgr.getPublicEncryptionType() ) {
					// A type mismatch fails with code 327686 before any data is encrypted.
					throw new EncryptionException( 
						EncryptionManagerConstants.toStringEncryptionType(encryptionType)
						+ " != " + EncryptionManagerConstants.toStringEncryptionType(m_encMgr.getPublicEncryptionType()),
						ErrorCodes.ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE);					
				}
				
				// Server's True public key must be installed already by the caller
				if( !m_encMgr.hasAuthSignedKey() ) {
					// This is checked after the type match, so a mismatch is reported ahead of a
					// missing key.
					throw new EncryptionException("Not yet ready", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
				}

				// Public (login) encryption types use the specialized login encrypt
				// method of the encryption manager
				out = m_encMgr.encryptLogin(data);
				break;
				
			default:
				// Other algorithms, such as symmetric encryption types, use the base implementation.
				out = super.encrypt(encryptionType, data);
				break;
		}
		
		return out;
	}
}
