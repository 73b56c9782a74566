package com.telrebex.common.core.platform;

import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.SelectableConnection;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.io.SelectorHandler;
import com.telrebex.common.toolkit.bl.io.SelectorKey;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implementation based on threads.
 * 
 * General purpose class.
 */
public abstract class ThreadedSelectorImpl implements Selector {
    /**
     * Maps each registered connection to its SelectorNotifyThread.
     */
    private final IHashtable m_threads;
    private final ILog m_log;
    
    /**
     * Constructor.
     * @param log log
     */
    protected ThreadedSelectorImpl(ILog log) {
        m_threads = Platform.createHashtable();
        m_log = log;
    }
    
    // from Selector
    public SelectorKey register(SelectableConnection conn, SelectorHandler handler, Object tag) throws IOException {
        // A connection may have only one notify thread, so a second register throws.
        if (m_threads.containsKey(conn)) {
            throw new RuntimeException(Platform.toString(conn) + " already registered");
        }
        SelectorKey key = new SelectorKey(conn, tag);
        SelectorNotifyThread thread = new SelectorNotifyThread(m_log, key, this, handler);
        synchronized (m_threads) {
            // The thread is stored before it starts, so resume() from inside the handler can find
            // it.
            m_threads.putItem(conn, thread);
        }
        thread.start();
        
        return key;
    }

    // from Selector
    public void unregister(SelectorKey key) {
        SelectorNotifyThread thread;
        synchronized (m_threads) {
            // Removed under the lock but closed outside it, because close() may join the thread.
            thread = (SelectorNotifyThread) m_threads.remove(key.getConnection());
        }
        if (thread != null) thread.close();
    }

    // from Selector
    public void resume(SelectorKey key) throws IOException {
        SelectorNotifyThread thread;
        synchronized (m_threads) {
            thread = (SelectorNotifyThread) m_threads.getItem(key.getConnection());
        }
        // Also thrown for a key that was already unregistered.
        if (thread == null) throw new IOException("key not registered");
        thread.resume();
    }

    // from Selector
    public void close() {
        IHashtable closing = Platform.createHashtable();
        synchronized (m_threads) {
            // Every thread is taken out of the map under the lock. Notifier threads are joined
            // after m_threads is unlocked.
            IEnumeration enm = m_threads.elements();
            while (enm.hasMoreElements()) {
                Object thread = enm.nextElement();
                closing.putItem(thread, thread);
            }
            m_threads.clear();
        }
        IEnumeration enm = closing.elements();
        while (enm.hasMoreElements()) {
            SelectorNotifyThread thread = (SelectorNotifyThread) enm.nextElement();
            thread.close();
        }
    }
    
    /**
     * Wait until can accept a connection on this notifier.
     * Used by threads.
     * @param notifier source
     */
    protected abstract void waitUntilCanAccept(StreamConnectionNotifier notifier) throws IOException;
    
    /**
     * Wait until can receive on this socket.
     * Used by threads.
     * @param socket source
     * @return negative value if disconnected
     */
    protected abstract int waitUntilCanReceive(SocketConnection socket) throws IOException;
}
