/*
 * Central logging service: holds named LogChannel objects, the ordered list of URL factories that
 * turn URL texts into outputs, and a cached timestamp string. start(Properties) builds channels
 * and outputs from a LOGSERVICE property group and falls back to a fixed default set when that
 * group is absent or configuring it fails before start. The println overloads all funnel into the
 * five-argument form, defaulting the channel to VMP_SYS and the level to INFO. Before start they
 * write straight through Platform; afterwards only registered channels receive records.
 */
package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.client.toolkit.services.log.ClientLogService;
import com.telrebex.client.toolkit.services.log.LogException;
import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.client.toolkit.services.log.LogURLFactory;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.StringTokenizer;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

/**
 * Class LogServiceImpl.
 */
public final class LogServiceImpl extends AbstractService implements ClientLogService, ServiceFactory
{
	private static final IFormat			s_timestampFormat	= Platform.createTimestampFormat("yyyy.MM.dd HH:mm:ss", false);
	/**
	 * Time at which m_timestamp was last formatted; see getTimestamp.
	 */
	private long							m_currentTime;
	private String							m_timestamp;
	private final IVector					m_urlFactories;
	/**
	 * Milliseconds the cached timestamp stays in use; 10000 by default, configured in seconds.
	 */
	protected int							m_timeIncrement;
	protected final IHashtable				m_channels;
	private Client							m_client;

	public LogServiceImpl(Client client)
	{
		super("Log Service");
		m_urlFactories = Platform.createVector();
		m_timeIncrement = 10000;
		m_channels = Platform.createHashtable();
		m_client = client;

		// Order matters: createURL asks factories in registration order and uses the first
		// non-null result.
		registerURLFactory(new StdOutURLFactory(this));
		registerURLFactory(new StdErrURLFactory(this));
		registerURLFactory(new ChannelURLFactory(this));
	}

	/**
	 * @return The client
	 */
	public Client getClient()
	{
		return m_client;
	}

	/**
	 * Lookup the client service
	 * 
	 * @return The ClientLogService instance
	 */
	public Service create()
	{
		return this;
	}

	/**
	 * Method start.
	 * 
	 * @param properties
	 *            The configuration properties
	 */
	public void start(Properties properties)
	{
		// A missing LOGSERVICE group skips configuration entirely and leads to the defaults below.
		Properties p1 = properties.getProperties("LOGSERVICE", false);
		if (p1 != null)
		{
			try
			{
				try
				{
					// Seconds converted to milliseconds, e.g. 5 becomes 5000; without the key the
					// 10000 default stays.
					m_timeIncrement = p1.getIntWithCheck("LOG_TIME_INCREMENT") * 1000;
				} catch (PropertyNotFoundException pnfe)
				{
				}

				addChannels(p1, p1.getStringArrayWithCheck("LOG_CHANNEL_ENABLED"), true);

				// A missing disabled list arrives as null, which addChannels skips.
				addChannels(p1, p1.getStringArray("LOG_CHANNEL_DISABLED", null), false);

				IEnumeration enumeration = m_channels.elements();

				while (enumeration.hasMoreElements())
				{
					String channelName = ((LogChannel) enumeration.nextElement()).getName();
					// Each token becomes one output; without a LOG_URL_ key a channel forwards to
					// VMP_SYS. For VMP_SYS itself that default is rejected as cyclic, the
					// LogException lands in the catch below, and the defaults take over.
					StringTokenizer tokenizer = new StringTokenizer(p1.getString("LOG_URL_" + channelName, "channel://VMP_SYS"));
					while (tokenizer.hasMoreTokens())
					{
						addURL(channelName, tokenizer.nextToken());
					}
				}

				start();
			} catch (Exception exception)
			{
				// The service is not started yet, so this message goes straight through Platform.
				println(ClientException.getErrorString(exception, "initialize", "ClientLogService"), LogConstants.ERROR);
			}
		}
		// Also reached after a failed configuration; channels it already added keep their
		// settings, because addChannel ignores names that exist.
		if (!isStarted())
		{
			initializeDefaults();
			start();
		}
	}

