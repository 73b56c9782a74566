package com.telrebex.common.toolkit.bl.vdsc;

import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataType;

/**
 * The various types of data returned for a VDSC Data Source.
 */
public interface VDSCType
        extends DataType, DataComparator {
}
