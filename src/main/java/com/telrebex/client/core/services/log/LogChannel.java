package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.services.log.LogException;
import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Class LogChannel.
 */
public final class LogChannel
{
	private final String			m_name;
	private int						m_level;
	private boolean					m_enabled;
	/**
	 * True when m_printableLevel must be recomputed before use.
	 */
	private boolean					m_calculatePrintableLevel;
	/**
	 * Lowest level that at least one output would accept, never below m_level; Integer.MAX_VALUE
	 * when disabled or without outputs.
	 */
	private int						m_printableLevel;
	private final IHashtable		m_urls;
	private final LogServiceImpl	m_log;

	LogChannel(LogServiceImpl log, String name, int level, boolean enabled)
	{
		m_urls = Platform.createHashtable();
		m_log = log;
		m_name = name;
		m_level = level;
		m_enabled = enabled;
		// Starts stale so the first getPrintableLevel call computes the value.
		m_calculatePrintableLevel = true;
	}

	/***************************************************************************************************
	 * Method getName.
	 * 
	 * @return String
	 */
	public String getName()
	{
		return m_name;
	}

	/***************************************************************************************************
	 * Method setEnabled.
	 * 
	 * @param enabled
	 */
	void setEnabled(boolean enabled)
	{
		if (m_enabled != enabled)
		{
			m_enabled = enabled;
			m_calculatePrintableLevel = true;
		}
	}

	/***************************************************************************************************
	 * Method isEnabled.
	 * 
	 * @return boolean
	 */
	boolean isEnabled()
	{
		return m_enabled;
	}

	/***************************************************************************************************
	 * Method setLevel.
	 * 
	 * @param level
	 */
	void setLevel(int level)
	{
		// Only an actual change marks the cache stale.
		if (m_level != level)
		{
			m_level = level;
			m_calculatePrintableLevel = true;
		}
		m_level = level;
	}

	/***************************************************************************************************
	 * Method getLevel.
	 * 
	 * @return int
	 */
	int getLevel()
	{
		return m_level;
	}

	/***************************************************************************************************
	 * Method resetPrintableLevel.
	 */
	void resetPrintableLevel()
	{
		m_calculatePrintableLevel = true;
	}

	/***************************************************************************************************
	 * Method getPrintableLevel.
	 * 
	 * @return int
	 */
	int getPrintableLevel()
	{
		if (m_calculatePrintableLevel)
		{
			LogURL url;
			IEnumeration enumeration;
			m_calculatePrintableLevel = false;
			m_printableLevel = Integer.MAX_VALUE;
			if (m_enabled)
			{
				enumeration = m_urls.elements();
				while (enumeration.hasMoreElements())
				{
					url = (LogURL) enumeration.nextElement();
					m_printableLevel = Math.min(m_printableLevel, url.getPrintableLevel());
				}
				m_printableLevel = Math.max(m_printableLevel, m_level);
			}
		}
		return m_printableLevel;
	}

	/***************************************************************************************************
	 * Method print.
	 * 
	 * @param channelName
	 * @param source
	 * @param message
	 * @param level
	 * @param throwable
	 */
	void print(String channelName, Object source, String message, int level, Throwable throwable)
	{
		IEnumeration enumeration;
		LogURL url;
		// Cheap channel-wide test first, so most rejected records never touch the outputs.
		if (getPrintableLevel() <= level)
		{
			enumeration = m_urls.elements();
			while (enumeration.hasMoreElements())
			{
				url = (LogURL) enumeration.nextElement();
				// Second filter per output, since outputs can accept different ranges; e.g. at 60
				// a forwarding output reporting 70 is skipped while stdout: prints.
				if (url.getPrintableLevel() <= level)
				{
					url.print(channelName, source, message, level, throwable);
				}
			}
		}
	}

	/***************************************************************************************************
	 * Method close.
	 */
	void close()
	{
		IEnumeration enumeration = m_urls.elements();
		while (enumeration.hasMoreElements())
		{
			((LogURL) enumeration.nextElement()).close();
		}
	}

	/***************************************************************************************************
	 * Method addURL.
	 * 
	 * @param text
	 * @return boolean
	 * @throws LogException
	 */
	boolean addURL(String text) throws LogException
	{
		LogURL url;
		boolean addedURL;
		// Check, creation and insertion happen under one lock per channel, so one URL text never
		// gets two outputs; if createURL throws, nothing is stored.
		synchronized (m_urls)
		{
			if (m_urls.containsKey(text))
			{
				addedURL = false;
			} else
			{
				url = m_log.createURL(m_name, text);
				m_urls.putItem(text, url);
				addedURL = true;
			}
		}
		return addedURL;
	}

	/***************************************************************************************************
	 * Method removeURL.
	 * 
	 * @param text
	 * @return boolean
	 */
	boolean removeURL(String text)
	{
		LogURL url;
		boolean removedURL;
		url = (LogURL) m_urls.getItem(text);
		if (url != null)
		{
			// The output is closed before it leaves the table.
			url.close();
			m_urls.remove(text);
			removedURL = true;
		} else
		{
			removedURL = false;
		}
		return removedURL;
	}

	/***************************************************************************************************
	 * Method checkForCyclicRedirection.
	 * 
	 * @param cycle
	 * @param targetChannel
	 * @throws LogException
	 */
	void checkForCyclicRedirection(ArrayImpl cycle, LogChannel targetChannel) throws LogException
	{
		if (this == targetChannel)
		{
			StringBuffer buffer = new StringBuffer("Cyclic Redirection: ");
			int size = cycle.size();
			int i = 0;
			while (i < size)
			{
				buffer.append((String) cycle.getElement(i));
				buffer.append("->");
				i++;
			}
			buffer.append(targetChannel.getName());
			throw new LogException(buffer.toString(), 3);
		} else
		{
			int j = cycle.size();
			IEnumeration e = m_urls.elements();
			while (e.hasMoreElements())
			{
				LogURL u = (LogURL) e.nextElement();
				if (u instanceof ChannelURLFactory)
				{
					ChannelURLFactory f = (ChannelURLFactory) u;
					// Push before descending and remove index j afterwards, so every sibling
					// branch starts from the same path.
					cycle.add(m_name);
					f.getChannel().checkForCyclicRedirection(cycle, targetChannel);
					cycle.remove(j);
				}
			}
		}
	}
}
