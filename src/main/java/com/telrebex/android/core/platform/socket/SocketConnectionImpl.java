/*
 * Opens a TCP client socket and exposes it as the toolkit's input and output streams, marking the
 * connection invalid when Android reports a network change. The constructor maps connect failures
 * to disconnect error codes and then registers a broadcast receiver. The receiver sets a shared
 * volatile flag when the network is lost, when Wi-Fi disconnects, or when the screen stays off
 * longer than the sleep timeout. Both stream wrappers check that flag before touching the socket,
 * so I/O fails with an IOException once it is set. close releases the streams and the socket, then
 * unregisters the receiver.
 */
package com.telrebex.android.core.platform.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.cldc2.core.platform.OutputStreamImpl;
import com.telrebex.common.core.bl.io.AbstractSelectableConnection;
import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.platform.PeekableInputStream;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedExceptionErrorCodes;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketConnectionImpl extends AbstractSelectableConnection implements SocketConnection {

	/**
	 * Shared by all instances, so each connection in the process gets its own id starting at 0,
	 * used only in toString.
	 */
	private static final AtomicInteger s_nextId = new AtomicInteger();
	private final int m_id = s_nextId.getAndIncrement();
	private final ILog m_log;

	private Socket m_socket;
	private OutputStreamImpl m_out;
	private PeekableInputStream m_in;
	/**
	 * Volatile because the broadcast callback writes it while other threads read it during I/O. It
	 * only ever goes from false to true, so once invalidated a connection stays invalid and a new
	 * one must be opened.
	 */
	private volatile boolean m_bConnectivityChanged;
	
	/**
	 * Recorded once after connecting and used only in the receiver's log lines.
	 */
	private int m_networkType;
	private Context m_context;
	private final ConnectivityBroadcastReceiver m_connectivityReceiver;
	
	private int m_socketSleepTimeout;
	/**
	 * Set at construction and at each screen-off broadcast; the screen-on handler measures the
	 * sleep from this value.
	 */
	private long m_lastSleepTime;
	
	public SocketConnectionImpl(final Context context, String host, int port, 
			AndroidSocketOptions options) throws IOException {
		// Fails fast with NO_NETWORK before creating any socket.
		if (!Network.isAvailable(context)) {
			throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.NO_NETWORK);
		}
		try {
			try {
				m_log = options.getLog();
				final int timeout = options.getSocketTimeout();
				m_socketSleepTimeout = options.getSocketSleepTimeout();
				m_socket = new Socket();
				// The timeout comes from AndroidSocketOptions in milliseconds, so it is 30000 ms
				// with the defaults.
				m_socket.connect(new InetSocketAddress(InetAddress.getByName(host), port), timeout);
				// Linger on with a zero timeout makes close reset the connection and drop any
				// unsent data instead of shutting it down gracefully.
				m_socket.setSoLinger(true, 0);
				m_out = wrap(m_socket.getOutputStream());
				m_in = new PeekableInputStream(wrap(m_socket.getInputStream()));
			} 
			catch (ConnectException e) {
				// Only a refusal reported by this message prefix becomes REFUSED; any other
				// ConnectException is rethrown and wrapped by the outer catch.
				if (e.getMessage().startsWith("Connection refused")) {
					throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.REFUSED, e);
				} else {
					throw e;
				}
			}
			catch (UnknownHostException e) {
				// An unresolvable host is reported with the same REFUSED code as a refused
				// connection.
				throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.REFUSED, e);
			}
			catch (SocketTimeoutException e) {
				String message = e.getMessage();
				if (message != null && message.indexOf("is not connected") != -1) {
					// A timeout whose message contains "is not connected" counts as REFUSED; any
					// other timeout is wrapped as a plain IOException.
					throw new CMDisconnectedException(CMDisconnectedExceptionErrorCodes.REFUSED, e);
				} else {
					throw e;
				}
		    }
		} catch (java.io.IOException ioe) {
			// Wraps the standard java.io exception in the toolkit IOException type that the
			// constructor declares.
			throw new IOException(ioe);
		}
		
		m_networkType = Network.getActiveNetworkType(context);

		// Register for Connectivity Change action -  this is needed to monitor Network
		// state change and invalidate socket
		
		m_context = context;
		// Starts the sleep clock at construction, so a screen-on event that arrives before any
		// screen-off is measured from the time the connection was made.
		m_lastSleepTime = System.currentTimeMillis();
		m_connectivityReceiver = new ConnectivityBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		// if sleep is needed (greater then 0) - start monitoring until connection registers screen on/off event
		if (m_socketSleepTimeout > 0) {
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
		}
		// Registered only after the socket connected. If connecting throws, no receiver is left
		// behind, but the partly built socket is not closed here.
		m_context.registerReceiver(m_connectivityReceiver, filter);

	}
	
	/**
	 * Called before every real socket read and before every flush of buffered output, so once the
	 * flag is set no further bytes reach or leave the socket.
	 */
	private void assertConnectivityNotChanged() throws IOException {
		// if connectivity change is detected -  assert connection closing (invalidate)
		if (m_bConnectivityChanged) {
			throw new IOException("Android SocketConnection: socket invalidated due to connectivity change");
		}
	}
	
	@Override
	public String toString() {
		Socket socket = m_socket;
		// After close the socket field is null, so this prints "[]#" plus the id instead of the
		// remote address.
		String s = (socket == null) ? "[]" : socket.getRemoteSocketAddress().toString();
		s += '#';
		s += m_id;
		return s;
	}

	/**
	 * Makes reads sticky: after the first failure, every later read throws a new IOException
	 * carrying the first error's text, and after the first negative result (end of stream), every
	 * later read returns that value again without touching the socket.
	 */
	private InputStreamImpl wrap(InputStream is) {
		return new InputStreamImpl(is) {
			private String m_lastError = null;
			// Starts non-negative so the first read goes through to the socket.
			private int m_nLastRes = 2011;
			
			@Override
			public int read(byte buf[], int offset, int size) throws IOException {
				if (m_lastError != null) { 
					throw new IOException(m_lastError);
				}
				if (m_nLastRes < 0) { 
					return m_nLastRes;
				}
				try {
					assertConnectivityNotChanged();
					m_nLastRes = super.read(buf, offset, size);
					return m_nLastRes;
				} catch (IOException e) {
					m_lastError = e.toString();
					throw e;
				} catch (RuntimeException e) {
					m_lastError = e.toString();
					throw e;
				}
			}

			@Override
			public int read() throws IOException {
				if (m_lastError != null) {
					throw new IOException(m_lastError);
				}
				if (m_nLastRes < 0) {
					return m_nLastRes;
				}
				try {
					assertConnectivityNotChanged();
					m_nLastRes = super.read();
					return m_nLastRes;
				} catch (IOException e) {
					m_lastError = e.toString();
					throw e;
				} catch (RuntimeException e) {
					m_lastError = e.toString();
					throw e;
				}
			}
		};
	}

	/**
	 * OutputStream with buffering enabled.
	 * 
	 * @param os the original OutputStream
	 * @return OutputStreamImpl with buffering
	 */
	private OutputStreamImpl wrap(OutputStream os) {
		return new OutputStreamImpl(os) {
			// Math.min yields 65536, so at most 65535 bytes are held before a drain.
			private final int BUFF_SIZE = Math.min(65536 * 127, 65536); 
			private byte[] buffer = new byte[BUFF_SIZE];
			private int m_nBufferEnd = 0;
			
			@Override
			public void write(byte b[], int off, int len) throws IOException {
				// Data is buffered only while it fits. For example, with 65000 bytes buffered and
				// len 600 the sum 65600 is not below 65536, so the 65000 bytes are drained first
				// and the 600 are written straight to the socket, which keeps the byte order.
				if (m_nBufferEnd + len < BUFF_SIZE) {
					System.arraycopy(b, off, buffer, m_nBufferEnd, len);
					m_nBufferEnd += len;
				} else {
					drainBuffer();
					super.write(b, off, len);
				}
			}
			
			// The connectivity check runs even when the buffer is empty, so a flush on an
			// invalidated connection still throws. Writes that fit in the buffer are not checked.
			private void drainBuffer() throws IOException {
				assertConnectivityNotChanged();
				if (m_nBufferEnd > 0) {
					super.write(buffer, 0, m_nBufferEnd);
					m_nBufferEnd = 0;
				}
			}
			
			@Override
			public void write(int b) throws IOException {
				if (m_nBufferEnd + 1 < BUFF_SIZE) {
					buffer[m_nBufferEnd] = (byte) b;
					m_nBufferEnd++;
				} else {
					drainBuffer();
					super.write(b);
				}
			}
			
			@Override
			public void flush() throws IOException {
				// Buffered bytes only leave on flush or on overflow, so callers must flush to send
				// a message that fits in the buffer.
				drainBuffer();
				super.flush();
			}
		};
	}

	@Override
	public com.telrebex.common.toolkit.bl.io.OutputStream openOutputStream() throws IOException {
		// Every call returns the same buffered stream, which becomes null after close.
		return m_out;
	}

	@Override
	public com.telrebex.common.toolkit.bl.io.InputStream openInputStream() throws IOException {
		// Returns the same peekable stream that SelectorImpl peeks on, so a byte seen by the
		// selector is still there for the reader.
		return getInputStream();
	}

	final PeekableInputStream getInputStream() {
		return m_in;
	}

	/**
	 * Fields are set to null as each resource is closed, and the context is cleared after
	 * unregistering, so a second close skips what is already released instead of unregistering the
	 * receiver twice.
	 */
	@Override
	public void close() throws IOException {
		try {
			if (m_out != null) {
				m_out.close();
				m_out = null;
			}
			if (m_in != null) {
				m_in.close();
				m_in = null;
			}
			if (m_socket != null) {
				m_socket.close();
				m_socket = null;
			}
		} catch (java.io.IOException ioe) {
			throw new IOException(ioe);
		} finally {
			// Runs even if closing a stream or the socket throws, so the parent is always closed
			// and the receiver always released.
			super.close();
			if (m_context != null && m_connectivityReceiver != null) {
				m_context.unregisterReceiver(m_connectivityReceiver);						
				m_context = null;
			}
		}
	}

	/**
	 * An inner class so it can set the owning connection's invalidation flag and read its sleep
	 * fields.
	 */
	private class ConnectivityBroadcastReceiver extends BroadcastReceiver {

		/**
		 * Receives connection change event and monitors general
		 * 'android.net.conn.CONNECTIVITY_CHANGE' and 'WIFI established' 
		 * 'android.net.wifi.supplicant.CONNECTION_CHANGE'  events 
		 *  
		 * 
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetworkInfo ni = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				// Sets the flag only when the broadcast carries network info that is not
				// available; a missing info extra leaves the connection valid.
				if (!m_bConnectivityChanged && ni != null && !ni.isAvailable()) {
					m_bConnectivityChanged = true;
				}
				if (m_log.isPrintable(LogConstants.FINE)) {
					m_log.println(LogConstants.FINE, "Android SocketConnection [network_type=" + m_networkType + ", isInvalidated=" + m_bConnectivityChanged + "]: " + intent.getAction() + " broadcast received. " + ni);
				}
			} else if (intent.getAction().equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
				boolean ie = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
				// A missing extra defaults to false, so a supplicant change without it invalidates
				// the connection.
				if (!m_bConnectivityChanged && !ie) {
					m_bConnectivityChanged = true;
				}
				if (m_log.isPrintable(LogConstants.FINE)) {
					m_log.println(LogConstants.FINE, "Android SocketConnection [network_type=" + m_networkType + ", isInvalidated=" + m_bConnectivityChanged + "]: " + intent.getAction() + " broadcast received. EXTRA_SUPPLICANT_CONNECTED=" + ie);
				}
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				m_lastSleepTime = System.currentTimeMillis();
				if (m_log.isPrintable(LogConstants.FINE)) {
					m_log.println(LogConstants.FINE, "Android SocketConnection [network_type=" + m_networkType + ", isInvalidated=" + m_bConnectivityChanged + "]: " + intent.getAction() + " broadcast received.");
				}
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

				long sysTime = System.currentTimeMillis();
				long sleepTime = sysTime - m_lastSleepTime;
				// With the default 60000 ms timeout, a screen that was off for 90000 ms
				// invalidates the connection, while one off for 30000 ms leaves it valid.
				if (sleepTime > m_socketSleepTimeout) {
					// if network timeout is breached - instant socket invalidation scenario
					m_bConnectivityChanged = true;
				}
				if (m_log.isPrintable(LogConstants.FINE)) {
					m_log.println(LogConstants.FINE, "Android SocketConnection [network_type=" + m_networkType + ", isInvalidated=" + m_bConnectivityChanged + "]: " + intent.getAction() + " broadcast received.");
				}
			}
		}	
	}
}
