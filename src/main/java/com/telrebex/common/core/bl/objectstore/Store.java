package com.telrebex.common.core.bl.objectstore;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Base for a store that serializes a graph of Storable objects and strings. Subclasses supply the
 * kinds, the counts, the per-object writers and the magic header. After a read, objects sit
 * grouped by ascending kind, and an object's index within a kind is its position relative to that
 * kind's start.
 */
abstract public class Store
{
    // Int 0 is reserved for null.
    protected static final int FIRST_KIND = 1;

    /**
     * Every object after a read, ordered by kind and then by index within the kind.
     */
    private Storable[] m_storables;
    /**
     * Entry k is the exclusive end of kind k in m_storables, so entry k - 1 is its start. Entry 0
     * is never written and stays 0.
     */
    private int[] m_kindOffset;
    /**
     * The string table after a read. A string reference n in the stream maps to entry n - 1.
     */
    private String[] m_strings;

    /**
     * Reads the header if it is present, otherwise raises IOException (number
     * 0x00070002)
     * 
     * @param dataReader the source of the file stream
     * @exception IOException when any IO problem occurs
     * @see #writeHeader
     */
    protected final void readHeader(DataReader dataReader) throws IOException
    {
        String magicHeader = getMagicHeader();
        int len = magicHeader.length();
        // Chars are compared one at a time, so on a mismatch the stream has been consumed up to
        // and including the first differing char.
        for (int i = 0; i < len; i++)
            if (dataReader.readChar() != magicHeader.charAt(i))
            {
                throw new IOException(ErrorCodes.ERR_CONFIGRESOURCE_INVALID_CONFIG);
            }
    }

    /**
     * Writes the header of the file.
     * 
     * @param dataWriter the destination of the file stream
     * @exception IOException when any IO problem occurs
     * @see #readHeader
     */
    protected final void writeHeader(DataWriter dataWriter) throws IOException
    {
        String magicHeader = getMagicHeader();
        int len = magicHeader.length();
        for (int i = 0; i < len; i++)
            dataWriter.writeChar(magicHeader.charAt(i));
    }

    /**
     * Writes a reference to a <code>Storable</code> object into the store.
     * 
     * @param storable the <code>Storable</code> object to be written
     * @param dataWriter the destination of the file stream
     * @exception IOException when any IO problem occurs
     * @see #getStorable(DataReader)
     * @see #writeReference(String, DataWriter)
     * @see #writeReferences(Storable[], DataWriter)
     * @see #writeReferences(String[], DataWriter)
     * @see #writeBooleanArray(boolean[], DataWriter)
     */
    public final void writeReference(Storable storable,
        DataWriter dataWriter) throws IOException
    {
        // Kind 0 marks null and no index follows; getStorable(DataReader) stops after this byte.
        if (storable == null)
            dataWriter.write(0);
        else
        {
            // The kind goes out as one byte and the index as a short. add returns the existing
            // index for an object already in the store, so a shared object is written once and
            // referenced by position.
            dataWriter.write(storable.kind());
            dataWriter.writeShort(add(storable));
        }
    }

    /**
     * Writes a reference to a <code>String</code> object into the store.
     * 
     * @param string the <code>String</code> object to be written
     * @param dataWriter the destination of the file stream
     * @exception IOException when any IO problem occurs
     * @see #getString(DataReader)
     * @see #writeReference(Storable, DataWriter)
     * @see #writeReferences(Storable[], DataWriter)
     * @see #writeReferences(String[], DataWriter)
     * @see #writeBooleanArray(boolean[], DataWriter)
     */
    public final void writeReference(String string, DataWriter dataWriter)
        throws IOException
    {
        // Indexes are shifted by one so that 0 can mean null: string index 0 is written as 1, and
        // getString(DataReader) subtracts the 1 again.
        dataWriter.writeInt(string == null ? 0 : add(string) + 1);
    }

    /**
     * Writes an array of <code>Storable</code> objects into the store.
     * 
     * @param storablea the array of <code>Storable</code> objects to be written
     * @param dataWriter the destination of the file stream
     * @pre storablea != null => storablea.length <= 0x7FFF
     * @exception IOException when any IO problem occurs
     * @see #getStorableArray(int, DataReader)
     * @see #writeReference(Storable, DataWriter)
     * @see #writeReference(String, DataWriter)
     * @see #writeReferences(String[], DataWriter)
     * @see #writeBooleanArray(boolean[], DataWriter)
     */
    public final void writeReferences(Storable[] storablea, DataWriter dataWriter)
        throws IOException
    {
        // 0x8000 is the null marker. getStorableArray treats any count above 0x7FFF as null, which
        // is why real arrays are limited to 0x7FFF entries.
        if (storablea == null)
            dataWriter.writeShort(0x8000);
        else
        {
            int len = storablea.length;
            dataWriter.writeShort(len);
            for (int i = 0; i < len; ++i)
                writeReference(storablea[i], dataWriter);
        }
    }

