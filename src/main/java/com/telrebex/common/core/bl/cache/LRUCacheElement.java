/*
 * Declares a cache element that holds an int value, reads and writes itself through an element
 * factory, and can be closed.
 */
package com.telrebex.common.core.bl.cache;

import com.telrebex.common.toolkit.bl.io.IOException;

public interface LRUCacheElement
{

    public void setValue(int value);

    public void write(LRUCacheElementFactory factory)
            throws IOException;

    public void read(LRUCacheElementFactory factory)
            throws IOException;

    public void close();


}
