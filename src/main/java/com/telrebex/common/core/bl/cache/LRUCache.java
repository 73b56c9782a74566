/*
 * Declares a cache of LRUCacheElement objects keyed by int, with a lookup that can initialise the
 * element, plus commit, a maximum size, clear and close.
 */
package com.telrebex.common.core.bl.cache;

import com.telrebex.common.toolkit.bl.io.IOException;

public interface LRUCache
{

    public LRUCacheElement getElement(int key, boolean init)
            throws IOException;

    public void commit() throws IOException;

    public int getMaximumSize();

    public void clear();

    public void close() throws IOException;
}
