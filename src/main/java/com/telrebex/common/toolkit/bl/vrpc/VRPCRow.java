package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * A row of values for VRPC input and output.
 */
public interface VRPCRow extends DataRow {
}