    /**
     * Writes an array of <code>String</code> objects into the store.
     * 
     * @param stringa the array of <code>String</code> objects to be written
     * @param dataWriter the destination of the file stream
     * @exception IOException when any IO problem occurs
     * @see #getStringArray(DataReader)
     * @see #writeReference(Storable, DataWriter)
     * @see #writeReference(String, DataWriter)
     * @see #writeReferences(Storable[], DataWriter)
     * @see #writeBooleanArray(boolean[], DataWriter)
     */
    public final void writeReferences(String[] stringa, DataWriter dataWriter)
        throws IOException
    {
        // -1 marks null. getStringArray tests for exactly that value and rejects any other
        // negative count.
        if (stringa == null)
            dataWriter.writeInt(-1);
        else
        {
            int len = stringa.length;
            dataWriter.writeInt(len);
            for (int i = 0; i < len; ++i)
                writeReference(stringa[i], dataWriter);
        }
    }

    /**
     * Writes an array of <code>booleans</code> into the store.
     * 
     * @param b array of booleans to be written
     * @param dataWriter the destination of the file stream
     * @exception IOException when any IO problem occurs
     * @see #readBooleanArray(DataReader)
     * @see #writeReference(Storable, DataWriter)
     * @see #writeReference(String, DataWriter)
     * @see #writeReferences(Storable[], DataWriter)
     * @see #writeReferences(String[], DataWriter)
     */
    public static void writeBooleanArray(boolean[] b, DataWriter dataWriter)
        throws IOException
    {
        // -1 marks null, as for string arrays.
        if (b == null)
            dataWriter.writeInt(-1);
        else
        {
            int len = b.length;
            dataWriter.writeInt(len);
            for (int i = 0; i < len; ++i)
                dataWriter.writeBoolean(b[i]);
        }
    }

    /**
     * Reads a <code>Storable</code> object from a the store.
     * 
     * @param dataReader the source of the file stream
     * @return the <code>Storable</code> object that was read
     * @exception IOException when any IO problem occurs
     * @see #writeReference(Storable, DataWriter)
     * @see #getStorableArray(int, DataReader)
     * @see #getString(DataReader)
     * @see #getStringArray(DataReader)
     * @see #readBooleanArray(DataReader)
     */
    public final Storable getStorable(DataReader dataReader)
        throws IOException
    {
        // The kind byte comes first. A value of 0 means null, and no index was written after it.
        int kind = dataReader.read();
        if (kind == 0)
            return null;
        // The index is unsigned, so it ranges from 0 to 65535 within its kind.
        int index = dataReader.readUnsignedShort();
        return getStorable(kind, index);
    }

    /**
     * Reads a <code>String</code> object from a the store.
     * 
     * @param dataReader the source of the file stream
     * @return the <code>String</code> object that was read
     * @exception IOException when any IO problem occurs
     * @see #writeReference(String, DataWriter)
     * @see #getStorable(DataReader)
     * @see #getStorableArray(int, DataReader)
     * @see #getStringArray(DataReader)
     * @see #readBooleanArray(DataReader)
     */
    public final String getString(DataReader dataReader) throws IOException
    {
        int i = dataReader.readInt();
        // Undoes the +1 shift of writeReference(String): 0 is null, and n is string n - 1.
        return i == 0 ? null : getString(i - 1);
    }

    /**
     * Reads an array of <code>Storable</code> objects from a the store.
     * 
     * @param kind the <code>Storable</code> kind
     * @param dataReader the source of the file stream
     * @return the array of <code>Storable</code> objects that was read
     * @pre kind > 0
     * @exception IOException when any IO problem occurs
     * @see #writeReferences(Storable[], DataWriter)
     * @see #getStorable(DataReader)
     * @see #getStringArray(DataReader)
     * @see #readBooleanArray(DataReader)
     */
    public final Storable[] getStorableArray(int kind, DataReader dataReader)
        throws IOException
    {
        // The kind comes from the caller, not the stream, because each element carries its own
        // kind. It is only used to create an array of the right type.
        int storableCount = dataReader.readUnsignedShort();
        Storable[] storablea = null;
        // Any count above 0x7FFF, including the 0x8000 written for null, yields null.
        if (storableCount > Short.MAX_VALUE)
            return null;
        storablea = createStorableArray(kind, storableCount);
        for (int i = 0; i < storableCount; ++i)
            storablea[i] = getStorable(dataReader);
        return storablea;
    }

