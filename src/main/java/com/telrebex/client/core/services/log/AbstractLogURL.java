/*
 * Formats one log record into a single text line and hands it to a subclass's println, with
 * printStackTrace used for throwables; subclasses decide only where the text goes. Each of the
 * four constructor flags switches one prefix (timestamp, channel name, level name, thread), always
 * in that order, followed by the source's class name and the message. A throwable adds its own
 * line and stack trace, then one more of each for every WrapperException cause in turn.
 */
package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.WrapperException;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class AbstractLogURL implements LogURL
{
	private final LogServiceImpl	m_log;
	private final boolean			m_printChannel;
	private final boolean			m_printLevel;
	private final boolean			m_printTimestamp;
	private final boolean			m_printThread;

	public AbstractLogURL(LogServiceImpl log, boolean printChannel, boolean printLevel, boolean printTimestamp, boolean printThread)
	{
		m_log = log;
		m_printChannel = printChannel;
		m_printLevel = printLevel;
		m_printTimestamp = printTimestamp;
		m_printThread = printThread;
	}

	/**
	 * Returning 0 lets LogChannel's min/max combination ignore this output, so the channel's own
	 * level alone decides what reaches it.
	 */
	public int getPrintableLevel()
	{
		return 0;
	}

	/**
	 * Example with all flags on, channel VMP_SYS, level 50 and message "hi": "<timestamp> VMP_SYS
	 * <INFO> [<thread>] (<source class>) - hi"; a null source drops the parenthesised part and a
	 * null message leaves only the prefixes.
	 */
	public final void print(String channel, Object source, String message, int level, Throwable throwable)
	{
		try
		{
			StringBuffer buffer = new StringBuffer();
			if (m_printTimestamp)
			{
				// The log service caches this string, so it can lag the real time by up to its
				// configured time increment.
				buffer.append(m_log.getTimestamp());
				buffer.append(' ');
			}
			if (m_printChannel)
			{
				buffer.append(channel);
				buffer.append(' ');
			}
			if (m_printLevel)
			{
				buffer.append('<');
				buffer.append(LogServiceImpl.parseLogLevel(level));
				buffer.append(">");
				buffer.append(' ');
			}
			if (m_printThread)
			{
				buffer.append('[');
				buffer.append(Platform.toString(Platform.getCurrentThread()));
				buffer.append(']');
				buffer.append(' ');
			}
			if (source != null)
			{
				buffer.append("(");
				buffer.append(getClassName(source));
				buffer.append(") - ");
			}
			if (message != null)
			{
				buffer.append(message);
			}
			println(buffer.toString());
			if (throwable != null)
			{
				// The same buffer is reused; clearing it keeps the record line from being repeated
				// in front of the exception line.
				buffer.setLength(0);
				appendThrowable(buffer, throwable);
				println(buffer.toString());
				printStackTrace(throwable);
				Throwable cause;
				// Only WrapperException causes are followed; for any other throwable the chain
				// stops after the first stack trace.
				if (throwable instanceof WrapperException)
				{
					cause = ((WrapperException) throwable).getCause();
				} else
				{
					cause = null;
				}
				while (cause != null)
				{
					buffer.setLength(0);
					buffer.append("\nWraps: ");
					appendThrowable(buffer, cause);
					println(buffer.toString());
					printStackTrace(cause);
					if (cause instanceof WrapperException)
					{
						cause = ((WrapperException) cause).getCause();
					} else
					{
						cause = null;
					}
				}
			}
		} catch (Throwable throwable2)
		{
			// Any failure while formatting or writing is reported here and not rethrown, so
			// logging never raises an exception into the caller.
			Platform.printStackTrace(throwable2, true);
		}
	}

	public void close()
	{
	}

	private static void appendThrowable(StringBuffer buffer, Throwable throwable)
	{
		buffer.append(Platform.getClass(throwable).getName());
		String text = throwable.getMessage();
		if (text != null)
		{
			buffer.append(": ");
			buffer.append(text);
		}
	}

	public static String getClassName(Object o)
	{
		return StringTools.toStringTerse(Platform.getClass(o));
	}

	protected abstract void printStackTrace(Throwable throwable);

	protected abstract void println(String s);
}
