package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The input for a Stored Procedure VDSC Data Source VRPC.
 */
public interface VRPCInput {

    /**
     * Gets new input row with the given index.
     * 
     * @param index the index of the row
     * @return the new row
     * @throws DataSourceException If the row cannot be created
     */
    public DataRow getNewRow(int index)
            throws DataSourceException;

    /**
     * Gets new input row for the given id.
     * 
     * @param id the id for the rowset the row should be added to
     * @return the new row
     * @throws DataSourceException If the row cannot be created
     */
    public DataRow getNewRow(String id)
            throws DataSourceException;

    /**
     * Gets the VRPC associated with this input.
     * 
     * @return the VRPC associated with this input
     */
    public VRPC getVRPC();

    /**
     * Resets the input.
     */
    public void reset();
}
