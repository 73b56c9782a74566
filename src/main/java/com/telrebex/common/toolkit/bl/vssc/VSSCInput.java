package com.telrebex.common.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Rows are handed out per input, chosen by index or by name. reset() takes no argument and returns
 * every input to its defaults at once.
 */
public interface VSSCInput
{
	/**
	 * Get the VSSC that owns this input.
	 * @return The VSSC that owns this input.
	 */
	public VSSC getVSSC();

	/**
	 * Reset all the input objects to their default values.
	 */
	public void reset();

	/**
	 * Get a new row for the input at the given index.
	 * @param input The input index.
	 * @return An empty row, ready for data.
	 */
	public DataRow getNewRow(int input) throws DataSourceException;
	
	/**
	 * Get a new row for the named input.
	 * @param input The input name.
	 * @return An empty row, ready for data.
	 */
	public DataRow getNewRow(String input) throws DataSourceException;
}
