package com.telrebex.application.toolkit.ui.platform.web;

/**
 * Type of a resource request.
 * <ul>
 * <li>LINK: A link is clicked</li>
 * <li>FORM: A form is submitted</li>
 * <li>OTHER: Some other trigger caused this request</li>
 * </ul>
 *
 * @see RequestEvent
 */
public final class URLRequestType
{
    /**
     * These are plain int codes rather than an enum. Compare a request's type against these
     * values.
     */
    public static final int LINK = 0;
    public static final int FORM = 1;
    public static final int OTHER = 2;
}
