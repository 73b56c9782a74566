package com.telrebex.client.core.platform;

import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

//--------------------------------- classes ----------------------------------

/**
 * Platform specific client socket options. Used to store a log for socket
 * implementations.
 * 
 */
public abstract class ClientSocketOptions extends SocketOptions
{
	/***************************************************** attributes ***/

	protected final ILog m_log;
	/**
	 * Invariant: a period of 0 means the test is disabled, with timeout and repeat count 0.
	 * Otherwise 0 < timeout <= period and repeat count > 0.
	 */
	private final int m_socketTestPeriod;
	private final int m_socketTestTimeout;
	private final int m_socketTestRepeatCount;

	/***************************************************** methods ***/

	/**
	 * Create the socket options from the given properties.
	 * 
	 * @param log
	 *            An ILog for internal use.
	 * @param properties
	 *            Properties with configurations.
	 * @throws IOException
	 */
	public ClientSocketOptions(ILog log, Properties properties) throws IOException
	{
		m_log = log;
		// The property is given in seconds and stored in ms, e.g. 30 becomes 30000. The default 0
		// disables the test.
		m_socketTestPeriod = properties.getInt("SOCKET_TEST_PERIOD", SOCKET_TEST_PERIOD_DEFAULT) * 1000;
		if (m_socketTestPeriod < 0)
		{
			throw new IOException("SOCKET_TEST_PERIOD (" + m_socketTestPeriod + " ms) cannot be < 0");
		}
		if (m_socketTestPeriod == 0)
		{
			m_socketTestTimeout = 0;
			m_socketTestRepeatCount = 0;
		}
		else
		{
			// The timeout is read only when the test is enabled. The default 5 s gives 5000 ms. A
			// period of 30 with a timeout of 40 is rejected.
			m_socketTestTimeout = properties.getInt("SOCKET_TEST_TIMEOUT", SOCKET_TEST_TIMEOUT_DEFAULT) * 1000;
			if (m_socketTestTimeout <= 0)
			{
				throw new IOException("SOCKET_TEST_TIMEOUT (" + m_socketTestTimeout + " ms) cannot be <= 0");
			}
			if (m_socketTestTimeout > m_socketTestPeriod)
			{
				throw new IOException("SOCKET_TEST_TIMEOUT (" + m_socketTestTimeout
						+ " ms) cannot be > SOCKET_TEST_PERIOD (" + m_socketTestPeriod + " ms)");
			}
			// The repeat count is a plain count, not scaled to ms; the default is 10.
			m_socketTestRepeatCount = properties.getInt("SOCKET_TEST_REPEAT_COUNT", SOCKET_TEST_REPEAT_COUNT_DEFAULT);
			if (m_socketTestRepeatCount <= 0)
			{
				throw new IOException("SOCKET_TEST_REPEAT_COUNT (" + m_socketTestRepeatCount + ") cannot be <= 0");
			}
		}
	}

	/**
	 * @see SocketOptions#appendToUndecorated(StringBuffer, int)
	 */
	@Override
	public void appendToUndecorated(final StringBuffer s, final int ind)
	{
		final int ing = ind + 1;
		super.appendToUndecorated(s, ind);
		// Appends e.g. "socket-test-period/timeout/repeat=30000ms/5000ms/10".
		s.append("socket-test-period/timeout/repeat=");
		s.append(m_socketTestPeriod);
		s.append("ms");
		s.append('/');
		s.append(m_socketTestTimeout);
		s.append("ms");
		s.append('/');
		s.append(m_socketTestRepeatCount);
	}

	/**
	 * Get the log.
	 * 
	 * @return The log.
	 */
	public ILog getLog()
	{
		return m_log;
	}

	/**
	 * Get the socket test period, in ms.
	 * <p>
	 * Will return 0 if test is disabled.
	 * 
	 * @return The socket test period, in ms.
	 */
	@Override
	public int getSocketTestPeriod()
	{
		return m_socketTestPeriod;
	}

	/**
	 * Get the socket test timeout, in ms. Never greater than the socket test
	 * period; 0 if test is disabled.
	 * 
	 * @return The socket test timeout, in ms.
	 */
	@Override
	public int getSocketTestTimeout()
	{
		return m_socketTestTimeout;
	}

	/**
	 * Get the socket test repeat count; 0 if test is disabled.
	 * 
	 * @return The socket test repeat count.
	 */
	@Override
	public int getSocketTestRepeatCount()
	{
		return m_socketTestRepeatCount;
	}

	/* -------------------------------------------- end of methods ---- */
}

/* ------------------------------------------------------------------------ */
