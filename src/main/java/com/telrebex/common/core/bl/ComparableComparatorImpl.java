/*
 * Lazily created singleton comparator that orders by the first argument's compareTo. The lock
 * makes concurrent getInstance calls share one instance. e1 must implement the toolkit Comparable,
 * or the cast fails.
 */
package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.Comparator;

public final class ComparableComparatorImpl implements Comparator, Persistable {

	private ComparableComparatorImpl() { /* disallow instantiation */
	}

	private static ComparableComparatorImpl s_instance;

	private static final Object s_lock = new Object();

	public static ComparableComparatorImpl getInstance() {
		synchronized (s_lock) {
			if (s_instance == null) {
				s_instance = new ComparableComparatorImpl();
			}
			return s_instance;
		}
	}

	public int compare(Object e1, Object e2) {
		return ((com.telrebex.common.toolkit.bl.Comparable) e1).compareTo(e2);
	}
}
