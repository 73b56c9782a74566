/*
 * Adapts a java.io.InputStream to the toolkit's DataInputStream by forwarding read, skip and
 * available, and rethrows any java.io.IOException wrapped in the toolkit's IOException. toString
 * puts a direction tag in front of the wrapped stream.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

public class InputStreamImpl extends DataInputStream {
    
    
    public InputStreamImpl(final java.io.InputStream input) {
        m_input = input;
    }
    
    
    public String toString() {
        return "IS(J->V)/" + m_input;
    }
    
    
    
    
    
    public int available() throws IOException {
        try {
            return m_input.available();
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    public long skip(long n) throws IOException {
        try {
            return m_input.skip(n);
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    /**
     * Returns the next byte as 0 to 255, or -1 at end of stream, as java.io.InputStream does.
     */
    public int read() throws IOException {
        try {
            return m_input.read();
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return m_input.read(buffer, offset, length);
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        }
    }
    
    
    
    
    
    /**
     * Closes the wrapped stream once and then drops it, so a second close does nothing to it;
     * super.close runs in finally, so the DataInputStream side closes even when the wrapped close
     * throws.
     */
    public void close() throws IOException {
        try {
            if (m_input != null) {
                m_input.close();
                m_input = null;
            }
        } catch (java.io.IOException ioe) {
            throw new IOException(ioe);
        } finally {
            super.close();
        }
    }
    
    
    protected java.io.InputStream m_input;
}

/* end-of-file */
