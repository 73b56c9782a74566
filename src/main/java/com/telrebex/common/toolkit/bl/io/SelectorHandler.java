package com.telrebex.common.toolkit.bl.io;

/**
 * Interface for object that is called back from a
 * non-blocking IO Selector
 */
public interface SelectorHandler
{
    /**
     * Called when activity (either actual data or a connection
     * exception) is available on a monitored connection.
     *
     * @param key Object that registered the connection
     * @param sel Selector managing this connection
     * @param iReadyOps Set of operations (see SelectorConstants) that are ready for this connection
     *
     * @throws IOException
     */
    void onActivity(final SelectorKey key, final Selector sel, final int iReadyOps) throws IOException;
}
