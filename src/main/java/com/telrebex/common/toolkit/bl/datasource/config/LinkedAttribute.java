/*
 * An indexed data attribute paired with a link; both the attribute getter and the link getter may
 * throw DataSourceException.
 */
package com.telrebex.common.toolkit.bl.datasource.config;

import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public interface LinkedAttribute extends IndexedDataAttribute
{
	public DataAttribute	getAttribute() throws DataSourceException;
	public DataLink			getLink() throws DataSourceException;
}
