package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;

/**
 * Abstraction of client-specific communications encryption capability.
 * You can have various flavors of encryption over
 * communications links.  This abstracts out the different capabilities of 
 * asymmetric and symmetric encryption of materials.
 */
public interface ClientCMEncrypter extends CMEncrypter {

	/**
	 * Return the internal buffer used to maintain the symmetrical decryption 
	 * keys.  This is used to send packets to the server to provide it with the
	 * decryption keys. 
	 * @return key buffer
	 * @throws EncryptionException
	 */
	byte[] getSymmetricKeys() throws EncryptionException;
}
