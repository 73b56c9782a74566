package com.telrebex.android.core.platform.download;

import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;

/**
 * Describes a request for downloading a file using HTTPDownloadManager.
 */
public final class HttpDownloadRequest
{
	private String m_url;
	private RepositoryConnection m_connection;
	private INameValue[] m_headers;
	private ClientTransferListener m_listener;
	private volatile boolean m_isCancelled;
	private volatile boolean m_isFinished;

    /**
     * Creates and instance of the HTTPDownloadRequest.
     * @param url - The URL to download.
     * @param connection - The repository connection that the output should be written to.
     * @param headers - The request headers to send.
     * @param listener - The interface that will be notified about the download progress.
     */
	HttpDownloadRequest(String url, RepositoryConnection connection, INameValue[] headers, ClientTransferListener listener)
	{
		m_url = url;
		m_connection = connection;
		m_headers = headers;
		m_listener = listener;
	}
	
	public String getUrl()
	{
	    return m_url;
	}
	
	public INameValue[] getHeaders()
	{
	    return m_headers;
	}

	public RepositoryConnection getRepositoryConnection()
	{
	    return m_connection;
	}

	public ClientTransferListener getListener()
	{
		return m_listener;
	}
	
	public synchronized boolean isCancelled()
	{
		return m_isCancelled;
	}
	
	public synchronized void cancel()
	{
		m_isCancelled = true;
	}
	
	public synchronized boolean isFinished()
	{
		return m_isFinished;
	}

	public synchronized void finish()
	{
		m_isFinished = true;
	}
}
