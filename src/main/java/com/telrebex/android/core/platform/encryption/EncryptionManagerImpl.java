/*
 * Supplies the RC4 ciphers that the inherited client encryption manager builds from a key.
 * Decryption always gets a fresh RC4Engine, while encryption gets one only when the requested burn
 * size is zero, and otherwise fails with a general encryption error.
 */
package com.telrebex.android.core.platform.encryption;

import com.telrebex.common.core.bl.encryption.Cipher;
import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.j2sebasic.core.platform.encryption.client.ClientSecEncryptionManager;

public class EncryptionManagerImpl extends ClientSecEncryptionManager
{
	/**
	 * Creates an instance of the manager.
	 * @param log The log to write messages to.
	 */
	public EncryptionManagerImpl(WrapperLog log, byte devType, byte devSubtype, String os, String appName)
			throws IOException, InvalidSignedKeyException
	{
		super(log, devType, devSubtype, os, appName);
	}

	@Override
	protected Cipher createRc4DecryptCipher(byte[] key)
			throws EncryptionException
	{
		return new RC4Engine(key);
	}

	@Override
	protected Cipher createRc4EncryptCipher(byte[] key, long burnSize)
			throws EncryptionException
	{
		// RC4Engine has no call to skip keystream bytes, so any nonzero burn size, negative values
		// included, reaches the exception below.
		if (burnSize == 0)
		{
			return new RC4Engine(key);
		}		
		throw new EncryptionException("Burning of RC4 cipher not supported", ErrorCodes.ERR_ENCRYPTION_GENERAL_ERROR);
	}
}
