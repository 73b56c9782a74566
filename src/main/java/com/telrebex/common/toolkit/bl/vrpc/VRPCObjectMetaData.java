package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;

/**
 * The metadata of either a VRPC's input or output row.
 */
public interface VRPCObjectMetaData extends DataObjectMetaData {
}
