package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * DataRow with VDSC specific functionality.
 * 
 */
public interface VDSCHistoryRow extends DataRow {
    /**
     * Get time from history table.
     * 
     * @return time from history table
     */
    long getHistoryTime() throws DataSourceException;

    /**
     * Get type from history table.
     * 
     * @return type from history table
     */
    int getHistoryType() throws DataSourceException;
}
