/*
 * Signals an encryption failure; each constructor passes straight to WrappedException, carrying
 * either an error code or a wrapped cause, each with an optional message.
 */
package com.telrebex.common.toolkit.bl.encryption;

import com.telrebex.common.toolkit.bl.WrappedException;

public class EncryptionException extends WrappedException
{
	public EncryptionException(int iErrorCode)
	{
		super(iErrorCode);
	}
	public EncryptionException(String strMessage, int iErrorCode)
	{
		super(strMessage, iErrorCode);
	}
	public EncryptionException(Throwable cause)
	{
		super(cause);
	}
	public EncryptionException(String strMessage, Throwable cause)
	{
		super(strMessage, cause);
	}
}
