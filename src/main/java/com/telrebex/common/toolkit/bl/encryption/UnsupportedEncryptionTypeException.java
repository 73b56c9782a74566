package com.telrebex.common.toolkit.bl.encryption;

/**
 * Every instance carries the same fixed error code. Only the message varies.
 */
public class UnsupportedEncryptionTypeException extends EncryptionException
{
	public UnsupportedEncryptionTypeException(String strMessage)
	{
		super(strMessage, 327686);
	}
}
