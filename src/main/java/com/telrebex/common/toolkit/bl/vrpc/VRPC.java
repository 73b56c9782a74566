package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The Stored Procedure VDSC Data Source VRPC.
 */
public interface VRPC {

    /**
     * Gets the metadata for this VRPC.
     * 
     * @return the metadata for this VRPC
     */
    public VRPCMetaData getMetaData();

    /**
     * Gets the input for this VRPC.
     * 
     * @return the input for this VRPC
     * @throws DataSourceException If the input cannot be obtained
     */
    public VRPCInput getInput()
            throws DataSourceException;
}
