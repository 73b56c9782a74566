package com.telrebex.clientvdsc.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * A VRPC can be looked up by offset or by name. getVRPCCount gives how many VRPCs are reachable by
 * offset, and both lookups report failure as DataSourceException.
 */
public interface VRPCDriver
{
    /**
     * Returns the Document name for this VRPCDriver
     */
    String getDocument();

    /**
     * Returns the total number VRPCs for this VRPCDriver
     * @see #getVRPC(int)
     * @see #getVRPC(String)
     */
    int getVRPCCount();

    /**
     * Gets the VRPC with the given offset in the nth table in this VRPCDriver
     */
    ClientVRPC getVRPC( int offset ) throws DataSourceException;

    /**
     * Gets the VRPC with the given name
     */
    ClientVRPC getVRPC( String vrpcName ) throws DataSourceException;
}
