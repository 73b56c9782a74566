package com.telrebex.android.core.platform.download;

import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The threads run by the HTTPDownloadManager used to do the actual downloading of files.
 */
final class HttpDownloadThread extends Thread
{
    private static final int BUFFER_SIZE = 4096;

    private HttpDownloadRequest m_request;
    private HttpDownloadManager m_manager;

    /**
     * Creates a new instance of the thread.
     */
    HttpDownloadThread(HttpDownloadManager manager)
    {
        m_manager = manager;
    }
    
    /**
     * The execution loop for the thread. 
     */
    @Override
    public void run()
    {
        while ((m_request = m_manager.getPendingRequest()) != null)
        {
            if (!m_request.isCancelled())
            {
                serviceRequest();
                
                if (!m_request.isCancelled())
                {
                    m_request.finish();
                }
            }
        }
        m_manager.threadFinished(this);
    }
    
    /**
     * Services the current download request.
     */
    private void serviceRequest()
    {
        String url = m_request.getUrl();
        long contentLength;
        long contentModified;
        ClientTransferListener listener = m_request.getListener();
        RepositoryConnection connection = m_request.getRepositoryConnection();
        HttpURLConnection httpConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
  
        try
        {
            httpConnection = (HttpURLConnection )new URL(url).openConnection();

            INameValue[] headers = m_request.getHeaders();
            if (headers != null)
            {
                for (int i = 0; i < headers.length; i++)
                {
                    httpConnection.setRequestProperty(headers[i].getName(), headers[i].getValue());
                }
            }

            listener.onTransferStarted(null, m_request, url);
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == 200)
            {
                contentLength = httpConnection.getContentLength();
                contentModified = httpConnection.getLastModified();

                if (connection.getSize() != contentLength || contentLength == -1 || connection.getVersion() != contentModified || contentModified == 0)
                {
                    outputStream = connection.openOutputStream();
                    inputStream = httpConnection.getInputStream();

                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;

                    while (!m_request.isCancelled() && ((bytesRead = inputStream.read(buffer)) != -1))
                    {
                        outputStream.write(buffer, 0, bytesRead);
                        listener.onTransferUpdating(null, m_request, url, bytesRead, contentLength);
                    }
                    connection.setVersion(contentModified);
                    listener.onTransferFinished(null, m_request, url);
                }
                else
                {
                    listener.onTransferNoChanges(null, m_request, url);
                    listener.onTransferFinished(null, m_request, url);
                }
            }
            else
            {
                listener.onTransferFailed(null, m_request, url, responseCode, httpConnection.getResponseMessage());
            }
        }
        catch (Exception ex)
        {
            listener.onTransferFailed(null, m_request, url, -1, ex.getMessage());
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
                if (httpConnection != null)
                {
                    httpConnection.disconnect();
                }
                if (outputStream != null)
                {
                    outputStream.close();
                }
                connection.close();
            }
            catch (Throwable eatException)
            {
                eatException.printStackTrace();
            }
        }
    }
}
