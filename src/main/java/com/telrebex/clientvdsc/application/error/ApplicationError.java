/*
 * Captures a reported failure as an immutable record of its source, its throwable, a numeric code
 * and a message. The code and message are fixed once, in the constructor, from the throwable's
 * type.
 */
package com.telrebex.clientvdsc.application.error;

import com.telrebex.common.toolkit.bl.WrappedException;

public class ApplicationError {
    private final String m_source;
    private final Throwable m_throwable;
    private final int m_error;
    private final String m_errorMessage;

    /**
     * The code is taken from a WrappedException and is -1 for any other throwable; with no
     * throwable the code is 0 and the message null.
     */
    public ApplicationError(String source, Throwable throwable) {
        m_source = source;
        m_throwable = throwable;
        if(throwable instanceof WrappedException) {
            WrappedException we = (WrappedException) throwable;
            m_error = we.getError();
            m_errorMessage = we.getMessage();
        }
        else if(throwable != null) {
            m_error = -1;
            m_errorMessage = throwable.getMessage();
        }
        else {
            m_error = 0;
            m_errorMessage = null;
        }
    }

    public int getError() {
        return m_error;
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }

    public String getSource() {
        return m_source;
    }

    public Throwable getThrowable() {
        return m_throwable;
    }
}
