/*
 * Adds no members; it only gives DataObjectMetaData a distinct subtype here.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;

public interface VScriptObjectMetaData extends DataObjectMetaData
{
}
