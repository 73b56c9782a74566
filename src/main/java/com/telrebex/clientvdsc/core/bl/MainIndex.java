/*
 * Base for a sort index over the records of one MainObject. The constructor resolves the
 * configured sort attributes into parallel arrays of attributes, object positions and directions,
 * which subclasses such as ObjectIndex read when ordering records. The compare overloads do the
 * ordering: record against record per attribute, record against a search value, and packed short
 * keys against each other or against a string, with descending attributes negated. duplicateInsert
 * and conflictInsert turn a failed uniqueness check into DataDuplicateKeyException, and
 * description supplies the text used in those errors and in logs.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectStore;
import com.telrebex.common.core.bl.vdsc.types.AbstractVDSCType;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataDuplicateKeyException;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

//===========================================================================

abstract class MainIndex implements DataSortOrder
{
    /**
     * Read once at class load; the record compare methods print per-attribute traces only when it
     * is above 1.
     */
    final static int DEBUG = Platform.getDebugLevel("VDSC");

    /**
     * Number of sort attributes, and the length of each of the three parallel arrays below.
     */
    final int m_attributeCount;

    final DataAttribute[] m_attributes;

    /**
     * Position of each sort attribute within the object, from MainObject.indexOf, used as the
     * index into record data.
     */
    final int[] m_attributeIndex;

    /**
     * Stays -1 when the index configures no starts-with attribute; the contains index follows the
     * same rule.
     */
    private int m_startsWithAttributeIndex = -1;

    private int m_containsAttributeIndex = -1;

    /**
     * One flag per sort attribute; false makes the record compare methods negate their result.
     */
    final boolean[] m_isAscending;

    final ObjectStore m_objectStore;

    final DataAttribute m_keyAttribute;

    /**
     * Stays -1 unless the key attribute is itself one of the sort attributes; ObjectIndex raises
     * key conflicts only when comparing at that position.
     */
    int m_keyAttributeIndex = -1;

    final ObjectInfo m_objectInfo;

    final MainObject m_object;

    final ConfigIndex m_index;

    //-----------------------------------------------------------------------

    MainIndex(
        MainObject object,
        ConfigIndex index) throws DataSourceException
    {
        m_object = object;

        m_objectInfo = object.m_objectInfo;
        m_objectStore = object.getObjectStore();

        m_index = index;

        m_attributeCount = index.getSortAttributeCount();
        m_attributes = new DataAttribute[m_attributeCount];
        m_attributeIndex = new int[m_attributeCount];
        m_isAscending = new boolean[m_attributeCount];

        m_keyAttribute = m_objectInfo.getKeyAttribute();

        // Optional attributes are resolved by name to object positions once, so the getters below
        // need no lookup later.
        String attribute = index.getStartsWithAttribute();
        if ( attribute != null )
        {
            m_startsWithAttributeIndex = object.indexOf(attribute);
        }

        attribute = index.getContainsAttribute();
        if ( attribute != null )
        {
            m_containsAttributeIndex = object.indexOf(attribute);
        }

        for ( int i = 0; i < m_attributeCount; i ++ )
        {
            // Each sort attribute name is resolved through the object info, and the key is
            // recognised by identity with the object's key attribute, not by name.
            DataAttribute da = m_objectInfo.getAttribute(index.getSortAttribute(i));
            int ai = object.indexOf(da);
            if ( da == m_keyAttribute )
            {
                m_keyAttributeIndex = ai;
            }
            m_attributes[i] = da;
            m_attributeIndex[i] = ai;
            m_isAscending[i] = index.isSortAscending(i).booleanValue();
        }
    }

    //-----------------------------------------------------------------------

    public final String getName() throws DataSourceException
    {
        return m_index.getName();
    }

    //-----------------------------------------------------------------------

    private int compare(Object left, Object right, DataType type)
        throws DataSourceException
    {
        // Null ordering: two nulls are equal, a null left sorts before any value, and a value
        // sorts after a null right. Only two non-null values reach the type's compare, so type
        // must be an AbstractVDSCType.
        if ( left == null )
        {
            return right == null ? 0 : -1;
        }
        if ( right == null )
        {
            return 1;
        }
        return ((AbstractVDSCType)type).compare(left, right);
    }

    //-----------------------------------------------------------------------

    private int compare(
        ObjectRecordReference left,
        ObjectRecordReference right,
        int index,
        Object leftData,
        Object rightData,
        DataType type) throws DataSourceException
    {
        // Record-level comparison belongs to the type, which receives both record references, the
        // datum index and the data already fetched.
        return ((AbstractVDSCType)type).compare(
                left, right, index, leftData, rightData);
    }

    //-----------------------------------------------------------------------

    // Keys pack up to three characters; flag bit 0x1000000 marks one
    // character, 0x2000000 two, neither three.
    final int compare(int left, int right) throws DataSourceException
    {
        int leftCount;
        int rightCount;
        int leftByte0, rightByte0;
        int leftByte1, rightByte1;
        int leftByte2, rightByte2;

        // Left is unpacked into a count and bytes placed so that byte2 is always the first byte
        // compared. One byte goes to byte2; two put bits 8-15 in byte2 and bits 0-7 in byte1;
        // three put bits 16-23, 8-15 and 0-7 in byte2, byte1 and byte0. Right is unpacked below by
        // the same rule.
        if ( (left & 0x1000000) != 0 )
        {
            leftByte1 = leftByte0 = 0;

            leftByte2 = left & 0xFF;
            leftCount = 1;
        }
        else
        {
            if ( (left & 0x2000000) != 0 )
            {
                leftByte2 = (left >> 8) & 0xFF;
                leftByte1 = left & 0xFF;
                leftByte0 = 0;
                leftCount = 2;
            }
            else
            {
                leftByte0 = left & 0xFF;
                leftByte1 = (left >> 8) & 0xFF;
                leftByte2 = (left >> 16) & 0xFF;
                leftCount = 3;
            }
        }

        if ( (right & 0x1000000) != 0 )
        {
            rightByte1 = rightByte0 = 0;

            rightByte2 = right & 0xFF;
            rightCount = 1;
        }
        else
        {
            if ( (right & 0x2000000) != 0 )
            {
                rightByte2 = (right >> 8) & 0xFF;
                rightByte1 = right & 0xFF;
                rightByte0 = 0;
                rightCount = 2;
            }
            else
            {
                rightByte0 = right & 0xFF;
                rightByte1 = (right >> 8) & 0xFF;
                rightByte2 = (right >> 16) & 0xFF;
                rightCount = 3;
            }
        }

        // Shorter keys sort before longer ones regardless of content. Equal lengths compare byte
        // by byte from byte2 down, stopping at the first difference. Example: a one-byte key
        // 0x1000009 against a two-byte key 0x2000102 gives 1 - 2 = -1. The three-byte keys
        // 0x010203 and 0x010205 match on byte2 and byte1, then give 3 - 5 = -2.
        int diff = leftCount - rightCount;

        if ( diff == 0 )
        {
            diff = leftByte2 - rightByte2;
        }
        if ( diff == 0 && rightCount > 1 )
        {
            diff = leftByte1 - rightByte1;
        }
        if ( diff == 0 && rightCount > 2 )
        {
            diff = leftByte0 - rightByte0;
        }

        return diff;
    }

    /**
     * Compares one attribute of two records and applies that attribute's direction, so callers get
     * index order directly.
     */
    final int compare(
        ObjectRecordReference left,
        ObjectRecordReference right,
        int index,
        DataType type,
        boolean isAscending) throws DataSourceException
    {
        int diff;
        // Type ID 4 keeps an int per record, compared directly without reading data
        // segments.
        if ( type.getTypeID() == 4 )
        {
            int lv = left.getValue(index);
            int rv = right.getValue(index);
            diff = lv < rv ? -1 : (lv == rv ? 0 : 1);
        }
        else
        {
            // Segments are fetched before the try and released in finally, so both are handed back
            // even when the type's compare throws; a null segment is skipped.
            DataSegment leftData = left.getData(index);
            DataSegment rightData = right.getData(index);
            try
            {
                // The type gets the store's datum index for this attribute position, not the
                // attribute position itself.
                diff = compare(
                    left, right,
                    m_objectStore.datumIndex(index),
                    leftData, rightData, type);
            }
            finally
            {
                if ( leftData != null )
                {
                    leftData.release();
                }
                if ( rightData != null )
                {
                    rightData.release();
                }
            }
        }
        if ( !isAscending )
        {
            diff = -diff;
        }

        // Tracing happens only at debug level 2 or above and skips type ID 4.
        if ( DEBUG > 1 )
        {
            if ( type.getTypeID() != 4 )
            {
                Platform.println(m_index.getName() + ":"
                    + m_objectInfo.getAttribute(index).getName()
                    + ": left=" + left.getOffset()
                    + "(" +  left.getString(index) + ")"
                    + " right=" + right.getOffset()
                    + "(" + right.getString(index) + ")"
                    + " isAscending=" + isAscending
                    + " index=" + index
                    + " compare=" + diff);
            }
        }

        return diff;
    }

    //-----------------------------------------------------------------------

    final int compare(int key, String key1) throws DataSourceException
    {
        // A null string sorts before any packed key, so the result is 1.
        if ( key1 == null )
        {
            return 1;
        }

        int count;
        int byte0, byte1, byte2;

        // Here byte0 is always the byte matched against the first character. One byte gives byte0;
        // two give bits 8-15 to byte0 and bits 0-7 to byte1; three give bits 16-23, 8-15 and 0-7
        // to byte0, byte1 and byte2.
        if ( (key & 0x1000000) != 0 )
        {
            byte0 = key & 0xFF;
            byte1 = byte2 = 0;

            count = 1;
        }
        else
        {
            if ( (key & 0x2000000) != 0 )
            {
                byte0  = (key >> 8) & 0xFF;
                byte1 = key & 0xFF;
                byte2 = 0;

                count = 2;
            }
            else
            {
                byte2 = key & 0xFF;
                byte1 = (key >> 8) & 0xFF;
                byte0 = (key >> 16) & 0xFF;

                count = 3;
            }
        }

        int key1Length = key1.length();

        // Length decides first. An empty string gives count (1 to 3) without calling charAt, and a
        // string longer than three characters always gives a negative result. Bytes are then
        // compared with char codes, first to last. Example: the two-byte key 0x2000102 against a
        // string of chars 1 and 3 has equal counts, then byte0 gives 1 - 1 = 0 and byte1 gives 2 -
        // 3 = -1.
        int diff = count - key1Length;

        if ( diff == 0 )
        {
            diff = byte0 - (int)key1.charAt(0);
        }
        if ( diff == 0 && key1Length > 1 )
        {
            diff = byte1 - (int)key1.charAt(1);
        }
        if ( diff == 0 && key1Length > 2 )
        {
            diff = byte2 - (int)key1.charAt(2);
        }

        return diff;
    }

    //-----------------------------------------------------------------------

    final int compare(
        ObjectRecordReference left,
        int index,
        Object right,
        DataType type,
        boolean isAscending) throws DataSourceException
    {
        int diff;
        Object l;
        // For type ID 4 the search value is first resolved through the main object. If it cannot
        // be resolved, every record compares as greater (1 before direction); otherwise the
        // record's stored int is compared with the resolved object's hashCode.
        if ( type.getTypeID() == 4 )
        {
            l = m_object.getDataObject(right);
            if ( l == null )
            {
                diff = 1;
            }
            else
            {
                int lv = left.getValue(index);
                int rv = l.hashCode();
                diff = lv < rv ? -1 : (lv == rv ? 0 : 1);
            }
        }
        else
        {
            // Otherwise the record's segment is compared with the raw search value under the null
            // rules of compare(Object, Object, DataType), and the segment is released in finally.
            DataSegment bd = left.getData(index);
            try
            {
                diff = compare(bd, right, type);
            }
            finally
            {
                if ( bd != null )
                {
                    bd.release();
                }
            }
            l = right;
        }
        // The sign is reversed after the null rules apply, so in a descending attribute a record
        // with no value sorts after every search value instead of before.
        if ( !isAscending )
        {
            diff = -diff;
        }

        if ( DEBUG > 1 )
        {
            if ( type.getTypeID() != 4 )
            {
                Platform.println(m_index.getName() + ":"
                    + m_objectInfo.getAttribute(index).getName()
                    + ": left=" + left.getOffset()
                    + "(" +  left.getString(index) + ")"
                    + " right=" + Platform.toString(l) + ")"
                    + " isAscending=" + isAscending
                    + " index=" + index
                    + " compare=" + diff);
            }
        }

        return diff;
    }

    //-----------------------------------------------------------------------

    final void duplicateInsert(ObjectRecordReference r)
        throws DataSourceException
    {
        // This never returns normally, and callers rely on the throw to stop the insert. The
        // arguments are the record offset, the key attribute name, the record's key value as text
        // and this index's description.
        throw new DataDuplicateKeyException(
            ErrorCodes.ERR_VDSC_DUPLICATE_INSERT,
            new Object[] {
                Platform.toString(r.getOffset()),
                m_keyAttribute.getName(),
                r.getString(m_object.indexOf(m_keyAttribute)),
                description()});
    }

    final void conflictInsert(ObjectRecordReference r1, ObjectRecordReference r2)
        throws DataSourceException
    {
        // The message carries r2's offset and key value, with r1's offset appended last.
        throw new DataDuplicateKeyException(
            ErrorCodes.ERR_VDSC_CONFLICT_INSERT,
            new Object[] {
                Platform.toString(r2.getOffset()),
                m_keyAttribute.getName(),
                r2.getString(m_object.indexOf(m_keyAttribute)),
                description(),
                Platform.toString(r1.getOffset())});
    }

    //-----------------------------------------------------------------------

    public final int getAttributeCount()
    {
        return m_attributeCount;
    }

    public final DataAttribute getAttribute(int index)
    {
        return m_attributes[index];
    }

    public final int getAttributeIndex(int index)
    {
        return m_attributeIndex[index];
    }

    //-----------------------------------------------------------------------

    final public boolean containsCalculatedAttributes()
        throws DataSourceException
    {
        // Only IndexImpl configs can report calculated attributes; any other ConfigIndex counts as
        // having none.
        if ( m_index instanceof IndexImpl )
        {
            return ((IndexImpl )m_index).containsCalculatedAttributes();
        }
        return false;
    }

    //-----------------------------------------------------------------------

    final public String description()
    {
        // Builds name:attribute:direction for each sort attribute, e.g. name:a:true:b:false. A
        // DataSourceException from a name lookup is logged and the text built so far is returned,
        // so this method does not throw it.
        StringBuffer sb = new StringBuffer();
        try
        {
            sb.append(m_index.getName());
            int count = m_attributes.length;
            for ( int i = 0; i < count; i ++ )
            {
                sb.append(':');
                sb.append(m_attributes[i].getName());
                sb.append(':');
                sb.append(m_isAscending[i]);
            }
        }
        catch ( DataSourceException e )
        {
            DataSourceException.println(m_objectStore.getLog(),
                "description", this, e);
        }
        return sb.toString();
    }

    //-----------------------------------------------------------------------

    final boolean isDeleted(ObjectRecordReference r) throws DataSourceException
    {
        // History type 3 counts as deleted; ObjectIndex skips the key-conflict error for such
        // records.
        return r.getHistoryType() == 3;
    }

    //-----------------------------------------------------------------------

    final public int getSortAttributeCount()
    {
        return m_index.getSortAttributeCount();
    }

    final public String getSortAttribute(int index)
    {
        return m_index.getSortAttribute(index);
    }

    final public IBoolean isSortAscending(int index)
    {
        return m_index.isSortAscending(index);
    }

    final public int startsWith(DataSortOrder so)
    {
        return m_index.startsWith(so);
    }

    final String getStartsWithAttribute()
    {
        return m_index.getStartsWithAttribute();
    }

    final String getContainsAttribute()
    {
        return m_index.getContainsAttribute();
    }

    final int getStartsWithAttributeIndex()
    {
        return m_startsWithAttributeIndex;
    }

    final int getContainsAttributeIndex()
    {
        return m_containsAttributeIndex;
    }

    abstract RowSetCursor createCursor(
        UserObject userObject,
        int flags);

    abstract void insert(ObjectRecordReference r) throws DataSourceException;

    abstract void remove(ObjectRecordReference r) throws DataSourceException;

    abstract void clear() throws DataSourceException;
}
//===========================================================================