    /**
     * Reads an array of <code>String</code> objects from a the store.
     * 
     * @param dataReader the source of the file stream
     * @return the array of <code>String</code> objects that was read
     * @exception IOException when any IO problem occurs
     * @see #writeReferences(String[], DataWriter)
     * @see #getStorable(DataReader)
     * @see #getString(DataReader)
     * @see #readBooleanArray(DataReader)
     */
    public final String[] getStringArray(DataReader dataReader)
        throws IOException
    {
        int stringCount = dataReader.readInt();
        String[] stringa = null;
        if (stringCount == -1)
            return null;
        checkCount(stringCount);
        // Capacity grows with the elements actually read, not with the announced count, so a huge
        // count does not reserve its memory up front. The final array length always equals
        // stringCount.
        stringa = new String[nextCapacity(0, stringCount)];
        for (int i = 0; i < stringCount; ++i)
        {
            // The array is full but more elements are announced, so copy into the next larger
            // capacity.
            if (i == stringa.length)
            {
                String[] grown = new String[nextCapacity(i, stringCount)];
                System.arraycopy(stringa, 0, grown, 0, i);
                stringa = grown;
            }
            stringa[i] = getString(dataReader);
        }
        return stringa;
    }

    /**
     * Reads an array of <code>booleans</code> from a the store.
     * 
     * @param dataReader the source of the file stream
     * @return the array of <code>boolean</code>s that was read
     * @exception IOException when any IO problem occurs
     * @see #writeBooleanArray(boolean[], DataWriter)
     * @see #getStorable(DataReader)
     * @see #getStorableArray(int, DataReader)
     * @see #getStringArray(DataReader)
     */
    public static boolean[] readBooleanArray(DataReader dataReader)
        throws IOException
    {
        int booleanCount = dataReader.readInt();
        boolean[] b = null;
        if (booleanCount == -1)
            return null;
        checkCount(booleanCount);
        // Same growth scheme as getStringArray. The returned length equals booleanCount.
        b = new boolean[nextCapacity(0, booleanCount)];
        for (int i = 0; i < booleanCount; ++i)
        {
            if (i == b.length)
            {
                boolean[] grown = new boolean[nextCapacity(i, booleanCount)];
                System.arraycopy(b, 0, grown, 0, i);
                b = grown;
            }
            b[i] = dataReader.readBoolean();
        }
        return b;
    }

    /**
     * Rejects a negative element count read from the stream.
     * 
     * @param count the element count that was read
     * @exception IOException when the count is negative
     */
    private static void checkCount(int count) throws IOException
    {
        // Callers that allow null test for -1 before this. read() has no null marker, so -1 is
        // rejected there too, with the same code as a bad header.
        if (count < 0)
            throw new IOException(ErrorCodes.ERR_CONFIGRESOURCE_INVALID_CONFIG);
    }

    /**
     * Returns the next array capacity while reading <code>count</code>
     * elements, so that memory grows with the data actually present.
     * 
     * @param capacity the current capacity
     * @param count the announced element count
     * @return the new capacity, never above <code>count</code>
     */
    private static int nextCapacity(int capacity, int count)
    {
        // Start at count, capped at 1024, then double while more than the current capacity
        // remains, otherwise jump to count. For count 5000 the steps are 1024, 2048, 4096, 5000.
        // For count 0 the array is empty.
        if (capacity == 0)
            return count < 1024 ? count : 1024;
        return count - capacity > capacity ? capacity * 2 : count;
    }

