package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;

/**
 * Input stream and offset of a single transfer
 */
public class TransferState {

    private transient InputStream m_input;
    /**
     * -1 means no offset is known, and cleanup restores that value.
     */
    private long m_offset = -1;

    /**
     * @see InputStream#close()
     * @see InputStream#read(byte[], int, int)
     * @see InputStream#skip(long)
     */
    public final synchronized InputStream getInput() {
        return m_input;
    }
    /**
     * @see InputStream#close()
     * @see InputStream#read(byte[], int, int)
     * @see InputStream#skip(long)
     */
    public final synchronized void setInput(InputStream input) {
        m_input = input;
    }

    /**
     * Number of bytes already transferred, -1 when unknown
     **/
    public final synchronized long getOffset() {
        return m_offset;
    }
    /**
     * Number of bytes already transferred, -1 when unknown
     **/
    public final synchronized void setOffset(long offset) {
        m_offset = offset;
    }

    /** Closes input stream {@link #getInput()} and sets offset to not-defined state **/
    public final synchronized void cleanup() {
        if (m_input != null) {
            try {
                m_input.close();
                m_input = null;
            } catch (IOException e) {
                // Nothing to do
            }
        }
        m_offset = -1;
    }

}
