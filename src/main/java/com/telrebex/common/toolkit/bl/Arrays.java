package com.telrebex.common.toolkit.bl;

/**
 * Search and heap-sort helpers for Object arrays, using the toolkit Comparator.
 */
public class Arrays {
	/**
	 * Searches for element which is equal to key in the range [beginIndex, endIndex).
	 * If range of elements is sorted, comparator should be provided and
	 * binary search is performed.
	 * For non-sorted ranges the comparator should be null, linear search will be performed.
	 * @param a the array to search
	 * @param key the key value
	 * @param comparator comparator
	 * @param beginIndex the index which represents left range border
	 * @param endIndex the index which represents right range border
	 * @return the located index, or -1 if not found
	 */
    public static int indexOf(final Object []a, final Object key, final Comparator comparator, 
            int beginIndex, int endIndex) {
        int index;
        
		// The linear search matches with equals, and a null key matches a null element.
		if (comparator == null) {
			index = beginIndex;
            while (index < endIndex) { 
            	Object element = a[index];
                if (element == null && key == null || element != null && key  != null && element.equals(key)) {
                    break;
                }
                index++;
            }
        	// Also returns -1 for an empty range.
        	if (index >= endIndex) {
        		index = -1;
        	}
	    }
		else {
            // binary search over the open interval (ilo, ihi)
            int ilo = beginIndex-1;
            int ihi = endIndex;
            index = -1;
            // Needs the range sorted ascending by the comparator. With duplicates, any matching
            // index may be returned.
            while (ilo + 1 != ihi) {
                int mid = (ilo+ihi)/2;
                int cmp = comparator.compare(a[mid], key);
                if (cmp == 0) {
                    index = mid;
                    break;
                }
                else if (cmp > 0) {
                    ihi = mid;
                }
                else {
                    ilo = mid;
                }
            }
	    }
		return index;
    }

	public static int indexOf(final Object []a, final Object key, 
            final Comparator comparator) {
	    return indexOf(a, key, comparator, 0, a.length);
	}
	
	private static void swap(Object [] a, int elementIndex1, int elementIndex2) {
	    Object temp = a[elementIndex1];
	    a[elementIndex1] = a[elementIndex2];
	    a[elementIndex2] = temp;
	}

	/**
	 * The heap is 1-based: node r sits at a[offset + r] with children 2r and 2r+1. N is the last
	 * node. The larger child moves up, so the result is a max-heap.
	 */
	private static void siftdown(Object a[], Comparator comparator, int offset, int r, int N) {
        int k = offset + r;
        while(true) {
            r = 2*r;
            int child = offset + r;
            if (r <= N) {
                Object elements[] = a;
                if (r+1<=N && comparator.compare(elements[child+1],elements[child])>0) {
                    r++;
                    child++;
                }
                if (comparator.compare(elements[k],elements[child])<0) {
                    swap(elements, child, k);
                    k = child;
                }
                else {
                    break;
                }
            }
            else {
                break;
            }
        }
	}

    /**
     * Heap-sorts elements in the range [left, right)
     */
    public static void sort(Object []a, Comparator comparator, int left, int right) {
        // heap node r is stored at index offset + r
        int offset = left - 1;
        // number of elements plus one
        int N = right - left + 1; 

        // Build binary heap
        for (int r=N/2;r>0;r--) {
            // Nodes above N/2 are leaves, so sifting starts at N/2. For the range [2,5), offset is
            // 1 and nodes 1..3 map to indexes 2..4.
            siftdown(a, comparator, offset, r, N-1);
        }
        
        // swap top and last nodes, sift
        for (int r=N-1;r>=2;r--) {
            // Moves the current maximum to the end of the heap and shrinks the heap by one, which
            // leaves the range sorted ascending.
            swap(a, offset+1, offset+r);
            siftdown(a, comparator,offset, 1, r-1);
        }
    }

	public static void sort(Object []a, Comparator comparator) {
	    sort(a, comparator, 0, a.length);
	}
}
