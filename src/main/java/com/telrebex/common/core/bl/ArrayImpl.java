/*
 * Growable object array used as a plain list or, when a Comparator is supplied, as a sorted
 * collection kept in order by binary-search insertion. m_elements holds the slots and m_size
 * counts the live prefix. The clear and remove paths null slots past m_size so removed objects are
 * not held. add and insert get larger storage from getNewElements when the array is full.
 */
package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.platform.Platform;

public class ArrayImpl implements Persistable {

	private static final int DEFAULT_CAPACITY = 8;
	private static final int MULTIPLIER = 2;

	/**
	 * Storage doubles until size passes this value, then grows by this amount: full at 8 gives 16,
	 * full at 2048 gives 3072.
	 */
	private static final int THRESHOLD = 1024;

	private Object[] m_elements;
	private int m_size;

	public ArrayImpl(int initialCapacity) {
		m_size = 0;
		m_elements = new Object[initialCapacity];
	}

	/**
	 * Copies through add, so a null array starts at the default capacity and an empty array starts
	 * at capacity 0.
	 */
	public ArrayImpl(Object[] elements) {
		m_size = 0;
		if (elements == null) {
			m_elements = new Object[DEFAULT_CAPACITY];
		} else {
			m_elements = new Object[elements.length];
			for (int i = 0; i < elements.length; ++i) {
				add(elements[i]);
			}
		}
	}

	public ArrayImpl() {
		this(DEFAULT_CAPACITY);
	}

	public String toString() {
		final StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < m_size; ++i) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(Platform.toString(m_elements[i]));
		}
		sb.append(']');
		return sb.toString();
	}

	public final Object[] copyTo(Object[] that) {
		// Copies at most that.length elements; slots of that beyond m_size are left as they were.
		Platform.arraycopy(m_elements, 0, that, 0, Math.min(m_size, that.length));
		return that;
	}

	public final int size() {
		return m_size;
	}

	public final Object getElement(int index) {
		if (0 <= index && index < m_size) {
			return m_elements[index];
		}
		throw new com.telrebex.common.toolkit.bl.ArrayIndexOutOfBoundsException(index);
	}

	public void setElement(int index, Object element) {
		if (0 <= index && index < m_size) {
			m_elements[index] = element;
		} else {
			throw new com.telrebex.common.toolkit.bl.ArrayIndexOutOfBoundsException(index);
		}
	}

	public final void clear() {
		for (int i = 0; i < m_size; ++i) {
			m_elements[i] = null;
		}
		m_size = 0;
	}

	public final void removeAll() {
		clear();
	}

	/**
	 * index must lie within 0..size()-1; later elements shift left one slot and the vacated last
	 * slot is nulled.
	 */
	public final Object remove(int index) {
		final Object element = m_elements[index];
		Platform.arraycopy(m_elements, index + 1, m_elements, index, m_size - index - 1);
		--m_size;
		m_elements[m_size] = null;
		return element;
	}

	/**
	 * Removes the half-open range startIndex..endIndex-1: remove(1, 3) on five elements leaves
	 * three.
	 */
	public final void remove(int startIndex, int endIndex) {
		Platform.arraycopy(m_elements, endIndex, m_elements, startIndex, m_size - endIndex);
		m_size -= endIndex - startIndex;
		for (int i = m_size; i < m_elements.length; ++i) {
			m_elements[i] = null;
		}
	}

	/**
	 * Returns the position the first equal element had, or -1 when nothing was removed.
	 */
	public final int remove(Object target) {
		final int index = indexOf(target);
		if (index != -1) {
			remove(index);
		}
		return index;
	}

	public void add(Object element) {
		if (m_size == m_elements.length) {
			final Object[] newValues = getNewElements();
			Platform.arraycopy(m_elements, 0, newValues, 0, m_size);
			m_elements = newValues;
		}
		m_elements[m_size] = element;
		++m_size;
	}

	/**
	 * When the array is full, elements are copied into the grown array around the gap, so no
	 * separate shift is needed. index must be within 0..size().
	 */
	public void insert(int index, Object element) {
		if (m_size == m_elements.length) {
			final Object[] newValues = getNewElements();
			Platform.arraycopy(m_elements, 0, newValues, 0, index);
			Platform.arraycopy(m_elements, index, newValues, index + 1, m_size - index);
			m_elements = newValues;
		} else if (index != m_size) {
			// Shifts the tail up one slot to open the gap; this is skipped when appending at the
			// end.
			Platform.arraycopy(m_elements, index, m_elements, index + 1, m_size - index);
		}
		m_elements[index] = element;
		++m_size;
	}

	protected int indexOf(Object target, int start, int end) {
		for (int i = start; i < end; ++i) {
			final Object element = m_elements[i];
			// Null matches only null, so equals is never called on a null element.
			if (element == null && target == null
			    || element != null && target != null && element.equals(target)) {
				return i;
			}
		}
		return -1;
	}

	public final int indexOf(Object target) {
		return indexOf(target, 0, m_size);
	}

	public final boolean contains(Object target) {
		return indexOf(target) != -1;
	}

	private Object[] getNewElements() {
		// The max with 1 lets a zero-capacity array grow to one slot instead of staying empty.
		return new Object[Math.max(1, m_size > THRESHOLD ? m_size + THRESHOLD : m_size * MULTIPLIER)];
	}

	/**
	 * Keeps the array sorted if it already is. An element that compares equal is not inserted, and
	 * its index is returned. For example, adding 4 to [1,3,5]: mid 1 holds 3 (less), so low=1; mid
	 * 2 holds 5 (greater), so high=2; the loop then inserts at 2 and returns 2.
	 */
	public final int add(Object target, Comparator comp) {
		if (comp != null) {
			// use the array as a sorted collection.
			int low = -1;
			int high = size();
			int mid;
			while (true) {
				if (low + 1 == high) {
					insert(high, target);
					return high;
				}
				mid = (low + high) / 2;
				int result = comp.compare(m_elements[mid], target);
				if (result == 0) {
					return mid;
				} else if (result > 0) {
					high = mid;
				} else {
					low = mid;
				}
			}
		} else {
			// append to the end
			add(target);
			return size() - 1;
		}
	}

	public final int indexOf(Object target, Comparator comp) {
		return indexOf(target, 0, m_size, comp);
	}

	/**
	 * Binary search over start..end-1 that needs elements sorted by comp; with no comp it falls
	 * back to a linear equals scan.
	 */
	public final int indexOf(Object target, int start, int end, Comparator comp) {
		if (comp != null) {
			int low = start - 1;
			int high = end;
			int mid;
			while (true) {
				if (low + 1 == high) {
					return -1;
				}
				mid = (low + high) / 2;
				int result = comp.compare(m_elements[mid], target);
				if (result == 0) {
					return mid;
				} else if (result > 0) {
					high = mid;
				} else {
					low = mid;
				}
			}
		} else {
			return indexOf(target, start, end);
		}
	}

	public final void sort(Comparator comp) {
		Arrays.sort(m_elements, comp, 0, m_size);
	}

	public final void sort() {
		// Orders by each element's compareTo, so every element must implement the toolkit
		// Comparable.
		sort(ComparableComparatorImpl.getInstance());
	}

	public final void addAll(ArrayImpl that) {
		if (that != null) {
			// limit is read once, so addAll(this) appends each existing element exactly once.
			for (int i = 0, limit = that.size(); i < limit; ++i) {
				add(that.getElement(i));
			}
		}
	}

}
