package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.Externalizable;

/**
 * Interface provides an access to platform-specific implementation of bit set.
 * The bit set also implements IO capabilities
 *
 */
public interface IBitSet extends Externalizable {
	/**
	 * Single-index operations. The range forms below treat end as exclusive.
	 */
	void setItem(int index);

    void clearItem(int index);
    
    boolean getItem(int index);
    
    /**
     * Sets item bits where begin included and end excluded
     * @param begin beginning of the range
     * @param end end of the range
     */
    void setItems(int begin, int end);
	/**
	 * Clears item bits where begin included and end excluded
	 * @param begin beginning of the range
	 * @param end end of the range
	 */
	void clearItems(int begin, int end);
    /**
     * Searches for the next set or clear item, starting from the given index.
     */
    int nextSetItem(int index);
    int nextClearItem(int index);
}
