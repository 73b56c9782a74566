package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.URLImpl;
import com.telrebex.application.toolkit.ui.control.BrowserControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IBrowserControl;
import com.telrebex.application.toolkit.ui.platform.web.RequestEvent;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * Provides an implementation of the BrowserControl API.
 */
public class BrowserControlImpl extends ControlImpl implements IBrowserControl
{
    /** BrowserView object */
    private WebView m_webView;

    /** Content type: 1 for a URL, 2 for HTML, 3 for a file */
    private int m_type = 1;

    /** Feature content */
    private Object m_content;

    /** The WebViewClient object */
    private BrowserClient m_client;

    /** Is this a programmatically issued feature request */
    private boolean m_isProgrammaticRequest;

    /** The RequestEvent object */
    private RequestEvent m_event;

    /**
     * Construct BrowserControlImpl object.
     *
     * @param control
     *            See {@link Control} object
     */
    public BrowserControlImpl(Control control)
    {
        // JavaScript and built-in zoom are enabled for every browser control. The client is
        // attached before any load so page events reach the control.
        super(control);

        // Create WebView object
        m_webView = new BrowserView(getContext());

        // Set page as view
        m_view = m_webView;

        // Create default web view client
        m_client = new BrowserClient();

        // Attach client
        m_webView.setWebViewClient(m_client);

        // Enable JavaScript
        m_webView.getSettings().setJavaScriptEnabled(true);

        // Enable zoom controls
        m_webView.getSettings().setBuiltInZoomControls(true);

        // Create event
        m_event = new RequestEvent();
    }

    /**
     * Returns the feature.
     * 
     * @return
     *          feature
     */
    public Object getContent(int type)
    {
        return null;
    }

    /**
     * Sets the feature, where type specifies the following a URL, HTML (as a String), or the filename of an HTML file on the device.
     */
    public void setContent(int type, Object content)
    {
        // Store content
        m_content = content;

        // Store type
        m_type = type;
    }

    /** {@inheritDoc} */
    public void start()
    {
        // Content from setContent is loaded only here, and null content does nothing. The flag
        // lets the next navigation check pass without raising a URL request event. Types other
        // than 1, 2 and 3 load nothing but still set the flag.
        if(m_content != null)
        {
            // Set to programmatic request
            m_isProgrammaticRequest = true;

            // Set feature as url
            if(m_type == 1)
            {
                m_webView.loadUrl((String)m_content);
            }
            // Set feature as html
            else if(m_type == 2)
            {
                m_webView.loadDataWithBaseURL(null, (String)m_content, "text/html", "utf-8", null);
            }
            // Set feature as file
            else if(m_type == 3)
            {
                m_webView.loadUrl(getFileUrl((String)m_content));
            }
        }
    }

    /** {@inheritDoc} */
    public void stop()
    {
        // Stop page load
        m_webView.stopLoading();
    }

    /**
     * Return absolute file URL
     * @param content
     *            path or just file name
     * @return
     *            the absolute path to file as url
     */
     private String getFileUrl(String content)
     {
         // Create file object with content
         File file = new File(content);

         // If not a file
         if(!file.isFile())
         {
             // Create path from relative to absolute
             String path = content.startsWith("/") ? content.substring(1, content.length()) : content;

             // Attempt: SDCard
             // If sdcard is mounted
             if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
             {
                 // Lookup order: the path as given if it is an existing file; otherwise the path
                 // with one leading slash removed, first under external storage (only when
                 // mounted), then under the app files directory. For example, "/docs/a.html" is
                 // tried as "docs/a.html" under each base.
                 file = new File(Environment.getExternalStorageDirectory(), path);
             }

             // Attempt: System
             if(!file.isFile())
             {
                file = new File(AndroidClient.getInstance().getFilesDir(), path);
             }
         }

         // If no candidate exists, the files-directory path is still returned.
         return "file://" + file.getAbsolutePath();
     }

    /**
     * Returns UserAgent of webview
     */
    public static String getUserAgent()
    {
        String ua;

        // Tries WebSettings' non-public constructor through reflection first. Any Throwable,
        // including a missing constructor, falls back to the settings of a new WebView.
        try
        {
            // Get constructor
            Constructor<WebSettings> c = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);

            // Make constructor accessable
            c.setAccessible(true);

            // The finally block turns accessibility back off whether or not creating the settings
            // succeeds.
            try
            {
                // Create new object
                ua = c.newInstance(ClientCorePlatformImpl.getApplicationContext(), null).getUserAgentString();
            }
            finally
            {
                // Make constructor not accessible
                c.setAccessible(false);
            }
        }
        catch (Throwable t)
        {
            // Fall back to the settings of a new WebView.
            ua = new WebView(ClientCorePlatformImpl.getApplicationContext()).getSettings().getUserAgentString();
        }

        return ua;
    }

    /**
     * Return the BrowserControl
     * @return the BrowserControl
     */
    private BrowserControl getBrowserControl()
    {
        return ((BrowserControl)m_control);
    }

    /**
     * WebView Client implementation. Methods are called on the UI thread and should return quickly.
     */
    private class BrowserClient extends WebViewClient
    {
        /**
         * Called when a page starts loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Fire load started event
            getBrowserControl().fireLoadStarted();
        }

        /**
         * Called when a document/page finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Set to non programmatic request
            m_isProgrammaticRequest = false;

            // Fire load finished event
            getBrowserControl().fireLoadFinished();
        }

        /**
         * Called when an error occurs with a resource (document or object).
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Fire load failed error
            getBrowserControl().fireLoadFailed(description);
        }

        /**
         * Called when a new URL is about to be loaded; returns true to cancel the load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // If request was created programmatically.
            if(m_isProgrammaticRequest)
            {
                // Set to non programmatic request
                 m_isProgrammaticRequest = false;

                 // The navigation right after start() is allowed without raising an event. The
                 // flag is cleared so later navigations go through the URL request event.
                 // onPageFinished clears it too.
                 return false;
            }
            else
            {
                // m_event is one object reused for every request, so its cancel flag is reset
                // before each event. A handler cancels by setting it, which makes this method
                // return true and stops the load.
                URLImpl urlImpl;

                try
                {
                    // Create url from url string.
                    urlImpl = new URLImpl(url);
                }
                catch(Throwable t)
                {
                    // A URL that URLImpl cannot parse is loaded without raising an event.
                    return false;
                }

                // Does not cancel request
                m_event.setCancel(false);

                // Fire url request event
                getBrowserControl().fireURLRequest(urlImpl, 0, m_event);

                // If was canceled we should stop request
                return m_event.isCancel();
            }
        }
    }

    /**
     * Android WebView.
     */
    private class BrowserView extends WebView implements View.OnFocusChangeListener
    {
        /**
         * Construct a WebView object.
         * @param context
         *            context
         */
        public BrowserView(Context context)
        {
            super(context);

            // Set on focus wrapper
            setOnFocusChangeListener(this);
        }

        /** {@inheritDoc} */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Records the measured size as the control's preferred size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            m_preferred.m_width = getMeasuredWidth();
            m_preferred.m_height = getMeasuredHeight();
        }

        /**
         * Called when the focus state of a view has changed.
         * @param v
         *            view which focus has changed
         * @param hasFocus
         *            has focus boolean
         */
        public void onFocusChange(View v, boolean hasFocus)
        {
            if(hasFocus)
            {
                getBrowserControl().fireOnFocusGained();
            }
            else
            {
                getBrowserControl().fireOnFocusLost();
            }
        }
    }
}
