package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataFollowConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * DataRow with VDSC specific functionality.
 * 
 */
public interface VDSCRow extends DataRow {
    /**
     * Get connection.
     * 
     * @return Client VDSCConnection for current row.
     */
    VDSCConnection getConnection();

    /**
     * Get follow constraint for a link or null if FOLLOW_NONE.
     * 
     * @param link
     * @return DataFollowConstraint.
     * @throws DataSourceException
     */
    DataFollowConstraint getFollowConstraint(DataLink link) throws DataSourceException;

    /**
     * Get timestamp.
     * 
     * @return timestamp of current row
     */
    long getTimestamp() throws DataSourceException;
}
