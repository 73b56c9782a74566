/*
 * Declares how cache elements are created from an int key, plus a hook for debug messages.
 */
package com.telrebex.common.core.bl.cache;

public interface LRUCacheElementFactory
{

    public LRUCacheElement createElement(int key);

    public void debug(String msg);

}
