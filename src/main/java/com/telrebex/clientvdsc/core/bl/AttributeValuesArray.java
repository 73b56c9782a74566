/*
 * Keeps a set of distinct ints in ascending order in a growable array. add finds the insertion
 * point by binary search and ignores values already present, and indexOf uses the same search to
 * return a position or -1.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.platform.Platform;

class AttributeValuesArray {

  private static final int DEFAULT_CAPACITY = 64, MULTIPLIER = 2, THRESHOLD = 1024;

  private int m_elements[] = new int[DEFAULT_CAPACITY];
  private int m_size = 0;

  int size() {
    return m_size;
  }

  int getElement(int index) {
    return m_elements[index];
  }

  /**
   * index must lie in 0..m_size; a full array is copied into a larger one with a gap left at
   * index.
   */
  private void insert(int index, int element) {
    if (m_size != m_elements.length) {
      if (index != m_size)
        Platform.arraycopy(m_elements, index, m_elements, index + 1, m_size - index);
      }
    else {
      int elements[] = getNewElements();
      Platform.arraycopy(m_elements, 0, elements, 0, index);
      Platform.arraycopy(m_elements, index, elements, index + 1, m_size - index);
      m_elements = elements;
      }
    m_elements[index] = element;
    m_size ++;
  }

  void add(int value) {
    // from and end bracket the insertion point (from < point <= end) until they are adjacent.
    // Example: elements [3, 7], adding 5 gives from 0, end 1, inserted at 1.
    int from = -1, end = m_size;
    for (int diff;;)
      if (from + 1 != end) {
        int index = (from + end) / 2;
        if ((diff = m_elements[index] - value) == 0)
          return;
        else if (diff > 0)
          end = index;
        else
          from = index;
        }
      else {
        insert(end, value);
        return;
        }
  }

  int indexOf(int value) {
    int from = -1, end = m_size, index;
    for (int diff;;)
      if (from + 1 != end)
        if ((diff = m_elements[index = (from + end) / 2] - value) == 0)
          return index;
        else if (diff > 0)
          end = index;
        else
          from = index;
      else
        return -1;
  }

  /**
   * Doubles up to 1024 elements, then grows by 1024: size 64 gives 128, size 2048 gives 3072.
   */
  private int[] getNewElements() {
    return new int[Math.max(1, m_size > THRESHOLD ? m_size + THRESHOLD : MULTIPLIER * m_size)];
  }
}
