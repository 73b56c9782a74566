package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public interface IntInsertableData {
    /**
     * Pairs a method producing an int with one receiving an int.
     */
    int newData() throws DataSourceException;
    void existingData(int value) throws DataSourceException;
}
