package com.telrebex.common.toolkit.bl;

public final class FormatException extends RuntimeException implements WrapperException {
    public static final int UNKNOWN = 0;
    /**
     * Invalid argument
     */
    public static final int INVALID_ARGUMENT = 1;

    private final int m_error;
    private Throwable m_throwable;
    
    /**
     * The message-only form reports INVALID_ARGUMENT, not UNKNOWN.
     */
    public FormatException(String message) {
        this(INVALID_ARGUMENT, message);
    }
    
    public FormatException(int error, String message) {
        super(message);
        m_error = error;
    }
    
    /**
     * Creates exception instance representing an underlying cause message  
     * @param error user defined error code
     * @param e Throwable cause
     */
    public FormatException(int error, Throwable e) {
        // The message is taken from the cause, so a null cause throws NullPointerException here.
        super(e.getMessage());
        m_error = error;
        m_throwable = e;
    }
   
    public int getError() {
        return m_error;
    }

    /**
     * @see com.telrebex.common.toolkit.bl.WrapperException#getThrowable()
     */
    public Throwable getThrowable() {
        // Without a wrapped cause, this exception itself is returned.
        return m_throwable == null ? this : m_throwable;
    }

    /**
     * @see java.lang.Throwable#getCause()
     */
    public Throwable getCause() {
        // Null when the exception was built from a message only.
        return m_throwable;
    }
}
