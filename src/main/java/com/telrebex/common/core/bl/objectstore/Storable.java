package com.telrebex.common.core.bl.objectstore;

import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * The <code>Storable</code> interface should be implemented by all
 * objects that can be stored using the storable/store mechanism implemented by
 * the <code>Store</code> class.
 * <p>
 * A <code>Store</code> is a collection of <code>Storable</code> objects with
 * one root object for the network of <code>Storable</code> objects within
 * the <code>Store</code>.
 * </p>
 * <p>
 * A <code>Storable</code> is uniquely identified by its <em>kind</em> and its
 * index within the collection of its kind. A reference is written as the kind
 * (one byte, 0 for <code>null</code>) followed by the index (a short).
 * </p>
 * <p>
 * When creating objects on deserialization, one needs to know in advance the
 * exact number of <code>Storable</code> objects for every <em>kind</em>. This
 * is the reason for the <code>getStorableCount</code> method in the
 * <code>Store</code>.
 * </p>
 * <p>
 * <code>String</code> objects are stored and referenced in a similar way to the
 * <code>Storable</code> objects, but they have their own reference storage
 * (you don't have to specify a <em>kind</em> to refer a <code>String</code>
 * object).
 * </p>
 * <p>
 * The actual write is performed in the <code>Store.write</code> method and it
 * is done in the following order:
 * </p>
 * <ol>
 * <li>Store header information (the <code>Store</code>'s magic header)</li>
 * <li>Number of <code>Storable</code> objects in every "kind"</li>
 * <li>Number of <code>String</code> objects</li>
 * <li>The <code>String</code>s</li>
 * <li>The <code>Storable</code>s</li>
 * <li>The "kind" number of the root <code>Storable</code></li>
 * </ol>
 * <p>
 * The index of the root object within its kind is always <b>0</b>.
 * </p>
 * 
 * @see Store
 * @see com.telrebex.common.toolkit.bl.io.Externalizable
 */
public interface Storable
{
    /**
     * Returns the <em>kind</em> of an object.
     * 
     * @return the <code>Storable</code> kind
     * @see Store#getStorable(int, int)
     * @see Store#createStorable(int)
     * @see Store#getStorableCount(int)
     */
    public int kind();
    
    /**
     * Used internally to read a <code>Storable</code> object from external
     * (serialized) form.
     * 
     * @param store the <code>Store</code> instance to which this object is to
     *            be bound.
     * @param reader the source of the serialized form of this object
     * @throws IOException when any IO problem occurs
     * @see #write(Store, DataWriter)
     * @see Store#getString(DataReader)
     * @see Store#getStorable(DataReader)
     * @see Store#getStringArray(DataReader)
     * @see Store#readBooleanArray(DataReader)
     * @see Store#getStorableArray(int, DataReader)
     */
    public void read(Store store, DataReader reader) throws IOException;

    /**
     * Used internally to write a <code>Storable</code> object to external
     * (serialized) form.
     * 
     * @param store the <code>Store</code> instance from which this object is
     *            being written.
     * @param writer the destination for serialization of this object
     * @throws IOException when any IO problem occurs
     * @see #read(Store, DataReader)
     * @see Store#writeString(int, DataWriter)
     * @see Store#writeStorable(int, int, DataWriter)
     * @see Store#writeReference(Storable, DataWriter)
     * @see Store#writeReference(String, DataWriter)
     * @see Store#writeReferences(Storable[], DataWriter)
     * @see Store#writeReferences(String[], DataWriter)
     * @see Store#writeBooleanArray(boolean[], DataWriter)
     */
    public void write(Store store, DataWriter writer) throws IOException;
}
