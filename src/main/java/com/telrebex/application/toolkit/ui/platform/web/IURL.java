package com.telrebex.application.toolkit.ui.platform.web;

/**
 * <code>IURL</code> represents a universal resource locator
 */
public interface IURL
{
    /**
     * @return Returns the scheme of the URL. For example, 'file' or 'http'.
     * Cannot be empty and may be equal to null. Returns null if either a
     * scheme is not available, or the background network stack does not support
     * this function.
     */
    String getScheme();

    /**
     * @return Returns the host part of the URL.
     */
    String getHost();

    /**
     * @return Returns the port for the URL.
     */
    String getPort();

    /**
     * @return Returns the path for the URL. For example,
     * 'root/mail/inbox/message.html'.
     */
    String getPath();

    /**
     * @return May be null. For example, 'name=ferret' or 'username=admin'.
     */
    String getQuery();

    /**
     * @return If the background network stack supports this function, returns
     * the absolute form of this URL. Otherwise, returns null.
     */
    IURL getAbsoluteURL();

    /**
     * @return a Base URL of this if the network stack can return one; null
     *         otherwise.
     */
    IURL getBaseURL();

    /**
     * @return Returns Unicode string representation of URL if possible, ASCII
     *         otherwise.
     */
    String getAbsoluteString();

    /**
     * @return Returns the username part of the URL.
     */
    String getUser();

    /**
     * @return Returns the password part of the URL.
     */
    String getPassword();
}
