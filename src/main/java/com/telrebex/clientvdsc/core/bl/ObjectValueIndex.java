/*
 * Keeps a B-tree of packed longs (see ObjectValue) that indexes object store records by patterns
 * derived from one text attribute. For each record, insert and remove read the text, ask the
 * subclass for its patterns, and add or delete one entry per distinct pattern. The tree calls back
 * into compare, which orders entries by pattern text, then by the index attributes, then by record
 * offset. Subclasses supply the text attribute and the pattern list, and createCursor hands the
 * tree to an ObjectValueIndexCursor for walking.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.StringComparatorImpl;
import com.telrebex.common.core.bl.datamanager.btree.BLongTree;
import com.telrebex.common.core.bl.datamanager.btree.BLongTreeComparator;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

abstract class ObjectValueIndex extends MainIndex implements BLongTreeComparator {

    private BLongTree m_btree;

    ObjectValueIndex(MainObject object, IndexImpl index) throws DataSourceException {
        super(object, index);
        m_btree = new BLongTree(m_objectStore.getDataManager(), index.getRoot());
    }

    // interface BLongTreeComparator

    /**
     * This compare method is used for insert, delete and find through an index.
     * That's why in addition to compare attributes we have to compare value and
     * object offset. These three parts of compare have different priorities:
     * <ul>
     * <li> we have a compare between text offsets
     * <li> a compare of the attributes, which ends when two attributes are not equal
     * <li> compare between object offsets of elements
     * </ul>
     * The object offset allows entries with the same text and attributes
     * but different objects.
     */
    public final int compare(long value1, Object value2, int cmp) throws DataSourceException {
        int result;
        switch (cmp) {
            case 0:
            case 1:
            case 2:
                ObjectValue ov2 = (ObjectValue) value2;
                // Under compare types 1 and 2, an identical packed value is an exact match. Under
                // type 0, which insert uses, the record goes to duplicateInsert, and if that
                // returns, ordering continues as usual.
                if (value1 == ov2.m_value) {
                    if (cmp != 0) {
                        result = 0;
                        break;
                    }
                    duplicateInsert(ObjectValue.record(m_objectStore, value1));
                }

                result = compare(ObjectValue.text(value1), ov2.m_text);
                if (result == 0) {
                    ObjectRecordReference ref1 = ObjectValue.record(m_objectStore, value1);
                    ObjectRecordReference ref2 = ov2.m_record;
                    int n = m_attributeCount;
                    int i = 0;
                    // Attributes are compared in index order until one differs. During insert, an
                    // equal key attribute on a record that is not deleted is reported through
                    // conflictInsert.
                    while (i < n && result == 0) {
                        int attributeIndex = m_attributeIndex[i];
                        result = compare(ref1, ref2, attributeIndex, m_attributes[i].getType(), m_isAscending[i]);
                        if (
                            cmp == 0 &&
                            result == 0 &&
                            attributeIndex == m_keyAttributeIndex &&
                            !isDeleted(ref1)
                        ) {
                            this.conflictInsert(ref1, ref2);
                        }
                        i++;
                    }
                    if (result == 0) {
                        // The final tiebreak by record offset lets different objects share the
                        // same text and attribute values.
                        result = ObjectValue.offset(value1) - ov2.m_offset;
                    }
                }
                break;

            case 3:
                // A key array holds attribute values first and the text last, and at most
                // m_attributeCount attributes are compared. For example, {"x", "ab"} compares the
                // text with "ab" and, if that is equal, attribute 0 with "x".
                if (value2 instanceof Object[]) {
                    Object[] key = (Object[]) value2;
                    int n = key.length - 1;
                    result = compare(ObjectValue.text(value1), (String) key[n]);
                    if (n > m_attributeCount) {
                        n = m_attributeCount;
                    }
                    if (result == 0 && n > 0) {
                        ObjectRecordReference ref = ObjectValue.record(m_objectStore, value1);
                        int i = 0;
                        while (i < n && result == 0) {
                            result = compare(ref, m_attributeIndex[i], key[i], m_attributes[i].getType(), m_isAscending[i]);
                            i++;
                        }
                    }
                } else {
                    result = compare(ObjectValue.text(value1), (String) value2);
                }
                break;

            case 4:
                // Orders by text alone and ignores both the attributes and the record offset.
                result = compare(ObjectValue.text(value1), ((ObjectValue) value2).m_text);
                break;

            default:
                throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_COMPARE_TYPE);
        }

        return result;
    }

    final void insert(ObjectRecordReference ref) throws DataSourceException {
        // Locks the object store so this tree update is serialised with other code that locks the
        // same store.
        synchronized (m_objectStore) {
            int textOffset = ref.getValue(getValueAttributeIndex());
            // A zero text offset means the record has no text, so nothing is indexed.
            if (textOffset != 0) {
                DataStore dm = m_objectStore.getDataStore();
                StringComparatorImpl comparator = StringComparatorImpl.getInstance(false);
                String str = dm.offset2string(textOffset);
                String[] patterns = getPatterns(str, comparator);
                int count = patterns.length;
                if (count > 0) {
                    ObjectValue vref = null;
                    String pattern;
                    // Starts at the first pattern and jumps past repeats with nextPattern. One
                    // ObjectValue is reused for every pattern, and each pattern's text offset
                    // comes from string2offset.
                    for (int i = 0; i != -1; i = nextPattern(patterns, pattern, comparator, i, count)) {
                        pattern = patterns[i];
                        textOffset = dm.string2offset(pattern, false, 0);
                        if (vref == null) {
                            vref = new ObjectValue(textOffset, ref);
                        } else {
                            vref.reinitialize(textOffset, ref);
                        }
                        ref.debug("add value to " + description() + " started:", vref.m_value);
                        // Insert uses compare type 0, so duplicate and key conflicts are detected
                        // during the tree descent.
                        m_btree.insert(this, 0, vref);
                    }
                }
            }
        }
    }

    final void remove(ObjectRecordReference ref) throws DataSourceException {
        synchronized (m_objectStore) {
            int textOffset = ref.getValue(getValueAttributeIndex());
            if (textOffset != 0) {
                DataStore dm = m_objectStore.getDataStore();
                StringComparatorImpl comparator = StringComparatorImpl.getInstance(false);
                String str = dm.offset2string(textOffset);
                String[] patterns = getPatterns(str, comparator);
                int count = patterns.length;
                if (count > 0) {
                    ObjectValue vref = null;
                    String pattern;
                    for (int i = 0; i != -1; i = nextPattern(patterns, pattern, comparator, i, count)) {
                        pattern = patterns[i];
                        textOffset = dm.string2offset(pattern, false, 0);
                        if (vref == null) {
                            vref = new ObjectValue(textOffset, ref);
                        } else {
                            vref.reinitialize(textOffset, ref);
                        }
                        ref.debug("remove value from " + description() + " :", vref.m_value);
                        // A missing entry is logged as a warning, and the loop goes on with the
                        // remaining patterns.
                        if (!m_btree.remove(this, vref)) {
                            m_objectStore.getLog().println(LogConstants.WARNING,
                                Platform.getErrorString(ErrorCodes.ERR_VDSC_ROW_WAS_NOT_SUCCESSFULLY_DELETED, new Object[]{vref.toString(), description()}));
                        }
                    }
                }
            }
        }
    }

    final void clear() throws DataSourceException {
        m_btree.clear();
    }

    final BLongTree getBTree() {
        return m_btree;
    }

    final RowSetCursor createCursor(UserObject object, int order) {
        return new ObjectValueIndexCursor(object, this, order);
    }

    abstract int getValueAttributeIndex();
    /**
     * Must return the patterns sorted by the given comparator, because nextPattern binary-searches
     * them to skip repeats.
     */
    abstract String[] getPatterns(String text, Comparator comparator);

    // binary search for the first pattern after the current one that compares greater; -1 if none
    private static int nextPattern(String[] patterns, String pattern, Comparator comparator, int min, int max) {
        // min stays on an index whose pattern does not compare greater, and max on one that does
        // or on the end. With patterns {a, a, b} and a start of 0, the search returns 2; from 2,
        // max stays 3, which equals the count, so -1 ends the loop.
        int maxa = max;
        while (min + 1 != max) {
            int r = (min + max) / 2;
            int c = comparator.compare(patterns[r], pattern);
            if (c > 0) {
                max = r;
            } else {
                min = r;
            }
        }
        return (max >= maxa) ? -1 : max;
    }
}
