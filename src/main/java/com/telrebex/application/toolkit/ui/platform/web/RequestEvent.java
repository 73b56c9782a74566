package com.telrebex.application.toolkit.ui.platform.web;

/**
 * Represents an event from an action by the end user in a web browser control that leads to a request for a new page.
 * The web platform from the toolkit will create instances of this class in order to notify the listeners about
 * pending requests. 
 */
public class RequestEvent
{
    /**
     * Starts as false, so a request goes ahead unless a listener calls setCancel(true).
     */
    private boolean m_cancel;

    public boolean isCancel()
    {
        return m_cancel;
    }

    public void setCancel(boolean cancel)
    {
        m_cancel = cancel;
    }
}
