/*
 * Encryption exception for a signed key that fails validation. The no-argument and message-only
 * constructors set ERR_ENCRYPTION_INVALID_SIGNED_KEY as the error code; the two constructors that
 * take a cause pass only the message and cause to the superclass.
 */
package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class InvalidSignedKeyException extends EncryptionException {

	public InvalidSignedKeyException()
	{
		super(ErrorCodes.ERR_ENCRYPTION_INVALID_SIGNED_KEY);
	}

	public InvalidSignedKeyException(String strMessage)
	{
		super(strMessage, ErrorCodes.ERR_ENCRYPTION_INVALID_SIGNED_KEY);
	}
	public InvalidSignedKeyException(Throwable t)
	{
		super(t);
	}
	
	public InvalidSignedKeyException(String strMessage, Throwable t)
	{
		super(strMessage, t);
	}
}
