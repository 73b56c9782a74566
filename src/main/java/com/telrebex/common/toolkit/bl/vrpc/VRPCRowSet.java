package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

/**
 * The container for the rows from an input or output VRPC.
 */
public interface VRPCRowSet
        extends DataRowSet {
}
