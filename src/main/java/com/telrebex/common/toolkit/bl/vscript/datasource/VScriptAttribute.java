/*
 * Declares no members; it only narrows IndexedDataAttribute to a separate subtype.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource;

import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public interface VScriptAttribute extends IndexedDataAttribute
{
}
