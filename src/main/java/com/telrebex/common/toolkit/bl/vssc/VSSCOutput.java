package com.telrebex.common.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Holds row sets that can be read by position or by name. hasData() and the name lookup may throw
 * DataSourceException, while the positional lookup declares none.
 */
public interface VSSCOutput
{
	/**
	 * Query if this output has any data.
	 * @return Whether this output has data.
	 */
	public boolean hasData() throws DataSourceException;


	/**
	 * Get the number of row sets in the output.
	 * @return The row set count.
	 */
	public int getRowSetCount();

	/**
	 * Get the output
	 * @param position The row set index to retrieve.
	 * @return The DataRowSet.
	 * @see DataRowSet
	 */
	public DataRowSet getRowSet(int position);


	/**
	 * Get the output
	 * @param name The row set name to retrieve.
	 * @return The named DataRowSet.
	 * @see DataRowSet
	 */
	public DataRowSet getRowSet(String name)
	throws DataSourceException;
}
