package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataRow</CODE> contains updated data for a <CODE>DataObject</CODE>.
 * A <CODE>DataRow</CODE> can be used to either:
 *
 * <OL>
 * <LI>Insert the updated data into a <CODE>DataObject</CODE> when the
 * method <CODE>DataCursor.createRow</CODE> is invoked.
 *
 * <LI>Update all the data when either of the methods <CODE>applyUpdates</CODE>
 * or <CODE>cancelUpdates</CODE> is invoked.
 *
 * </OL>
 */
public interface DataRow
	{


	/**
	 * Applies all the updates by either inserting a new row into
	 * the database (if it was created by <CODE>createRow</CODE>)
	 * or updating an existing row (if it was created by
	 * <CODE>createRowSet</CODE>).
	 */
	public abstract void applyUpdates()
		throws DataSourceException;
	

	/**
	 * Cancels all the updates that have been put into the row.  The
	 * row will be changed to have the same data that is in the
	 * database. This method can only be used with rows that were
	 * created by <CODE>createRowSet</CODE>). If it was created by
	 * <CODE>createRow</CODE>), then an exception will be thrown.
	 */
	public abstract void cancelUpdates()
		throws DataSourceException;


	/**
	 * Deletes the row from its data source.  The row will only be
	 * marked as deleted and the row will remain there until
	 * "applyUpdates()" is invoked.  After the row is marked as deleted,
	 * all other methods (except for "isDeleted") will fail if used with
	 * the row.
	 */
	public abstract void delete()
		throws DataSourceException;


	/**
	 * Gets the string version of the key.
	 *
	 * @return The string version of the key; <CODE>null</CODE> if a
	 *         key does not exist.
	 */
	public abstract String
		getKeyString()
		throws DataSourceException;


	/**
	 * Gets the object meta data.
	 * @return The object meta data.
	 */
	public abstract DataObjectMetaData
		getObjectMetaData()
		throws DataSourceException;


	/**
	 * Gets an attribute value as a string.
	 *
	 * @param attributeIndex Index of the attribute.
	 * @return The attribute value as a String.
	 */
	public abstract String
		getString(
			int attributeIndex)
		throws DataSourceException;


	/**
	 * Gets an attribute value as a string.
	 *
	 * @param attributeArticleName         Name of the attribute.
	 * @return The attribute value as a String.
	 */
	public abstract String
		getString(
			String attributeArticleName)
		throws DataSourceException;


	/**
	 * Determines if the row has been deleted.  This is the only method
	 * that can be used when isDeleted returns true.
	 *
	 * @return <CODE>true</CODE> if the row has been deleted;
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean
		isDeleted()
		throws DataSourceException;


	/**
	 * Determines if the specified attribute value is <CODE>null</CODE>.
	 * @param attributeIndex Index of the attribute.
	 * @return <CODE>true</CODE> if the specified attribute value is
	 *         <CODE>null</CODE>; <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isNull(
		int attributeIndex)
		throws DataSourceException;


	/**
	 * Determines if the specified attribute value is <CODE>null</CODE>.
	 * @param attributeArticleName Name of the attribute.
	 * @return <CODE>true</CODE> if the specified attribute value is
	 *         <CODE>null</CODE>; <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isNull(
		String attributeArticleName)
		throws DataSourceException;


	/**
	 * Determines if any attributes were updated.
	 * @return <CODE>true</CODE> if any attributes were updated.
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isUpdated()
		throws DataSourceException;


	/**
	 * Determines if the specified attribute was updated.
	 * @param attributeIndex Index of the attribute.
	 * @return <CODE>true</CODE> if the specified attribute was
	 *         updated. <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isUpdated(
		int attributeIndex)
		throws DataSourceException;


	/**
	 * Determines if the specified attribute was updated.
	 * @param attributeArticleName Name of the attribute.
	 * @return <CODE>true</CODE> if the specified attribute was
	 *         updated. <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isUpdated(
		String attributeArticleName)
		throws DataSourceException;


	/**
	 * Updates an attribute with <CODE>null</CODE>.
	 *
	 * @param attributeIndex Index of the attribute.
	 */
	public abstract void updateNull(
		int attributeIndex)
		throws DataSourceException;


	/**
	 * Updates an attribute with <CODE>null</CODE>.
	 *
	 * @param attributeArticleName Name of the attribute.
	 */
	public abstract void updateNull(
		String attributeArticleName)
		throws DataSourceException;


	/**
	 * Updates a column with a string value.  An exception is thrown if
	 * an error occurs while converting the object's string representa-
	 * tion to a value.
	 *
	 * @param attributeIndex Index of the attribute.
	 * @param value          The value to be set in the attribute.
	 */
	public abstract void updateString(
		int    attributeIndex,
		String value)
		throws DataSourceException;


	/**
	 * Updates a column with a string value.  An exception is thrown if an
	 * error occurs while converting the object's string representation to
	 * a value.
	 *
	 * @param attributeArticleName Name of the attribute.
	 * @param value                The value to be set in the attribute.
	 */
	public abstract void updateString(
		String attributeArticleName,
		String value)
		throws DataSourceException;


	} // interface DataRow
