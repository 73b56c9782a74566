package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataObject</CODE> uniquely identifies a set of data and allows a
 * cursor or query to be created based upon the unique identification.  Examples
 * of data objects are tables and views.  A data object internally contains zero
 * or more attributes and zero or more links.
 */
public interface DataObject
	{


	/**
	 * Creates a cursor used for navigating a data object.
	 * @param constraint Constraint to be placed on the data object.
	 * @param sortOrder  The sort order to be used to order retrieved values.
	 * @return A data cursor.
	 */
	public abstract DataCursor createCursor(
		DataConstraint constraint[],
		DataSortOrder  sortOrder)
		throws DataSourceException;


	/**
	 * Creates a query used for fetching values from a data object.
	 * @param qbe       Query by example (QBE) rows. If <CODE>null</CODE>, then
	 *                  all rows will be returned.
	 * @param sortOrder The sort order to be used to order retrieved values.
	 * @return A data query.
	 */
	public abstract DataQuery createQuery(
		DataConstraint qbe[],
		DataSortOrder  sortOrder)
		throws DataSourceException;


	/**
	 * Gets the object meta data.
	 * @return The data source meta data for the object.
	 */
	public abstract DataObjectMetaData getObjectMetaData()
		throws DataSourceException;


	} // interface DataObject
