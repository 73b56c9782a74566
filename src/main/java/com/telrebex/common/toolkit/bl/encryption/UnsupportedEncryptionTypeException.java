/*
 * Encryption exception whose error code is always ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE;
 * callers supply only the message text.
 */
package com.telrebex.common.toolkit.bl.encryption;

import com.telrebex.common.toolkit.platform.ErrorCodes;

public class UnsupportedEncryptionTypeException extends EncryptionException
{
	public UnsupportedEncryptionTypeException(String strMessage)
	{
		super(strMessage, ErrorCodes.ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE);
	}
}
