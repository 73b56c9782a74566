/*
 * Index that keeps records in a B-tree of int keys and acts as the tree's own comparator, so the
 * tree order is the sort order built from MainIndex's compare methods. compare resolves the int
 * key to a record and picks its rule by opcode: record against record, record against search
 * values, or the first attribute alone. insert and remove hold the object store's lock while
 * changing the tree. insert uses opcode 0, so duplicate or conflicting keys throw, while a failed
 * remove is only logged.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.btree.BIntTree;
import com.telrebex.common.core.bl.datamanager.btree.BIntTreeComparator;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

//===========================================================================

public final class ObjectIndex extends MainIndex implements BIntTreeComparator
{
    private BIntTree m_btree;

    //-----------------------------------------------------------------------

    public ObjectIndex(MainObject object, ConfigIndex index)
        throws DataSourceException
    {
        super(object, index);

        // The tree root comes from the config: an IndexImpl supplies its own, and any other
        // ConfigIndex is cast to KeyIndex for it.
        m_btree =
            new BIntTree(
                m_objectStore.getDataManager(),
                index instanceof IndexImpl ?
                    ((IndexImpl )index).getRoot() :
                    ((KeyIndex )index).getRoot());
    }

    //-----------------------------------------------------------------------

    public int compare(int key1, Object key2, int opcode)
        throws DataSourceException
    {
        // key1 is a key stored in the tree and is resolved to its record before any comparison.
        ObjectRecordReference r1 =
            m_objectStore.getRecord(key1, (ObjectRecordReference )null);

        switch ( opcode )
        {
            case 0:
            case 1:
            case 2:
            {
                // When key2's hashCode equals key1, the keys are identical. Opcode 0 throws
                // through duplicateInsert, while opcodes 1 and 2 report a match.
                int kv = key2.hashCode();
                if ( key1 == kv )
                {
                    if ( opcode != 0 )
                    {
                        return 0;
                    }
                    duplicateInsert(r1);
                }
                int result = 0;
                ObjectRecordReference r2 = (ObjectRecordReference )key2;
                // Sort attributes are compared in order until one differs. Under opcode 0,
                // reaching the key attribute with every value so far equal throws through
                // conflictInsert, unless isDeleted reports r1 as deleted.
                for ( int i = 0; i < m_attributeCount; i ++ )
                {
                    if ( result != 0 )
                    {
                        break;
                    }
                    int ai = m_attributeIndex[i];
                    DataAttribute ad = m_attributes[i];
                    result =
                        compare(
                            r1,
                            r2,
                            ai, ad.getType(),
                            m_isAscending[i]);
                    if ( opcode == 0 &&
                            result == 0 &&
                            ai == m_keyAttributeIndex &&
                            !isDeleted(r1) )
                    {
                        conflictInsert(r1, r2);
                    }
                }
                // Equal sort values fall back to the key difference, so distinct keys never
                // compare equal. For example, equal attributes with key1 20 and a key2 hashCode of
                // 12 give 8.
                if ( result == 0 )
                {
                    result = key1 - kv;
                }
                return result;
            }

            case 3:
            {
                // An array is a prefix search: only the first min(length, attribute count) values
                // are compared. On a three-attribute index, two values match on the first two
                // attributes, extra values are ignored, and an empty array matches every record.
                if ( key2 instanceof Object[] )
                {
                    Object[] keys = (Object[] )key2;
                    int n = keys.length;
                    if ( n > m_attributeCount )
                    {
                        n = m_attributeCount;
                    }
                    int result = 0;
                    for ( int i = 0; i < n && result == 0; i ++ )
                    {
                        result =
                            compare(
                                r1,
                                m_attributeIndex[i], keys[i],
                                m_attributes[i].getType(),
                                m_isAscending[i]);
                    }
                    return result;
                }

                // A single value is compared with the first sort attribute only.
                return compare(
                            r1,
                            m_attributeIndex[0], key2,
                            m_attributes[0].getType(),
                            m_isAscending[0]);
            }

            case 4:
            {
                // Compares record against record on the first sort attribute alone, without the
                // key tie-break.
                ObjectRecordReference r2 = (ObjectRecordReference )key2;
                int ai = m_attributeIndex[0];
                return compare(r1, r2, ai, m_attributes[0].getType(),
                   m_isAscending[0]);
            }

            default:
                break;
        }

        // Reached only for an opcode outside 0 to 4.
        throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_COMPARE_TYPE);
    }

    //-----------------------------------------------------------------------
    // insert(ObjectRecordReference)
    //-----------------------------------------------------------------------

    void insert(ObjectRecordReference record) throws DataSourceException
    {
        synchronized ( m_objectStore )
        {
            record.debug(
                "add to " + description() + " started:", record.getOffset());

            // Opcode 0 makes compare throw DataDuplicateKeyException for a duplicate or
            // conflicting key, and that exception propagates out of insert.
            m_btree.insert(this, 0, record);
        }
    }

    //-----------------------------------------------------------------------
    // remove(ObjectRecordReference)
    //-----------------------------------------------------------------------

    void remove(ObjectRecordReference record) throws DataSourceException
    {
        synchronized ( m_objectStore )
        {
            record.debug("remove from " + description() + " :", record.getOffset());

            // A record the tree cannot remove is logged as a warning with its offset and this
            // index's description; no exception is thrown.
            if ( !m_btree.remove(this, record) )
            {
                m_objectStore.getLog().println(
                    LogConstants.WARNING,
                    Platform.getErrorString(
                        ErrorCodes.ERR_VDSC_ROW_WAS_NOT_SUCCESSFULLY_DELETED,
                        new Object [] {
                            Platform.toString(record.getOffset()),
                            description()}));
            }
        }
    }

    //-----------------------------------------------------------------------
    // clear()
    //-----------------------------------------------------------------------

    void clear() throws DataSourceException
    {
        m_btree.clear();
    }

    //-----------------------------------------------------------------------
    // getBTree()
    //-----------------------------------------------------------------------

    BIntTree getBTree()
    {
        return m_btree;
    }

    //-----------------------------------------------------------------------
    // createCursor(UserObject, int)
    //-----------------------------------------------------------------------

    RowSetCursor createCursor(UserObject s, int cursorType)
    {
        // Cursors over this index are ObjectIndexCursor instances bound to the given user object
        // and cursor type.
        return new ObjectIndexCursor(s, this, cursorType);
    }
}
//===========================================================================
