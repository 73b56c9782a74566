/*
 * Adapts a toolkit InputStream to java.io.InputStream so Java code can read from it. Each method
 * forwards to the wrapped stream and turns a toolkit IOException back into java.io.IOException. If
 * the toolkit exception carries a java.io.IOException, that same exception is rethrown; otherwise
 * a new one is built from the exception's terse text. Methods not overridden here, such as skip,
 * come from java.io.InputStream, which builds skip on read().
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.StringTools;

public final class JavaInputStream extends java.io.InputStream {
    
    
    public JavaInputStream(final com.telrebex.common.toolkit.bl.io.InputStream input) {
        m_input = input;
    }
    
    
    public String toString() {
        return "IS(V->J)/" + m_input;
    }
    
    
    
    
    
    /**
     * Equivalent to read() on the vendor API.
     */
    
    
    public int read() throws java.io.IOException {
        try {
            return m_input.read();
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            // Rethrowing the carried exception keeps its type and message, so a
            // java.io.IOException that the toolkit exception wrapped reaches Java callers as it
            // was.
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    
    
    
    /**
     * Equivalent to read(byte[], int, int) on the vendor API.
     */
    
    
    public int read(final byte[] buffer, final int offset, final int length) throws java.io.IOException {
        // Returns whatever the wrapped stream returns, so the byte count and the end-of-stream
        // value follow its rules.
        try {
            return m_input.read(buffer, offset, length);
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    
    
    
    public void close() throws java.io.IOException {
        try {
            // A close() after a successful one does nothing. m_input is cleared only
            // after a successful close.
            if (m_input == null) {
                return;
            }
            m_input.close();
            m_input = null;
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    private com.telrebex.common.toolkit.bl.io.InputStream m_input;
}

/* end-of-file */
