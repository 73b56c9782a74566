package com.telrebex.common.core.messages.auth;

/**
 * Message for a response to a password.
 */
public interface PasswordResponse
{
    /**
     * Set the status.
     * @param status the value to set
     */
    void setStatus ( int status );

    /**
     * Returns the current status.
     * @return the current status
     */
    int getStatus ();
}