    /**
     * Writes a complete store into the output stream given as the
     * <code>DataWriter</code> parameter. The <code>scope</code> parameter
     * defines the root <code>Storable</code> object of the store.
     * 
     * @param scope the scope of the store
     * @param dataWriter the destination for serialization of this object
     * @exception IOException when any IO problem occurs
     */
    public final void write(Storable scope, DataWriter dataWriter)
        throws IOException
    {
        // The zero object has to be the scope. It is a basic and needed
        // standard since all readers will assume that the scope is the
        // first in the store.
        Check.isTrue(add(scope) == 0);
        
        int kindCount = getLastKind();

        // write scope:
        writeHeader(dataWriter); // magic bytes
        // One short per kind from 1 to kindCount, zeros included, so the reader can rebuild the
        // offsets without kind tags.
        for (int kind = FIRST_KIND; kind <= kindCount; ++kind)
        {
            // Number of Storables for every kind, may be 0.
            dataWriter.writeShort(getStorableCount(kind));
        }

        // The string table and all counts are written before any writeStorable runs. Every object
        // and string that a write references must already have been added, or it is missing from
        // the output.
        int stringCount = getStringCount();
        dataWriter.writeInt(stringCount);
        for (int i = 0; i < stringCount; ++i)
            writeString(i, dataWriter);

        // Objects go out grouped by ascending kind and then by index, the same order in which
        // read() allocates and fills them.
        for (int kind = FIRST_KIND; kind <= kindCount; ++kind)
        {
            int storableCount = getStorableCount(kind);
            for (int i = 0; i < storableCount; ++i)
                writeStorable(kind, i, dataWriter);
        }

        // Kind of a scope to be used by the reader to get the scope object:
        dataWriter.write(scope.kind());
    }

    /**
     * Reads a complete store from the input stream given as the
     * <code>DataReader</code> parameter. The reader is closed afterwards.
     * 
     * @param dataReader the source of the file stream
     * @return the scope of the store
     * @exception DataSourceException when any problem occurs
     * @exception IOException when any IO problem occurs
     */
    protected Storable read(DataReader dataReader) throws IOException,
        DataSourceException
    {
        // The reader is closed in every case, including a bad header or a failing object read.
        try
        {
            int kindCount = getLastKind();
    
            // read scope:
            readHeader(dataReader); // magic bytes
            // Read Storable count and calculate offset:
    
            if (null == m_kindOffset)
                m_kindOffset = new int[kindCount + 1];
    
            // Only the counts are stored here. m_kindOffset is created once and reused by later
            // reads, sized by getLastKind() + 1.
            for (int kind = FIRST_KIND; kind <= kindCount; ++kind)
            {
                m_kindOffset[kind] = dataReader.readUnsignedShort();
            }
    
            // Strings are loaded before any Storable so that string references resolved during the
            // object reads find them. There is no null marker here, so a negative count is
            // rejected.
            int stringCount = dataReader.readInt();
            checkCount(stringCount);
            String[] strings = new String[nextCapacity(0, stringCount)];
            for (int i = 0; i < stringCount; ++i)
            {
                if (i == strings.length)
                {
                    String[] grown = new String[nextCapacity(i, stringCount)];
                    System.arraycopy(strings, 0, grown, 0, i);
                    strings = grown;
                }
                strings[i] = dataReader.readString();
            }
            m_strings = strings;
    
            // Turn the counts into the start offset of every kind:
            for (int kind = FIRST_KIND; kind <= kindCount; ++kind)
                m_kindOffset[kind] += m_kindOffset[kind - 1];
    
            // After the prefix sum, counts 2, 0, 3 for kinds 1 to 3 become 0, 2, 2, 5. Kind 3
            // spans positions 2 to 4, and the total is 5.
            int storableCount = m_kindOffset[kindCount];
            m_storables = new Storable[storableCount];
            // Every object is created before any is read, so a reference read by one object can
            // resolve to any other, including one that comes later in the stream.
            for (int kind = FIRST_KIND; kind <= kindCount; ++kind)
                for (int i = m_kindOffset[kind - 1], max = m_kindOffset[kind]; 
                    i < max; ++i)
                    m_storables[i] = createStorable(kind);
    
            // Objects are filled in the order write() emitted them: by kind, then by index.
            for (int i = 0; i < storableCount; ++i)
                m_storables[i].read(this, dataReader);
    
            // The root is always index 0 of its kind, so its position is the start of that kind.
            int scopeKind = dataReader.read();
            return m_storables[m_kindOffset[scopeKind - 1]];
        }
        finally
        {
            dataReader.close();
        }
    }

    /**
     * Returns an <code>Storable</code> object from the <code>Store</code>.
     * There are no checks if <code>kind</code> or <code>index</code> do not fit
     * &mdash; ArrayIndexOutOfBounds will be thrown then.
     * 
     * @param kind the <code>Storable</code> kind
     * @param index the <code>Storable</code> index
     * @pre kind > 0
     * @return the <code>Storable</code> object
     */
    public final Storable getStorable(int kind, int index)
    {
        // Kind k starts at m_kindOffset[k - 1]. Kind 0 would index -1 here, so
        // getStorable(DataReader) handles it before calling.
        return m_storables[m_kindOffset[kind - 1] + index];
    }

