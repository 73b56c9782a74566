/*
 * Base type class whose only member is the package-private base code 0x0100.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource.types;

public class VScriptType
{
	static final int					VSCRIPT								= 0x0100;
}
