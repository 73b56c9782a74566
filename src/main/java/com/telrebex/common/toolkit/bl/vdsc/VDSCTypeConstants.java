package com.telrebex.common.toolkit.bl.vdsc;

import com.telrebex.common.toolkit.bl.datasource.DataTypeConstants;

/**
 * A collection of constants for VDSCObject field types and operations.
 */
public class VDSCTypeConstants extends DataTypeConstants {
}
