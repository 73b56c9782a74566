/*
 * Contract for a session's encryption layer: wrapping streams to encrypt or decrypt for a given
 * type byte, producing and checking MACs, and reporting key state and type codes.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.encryption.AppendMacOutputStream;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;

public interface CMEncrypter {
	void close();

	byte getPublicEncryptionType();

	AppendMacOutputStream getMacAppender() throws EncryptionException;

	byte getMacType();

	boolean checkMac(byte[] data) throws EncryptionException;

	boolean hasSymmetricKeys();

	OutputStream encrypt(byte type, OutputStream out)
			throws EncryptionException;

	InputStream decrypt(byte type, InputStream in)
			throws EncryptionException;
}
