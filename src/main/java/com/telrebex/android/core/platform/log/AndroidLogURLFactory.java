package com.telrebex.android.core.platform.log;

import com.telrebex.client.core.services.log.LogServiceImpl;
import com.telrebex.client.toolkit.services.log.LogException;
import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.client.toolkit.services.log.LogURLFactory;

/**
 * Android specific LogURLFactory that can create an AndroidLogURL.
 */
public class AndroidLogURLFactory implements LogURLFactory {
	
	public static final String LOG_URL = "androidlog://";
	
	private LogServiceImpl m_log;
	
	public AndroidLogURLFactory(LogServiceImpl log) {
		this.m_log = log;
	}
	
	/*
	 * @see com.telrebex.client.toolkit.services.log.LogURLFactory#createURL(java.lang.String, java.lang.String)
	 */
	@Override
	public LogURL createURL(String alias, String urlStr) throws LogException {
		if (urlStr.startsWith(LOG_URL)) {
			return new AndroidLogURL(m_log, urlStr.substring(LOG_URL.length()));
		} else {
			return null;
		}
	}

}
