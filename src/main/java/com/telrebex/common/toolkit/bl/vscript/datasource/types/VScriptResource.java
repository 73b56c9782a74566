/*
 * Type code 0x0101 sits one above the base code 0x0100 in VScriptType.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource.types;

public class VScriptResource extends VScriptType
{
	public static final int			TYPE						= 0x0101;
	public static final String		NAME						= "Resource";
}
