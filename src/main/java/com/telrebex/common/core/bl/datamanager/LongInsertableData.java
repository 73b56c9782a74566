/*
 * Pairs a method producing a long with one receiving a long.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public interface LongInsertableData {
    long newData() throws DataSourceException;
    void existingData(long value) throws DataSourceException;
}
