package com.telrebex.android.core.platform.log;

import android.util.Log;

import com.telrebex.client.core.services.log.AbstractLogURL;
import com.telrebex.client.core.services.log.LogServiceImpl;
import com.telrebex.client.toolkit.services.log.LogURL;

/**
 * Android specific LogURL that sends messages to Android system logger.
 * These messages can be retrieved using Monitor from Android SDK Environment.
 */
public class AndroidLogURL extends AbstractLogURL implements LogURL {
	
	String m_tag;
	
	public AndroidLogURL(LogServiceImpl logService, String tag) {
		super(logService, true, true, true, true);
		m_tag = tag;
	}
	
	/**
	 * @see com.telrebex.client.core.services.log.AbstractLogURL#printStackTrace(java.lang.Throwable)
	 */
	@Override
	protected void printStackTrace(Throwable e) {
		Log.w(m_tag, e);
	}
	
	/**
	 * @see com.telrebex.client.core.services.log.AbstractLogURL#println(java.lang.String)
	 */
	@Override
	protected void println(String s) {
		// Plain lines are logged at INFO level.
		Log.println(Log.INFO, m_tag, s);
	}
}
