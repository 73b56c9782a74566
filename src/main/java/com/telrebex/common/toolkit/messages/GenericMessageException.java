/*
 * Exception for the messages code that carries either an explicit error code or a wrapped cause.
 */
package com.telrebex.common.toolkit.messages;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class GenericMessageException extends WrappedException
{
	public GenericMessageException()
	{
		this(ErrorCodes.ERR_MESSAGES_GENERAL) ;
	}
	public GenericMessageException(int errorCode)
	{
		super(errorCode) ;
	}

	/**
	 * A wrapped cause always gets the communication-problem code, never the general one.
	 */
	public GenericMessageException(Throwable e)
	{
		super(e, ErrorCodes.ERR_MESSAGES_COMMUNICATION_PROBLEM) ;
	}
}
