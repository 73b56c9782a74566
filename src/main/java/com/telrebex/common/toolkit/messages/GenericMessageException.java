package com.telrebex.common.toolkit.messages;

import com.telrebex.common.toolkit.bl.WrappedException;

public class GenericMessageException extends WrappedException
{
	public GenericMessageException()
	{
		// The no-argument form passes its own fixed error code.
		this(720896) ;
	}
	public GenericMessageException(int errorCode)
	{
		super(errorCode) ;
	}

	public GenericMessageException(Throwable e)
	{
		super(e, 720898) ;
	}
}
