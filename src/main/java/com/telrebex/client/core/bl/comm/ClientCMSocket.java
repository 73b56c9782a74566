/*
 * Opens a client TCP connection, reads from it into byte buffers and keeps a record of how it
 * ended. The constructor checks its arguments and network availability, opens the platform
 * connection and both streams, and registers the connection with a selector for the manager and
 * session. receive() is synchronized and checks the results of earlier reads before reading again,
 * so that a disconnect is reported the same way on every later call. close() is not synchronized;
 * it marks the socket closed and then releases the streams and the connection through
 * close2NoException, which the constructor also uses on failure.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMByteBuffer;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.comm.CMSocket;
import com.telrebex.common.core.bl.comm.CMSocketConstants;
import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedExceptionErrorCodes;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.Platform;

public final class ClientCMSocket extends CMSocketConstants implements CMSocket
{
	/**
	 * Volatile so that a close() from another thread is seen by checkNotClosed without holding the
	 * receive lock.
	 */
	private volatile boolean m_bIsClosed;
	/**
	 * Result of the last successful read; checkCanReceive uses it with m_lastDisconn to decide
	 * what the next receive returns.
	 */
	private int m_lastRecvRes;
	/**
	 * Non-null once the peer closed or a read failed; it holds the details used to rebuild the
	 * disconnect exception.
	 */
	private ClientDisconnectedInfo m_lastDisconn;
	private final ClientCMManagerImpl m_mgr;
	private final WrapperLog m_log;
	private volatile SocketConnection m_conn;
	private OutputStream m_out;
	private InputStream m_in;

	/**
	 * Returns true if this Socket is closed.
	 */
	boolean isClosed()
	{
		return m_bIsClosed;
	}

	/**
	 * Not synchronized, so that close() does not wait on an active read.
	 */
	public final void close()
	{
		// The flag is set before anything is released, so a caller that checks isClosed() during
		// the release already sees the socket as closed.
		m_bIsClosed = true;
		close2NoException();
		m_lastRecvRes = -1;
		m_lastDisconn = null;
	}

	private void checkNotClosed() throws CMIllegalOperationException
	{
		if (isClosed())
		{
			throw new CMIllegalOperationException("Socket closed");
		}
	}

	private void closeNoException(InputStream in)
	{
		if (in == null)
		{
			return;
		}
		try
		{
			in.close();
		}
		catch (IOException e)
		{
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(LogConstants.FINE, "Cannot release input stream on close;  " +
					CMFormat.toStringTerse(e));
			}
		}
	}

	private void closeNoException(OutputStream out)
	{
		if (out == null)
		{
			return;
		}
		try
		{
			out.close();
		}
		catch (IOException e)
		{
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(LogConstants.FINE, "Cannot release output stream on close;  " +
					CMFormat.toStringTerse(e));
			}
		}
	}

	/**
	 * Returns the value which should be returned by a Socket receive.
	 */
	private int checkCanReceive(String sModuleName) throws CMDisconnectedException, CMIllegalOperationException
	{
		checkNotClosed();
		// With no disconnect recorded, 0 tells receive to go on and read. After end of stream,
		// m_lastRecvRes is -1, so every later call returns -1 without reading. After a failed
		// read, m_lastRecvRes still holds the earlier non-negative count (say 12), so the stored
		// exception is thrown again.
		if (m_lastDisconn == null)
		{
			return 0;
		}
		if (m_lastRecvRes < 0)
		{
			return m_lastRecvRes;
		}
		throw m_lastDisconn.createCMDisconnectedException(sModuleName);
	}

	private void throwCMDisconnectedException(String sModuleName, String sDiscMsg,
		int nDiscType, Exception e) throws CMDisconnectedException
	{
		m_lastDisconn = new ClientDisconnectedInfo(sDiscMsg, nDiscType, e);
		throw m_lastDisconn.createCMDisconnectedException(sModuleName);
	}

	private void throwCMDisconnectedException(String sModuleName, IOException e)
		throws CMDisconnectedException
	{
		throwCMDisconnectedException(sModuleName, Platform.toString(e),
			getDisconnectType(e), e);
	}

	/**
	 * The helper always throws. The second throw is there only because Java cannot see that, and
	 * the method still needs a return or a throw.
	 */
	private int returnDisconnectOrThrowException(IOException e) throws CMDisconnectedException
	{
		throwCMDisconnectedException("System recv" /*sModuleName*/, e);
		throw new CMDisconnectedException("Unexpected fall through");
	}

	public ClientCMSocket(WrapperLog wl, CMSessionImpl session,
		ClientCMManagerImpl mgr, CMRawAddress rawaddr, SocketOptions opts, 
		Selector selector) throws CMException
	{
		if (wl == null || session == null || mgr == null || selector == null)
		{
			throw new  com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad null argument");
		}
		m_log = wl;
		m_mgr = mgr;
		if (rawaddr == null)
		{
			throw new  com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad null argument");
		}
		// Fails early with NO_NETWORK when there is no network and the manager cannot enable one
		// for this host. This also records the disconnect in m_lastDisconn.
		if (!mgr.isNetworkAvailable() && !mgr.isNetworkCouldBeEnabledFor(rawaddr.getHostName()))
		{
			throwCMDisconnectedException("System send", null,
				CMDisconnectedExceptionErrorCodes.NO_NETWORK, null);
		}
		if (m_log.isPrintable(LogConstants.FINE))
		{
			m_log.println(LogConstants.FINE, "Connecting to: " + Platform.toString(rawaddr));
		}
		try
		{
			m_conn = CorePlatformRegistry.getPlatform().createSocketConnection(
					rawaddr.getHostName(), rawaddr.getPort(), opts);
			m_out = m_conn.openOutputStream();
			m_in = m_conn.openInputStream();
			// Registration hands readiness events for this connection to the manager, tagged with
			// the session.
			m_conn.register(selector, m_mgr, session);
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(LogConstants.FINE, "Connected to: " + toString());
			}
		}
		catch (IOException e)
		{
			if (m_log.isPrintable(LogConstants.FINE))
			{
				m_log.println(LogConstants.FINE, "Failed to connect to: " + toString() +
					" - " + CMFormat.toStringTerse(e));
			}
			// Releases whatever part of the connection was opened before the failure, whether that
			// is only the connection or also one stream.
			close2NoException();
			throw 0 != 0? null: CMException.convertToCMException(e);
		}
	}

	/**
	 * Get string representation of this.
	 */
	public String toString()
	{
		return Platform.toString(m_conn);
	}

	private int getDisconnectType(IOException e)
	{
		if (e instanceof CMDisconnectedException)
		{
			return ((CMDisconnectedException)e).getType();
		}
		return CMDisconnectedExceptionErrorCodes.GENERIC;
	}

	public synchronized int receive(CMByteBuffer buf) throws CMException
	{
		InputStream in;
		in = m_in;
		// close() sets m_in to null, so a receive after close fails here before checkCanReceive
		// runs.
		if (in == null)
		{
			throw new CMIllegalOperationException("Socket closed");
		}
		int n = checkCanReceive("System recv");
		if (n < 0)
		{
			return m_lastRecvRes;
		}
		try
		{
			// Reads at most buf.remaining() bytes into the backing array at the current position.
			// A negative count means end of stream.
			n = in.read(buf.array(), buf.position(), buf.remaining());
			if (n < 0)
			{
				// Records the peer close. Together with the -1 stored below, this makes later
				// calls return -1.
				m_lastDisconn = new ClientDisconnectedInfo("Closed by remote side");
			}
			else if (n > 0)
			{
				// Advances the position by the bytes read, so repeated reads append after the
				// earlier data.
				buf.position(buf.position() + n);
			}
		}
		catch(IOException e)
		{
			return returnDisconnectOrThrowException(e);
		}
		m_lastRecvRes = n;
		return m_lastRecvRes;
	}

	private void close2NoException()
	{
		// Both streams are closed before the connection that opened them. All three fields are
		// nulled even if a close fails.
		closeNoException(m_out);
		closeNoException(m_in);
		if (m_conn != null)
		{
			try
			{
				m_conn.close();
			}
			catch (IOException e)
			{
				if (m_log.isPrintable(LogConstants.FINE))
				{
					m_log.println(LogConstants.FINE, "Ignored StreamConnection close " +
						"error.  Server unreachable or MDS timeout;  " +
						CMFormat.toStringTerse(e));
				}
			}
			m_conn = null;
		}
		m_out = null;
		m_in = null;
	}

	public OutputStream getOutputStream() throws CMException
	{
		return m_out;
	}

	public SocketConnection getSocketConnection()
	{
		return m_conn;
	}
}
