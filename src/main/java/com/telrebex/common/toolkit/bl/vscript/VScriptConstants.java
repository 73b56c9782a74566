/*
 * Holds one constant, the log channel name, usable only inside this package.
 */
package com.telrebex.common.toolkit.bl.vscript;

class VScriptConstants
{
	public static final String LOG_CHANNEL = "VMP_MSCRIPT";

}
