package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The metadata for a Stored Procedure VDSC Data Source.
 */
public interface VRPCFactoryMetaData {

    /**
     * Gets the version of this VRPC Data Source.
     * 
     * @return the version of this VRPC Data Source
     */
    public String getVRPCVersion();

    /**
     * Gets the number of VRPC's in this VRPC Data Source.
     * 
     * @return the number of VRPC's in this VRPC Data Source
     * @throws DataSourceException If the count cannot be obtained
     */
    public int getVRPCCount()
            throws DataSourceException;

    /**
     * Gets the VRPC metadata associated with the given index.
     * 
     * @param index the index of the VRPC metadata
     * @return the VRPC metadata
     * @throws DataSourceException If the metadata cannot be obtained
     */
    public VRPCMetaData getVRPCMetaData(int index)
            throws DataSourceException;

    /**
     * Gets the VRPC metadata associated with the given name.
     * 
     * @param name the name of the VRPC metadata
     * @return the VRPC metadata
     * @throws DataSourceException If the metadata cannot be obtained
     */
    public VRPCMetaData getVRPCMetaData(String name)
            throws DataSourceException;
}
