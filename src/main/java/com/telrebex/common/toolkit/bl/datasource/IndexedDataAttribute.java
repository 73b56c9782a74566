package com.telrebex.common.toolkit.bl.datasource;

/**
 * An <CODE>IndexedDataAttribute</CODE> object uniquely identifies a specific
 * attribute within a data object.
 */
public interface IndexedDataAttribute
	extends DataAttribute
	{


	/**
	 * Gets the index of the attribute.
	 * @return The index of the attribute.
	 */
	public abstract int
		getAttributeIndex()
		throws DataSourceException;


	/**
	 * Gets the data comparator for the attribute.
	 *
	 * @return The data comparator for the attribute. If
	 *         <CODE>null</CODE> is returned, then a default
	 *         comparator should be created and used.
	 */
	public abstract DataComparator
		getComparator();


	} // interface IndexedDataAttribute
