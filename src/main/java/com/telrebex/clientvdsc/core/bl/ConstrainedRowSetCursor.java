/*
 * Wraps another row-set cursor and yields only the rows that pass a list of data constraints,
 * using the wrapped index cursor's key order to seek and to stop early. The constructor reorders
 * the constraints so that the leading equality constraints and one range constraint on the next
 * index attribute form a key prefix. On a value index it may add one slot for a starts-with or
 * contains pattern. Those key positions become the m_minValue and m_maxValue bounds. Navigation
 * moves the wrapped cursor, then qualify compares its position with the bounds and tests the
 * remaining constraints per row, with decoded attribute bounds cached per constraint until close.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.datasource.DataAndConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeContainsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeEqualsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeStartsWithConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataOrConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

final class ConstrainedRowSetCursor extends RowSetCursor
{
    private static final int DEBUG = Platform.getDebugLevel("VDSC");
    /**
     * Marker stored in the bound caches for a bound that decodes to null, because a null from
     * getItem is read as not yet cached.
     */
    private static final Object NULL = "<NULL VALUE>";
    /**
     * Result of the last validateRow call; isValid also requires the wrapped cursor to be valid.
     */
    private boolean m_isValid;
    private IHashtable m_maxValues;
    private IHashtable m_minValues;
    private RowSetCursor m_cursor;
    private DataConstraint[] m_constraints;
    /**
     * Walk direction taken from the wrapped index cursor: positive walks from m_minValue up to
     * m_maxValue, negative from m_maxValue down to m_minValue, and zero, also left when the cursor
     * has no index, disables the bound checks.
     */
    private int m_order;
    /**
     * Number of leading DataAttributeEqualsConstraint entries in m_constraints; they fill the
     * first key positions.
     */
    private int m_equalsConstraintsCount;
    /**
     * Number of key positions in the bound arrays: the equality count, plus one for a range
     * constraint on the next index attribute, plus one for a value pattern.
     */
    private int m_keyLength;
    /**
     * Range constraint included at both ends whose bounds sit in the key; qualify(Row) skips it
     * and leaves it to the key bounds.
     */
    private DataConstraint m_constraint;
    private DataConstraint m_valueConstraint;
    /**
     * Decoded lower key bound per position; the FromConstraint arrays keep the raw constraint
     * values, so a raw value whose decoded counterpart is null marks a bound that could not be
     * resolved.
     */
    private Object[] m_minValue;
    private Object[] m_minValueFromConstraint;
    private Object[] m_maxValue;
    private Object[] m_maxValueFromConstraint;

    /**
     * Prints the row at debug level above 1, then records and returns whether object is a Row;
     * null and Platform.FALSE both give false.
     */
    private boolean validateRow(Object object, String method)
    throws DataSourceException
    {
        Row row;
        if (DEBUG > 1)
        {
            if (object instanceof Row)
            {
                row = (Row)object;
                row.printRow(m_mainObject.m_objectInfo.getName() + ", minValue=" + Platform.toString(m_minValue) + ", maxValue=" + Platform.toString(m_maxValue) + ": " + method);
            }
            else
                Platform.println(m_mainObject.m_objectInfo.getName() + ", minValue=" + Platform.toString(m_minValue) + ", maxValue=" + Platform.toString(m_maxValue) + ": " + method + ", row=" + Platform.toString(object));
        }
        m_isValid = object instanceof Row;
        return m_isValid;
    }

    boolean first()
    throws DataSourceException
    {
        return findFirstRow("first");
    }

    boolean next()
    throws DataSourceException
    {
        return getRow(true, "next");
    }

    public boolean previous()
    throws DataSourceException
    {
        return getRow(false, "previous");
    }

    /**
     * Moves the wrapped cursor with greater, then steps forward with next until a row passes; only
     * the upper bound is tested, so on an ascending walk a row beyond m_maxValue ends the search.
     */
    boolean greater()
    throws DataSourceException
    {
        Object object;
        object = null;
        if (m_cursor.greater())
        {
            for (object = qualify(false, true); object == null && m_cursor.next(); object = qualify(false, true));
        }
        return validateRow(object, "greater");
    }

    /**
     * Releases the constraint references and bound caches and closes the wrapped cursor; the null
     * checks pass over caches and a cursor that an earlier call already released.
     */
    void close()
    throws DataSourceException
    {
        super.close();
        m_constraints = null;
        m_constraint = null;
        if (m_minValues != null)
        {
            m_minValues.clear();
            m_minValues = null;
        }
        if (m_maxValues != null)
        {
            m_maxValues.clear();
            m_maxValues = null;
        }
        if (m_cursor != null)
        {
            m_cursor.close();
            m_cursor = null;
        }
    }

    /**
     * Seeks to the key that has object in the first position after the equality values, then steps
     * forward to the first row that passes.
     */
    boolean moveTo(Object object)
    throws DataSourceException
    {
        Object key[];
        Object row;
        // An equality constraint whose raw value decoded to null can match no row, so the method
        // returns false without moving the cursor.
        for (int i = 0; i < m_equalsConstraintsCount; i++)
        {
            if (m_minValueFromConstraint[i] == null || m_minValue[i] != null)
                continue;
            return false;
        }

        // Key positions beyond the equality values: one or two from the range and pattern slots,
        // otherwise zero in the default branch.
        switch (m_keyLength - m_equalsConstraintsCount)
        {
        case 1:
            // On a value index the value already in m_minValue at this position follows object;
            // two equality values and m_keyLength 3 give [min0, min1, object, min2], while other
            // cursors get [min0, min1, object].
            if (m_cursor instanceof ObjectValueIndexCursor)
            {
                key = new Object[m_keyLength + 1];
                if (m_equalsConstraintsCount > 0)
                    Platform.arraycopy(m_minValue, 0, key, 0, m_equalsConstraintsCount);
                key[m_equalsConstraintsCount] = object;
                key[m_equalsConstraintsCount + 1] = m_minValue[m_equalsConstraintsCount];
            } else
            {
                key = new Object[m_keyLength];
                if (m_equalsConstraintsCount > 0)
                    Platform.arraycopy(m_minValue, 0, key, 0, m_equalsConstraintsCount);
                key[m_equalsConstraintsCount] = object;
            }
            break;

        // Both a range slot and a pattern slot: object takes the range position and the pattern is
        // kept, so one equality value gives [min0, object, min2].
        case 2:
            key = new Object[m_keyLength];
            if (m_equalsConstraintsCount > 0)
                Platform.arraycopy(m_minValue, 0, key, 0, m_equalsConstraintsCount);
            key[m_equalsConstraintsCount] = object;
            key[m_equalsConstraintsCount + 1] = m_minValue[m_equalsConstraintsCount + 1];
            break;

        default:
            key = new Object[m_equalsConstraintsCount + 1];
            if (m_equalsConstraintsCount > 0)
                Platform.arraycopy(m_minValue, 0, key, 0, m_equalsConstraintsCount);
            key[m_equalsConstraintsCount] = object;
            break;
        }
        // After a successful seek both bounds are tested; Platform.FALSE means the first row is
        // already past the range, and the method returns false without updating m_isValid.
        if (m_cursor.moveTo(key))
        {
            row = qualify(true, true);
            if (row == Platform.FALSE)
                return false;
            for (; row == null && m_cursor.next(); row = qualify(true, true));
        } else
            row = null;
        return validateRow(row, "moveTo");
    }

    /**
     * Positions on the first qualifying row in walk order: a positive order seeks m_minValue, a
     * negative one m_maxValue, and zero starts at the wrapped cursor's first row.
     */
    private boolean findFirstRow(String method)
    throws DataSourceException
    {
        Object row = null;
        for (int i = 0; i < m_equalsConstraintsCount; i++)
        {
            if (m_minValueFromConstraint[i] == null || m_minValue[i] != null)
                continue;
            return false;
        }

        Object key[];
        if (m_order > 0)
            key = m_minValue;
        else
        if (m_order < 0)
            key = m_maxValue;
        else
            key = null;
        // A failed seek or an empty cursor leaves no current row, so m_isValid becomes false.
        if (key != null ? !m_cursor.moveTo(key) : !m_cursor.first())
        {
            row = null;
            return validateRow(row, method);
        }
        row = qualify(true, true);
        if (row == Platform.FALSE)
            return false;
        // Rows inside the range that fail a constraint are skipped; the loop ends on a qualifying
        // row, on Platform.FALSE, or when next finds no row.
        for (; row == null && m_cursor.next(); row = qualify(true, true));
        return validateRow(row, method);
    }

    /**
     * Tests only the bound lying ahead of the step, since the one behind was already passed.
     * Forward on an ascending walk tests m_maxValue, and Platform.FALSE past it ends the loop.
     * Backward on it tests m_minValue, but rows below are only skipped with null, so the loop goes
     * on until the wrapped cursor runs out. A zero order tests no bound.
     */
    private boolean getRow(boolean forward, String method)
    throws DataSourceException
    {
        Object row = null;
        while (row == null && (forward ? m_cursor.next() : m_cursor.previous()))
        {
             if (forward)
             {
                 if (m_order > 0)
                     row = qualify(false, true);
                 else
                 if (m_order < 0)
                     row = qualify(true, false);
                 else
                     row = qualify(false, false);
             } else
             if (m_order > 0)
                 row = qualify(true, false);
             else
             if (m_order < 0)
                 row = qualify(false, true);
             else
                 row = qualify(false, false);
        }

        return validateRow(row, method);
    }

    // Returns the current row if it qualifies, null to skip it, or Platform.FALSE when the key range is left.
    private Object qualify(boolean checkMin, boolean checkMax)
    throws DataSourceException
    {
        if (DEBUG > 1)
            Platform.println("ConstrainedRowSetCursor:qualify started: " + hashCode() + ": row=" + Platform.toString(getTestRow()));
        // On an ascending walk, a negative compare against m_minValue is taken as not yet in range
        // (skip), and a positive one against m_maxValue as having left it.
        if (m_order > 0)
        {
            if (checkMin && m_minValue != null && m_cursor.compare(m_minValue) < 0)
                return null;
            if (checkMax && m_maxValue != null && m_cursor.compare(m_maxValue) > 0)
                return Platform.FALSE;
        } else
        if (m_order < 0)
        {
            // On a descending walk the roles swap: below m_minValue the range is left, and above
            // m_maxValue it is not yet reached.
            if (checkMin && m_minValue != null && m_cursor.compare(m_minValue) < 0)
                return Platform.FALSE;
            if (checkMax && m_maxValue != null && m_cursor.compare(m_maxValue) > 0)
                return null;
        }
        // Inside the key range the full row is still tested against the other constraints.
        Row row = getTestRow();
        Object result = row;
        if (!qualify(row))
            result = null;
        return result;
    }

    /**
     * Decodes a constraint's lower bound once and caches it under the constraint. Attribute type
     * ID 4 goes through getDataObject, a String is decoded by the attribute type, and other values
     * are used as they are. A null result is cached as NULL so the decoding is not repeated.
     */
    private Object getMinValue(DataAttributeConstraint constraint, IndexedDataAttribute attribute)
    throws DataSourceException
    {
        if (m_minValues == null)
            m_minValues = Platform.createHashtable();
        Object item = m_minValues.getItem(constraint);
        if (item != null)
        {
            if (item == NULL)
                item = null;
        } else
        {
            item = constraint.getMinValue();
            if (item != null)
            {
                DataType type = attribute.getType();
                if (type.getTypeID() == 4)
                    item = m_mainObject.getDataObject(constraint.getMinValue());
                else
                if (item instanceof String)
                    item = type.decodeString((String)item);
            }
            if (item == null)
                m_minValues.putItem(constraint, NULL);
            else
                m_minValues.putItem(constraint, item);
        }
        return item;
    }

    /**
     * Same as getMinValue for the upper bound, with its own cache.
     */
    private Object getMaxValue(DataAttributeConstraint constraint, IndexedDataAttribute attribute)
    throws DataSourceException
    {
        if (m_maxValues == null)
            m_maxValues = Platform.createHashtable();
        Object item = m_maxValues.getItem(constraint);
        if (item != null)
        {
            if (item == NULL)
                item = null;
        } else
        {
            item = constraint.getMaxValue();
            if (item != null)
            {
                DataType type = attribute.getType();
                if (type.getTypeID() == 4)
                    item = m_mainObject.getDataObject(constraint.getMaxValue());
                else
                if (item instanceof String)
                    item = type.decodeString((String)item);
            }
            if (item == null)
                m_maxValues.putItem(constraint, NULL);
            else
                m_maxValues.putItem(constraint, item);
        }
        return item;
    }

    /**
     * Tests one constraint against a row; constraint kinds not matched by any branch pass.
     */
    private boolean check(Row row, DataConstraint constraint)
    throws DataSourceException
    {
        boolean result;
        if (constraint instanceof DataAttributeStartsWithConstraint)
        {
            DataAttributeStartsWithConstraint startsWithConstraint = (DataAttributeStartsWithConstraint)constraint;
            Object attributeValue = row.getAttributeValue(startsWithConstraint.getAttributePath().getAttribute(m_mainObject.m_objectInfo));
            String startsWithValue = startsWithConstraint.getStartsWithValue();
            // Only the row value is upper-cased; the starts-with value is compared as given, and a
            // non-String row value fails.
            result = (attributeValue instanceof String) && startsWithValue != null && ((String)attributeValue).toUpperCase().startsWith(startsWithValue);
        } else
        if (constraint instanceof DataAttributeContainsConstraint)
        {
            DataAttributeContainsConstraint containsConstraint = (DataAttributeContainsConstraint)constraint;
            Object attributeValue = row.getAttributeValue(containsConstraint.getAttributePath().getAttribute(m_mainObject.m_objectInfo));
            String containsValue = containsConstraint.getContainsValue();
            // Same matching rule as starts-with, searching anywhere in the upper-cased row value.
            result = (attributeValue instanceof String) && containsValue != null && ((String)attributeValue).toUpperCase().indexOf(containsValue) != -1;
        } else
        {
            if (constraint instanceof DataAttributeConstraint)
            {
                DataAttributeConstraint attributeConstraint = (DataAttributeConstraint)constraint;
                IndexedDataAttribute attribute = attributeConstraint.getAttributePath().getAttribute(m_mainObject.m_objectInfo);
                DataComparator comparator = attribute.getComparator();
                Object attributeValue = row.getAttributeValue(attribute);
                Object minValue = getMinValue(attributeConstraint, attribute);
                Object maxValue = getMaxValue(attributeConstraint, attribute);
                // A bound that is set but decodes to null cannot be compared, so the row fails.
                if (attributeConstraint.getMinValue() != null && minValue == null)
                    return false;
                if (attributeConstraint.getMaxValue() != null && maxValue == null)
                    return false;
                // Each bound is inclusive or exclusive; a lower bound of 5 that is not included
                // rejects the value 5, because compare returns 0 and 0 <= 0.
                if (minValue != null)
                    if (attributeConstraint.isMinIncluded())
                    {
                        if (comparator.compare(attributeValue, minValue) < 0)
                            return false;
                    } else
                    if (comparator.compare(attributeValue, minValue) <= 0)
                        return false;
                if (maxValue != null)
                    if (attributeConstraint.isMaxIncluded())
                    {
                        if (comparator.compare(attributeValue, maxValue) > 0)
                            return false;
                    } else
                    if (comparator.compare(attributeValue, maxValue) >= 0)
                        return false;
            } else
            if (constraint instanceof DataRowFilter)
            {
                if (!((DataRowFilter)constraint).accept(row))
                    return false;
            } else
            if (constraint instanceof DataOrConstraint)
            {
                // An OR passes when any member passes; with no members it falls through to the
                // final result and passes.
                DataOrConstraint orConstraint = (DataOrConstraint)constraint;
                int constraintCount = orConstraint.getConstraintCount();
                if (constraintCount > 0)
                {
                    for (int i = 0; i < constraintCount; i++)
                        if (check(row, orConstraint.getConstraint(i)))
                            return true;

                    return false;
                }
            } else
            if (constraint instanceof DataAndConstraint)
            {
                // An AND fails on its first failing member and passes when it has no members.
                DataAndConstraint andConstraint = (DataAndConstraint)constraint;
                int constraintCount = andConstraint.getConstraintCount();
                for (int i = 0; i < constraintCount; i++)
                    if (!check(row, andConstraint.getConstraint(i)))
                        return false;

            }
            result = true;
        }
        return result;
    }

    /**
     * Rejects deleted rows, then requires every constraint except m_constraint to pass, in array
     * order.
     */
    boolean qualify(Row row)
    throws DataSourceException
    {
        if (row.isDeleted())
            return false;
        if (m_constraints != null)
        {
            int length = m_constraints.length;
            for (int i = 0; i < length; i++)
                if (m_constraints[i] != m_constraint && !check(row, m_constraints[i]))
                    return false;

        }
        if (DEBUG > 1)
            Platform.println("ConstrainedRowSetCursor:qualify completed: row: " + hashCode() + ", object=" + m_mainObject.getObjectMetaData().getName() + ", row=" + Platform.toString(row));
        return true;
    }

    boolean isValid()
    throws DataSourceException
    {
        return m_isValid && m_cursor.isValid();
    }

    /**
     * The remaining methods delegate to the wrapped cursor, so marks, rows, records and key
     * comparisons refer to its current position.
     */
    Mark createMark()
    throws DataSourceException
    {
        return m_cursor.createMark();
    }

    Row createRow()
    throws DataSourceException
    {
        return m_cursor.createRow();
    }

    Row getTestRow()
    throws DataSourceException
    {
        return m_cursor.getTestRow();
    }

    Object record()
    throws DataSourceException
    {
        return m_cursor.record();
    }

    int compare(Object object)
    throws DataSourceException
    {
        return m_cursor.compare(object);
    }

    public DataSortOrder getSortOrder()
    throws DataSourceException
    {
        return m_cursor.getSortOrder();
    }

    /**
     * Returns the array given to the constructor, which the constructor may have reordered.
     */
    public DataConstraint[] getConstraints()
    {
        return m_constraints;
    }

    ConstrainedRowSetCursor(RowSetCursor cursor, DataConstraint constraints[])
    throws DataSourceException
    {
        super(cursor.m_userObject, cursor.m_mainObject);
        MainIndex index = null;
        m_equalsConstraintsCount = 0;
        m_keyLength = 0;
        m_cursor = cursor;
        m_constraints = constraints;
        if (DEBUG > 1)
            Platform.println("new ConstrainedRowSetCursor: " + hashCode() + ", object=" + m_mainObject.getObjectMetaData().getName() + ", constraints=" + StringTools.info(constraints));
        // Only index cursors supply an index and a walk order; for any other cursor the
        // constructor returns with no key bounds, so rows are tested by the constraints alone.
        if (cursor instanceof ObjectIndexCursor)
        {
            index = ((ObjectIndexCursor)cursor).m_index;
            m_order = ((ObjectIndexCursor)cursor).m_order;
        } else
        if (cursor instanceof ObjectValueIndexCursor)
        {
            index = ((ObjectValueIndexCursor)cursor).m_index;
            m_order = ((ObjectValueIndexCursor)cursor).m_order;
        }
        if (index == null)
            return;
        int length = constraints.length;
        // Counts the equality constraints at the front of the array; an equality constraint after
        // a non-equality one is not counted.
        for (; m_equalsConstraintsCount < length; m_equalsConstraintsCount++)
            if (!(constraints[m_equalsConstraintsCount] instanceof DataAttributeEqualsConstraint))
                break;

        m_keyLength = m_equalsConstraintsCount;
        if (m_equalsConstraintsCount < index.getAttributeCount())
        {
            // Move the constraint on the next index attribute right after the equals constraints.
            DataAttribute attribute = index.getAttribute(m_equalsConstraintsCount);
            for (int k = m_equalsConstraintsCount; k < length; k++)
            {
                if (!(constraints[k] instanceof DataAttributeConstraint))
                    continue;
                DataAttributeConstraint constraint = (DataAttributeConstraint)constraints[k];
                if (attribute != constraint.getAttributePath().getAttribute(m_mainObject.m_objectInfo))
                    continue;
                if (k != m_equalsConstraintsCount)
                {
                    // The swap changes the array passed in, which getConstraints later returns.
                    constraints[k] = constraints[m_equalsConstraintsCount];
                    constraints[m_equalsConstraintsCount] = constraint;
                }
                // Only a range included at both ends is left to the key bounds; any other range
                // stays in the per-row checks.
                if (constraint.isMinIncluded() && constraint.isMaxIncluded())
                    m_constraint = constraint;
                // The key grows by one for the range attribute even when the range is open at one
                // end.
                m_keyLength++;
                break;
            }

        }
        // On a value index, the first starts-with or contains constraint on the attribute that the
        // index names for that kind becomes an extra key slot after the range attribute.
        if (cursor instanceof ObjectValueIndexCursor)
        {
            String startsWithAttribute = index.getStartsWithAttribute();
            String containsAttribute = index.getContainsAttribute();
            for (int l = m_keyLength; l < length; l++)
            {
                DataConstraint constraint = constraints[l];
                if (startsWithAttribute != null && (constraint instanceof DataAttributeStartsWithConstraint))
                {
                    DataAttributeStartsWithConstraint startsWithConstraint = (DataAttributeStartsWithConstraint)constraint;
                    if (startsWithAttribute.equals(startsWithConstraint.getAttributePath().getAttributeName()))
                    {
                        m_valueConstraint = startsWithConstraint;
                        break;
                    }
                }
                if (containsAttribute == null || !(constraint instanceof DataAttributeContainsConstraint))
                    continue;
                DataAttributeContainsConstraint containsConstraint = (DataAttributeContainsConstraint)constraint;
                if (containsAttribute.equals(containsConstraint.getAttributePath().getAttributeName()))
                {
                    m_valueConstraint = containsConstraint;
                    break;
                }
            }

        }
        int keyLength = m_keyLength;
        if (m_valueConstraint != null)
            keyLength++;
        // With no key positions the bound arrays stay null, which qualify and findFirstRow treat
        // as no bound.
        if (keyLength > 0)
        {
            m_minValue = new Object[keyLength];
            m_minValueFromConstraint = new Object[keyLength];
            m_maxValue = new Object[keyLength];
            m_maxValueFromConstraint = new Object[keyLength];
        }
        for (int i = 0; i < m_keyLength; i++)
        {
            DataAttributeConstraint constraint = (DataAttributeConstraint)constraints[i];
            // For a descending index attribute, the constraint's max becomes the lower key bound
            // and its min the upper, so the bounds follow the index order.
            if (index.isSortAscending(i) == Platform.TRUE)
            {
                m_minValueFromConstraint[i] = constraint.getMinValue();
                m_maxValueFromConstraint[i] = constraint.getMaxValue();
            } else
            {
                m_minValueFromConstraint[i] = constraint.getMaxValue();
                m_maxValueFromConstraint[i] = constraint.getMinValue();
            }
            DataAttribute attribute = index.getAttribute(i);
            DataType type = attribute.getType();
            // Type ID 4 values are resolved through getDataObject; Strings are decoded by the
            // attribute type, and other values are kept.
            if (type.getTypeID() == 4)
            {
                m_minValue[i] = m_mainObject.getDataObject(m_minValueFromConstraint[i]);
                m_maxValue[i] = m_mainObject.getDataObject(m_maxValueFromConstraint[i]);
            } else
            {
                m_minValue[i] = (m_minValueFromConstraint[i] instanceof String) ? type.decodeString((String)m_minValueFromConstraint[i]) : m_minValueFromConstraint[i];
                m_maxValue[i] = (m_maxValueFromConstraint[i] instanceof String) ? type.decodeString((String)m_maxValueFromConstraint[i]) : m_maxValueFromConstraint[i];
            }
        }

        // The value index holds at most three characters; longer values are checked per row.
        if (m_valueConstraint instanceof DataAttributeStartsWithConstraint)
        {
            String startsWithValue = ((DataAttributeStartsWithConstraint)m_valueConstraint).getStartsWithValue();
            if (startsWithValue.length() > 3)
            {
                startsWithValue = startsWithValue.substring(0, 3);
                m_valueConstraint = null;
            }
            // The pattern is both the lower and the upper bound of its slot, written at the old
            // m_keyLength before that field is raised; for example "ABCDE" becomes "ABC" and
            // m_valueConstraint is cleared.
            m_minValueFromConstraint[m_keyLength] = startsWithValue;
            m_minValue[m_keyLength] = startsWithValue;
            m_maxValueFromConstraint[m_keyLength] = startsWithValue;
            m_maxValue[m_keyLength] = startsWithValue;
        } else
        if (m_valueConstraint instanceof DataAttributeContainsConstraint)
        {
            String containsValue = ((DataAttributeContainsConstraint)m_valueConstraint).getContainsValue();
            if (containsValue.length() > 3)
            {
                containsValue = containsValue.substring(0, 3);
                m_valueConstraint = null;
            }
            m_minValueFromConstraint[m_keyLength] = containsValue;
            m_minValue[m_keyLength] = containsValue;
            m_maxValueFromConstraint[m_keyLength] = containsValue;
            m_maxValue[m_keyLength] = containsValue;
        }
        // From here m_keyLength also counts the pattern slot, which moveTo relies on when it picks
        // its key layout.
        m_keyLength = keyLength;
    }
}
