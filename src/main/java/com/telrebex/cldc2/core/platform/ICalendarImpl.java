package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.ICalendar;
import com.telrebex.common.toolkit.bl.IDate;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Implementation of ICalendar
 */
final class ICalendarImpl implements ICalendar
{
	private boolean m_utc;

	ICalendarImpl(boolean isUTC)
	{
		m_utc = isUTC;
	}

	private Calendar getCalendar()
	{
		// A new Calendar is made on every call, so calls share no state. Without UTC it uses the
		// default time zone.
		return m_utc ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
	}


	// class ICalendar
	public IDate getDate(int year, int month, int date, int hour, int minute, int second, int millisecond)
	{
		return new IDateImpl(m_utc, year, month, date, hour, minute, second, millisecond);
	}

	/**
	 * The date must be an IDateImpl. Out-of-range values roll into higher fields because a default
	 * Calendar is lenient; for example, MONTH 12 becomes January of the next year.
	 */
	public IDate setField(IDate date, int field, int value)
	{
		Calendar c = getCalendar();
		c.setTime(((IDateImpl) date).m_date);
		c.set(field, value);
		return new IDateImpl(c.getTime(), m_utc);
	}

	/**
	 * Get a particular field from the Date.
	 */
	public int getField(IDate date, int field)
	{
		Calendar c = getCalendar();
		c.setTime(((IDateImpl) date).m_date);
		return c.get(field);
	}

	/**
	 * Add delta to the field represented by 'field' for the date 'date'
	 *
	 * @param date  the date to be modified
	 * @param field the field to be modified
	 * @param delta the amount to be added on this Date's 'field'
	 * @return a new IDate with the new date
	 */
	public IDate moveField(IDate date, int field, int delta)
	{
		Calendar c = getCalendar();
		c.setTime(((IDateImpl) date).m_date);
		// This uses set rather than add, so the day is not clamped. For example, January 31 plus 1
		// month sets February 31, which becomes March 3, or March 2 in a leap year. MONTH 11 plus
		// 2 becomes February of the next year.
		int newValue = c.get(field) + delta;
		c.set(field, newValue);
		// return a new date based on the adjusted calendar.
		return new IDateImpl(c.getTime(), m_utc);
	}
}
