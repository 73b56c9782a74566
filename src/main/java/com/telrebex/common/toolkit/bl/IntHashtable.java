/*
 * Declares a table keyed by primitive int rather than by object, with put, get and remove by key,
 * membership tests by key or by value, clearing, enumeration and size.
 */
package com.telrebex.common.toolkit.bl;

/**
 * A hashtable whose keys are integers.
 */
public interface IntHashtable
{
    public void clear();

    public boolean contains(Object value);

    public boolean containsKey(int key);

    public IEnumeration elements();

    public Object getItem(int key);

    public boolean isEmpty();

    public Object putItem(int key, Object value);

    public Object remove(int key);

    public int size();
}
