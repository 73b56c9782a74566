/*
 * Declares the callbacks for browser load progress and URL requests. BrowserControl implements
 * them and forwards each one to its BrowserActionListener listeners.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.platform.web.IURL;
import com.telrebex.application.toolkit.ui.platform.web.RequestEvent;

public interface BrowserActionCallback extends ControlActionCallback
{
    public void fireLoadStarted();
    public void fireLoadFinished();
    public void fireLoadFailed( String sError );
    public void fireURLRequest( IURL url, int nType, RequestEvent requestEvent );    
}
