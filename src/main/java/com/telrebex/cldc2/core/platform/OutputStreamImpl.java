/*
 * Adapts a java.io.OutputStream to the toolkit's DataOutputStream by forwarding write, flush and
 * close, and wraps any java.io.IOException in the toolkit's IOException so callers see only
 * toolkit exceptions.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

public class OutputStreamImpl extends DataOutputStream {
    
    
    public OutputStreamImpl(final java.io.OutputStream output) {
        m_output = output;
    }
    
    
    public String toString() {
        return "OS(J->V)/" + m_output;
    }
    
    
    
    
    
    public void write(int b) throws IOException {
        try {
            m_output.write(b);
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            m_output.write(buffer, offset, length);
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    public void flush() throws IOException {
        try {
            m_output.flush();
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    /**
     * Closes the wrapped stream once and then drops it, so a repeated close does nothing to it;
     * super.close runs in finally, so the DataOutputStream side is closed even when the wrapped
     * close throws.
     */
    public void close() throws IOException {
        try {
            if (m_output != null) {
                m_output.close();
                m_output = null;
            }
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        } finally {
            super.close();
        }
    }    
    
    
    protected java.io.OutputStream m_output;
}

/* end-of-file */
