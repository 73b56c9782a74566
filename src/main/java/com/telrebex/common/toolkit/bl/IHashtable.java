/*
 * Key-to-object map with lookup, insertion, removal, clearing and size checks. Its values and keys
 * are walked through the IEnumeration views returned by elements and keys.
 */
package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.util.Hashtable
 * Repository for Object-to-Object association  
 *
 */
public interface IHashtable {
	public Object getItem( Object key );
    public boolean isEmpty();
    public int size();
    public Object putItem( Object key, Object obj );
    public Object remove( Object key );
    public void clear();

    public boolean contains( Object obj );
    public boolean containsKey( Object key );
    public IEnumeration elements();
    public IEnumeration keys();
}
