/*
 * Base Connection that only records whether close has been called, for subclasses to build on.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.IOException;

public abstract class AbstractConnection implements Connection {

    /**
     * Volatile so a close on one thread is seen by isClosed on another.
     */
    private volatile boolean m_bClosed = false;

    public boolean isClosed() {
        return m_bClosed;
    }

    public void close() throws IOException {
        m_bClosed = true;
    }

}
