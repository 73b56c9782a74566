package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;

/**
 * ExecutionPlan which has a SortOrder null if not sorted.
 * 
 */
public abstract class SortedExecutionPlan extends ExecutionPlan {
    /**
     * Get SortOrder or null if not sorted.
     * 
     * @return SortOrder or null if not sorted.
     */
    public abstract DataSortOrder getSortOrder();
}
