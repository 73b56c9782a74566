/*
 * Wraps an HttpUrl parsed from a string and exposes its parts. getAbsoluteURL and getBaseURL both
 * return a new wrapper built from the full URL string, and user and password are never provided.
 */
package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.platform.web.IURL;
import com.telrebex.cldc2.core.platform.HttpUrl;

public class URLImpl implements IURL
{
	private HttpUrl m_httpUrl;

	public URLImpl(String url)
	{
		m_httpUrl = new HttpUrl(url);
	}

	public IURL getAbsoluteURL()
	{
		return new URLImpl(m_httpUrl.toString());
	}

	public IURL getBaseURL()
	{
		return new URLImpl(m_httpUrl.toString());
	}

	public String getAbsoluteString()
	{
		return m_httpUrl.toString();
	}

	public String getHost()
	{
		return m_httpUrl.host;
	}

	public String getPort()
	{
		// The numeric port is returned as decimal text.
		return Integer.toString(m_httpUrl.port);
	}

	public String getQuery()
	{
		return m_httpUrl.query;
	}

	public String getPath()
	{
		return m_httpUrl.path;
	}

	public String getScheme()
	{
		return m_httpUrl.scheme;
	}

	public String getUser()
	{
		return null;
	}

	public String getPassword()
	{
		return null;
	}
}
