package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataComparator</CODE> is used for comparing data values.
 */
public interface DataComparator
	{


	/**
	 * Compares two data values together.
	 * @param value1 First data value to be compared.
	 * @param value2 Second data value to be compared.
	 * @return An integer representing whether the first data value is
	 *         less than, equal to, or greater than the second data
	 *         value It returns &lt; 0 if "value1 &lt; value2", 0 if
	 *         "value1 = value2", or &gt; 0 if "value1 &gt; value2".
	 */
	public abstract int compare(
		Object value1,
		Object value2)
		throws DataSourceException;


	} // interface DataComparator
