/*
 * Integer style codes 0 to 3 for a repeatable control, held as constants only.
 */
package com.telrebex.application.toolkit.ui.platform;

public final class RepeatableControlStyle {

	public static final int DEFAULT		= 0;
	public static final int ROUND		= 1;
	public static final int STICKY		= 2;	
	public static final int DRUM 		= 3;
	
}
