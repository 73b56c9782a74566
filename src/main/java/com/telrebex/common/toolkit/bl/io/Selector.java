package com.telrebex.common.toolkit.bl.io;

/**
 * Interface for object that waits for activity on a set
 * of non-blocking connections.
 */
public interface Selector
{
    /**
     * Register a connection with this Selector.
     *
     * @param conn Connection to register
     * @param handler Event handler to invoke when the connection is ready
     * @param attachment Opaque object associated with this connection
     *
     * @return Descriptor object for the set of registered connections
     *
     * @throws IOException
     */
    SelectorKey register(SelectableConnection conn, SelectorHandler handler, Object attachment) throws IOException;

    /**
     * Resume processing a specific object.
     *
     * @param key Object to process
     *
     * @throws IOException
     */
    void resume(SelectorKey key) throws IOException;

    /**
     * Closes all connections and releases any resources associated with this Selector.
     */
    void close();

    /**
     * Unregister a connection.
     *
     * @param key Descriptor for the connection
     */
    void unregister(SelectorKey key);
}
