/*
 * Describes a named index that also serves as a sort order, exposing its object metadata and the
 * attribute names used for starts-with and contains matching.
 */
package com.telrebex.common.toolkit.bl.datasource.config;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface ConfigIndex extends DataSortOrder
{
	public abstract String          getName();
	public DataObjectMetaData       getObjectMetaData() throws DataSourceException;
	public String                   getStartsWithAttribute();
	public String                   getContainsAttribute();
}
