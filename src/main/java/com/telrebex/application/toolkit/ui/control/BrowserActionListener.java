/*
 * Declares what a listener receives from BrowserControl when a load starts, finishes or fails, and
 * for URL requests. Each call also passes the control that raised it.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.platform.web.IURL;
import com.telrebex.application.toolkit.ui.platform.web.RequestEvent;

public interface BrowserActionListener extends ControlActionListener
{

    public void onLoadStarted( BrowserControl control );
    public void onLoadFinished( BrowserControl control );
    public void onLoadFailed( BrowserControl control, String message );
    public void onURLRequest( BrowserControl control, IURL url, int nType, RequestEvent requestEvent );

}
