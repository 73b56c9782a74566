package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The output for a Stored Procedure VDSC Data Source VRPC.
 */
public interface VRPCOutput {

    /**
     * Gets the number of row sets in this output.
     * 
     * @return the number of row sets
     */
    public int getRowSetCount();

    /**
     * Gets the row set with the given index.
     * 
     * @param index the index of the row set
     * @return the row set
     */
    public DataRowSet getRowSet(int index);

    /**
     * Gets the row set for the given id.
     * 
     * @param id the id of the row set
     * @return the row set
     * @throws DataSourceException If the row set cannot be obtained
     */
    public DataRowSet getRowSet(String id)
            throws DataSourceException;

    /**
     * Checks to see if the server supplied any data for this output.
     * 
     * @return <code>true</code> if data, <code>false</code> if no data
     * @throws DataSourceException If the check cannot be performed
     */
    public boolean hasData()
            throws DataSourceException;
}
