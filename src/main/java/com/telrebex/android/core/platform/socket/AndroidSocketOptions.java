/*
 * Extends the client socket options with two Android timeouts, both read from properties in
 * seconds and stored in milliseconds, and turns push off.
 */
package com.telrebex.android.core.platform.socket;

import com.telrebex.client.core.platform.ClientSocketOptions;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

public class AndroidSocketOptions extends ClientSocketOptions {
	
	private final int m_socketTimeout;
	private final int m_socketSleepTimeout;
	
	public AndroidSocketOptions(ILog log, Properties properties) throws IOException {
		super(log, properties);
		// SOCKET_TIMEOUT is read in seconds from the top-level properties, so the default 30
		// becomes 30000 ms; SocketConnectionImpl uses it as the connect timeout.
		m_socketTimeout = properties.getInt("SOCKET_TIMEOUT", 30) * 1000;
		Properties sectionProps = properties.getProperties(AndroidCMConstants.ANDROID_SECTIONNAME, true);
		// Read from the ANDROID section with a default of 60, giving 60000 ms; a value of 0 makes
		// SocketConnectionImpl skip the screen on/off monitoring.
		m_socketSleepTimeout = sectionProps.getInt(AndroidCMConstants.SOCKET_SLEEP_TIMEOUT_PROPNAME, AndroidCMConstants.SOCKET_SLEEP_TIMEOUT_DEFAULT) * 1000;
	}
	
	@Override
	public void appendToUndecorated(StringBuffer toBuff, int indent) {
		int indent2 = indent + 1;
		super.appendToUndecorated(toBuff, indent);
		// With the defaults this appends " socket-timeout/sleep=30000/60000ms" after the parent's
		// output.
		toBuff.append(" socket-timeout/sleep=").append(m_socketTimeout).append('/').append(m_socketSleepTimeout).append("ms");
	}
	
	public int getSocketTimeout() {
		return m_socketTimeout;
	}
	
	public int getSocketSleepTimeout() {
		return m_socketSleepTimeout;
	}
	
	/**
	 * @see com.telrebex.client.core.platform.ClientSocketOptions#isPushEnabled()
	 */
	@Override
	public boolean isPushEnabled() {
		// Always false here, whatever the properties say.
		return false;
	}
}
