package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * DataRowSet with VDSC specific functionality.
 * 
 */
public interface VDSCRowSet extends DataRowSet {
    /**
     * Move to the first DataRow having a String representation of recordId. RandomAccessRowSet required.
     * 
     * @param recordId
     * @return whether row with recordId was found
     */
    boolean moveTo(String recordId) throws DataSourceException;
}
