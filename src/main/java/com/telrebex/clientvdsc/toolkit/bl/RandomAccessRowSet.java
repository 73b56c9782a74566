/*
 * Extends a row set with direct access to one row by its index.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

public interface RandomAccessRowSet extends DataRowSet
{
	DataRow getRow(int row);
}
