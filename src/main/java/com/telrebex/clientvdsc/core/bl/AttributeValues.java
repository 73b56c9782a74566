/*
 * Collects the distinct values of one attribute over the records of a MainObject that fall inside
 * range constraints on other attributes. The constructor and setConstraint keep parallel
 * per-constraint arrays (slots). getValues scans records, using an index cursor on one constrained
 * attribute when possible and otherwise a full object cursor. Each record is filtered by check,
 * and the target attribute's value offset is gathered by add. The offsets are then turned into
 * strings, sorted through this object's compare and reduced to one entry per equal value. The
 * offset set is cached until a constraint change discards it.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeValues;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

final class AttributeValues implements DataAttributeValues, Comparator  {

  /**
   * Slot arrays: all have the same length and are indexed by the same slot number, kept in step by
   * the constructor, setConstraint's addElement calls and getValues's swaps.
   */
  private int[] m_offset;
  private Object[] m_min, m_max;
  private boolean[] m_minIncluded, m_maxIncluded;
  private IndexedDataAttribute m_attribute, m_attributes[];
  /**
   * Per-slot sorted sets of value offsets already judged inside or outside that slot's range, so
   * each distinct offset's string is compared only once; a slot's sets are dropped when its bounds
   * change.
   */
  private AttributeValuesArray[] m_good, m_bad;
  /**
   * Slot whose range the cursor itself enforces (0 after the swap in getValues), or -1 for a full
   * scan; check skips this slot.
   */
  private int m_constraint;
  /**
   * Range in cursor order: for a descending index the slot's max is the start bound and its min
   * the end bound.
   */
  private Object m_minValue, m_maxValue;
  private boolean m_minValueIncluded, m_maxValueIncluded;
  private final MainObject m_mainObject;
  private final UserObject m_userObject;
  private DataComparator m_comparator;
  /**
   * Offsets of m_attribute found by the last scan; null means getValues must scan again.
   */
  private AttributeValuesArray m_values;

  AttributeValues(UserObject userObject, MainObject mainObject, IndexedDataAttribute attribute, DataAttributeConstraint[] constraints) throws DataSourceException {
    m_userObject = userObject;
    m_mainObject = mainObject;
    if ((m_attribute = attribute) != null)
      m_comparator = m_attribute.getComparator();
    // Constraints that are null or have a null path take no slot, so slot numbers can differ from
    // positions: constraints {c0, null, c2 with null path, c3} give two slots, from c0 and c3.
    int number = constraints == null ? 0 : constraints.length, count = 0;
    for (int i = 0; i < number; i ++) {
      DataAttributeConstraint constraint = constraints[i];
      if (constraint != null && constraint.getAttributePath() != null)
        count ++;
      }
    m_attributes = new IndexedDataAttribute[count];
    m_offset = new int[count];
    m_min = new Object[count];
    m_max = new Object[count];
    m_minIncluded = new boolean[count];
    m_maxIncluded = new boolean[count];
    m_good = new AttributeValuesArray[count];
    m_bad = new AttributeValuesArray[count];
    if (count > 0)
      for (int i = 0, index = 0; i < number; i ++) {
        DataAttributeConstraint constraint = constraints[i];
        if (constraint != null) {
          DataAttributePath attributePath = constraint.getAttributePath();
          if (attributePath != null) {
            m_attributes[index] = attributePath.getAttribute(m_mainObject.m_objectInfo);
            m_offset[index] = m_mainObject.indexOf(m_attributes[index]);
            m_min[index] = constraint.getMinValue();
            m_max[index] = constraint.getMaxValue();
            m_minIncluded[index] = constraint.isMinIncluded();
            m_maxIncluded[index] = constraint.isMaxIncluded();
            index ++;
          }
        }
      }
  }

  /**
   * Each addElement returns a copy one element longer; the AttributeValuesArray form leaves the
   * new slot null, meaning an empty cache.
   */
  private Object[] addElement(Object elements[], Object element) {
    int number = elements.length;
    Object results[] = new Object[number + 1];
    Platform.arraycopy(elements, 0, results, 0, number);
    results[number] = element;
    return results;
  }

  private AttributeValuesArray[] addElement(AttributeValuesArray elements[]) {
    int number = elements.length;
    AttributeValuesArray results[] = new AttributeValuesArray[number + 1];
    Platform.arraycopy(elements, 0, results, 0, number);
    return results;
  }

  private IndexedDataAttribute[] addElement(IndexedDataAttribute elements[], IndexedDataAttribute element) {
    int number = elements.length;
    IndexedDataAttribute results[] = new IndexedDataAttribute[number + 1];
    Platform.arraycopy(elements, 0, results, 0, number);
    results[number] = element;
    return results;
  }

  private int[] addElement(int elements[], int element) {
    int number = elements.length;
    int results[] = new int[number + 1];
    Platform.arraycopy(elements, 0, results, 0, number);
    results[number] = element;
    return results;
  }

  private boolean[] addElement(boolean elements[], boolean element) {
    int number = elements.length;
    boolean results[] = new boolean[number + 1];
    Platform.arraycopy(elements, 0, results, 0, number);
    results[number] = element;
    return results;
  }

  /**
   * An attribute already holding a slot (matched by identity) has its bounds replaced only if a
   * bound or inclusion flag differs; only then are the cached values and that slot's good and bad
   * sets discarded. Null constraints or paths are ignored.
   */
  public void setConstraint(DataAttributeConstraint constraint) throws DataSourceException {
    if (constraint != null) {
      DataAttributePath attributePath = constraint.getAttributePath();
      if (attributePath != null) {
        IndexedDataAttribute attribute = attributePath.getAttribute(m_mainObject.m_objectInfo);
        Object min = constraint.getMinValue();
        Object max = constraint.getMaxValue();
        boolean minIncluded = constraint.isMinIncluded();
        boolean maxIncluded = constraint.isMaxIncluded();
        for (int i = 0, count = m_attributes.length; i < count; i ++)
          if (m_attributes[i] == attribute) {
            if ((min == null ? m_min[i] != null : !min.equals(m_min[i])) ||
                (max == null ? m_max[i] != null : !max.equals(m_max[i])) ||
                minIncluded != m_minIncluded[i] || maxIncluded != m_maxIncluded[i]) {
              m_values = null;
              m_good[i] = m_bad[i] = null;
              m_min[i] = min;
              m_max[i] = max;
              m_minIncluded[i] = minIncluded;
              m_maxIncluded[i] = maxIncluded;
              }
            return;
            }
        // A new slot always discards the cached values, since its range can exclude records
        // already counted.
        m_values = null;
        int index = m_mainObject.indexOf(attribute);
        m_offset = addElement(m_offset, index);
        m_attributes = addElement(m_attributes, attribute);
        m_min = addElement(m_min, min);
        m_max = addElement(m_max, max);
        m_minIncluded = addElement(m_minIncluded, minIncluded);
        m_maxIncluded = addElement(m_maxIncluded, maxIncluded);
        m_good = addElement(m_good);
        m_bad = addElement(m_bad);
        }
      }
  }

  /**
   * Returns whether the scan should go on. Entries below the cursor's range are skipped. The first
   * entry above the max ends the scan. Callers check an inclusive min only on the first entry, since
   * moveTo has already positioned the cursor. An exclusive min is checked on every entry, so that
   * all entries equal to it are skipped.
   */
  private boolean process(RowSetCursor cursor, boolean checkMin, boolean checkMax) throws DataSourceException {
    // With no index cursor (-1), bounds are not tested here and every record goes to check.
    if (m_constraint != -1) {
      if (checkMin && m_minValue != null)
        if (m_minValueIncluded) {
          if (cursor.compare(m_minValue) < 0)
            return cursor.next();
          }
        else {
          if (cursor.compare(m_minValue) <= 0)
            return cursor.next();
          }
      if (checkMax && m_maxValue != null)
        if (m_maxValueIncluded) {
          if (cursor.compare(m_maxValue) > 0)
            return false;
          }
        else {
          if (cursor.compare(m_maxValue) >= 0)
            return false;
          }
      }
    // Whether the scan goes on then depends on the cursor move: greater() after a record supplied
    // a value, next() otherwise.
    return add(check((ObjectRecordReference)cursor.record())) ? cursor.greater() : cursor.next();
  }

  private void swap(Object array[], int index) {
    Object temp = array[0];
    array[0] = array[index];
    array[index] = temp;
  }

  private void swap(int array[], int index) {
    int temp = array[0];
    array[0] = array[index];
    array[index] = temp;
  }

  private void swap(boolean array[], int index) {
    boolean temp = array[0];
    array[0] = array[index];
    array[index] = temp;
  }

  public Object[] getValues() throws DataSourceException {
    if (m_attribute == null)
      return null;
    if (m_values == null) {
      // Defaults describe a full scan with no bounds, replaced below if an index is found.
      m_constraint = -1;
      m_minValue = m_maxValue = null;
      m_minValueIncluded = m_maxValueIncluded = true;
      RowSetCursor cursor = null;
      // Takes the first slot with a non-null min for which findIndex returns an index; the loop
      // stops once a cursor exists.
      for (int i = 0, count = m_attributes.length; i < count && cursor == null; i ++)
        if (m_min[i] != null) {
          FoundIndexInfo foundIndex = m_mainObject.findIndex(m_attributes[i].getName(), null, null, null, 70);
          if (foundIndex != null) {
            cursor = new ObjectIndexCursor(m_userObject, (ObjectIndex)foundIndex.m_index, foundIndex.m_order);
            // Swapping every slot array at once keeps slots aligned and puts the chosen slot at 0;
            // the order persists across calls. Example: slots [a, b, c] with an index found for c
            // become [c, b, a].
            if (i > 0) {
              swap(m_attributes, i);
              swap(m_offset, i);
              swap(m_min, i);
              swap(m_max, i);
              swap(m_minIncluded, i);
              swap(m_maxIncluded, i);
              swap(m_good, i);
              swap(m_bad, i);
              }
            m_constraint = 0;
            if (foundIndex.m_order >= 0) {
              m_minValue = m_min[0];
              m_maxValue = m_max[0];
              m_minValueIncluded = m_minIncluded[0];
              m_maxValueIncluded = m_maxIncluded[0];
              }
            else {
              m_minValue = m_max[0];
              m_maxValue = m_min[0];
              m_minValueIncluded = m_maxIncluded[0];
              m_maxValueIncluded = m_minIncluded[0];
              }
            }
          }
      // No slot with a min had a usable index, so m_constraint stays -1 and check tests every
      // slot.
      if (cursor == null)
        cursor = new ObjectCursor(m_userObject, m_mainObject);
      m_values = new AttributeValuesArray();
      boolean proceed = true;
      try {
        // The first process call always tests the start bound; later calls test it only when it is
        // exclusive.
        proceed = m_minValue == null ? cursor.first() : cursor.moveTo(m_minValue);
        if (proceed)
          if (process(cursor, true, true)) {
            do
              proceed = process(cursor, !m_minValueIncluded, true);
            while (proceed);
            }
        }
      catch (Exception exception) {
        // Clearing the partial result makes a later call scan again; the finally block closes the
        // cursor on every path.
        m_values = null;
        throw DataSourceException.wrap(exception, "getValues", this);
        }
      finally {
        cursor.close();
        }
      }
    // Each offset's string is decoded with the attribute's type, and the decoded objects are what
    // compare sorts and the loop below tests for equality.
    if (m_values != null) {
      int number = m_values.size();
      AttributeValuesString strings[] = new AttributeValuesString[number];
      MainConnection connection = m_mainObject.m_connection;
      for (int i = 0; i < number; i ++) {
        String string = connection.offset2string(m_values.getElement(i));
        strings[i] = new AttributeValuesString(string, m_attribute.getType().decodeString(string));
        }
      Arrays.sort(strings, this);
      // Removes equal runs in place: index passes every later entry equal to entry i, from is the
      // run's last entry, and the tail shifts left so only that last entry stays at i. Example:
      // objects [1, 1, 1, 2] give from 2, shift 2, number 2, result [third 1, 2].
      for (int i = 0; i < number; i ++) {
        AttributeValuesString string = strings[i];
        int index = i + 1, from;
        while (index < number && m_comparator.compare(string.m_object, strings[index].m_object) == 0)
          index ++;
        from = index - 1;
        if ((index = from - i) > 0) {
          number -= index;
          Platform.arraycopy(strings, from, strings, i, number - i);
          }
        }
      String values[] = new String[number];
      for (int i = 0; i < number; i ++)
        values[i] = strings[i].m_string;
      return values;
      }
    return null;
  }

  private ObjectRecordReference check(ObjectRecordReference reference) throws DataSourceException {
    // Returning null rejects the record; records with history type 3 are rejected outright.
    if (reference.getHistoryType() == 3)
      return null;
    int count = m_attributes.length;
    if (count > 0)
      for (int i = 0; i < count; i ++)
        if (i != m_constraint) {
          int offset = reference.getValue(m_offset[i]);
          Object min = m_min[i];
          Object max = m_max[i];
          boolean minIncluded = m_minIncluded[i];
          boolean maxIncluded = m_maxIncluded[i];
          // Offset 0 is an empty value: it fails when a min is set or the min is exclusive, and
          // passes otherwise.
          if (offset == 0) {
            if (min != null || !minIncluded)
              return null;
            }
          else if (m_good[i] == null || m_good[i].indexOf(offset) == -1) {
            if (m_bad[i] == null || m_bad[i].indexOf(offset) == -1) {
              DataComparator comparator = m_attributes[i].getComparator();
              String string = m_mainObject.m_connection.offset2string(offset);
              if (min != null)
                if (minIncluded) {
                  if (comparator.compare(string, min) < 0) {
                    addBad(offset, i);
                    return null;
                    }
                  }
                else {
                  if (comparator.compare(string, min) <= 0) {
                    addBad(offset, i);
                    return null;
                    }
                  }
              if (max != null)
                if (maxIncluded) {
                  if (comparator.compare(string, max) > 0) {
                    addBad(offset, i);
                    return null;
                    }
                  }
                else {
                  if (comparator.compare(string, max) >= 0) {
                    addBad(offset, i);
                    return null;
                    }
                  }
              addGood(offset, i);
              }
            else
              return null;
            }
          }
    return reference;
  }

  private void addBad(int offset, int index) {
    AttributeValuesArray array = m_bad[index];
    if (array == null)
      array = new AttributeValuesArray();
    array.add(offset);
    m_bad[index] = array;
  }

  private void addGood(int offset, int index) {
    AttributeValuesArray array = m_good[index];
    if (array == null)
      array = new AttributeValuesArray();
    array.add(offset);
    m_good[index] = array;
  }

  /**
   * Reads the value at getAttributeIndex rather than at a slot's indexOf position; offset 0 is
   * skipped, and true is returned even when the offset was already in the set.
   */
  private boolean add(ObjectRecordReference reference) throws DataSourceException {
    if (reference != null && m_attribute != null) {
      int offset = reference.getValue(m_attribute.getAttributeIndex());
      if (offset != 0) {
        m_values.add(offset);
        return true;
        }
      }
    return false;
  }

  /**
   * compare declares no checked exceptions, so a comparator failure is written to the connection's
   * wrapper log and the pair is treated as equal.
   */
  public int compare(Object object1, Object object2) {
    try {
      return m_comparator.compare(((AttributeValuesString)object1).m_object, ((AttributeValuesString)object2).m_object);
      }
    catch (Exception e) {
      DataSourceException.println(m_mainObject.m_connection.getWrapperLog(), "compare", this, e);
      return 0;
      }
  }
}