	private void initializeDefaults()
	{
		try
		{
			// VMP_SYS is the only default channel that writes to an output directly; all others
			// forward to it, and it only passes ERROR (70) and above.
			addChannel("VMP_SYS", 70, true);
			addURL("VMP_SYS", "stdout:");

			String s;

			s = "VMP_SYS_NET";
			addChannel(s, 70, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_REALSYNC";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_DX";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_REPOSITORY";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_VDSC";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_VRPC";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_VSSC";
			addChannel(s, 60, true);
			addURL(s, "channel://VMP_SYS");

			s = "VMP_MSCRIPT";
			addChannel(s, 50, true);
			addURL(s, "channel://VMP_SYS");

		} catch (Exception exception)
		{
			println(ClientException.getErrorString(exception, "initializeDefaults", "ClientLogService"), LogConstants.ERROR);
		}
	}

	private void addChannels(Properties properties, String[] channels, boolean enabled)
	{
		int j;
		String i;
		if (channels != null)
		{
			for (j = 0; j < channels.length; j++)
			{
				i = channels[j];
				// LOG_LEVEL_<name> may hold a level name or a number; without it the channel gets
				// INFO, since parseLogLevel(50) yields "INFO", which parses back to 50.
				addChannel(i, parseLogLevel(properties.getString("LOG_LEVEL_" + i, parseLogLevel(50))), enabled);
			}
		}
	}

	/**
	 * Method stop.
	 */
	public void stop()
	{
		// Closes the outputs of every channel before the base service stops.
		IEnumeration enumeration = m_channels.elements();
		while (enumeration.hasMoreElements())
		{
			((LogChannel) enumeration.nextElement()).close();
		}
		super.stop();
	}

	/**
	 * Only marks caches stale; each channel recomputes on its next getPrintableLevel call.
	 */
	private void resetPrintableLevels()
	{
		IEnumeration enumeration = m_channels.elements();
		while (enumeration.hasMoreElements())
		{
			((LogChannel) enumeration.nextElement()).resetPrintableLevel();
		}
	}

	LogChannel getChannel(String channelName)
	{
		return (LogChannel) m_channels.getItem(channelName);
	}

	public void println(String message)
	{
		println(message, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param message
	 * @param channelName
	 */
	public void println(String message, String channelName)
	{
		println(message, LogConstants.INFO, channelName);
	}

	public void println(Throwable throwable)
	{
		println(throwable, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param throwable
	 * @param channelName
	 */
	public void println(Throwable throwable, String channelName)
	{
		println(throwable, LogConstants.INFO, channelName);
	}

	/**
	 * Method println.
	 * 
	 * @param message
	 * @param level
	 */
	public void println(String message, int level)
	{
		println(message, level, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param message
	 * @param level
	 * @param channelName
	 */
	public void println(String message, int level, String channelName)
	{
		println(message, level, null, channelName);
	}

	/**
	 * Method println.
	 * 
	 * @param source
	 * @param message
	 * @param level
	 */
	public void println(Object source, String message, int level)
	{
		println(source, message, level, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param source
	 * @param message
	 * @param level
	 * @param channelName
	 */
	public void println(Object source, String message, int level, String channelName)
	{
		println(source, message, level, (Throwable) null, channelName);
	}

	/**
	 * Method println.
	 * 
	 * @param message
	 * @param level
	 * @param throwable
	 */
	public void println(String message, int level, Throwable throwable)
	{
		println(message, level, throwable, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param message
	 * @param level
	 * @param throwable
	 * @param channelName
	 */
	public void println(String message, int level, Throwable throwable, String channelName)
	{
		println(null, message, level, throwable, channelName);
	}

	/**
	 * Method println.
	 * 
	 * @param throwable
	 * @param level
	 */
	public void println(Throwable throwable, int level)
	{
		println(throwable, level, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param throwable
	 * @param level
	 * @param channelName
	 */
	public void println(Throwable throwable, int level, String channelName)
	{
		// Passes a null message, so outputs print an empty record line followed by the throwable.
		println(null, level, throwable, channelName);
	}

	/**
	 * Method println.
	 * 
	 * @param source
	 * @param message
	 * @param level
	 * @param throwable
	 */
	public void println(Object source, String message, int level, Throwable throwable)
	{
		println(source, message, level, throwable, "VMP_SYS");
	}

	/**
	 * Method println.
	 * 
	 * @param source
	 * @param message
	 * @param level
	 * @param throwable
	 * @param channelName
	 */
	public void println(Object source, String message, int level, Throwable throwable, String channelName)
	{
		// Records for unknown channels are dropped silently once started.
		if (isStarted())
		{
			LogChannel channel = getChannel(channelName);
			if (channel != null)
			{
				channel.print(channelName, source, message, level, throwable);
			}
		} else
		{
			// Before start, no channel exists yet to filter records, so level and channel name are
			// ignored and everything is printed.
			if (message != null)
			{
				Platform.println(message, true);
			}
			if (throwable != null)
			{
				Platform.printStackTrace(throwable, true);
			}
		}
	}

	/**
	 * Method addChannel.
	 * 
	 * @param channelName
	 * @param level
	 * @param enabled
	 * @return boolean
	 */
	public boolean addChannel(String channelName, int level, boolean enabled)
	{
		// A duplicate name returns false and leaves the existing channel with its level and
		// outputs untouched.
		boolean addedChannel;
		synchronized (m_channels)
		{
			if (m_channels.containsKey(channelName))
			{
				addedChannel = false;
			} else
			{
				m_channels.putItem(channelName, new LogChannel(this, channelName, level, enabled));
				addedChannel = true;
			}
		}
		return addedChannel;
	}

	/**
	 * Method removeChannel.
	 * 
	 * @param channelName
	 * @return boolean
	 */
	public boolean removeChannel(String channelName)
	{
		LogChannel channel = getChannel(channelName);
		boolean removedChannel;
		if (channel != null)
		{
			channel.close();
			m_channels.remove(channelName);
			// Channels that forwarded here derived their cached level from this one, so all caches
			// are recomputed.
			if (isStarted())
			{
				resetPrintableLevels();
			}
			removedChannel = true;
		} else
		{
			removedChannel = false;
		}
		return removedChannel;
	}

	/**
	 * Method setChannelEnabled.
	 * 
	 * @param channelName
	 * @param enabled
	 */
	public void setChannelEnabled(String channelName, boolean enabled)
	{
		LogChannel channel = getChannel(channelName);
		if (channel != null)
		{
			channel.setEnabled(enabled);
			if (isStarted())
			{
				resetPrintableLevels();
			}
		}
	}

	/**
	 * Method isChannelEnabled.
	 * 
	 * @param channelName
	 * @return boolean
	 */
	public boolean isChannelEnabled(String channelName)
	{
		LogChannel channel = getChannel(channelName);
		return channel != null ? channel.isEnabled() : false;
	}

	/**
	 * Method setChannelLevel.
	 * 
	 * @param channelName
	 * @param level
	 */
	public void setChannelLevel(String channelName, int level)
	{
		LogChannel channel = getChannel(channelName);
		if (channel != null)
		{
			// An unchanged level causes neither a reset nor the notice below.
			if (level != channel.getLevel())
			{
				channel.setLevel(level);
				if (isStarted())
				{
					resetPrintableLevels();
					// The notice goes through the channel just changed, so it only appears if that
					// channel now accepts INFO.
					println("Channel level set to: " + parseLogLevel(level), LogConstants.INFO, channelName); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Method getChannelLevel.
	 * 
	 * @param channelName
	 * @return int
	 */
	public int getChannelLevel(String channelName)
	{
		LogChannel channel = getChannel(channelName);
		// Integer.MAX_VALUE for an unknown channel means no level would print there.
		return channel != null ? channel.getLevel() : Integer.MAX_VALUE;
	}

	/**
	 * Method isPrintable.
	 * 
	 * @param level
	 * @param channelName
	 * @return boolean
	 */
	public boolean isPrintable(int level, String channelName)
	{
		LogChannel channel = getChannel(channelName);
		// Compares against the combined printable level, not the raw channel level, so callers can
		// skip building messages no output would print.
		return channel != null ? channel.getPrintableLevel() <= level : false;
	}

	/**
	 * Method isPrintable.
	 * 
	 * @param level
	 * @return boolean
	 */
	public boolean isPrintable(int level)
	{
		return isPrintable(level, "VMP_SYS");
	}

	/**
	 * Method parseLogLevel.
	 * 
	 * @param level
	 * @return String
	 */
	public static String parseLogLevel(int level)
	{
		String string;
		// Levels without a name fall back to their number as text, e.g. 55 gives "55".
		switch (level)
		{
		case 10:
			string = "FINEST";
			break;
		case 20:
			string = "FINER";
			break;
		case 30:
			string = "FINE";
			break;
		case 40:
			string = "CONFIG";
			break;
		case 50:
			string = "INFO";
			break;
		case 60:
			string = "WARNING";
			break;
		case 70:
			string = "ERROR";
			break;
		default:
			string = Platform.toString(level);
		}
		return string;
	}

	/**
	 * Method parseLogLevel.
	 * 
	 * @param text
	 * @return int
	 */
	public static int parseLogLevel(String text)
	{
		// Case-insensitive inverse of the method above; anything else goes to Platform.parseInt,
		// so "warning" gives 60 and "55" gives 55.
		return Platform.compareStringsIgnoreCase(text, "ERROR") == 0 ? 70
				: Platform.compareStringsIgnoreCase(text, "WARNING") == 0 ? 60
						: Platform.compareStringsIgnoreCase(text, "INFO") == 0 ? 50
								: Platform.compareStringsIgnoreCase(text, "CONFIG") == 0 ? 40
										: Platform.compareStringsIgnoreCase(text, "FINE") == 0 ? 30
												: Platform.compareStringsIgnoreCase(text, "FINER") == 0 ? 20
														: Platform.compareStringsIgnoreCase(text, "FINEST") == 0 ? 10 : Platform.parseInt(text);
	}

	/**
	 * Method getTimestamp.
	 * 
	 * @return String
	 */
	public synchronized String getTimestamp()
	{
		// Example: with the default 10000 ms, a string formatted at time T is returned unchanged
		// for every call before T+10000, so the shown seconds can lag by almost ten seconds;
		// synchronization keeps the time and string pair consistent.
		long currentTime = Platform.getCurrentTime();
		if (currentTime >= m_currentTime + m_timeIncrement)
		{
			m_currentTime = currentTime;
			m_timestamp = s_timestampFormat.format(Platform.createDate(currentTime, false));
		}
		return m_timestamp;
	}

	/**
	 * Method addURL.
	 * 
	 * @param channelName
	 * @param text
	 * @return boolean
	 * @throws LogException
	 */
	public boolean addURL(String channelName, String text) throws LogException
	{
		LogChannel channel = getChannel(channelName);
		// An unknown channel returns false without throwing.
		return channel != null ? channel.addURL(text) : false;
	}

	/**
	 * Method removeURL.
	 * 
	 * @param channelName
	 * @param text
	 * @return boolean
	 */
	public boolean removeURL(String channelName, String text)
	{
		LogChannel channel = getChannel(channelName);
		if (channel == null)
		{
			return false;
		} else
		{
			// Reset before the removal is fine, because levels are recomputed lazily on next use.
			if (isStarted())
			{
				resetPrintableLevels();
			}
			return channel.removeURL(text);
		}
	}

	/**
	 * Method registerURLFactory.
	 * 
	 * @param urlFactory
	 */
	public void registerURLFactory(LogURLFactory urlFactory)
	{
		// Appended after the three built-in factories, so texts they accept never reach a later
		// one.
		m_urlFactories.addElement(urlFactory);
	}

	LogURL createURL(String channelName, String text) throws LogException
	{
		LogURL urlFactory = null;
		IEnumeration enumeration = m_urlFactories.elements();
		while (urlFactory == null && enumeration.hasMoreElements())
		{
			// A factory may also throw, as the channel factory does for a missing or cyclic
			// target, which ends the search at once.
			urlFactory = ((LogURLFactory) enumeration.nextElement()).createURL(channelName, text);
		}
		if (urlFactory == null)
		{
			throw new LogException("Invalid URL: " + text, LogException.INVALID_URL);
		} else
		{
			return urlFactory;
		}
	}
}