    /**
     * Returns a <code>String</code> from the store. There are no checks if
     * <code>index</code> do not fit &mdash; ArrayIndexOutOfBounds will be
     * thrown then.
     * 
     * @param index the <code>String</code> index
     * @return the <code>String</code> object
     */
    public final String getString(int index)
    {
        return m_strings[index];
    }

    /**
     * Creates a <code>Storable</code> object for a particular <em>kind</em>. A
     * client of this method should implement the logic that selects proper
     * Storable for a particular <em>kind</em>.
     * 
     * @param kind the <code>Storable</code> kind
     * @return the newly created <code>Storable</code>
     * @pre kind > 0
     * @exception IOException when any IO problem occurs
     */
    public abstract Storable createStorable(int kind) throws IOException;

    /**
     * Creates an array of <code>Storable</code> objects for a particular
     * <em>kind</em>. A client of this method should implement the logic that
     * selects proper Storable for a particular <em>kind</em>.
     * 
     * @param kind the <code>Storable</code> kind
     * @param length the number of <code>Storable</code>s in the array (zero or more)
     * @return the newly created array of <code>Storable</code>s
     * @pre kind > 0
     * @exception IOException when any IO problem occurs
     */
    public abstract Storable[] createStorableArray(int kind, int length)
        throws IOException;

    /**
     * Adds a <code>Storable</code> object to the scope. The request to add this
     * object may come from user directly or may arise during serialization to
     * handle an object that has to be referenced. If a <code>Storable</code> is
     * added twice, the implementation should be capable to recognize it.
     * 
     * @param storable The <code>Storable</code> to be added to the store
     * @return The index of the <code>Storable</code> that has been added (if it
     *         exists in the scope, the function shall return the old position)
     *         within its class of <code>Storable</code>s
     * @exception IOException when any IO problem occurs
     */
    public abstract int add(Storable storable) throws IOException;

    /**
     * Adds a <code>String</code> object to the scope. The request to add this
     * object may come from user directly or may arise during serialization to
     * handle an object that has to be referenced. If a <code>String</code> is
     * added twice, the implementation should be capable to recognize it.
     * 
     * @param string The <code>String</code>  to be added to the store
     * @return The index of the <code>String</code> that has been added (if it
     *         exists in the scope, the function shall return the old position)
     *         within its class of <code>String</code>s
     */
    public abstract int add(String string);

    /**
     * Returns the last <em>kind</em> in a particular <code>Store</code>. Kinds
     * start at 1 and every value from 1 up to the value given by this method
     * is a valid <em>kind</em> within the store.
     * 
     * @return the last <code>Storable</code> kind within the store (hereafter
     *         referenced as <em>kind</em>)
     */
    protected abstract int getLastKind();

    /**
     * Returns the <code>Storable</code> count within the <code>Store</code> for
     * a particular <em>kind</em>.
     * 
     * @param kind the <code>Storable</code> kind for which we count the
     *            <code>Storable</code>
     * @pre kind > 0
     * @return number of <code>Storable</code>s in the specified kind
     */
    protected abstract int getStorableCount(int kind);

    /**
     * Returns the number of <code>String</code> objects in a particular
     * <code>Store</code>.
     * 
     * @return the number of <code>String</code> objects in a particular
     *         <code>Store</code>
     */
    protected abstract int getStringCount();

    /**
     * Writes a <code>Storable</code> object to an external (serialized) form.
     * This method imposes no prefix or suffix, it is responsibility of the
     * implementation to write all necessary information to deserialize the
     * object (e.g. on the object's length).
     * 
     * @param kind the <code>Storable</code> kind
     * @param index the <code>Storable</code> index (zero or more)
     * @param dataWriter the destination for serialization of this object
     * @pre kind > 0
     * @exception IOException when any IO problem occurs
     */
    protected abstract void writeStorable(int kind, int index,
        DataWriter dataWriter) throws IOException;

    /**
     * Writes a <code>String</code> object to an external (serialized) form.
     * This method imposes no prefix or suffix, it is responsibility of the
     * implementation to write all necessary information to deserialize the
     * object (e.g. on the object's length).
     * 
     * @param index the <code>String</code> index (zero or more)
     * @param dataWriter the destination for serialization of this object
     * @exception IOException when any IO problem occurs
     */
    protected abstract void writeString(int index, DataWriter dataWriter)
        throws IOException;

    /**
     * Returns the magic <code>String</code> of a particular
     * <code>Store</code>; it is written to and checked in the header section.
     * 
     * @return the magic <code>String</code> which conforms to the standard of a
     *         particular <code>Store</code>
     */
    protected abstract String getMagicHeader();
}
