package com.telrebex.clientvdsc.core.bl.strings;

import com.telrebex.common.toolkit.bl.WrappedException;

public class StringsBundleException extends WrappedException
{

	/**
	 * Kept unchanged, e.g. the bundle file name, so callers can read it apart from the message
	 * text.
	 */
	private Object m_prm;

	/**
	 * Construct new exception object that does not use provided error message.
	 * @param id exception identifier.
	 */
	public StringsBundleException(int id)
	{
		super(id);
	}

	/**
	 * Constructs new exception that does not contain any message.
	 * @param src source exception.
	 */
	public StringsBundleException(Throwable src)
	{
		super(src);
	}

	/**
	 * Construct new exception object from the specified error identifier.
	 * @param id exception identifier.
	 * @param prm parameter identifying proper error message.
     * @param src source exception.
	 */
	public StringsBundleException(int id, Object prm, Throwable src)
	{
		super(id, prm, src, true);
		m_prm = prm;
	}

	/**
	 * Get non-translated message parameter value.
	 * @return message parameter value.
     */
	public Object getPrm()
	{
		return m_prm;
	}
}
