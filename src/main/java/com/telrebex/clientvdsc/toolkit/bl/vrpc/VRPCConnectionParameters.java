package com.telrebex.clientvdsc.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.vrpc.VRPCFactoryMetaData;

/**
 * This interface represents everything required to create the VRPC Driver and get information about it.
 */
public interface VRPCConnectionParameters
{
    /**
     * Returns the VRPC Driver MetaData that can be used to get attribute or table names.
     */
    VRPCFactoryMetaData getMetaData();
}
