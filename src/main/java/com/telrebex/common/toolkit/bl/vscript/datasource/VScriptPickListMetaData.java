/*
 * Combines the object metadata subtype with pick-list metadata and declares nothing new.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource;

import com.telrebex.common.toolkit.bl.datasource.DataPickListMetaData;

public interface VScriptPickListMetaData extends VScriptObjectMetaData, DataPickListMetaData
{
}
