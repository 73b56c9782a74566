package com.telrebex.common.toolkit.bl;

/**
 * Interface provides an access to platform specific date/time implementation
 *
 */
public interface IDate {
	long      getTime();
	int       year();
	int       month();
	int       day();
	int       hour();
	int       minute();
	int       second();
	int       millisecond();
	/**
	 * isLocal and isUTC report the zone; toLocal and toUTC return converted dates.
	 */
	boolean   isLocal();
	boolean   isUTC();
	IDate     toLocal();
	IDate     toUTC();
}
