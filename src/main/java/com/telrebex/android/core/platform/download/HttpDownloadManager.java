package com.telrebex.android.core.platform.download;

import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;

/**
 * The HTTPDownloadManager is used for downloading files. It holds a limited amount of
 * low-priority download threads.
 */
public final class HttpDownloadManager
{
    private static final int MAX_THREAD_COUNT = 2;
 
    private Array m_requestQueue;
    private Array m_threadPool;

    /**
     * Creates an instance of the HTTPDownloadManager.
     */
    public HttpDownloadManager()
    {
        m_requestQueue = new Array();
        m_threadPool = new Array(MAX_THREAD_COUNT);
    }

    /**
     * Initiates the download of a file. The results will be handled through a callback interface.
     */
    public synchronized HttpDownloadRequest download(String url, RepositoryConnection connection, INameValue[] headers, ClientTransferListener listener)
    {
        HttpDownloadRequest request;
        HttpDownloadThread downloadThread;
        int currentThreadCount;

        request = new HttpDownloadRequest(url, connection, headers, listener);
        m_requestQueue.add(request);
        currentThreadCount = m_threadPool.size();

        if (currentThreadCount < MAX_THREAD_COUNT)
        {
            try
            {
                downloadThread = new HttpDownloadThread(this);
                downloadThread.setPriority(Thread.MIN_PRIORITY);
                m_threadPool.add(downloadThread);

                try
                {
                    downloadThread.start();
                }
                catch (Exception ex)
                {
                    m_threadPool.remove(downloadThread);
                    throw ex;
                }
            }
            catch (Exception ex)
            {
                if (currentThreadCount == 0)
                {
                    m_requestQueue.remove(request);
                    listener.onTransferFailed(null, null, url, -1, "Thread creation failed.");
                    request = null;
                }
            }
        }
        return request;
    }

    /**
     * Gets the next pending download request. This should be called from the HTTPDownloadThread instances.
     */
    synchronized HttpDownloadRequest getPendingRequest()
    {
        if (m_requestQueue.size() == 0)
        {
            m_threadPool.remove(Thread.currentThread());
            return null;
        }
        return (HttpDownloadRequest )m_requestQueue.remove(0);
    }

    /**
     * Called by HTTPDownloadThread instances when they are finished.
     */
    synchronized void threadFinished(HttpDownloadThread downloadThread)
    {
        m_threadPool.remove(downloadThread);
    }
}
