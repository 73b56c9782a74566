package com.telrebex.common.toolkit.bl.vrpc;

/**
 * Input VDSC object metadata for a VRPC.
 */
public interface VRPCInputObjectMetaData
        extends VRPCObjectMetaData {

    /**
     * Gets whether input objects are required.
     * 
     * @return <code>true</code> if required, <code>false</code> if not
     */
    public boolean isRequired();

    /**
     * Gets whether multiple input objects are allowed.
     * 
     * @return <code>true</code> if multiple rows allowed, <code>false</code> if
     * not
     */
    public boolean isMultiRow();
}
