package com.telrebex.common.toolkit.bl.io;

/**
 * Connection that supports non-blocking IO.
 */
public interface SelectableConnection
    extends Connection
{
    /**
     * Register the connection with the given Selector
     *
     * @param sel Selector used to manage this connection
     * @param handler Handler that will be notified on any activity on this connection
     * @param attach Opaque object that will be recorded with the connection
     *
     * @throws IOException If there is an I/O error when attempting to register the connection
     */
    void register(Selector sel, SelectorHandler handler, Object attach)
        throws IOException;
}
