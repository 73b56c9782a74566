package com.telrebex.common.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Describes the inputs and outputs of one VSSC. Each side can be looked up by index or by name.
 * Only the name lookups declare DataSourceException; the index lookups and the counts declare no
 * checked exception.
 */
public interface VSSCMetaData
{
	/**
	 * Get the name of this VSSC.
	 * @return The VSSC name.
	 */
	public String getName();
	
	/**
	 * Get the count of inputs to this VSSC.
	 * @return The input count.
	 * @see VSSCInput
	 */
	public int getInputObjectMetaDataCount();

	/**
	 * Get the input by name.
	 * @param name The input name.
	 * @see VSSCInput
	 */
	public DataObjectMetaData getInputObjectMetaData(String name) throws DataSourceException;

	/**
	 * Get the input by index.
	 * @param index The input index.
	 * @see VSSCInput
	 */
	public DataObjectMetaData getInputObjectMetaData(int index);

	/**
	 * Get the count of outputs from this VSSC.
	 * @return The output count.
	 * @see VSSCOutput
	 */
	public int getOutputObjectMetaDataCount();

	/**
	 * Get the output by name.
	 * @param name The output name.
	 * @see VSSCOutput
	 */
	public DataObjectMetaData getOutputObjectMetaData(String name) throws DataSourceException;

	/**
	 * Get the output by index.
	 * @param index The output index.
	 * @see VSSCOutput
	 */
	public DataObjectMetaData getOutputObjectMetaData(int index);
}
