/*
 * Describes a data source's configuration as two positional collections, indexes and linked
 * attributes, each read by a count and a getter that may throw DataSourceException.
 */
package com.telrebex.common.toolkit.bl.datasource.config;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceMetaData;

public interface Config extends DataSourceMetaData
{
	public abstract int		getIndexCount();
	public abstract ConfigIndex		getIndex(int which) throws DataSourceException;
	public abstract int		getLinkedAttributeCount();
	public abstract LinkedAttribute getLinkedAttribute(int which) throws DataSourceException;
}
