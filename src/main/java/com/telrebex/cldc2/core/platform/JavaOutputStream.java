/*
 * Adapts a toolkit OutputStream to java.io.OutputStream so Java code can write to it. write, flush
 * and close forward to the wrapped stream. A toolkit IOException is turned back into
 * java.io.IOException by rethrowing the java.io.IOException it carries, or else by building a new
 * one from its terse text. Inherited methods such as write(byte[]) reach the wrapped stream
 * through the overrides here.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.StringTools;

public final class JavaOutputStream extends java.io.OutputStream {
    
    
    public JavaOutputStream(final com.telrebex.common.toolkit.bl.io.OutputStream output) {
        m_output = output;
    }
    
    
    public String toString() {
        return "OS(V->J)/" + m_output;
    }
    
    
    
    
    
    /**
     * Equivalent to write(int) on the vendor API.
     */
    
    
    public void write(int b) throws java.io.IOException {
        try {
            // The int goes on unchanged, and any masking to its low 8 bits is left to the wrapped
            // stream.
            m_output.write(b);
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            // A java.io.IOException carried by the toolkit exception is rethrown as is, which
            // keeps its type and message for Java callers.
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    
    
    
    /**
     * Equivalent to write(byte[], int, int) on the vendor API.
     */
    
    
    public void write(final byte[] buffer, final int offset, final int length) throws java.io.IOException {
        try {
            m_output.write(buffer, offset, length);
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    
    
    
    public void flush() throws java.io.IOException {
        try {
            // Forwarded so that flushing this stream from Java also flushes the wrapped one.
            m_output.flush();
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
            // A later call finds m_output cleared and does nothing. m_output is cleared only
            // after a successful close.
            if (m_output == null) {
                return;
            }
            m_output.close();
            m_output = null;
        } catch (com.telrebex.common.toolkit.bl.io.IOException ioe) {
            final Throwable throwable = ioe.getThrowable();
            if (throwable instanceof java.io.IOException) {
                throw (java.io.IOException)throwable;
            } else {
                throw new java.io.IOException(StringTools.toStringTerse(ioe));
            }
        }
    }
    
    
    private com.telrebex.common.toolkit.bl.io.OutputStream m_output;
}

/* end-of-file */
