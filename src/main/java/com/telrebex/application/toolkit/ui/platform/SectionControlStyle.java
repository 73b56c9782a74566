/*
 * Two integer codes for section headers: scrollable is 0 and sticky is 1.
 */
package com.telrebex.application.toolkit.ui.platform;

public final class SectionControlStyle {

	public static final int SCROLLABLE_HEADERS	= 0;
	public static final int STICKY_HEADERS = 1;	

}
