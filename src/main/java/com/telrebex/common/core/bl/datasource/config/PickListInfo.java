/*
 * Object metadata for pick lists, built and queried exactly as ObjectInfo but with attribute
 * sorting disabled and persisted under kind 7 instead of 6.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.toolkit.bl.datasource.DataPickListMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

final class PickListInfo extends ObjectInfo implements DataPickListMetaData, Persistable
{
	PickListInfo()
	{
	}

	public PickListInfo(ConfigImpl config, ConfigElement objectElement, boolean countVScriptAttributes, boolean checkForeignKeys)
		throws DataSourceException, ConfigException
	{
		super(config, objectElement, countVScriptAttributes, checkForeignKeys);
	}

	/**
	 * Called from ObjectInfo's constructor; returning false leaves the comparator null and skips
	 * the sort, so attributes keep their configuration order.
	 */
	boolean isSortable()
	{
		return false;
	}

	///////////////
	// Implements Persistable
	///////////////

	public int kind()
	{
		return 7;
	}
}
