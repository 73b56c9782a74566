package com.telrebex.clientvdsc.toolkit.bl.vscript;

import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Implementations can fail reading the row (DataSourceException) or evaluating the expression
 * (VScriptException), so callers must handle both.
 */
public interface VScriptObject
{
    /**
     * Returns VScript expression value for specified attribute in specified ObjectRow.
     * On server side is called for VRPC only. VSSC use client side executor exclussively.
     * On client side default implementation of this interface in AbstractVScriptVDSCDataRow
     * calls executor to get result.
     *
     * @param attr specifies attribute to process.
     * @param row  specifies ObjectRow.
     *
     * @return VScript expression result.
     */
    String getVScriptAttributeValue(DataAttribute attr, DataRow row) throws DataSourceException, VScriptException;
}
