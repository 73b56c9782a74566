package com.telrebex.common.toolkit.bl.vrpc;

/**
 * Output VDSC object metadata for a VRPC.
 */
public interface VRPCOutputObjectMetaData extends VRPCObjectMetaData {
}
