package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * Abstract class that the engine uses to handle timeouts.
 */
public abstract class SyncTimer {

    /**
     * @param log a WrapperLog for use during execution.
     */
    public SyncTimer(WrapperLog log) {
        m_log = (WrapperLog) Check.notNull(log, "Missing log");
        m_eng = null;
    }

    //called internally
    void lateInitialize(SyncEngine engine) {
        // Only one engine may be attached; a second call throws.
        if (m_eng != null)
            throw new RuntimeException("late init invoked too many times");
        m_eng = (SyncEngine) Check.notNull(engine, "Missing engine");
    }

    /**
     * Closes the timer so that it can no longer be used by the engine.
     */
    public void close() {
        // Clearing the engine means abortEngine must not run once the timer is closed.
        m_eng = null;
        m_log = null;
    }

    //if timer fires this calls engine abortion
    protected void abortEngine() {
        // The delay is in milliseconds, and integer division gives whole seconds for the error;
        // for example, 2500 becomes 2.
        int nTimeout = getDelay() / 1000;
        m_eng.abortNoException(new SyncError(SyncError.ERR_TIMEOUT, 
            new int[] {nTimeout}));
    }

    /**
     * Sets the delay (timeout) on the timer
     * @param nDelay the delay
     */
    public abstract void setDelay(int nDelay);

    /**
     * Start the timer
     */
    public abstract void start();

    /**
     * Stop the timer
     */
    public abstract void stop();

    /**
     * Returns the timeout that the timer is set to use.
     * @return the timeout in milliseconds
     */
    protected abstract int getDelay();

    //just makes sure it's not negative
    protected int checkDelay(int nDelay) {
        // Zero passes; only negative delays are rejected.
        if (nDelay < 0)
            throw new IllegalArgumentException("Bad timeout: " + nDelay);
        return nDelay;
    }

    private SyncEngine m_eng;
    protected WrapperLog m_log;
}
