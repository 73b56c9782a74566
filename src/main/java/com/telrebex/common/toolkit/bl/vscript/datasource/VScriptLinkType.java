/*
 * Two integer link codes; VSCRIPT equals VScriptType.VSCRIPT, and the dependency code is two above
 * it.
 */
package com.telrebex.common.toolkit.bl.vscript.datasource;

public class VScriptLinkType
{
	public static final int VSCRIPT							= 0x0100;
	public static final int VSCRIPT_DEPEND					= 0x0102;
}
