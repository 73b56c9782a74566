/*
 * Builds dates from year-to-millisecond parts and reads, sets or shifts a single field chosen by a
 * numeric field id.
 */
package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.util.Calendar
 *
 */
public interface ICalendar {
	IDate              getDate(int year, int month, int day, int hour, int min, int sec, int ms );
	int                getField(IDate date, int fieldId);
	IDate              setField(IDate date, int fieldId, int value);
	IDate              moveField(IDate date, int fieldId, int value);
}
