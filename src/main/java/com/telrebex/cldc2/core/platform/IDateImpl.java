/*
 * Wraps a java.util.Date with a flag that chooses whether its calendar fields are read in UTC or
 * in the default time zone, and exposes those fields through IDate. The field constructor computes
 * the instant from the given fields. The Date constructor defers field extraction to
 * initializeFields, which runs on the first call to any field getter. Two shared Calendar objects,
 * one per zone, do the conversions and are locked while in use, since each conversion changes
 * their state. toLocal and toUTC cache the other view, and each object records itself as the view
 * for its own zone.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IDate;

public final class IDateImpl implements IDate, HasFormatObject {
    
    
    
    /**
     * Shared by every UTC instance and created on first use; callers lock it around set and get
     * because setting a time changes its state.
     */
    private static java.util.Calendar s_utcCalendar;
    private static java.util.Calendar utcCalendar() {
        if (s_utcCalendar == null) {
            s_utcCalendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        }
        return s_utcCalendar;
    }
    
    
    
    
    /**
     * Shared by every local instance; it takes the default time zone as it is when first created.
     */
    private static java.util.Calendar s_localCalendar;
    private static java.util.Calendar localCalendar() {
        if (s_localCalendar == null) {
            s_localCalendar = java.util.Calendar.getInstance();
        }
        return s_localCalendar;
    }
    
    
    
    
    /**
     * Picks the shared calendar for this object's zone, so fields are computed in UTC or in local
     * time.
     */
    private java.util.Calendar getCalendar() {
        return (isUTC() ? utcCalendar() : localCalendar());
    }
    
    
    
    
    
    /**
     * The instant, the same for the UTC and local views of one date, which differ only in m_isUTC.
     */
    final java.util.Date m_date;
    
    
    
    
    
    private final boolean m_isUTC;
    
    
    
    
    
    /**
     * Keeps the given Date reference and leaves the fields to be computed on demand; it records
     * itself as its own zone's view, so toUTC on a UTC object or toLocal on a local object returns
     * this.
     */
    public IDateImpl(final java.util.Date date, final boolean isUTC) {
        m_date = date;
        m_isUTC = isUTC;
        if (isUTC) {
            m_utcDate = this;
        } else {
            m_localDate = this;
        }
    }
    
    
    
    
    
    /**
     * Month uses java.util.Calendar numbering, so 0 is January; month 0, day 15, hour 12 and zeros
     * elsewhere give noon on the 15th of January in this object's zone.
     */
    public IDateImpl(final boolean isUTC, final int year, final int month, final int day, final int hour, final int minute, final int second, final int millisecond) {
        m_isUTC = isUTC;
        
        m_year = year;
        m_month = month;
        m_day = day;
        m_hour = hour;
        m_minute = minute;
        m_second = second;
        m_millisecond = millisecond;
        // Marks the fields as known so the getters return these values and initializeFields never
        // overwrites them from m_date.
        m_areFieldsInitialized = true;
        
        java.util.Calendar calendar = getCalendar();
        // All the sets and the getTime happen under the shared calendar's lock; a set from another
        // thread between them would mix fields.
        synchronized (calendar) {
            calendar.set(calendar.YEAR, year);
            calendar.set(calendar.MONTH, month);
            calendar.set(calendar.DAY_OF_MONTH, day);
            calendar.set(calendar.HOUR_OF_DAY, hour);
            calendar.set(calendar.MINUTE, minute);
            calendar.set(calendar.SECOND, second);
            calendar.set(calendar.MILLISECOND, millisecond);
            m_date = calendar.getTime();
        }
        
        if (m_isUTC) {
            m_utcDate = this;
        } else {
            m_localDate = this;
        }
    }    
    
    
    
    /**
     * Lazily fills the date fields from m_date, once.
     */
    
    
    
    private synchronized void initializeFields() {
        // The method is synchronized on this, so a second caller waits until the first has filled
        // every field before reading the flag.
        if (!m_areFieldsInitialized) {
            m_areFieldsInitialized = true;
            
            java.util.Calendar calendar = getCalendar();
            // Locks the shared calendar because setTime followed by the gets must not interleave
            // with another instance's conversion.
            synchronized (calendar) {
                calendar.setTime(m_date);
                m_year = calendar.get(calendar.YEAR);
                m_month = calendar.get(calendar.MONTH);
                m_day = calendar.get(calendar.DAY_OF_MONTH);
                m_hour = calendar.get(calendar.HOUR_OF_DAY);
                m_minute = calendar.get(calendar.MINUTE);
                m_second = calendar.get(calendar.SECOND);
                m_millisecond = calendar.get(calendar.MILLISECOND);
            }
        }
    }
    
    
    
    
    
    public java.util.Date getDate() {
        return m_date;
    }
    
    
    
    
    public long getTime() {
        return m_date.getTime();
    }
    
    
    
    
    /**
     * Negating for UTC lets the UTC and local views of one instant hash apart in most cases, in
     * line with equals, which also compares the zone flag.
     */
    public int hashCode() {
        int hashCode = m_date.hashCode();
        return (isUTC() ? -hashCode : hashCode);
    }
    
    
    
    
    /**
     * Date.toString formats in the default time zone whatever m_isUTC says.
     */
    public String toString() {
        return String.valueOf(m_date);
    }
    
    
    
    
    /**
     * Equal only when both the instant and the zone flag match, so a UTC date never equals the
     * local view of the same instant.
     */
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IDateImpl)) {
            equal = (m_date.equals(((IDateImpl)object).m_date) && (m_isUTC == ((IDateImpl)object).m_isUTC));
        }
        return equal;
    }
    
    
    
    
    // HasFormatObject
    
    
    
    
    public Object getFormatObject() {
        return m_date;
    }
    
    
    
    
    // IDate
    
    
    
    
    public boolean isLocal() {
        return !isUTC();
    }
    
    /**
     * Cached local view; the constructor sets it to this for local objects.
     */
    private IDateImpl m_localDate;
    
    
    
    
    /**
     * Builds the local object for the same instant once and reuses it afterwards; on a local
     * object it returns this.
     */
    public synchronized IDate toLocal() {
        if (m_localDate == null) {
            m_localDate = new IDateImpl(m_date, false);
        }
        return m_localDate;
    }
    
    
    
    
    public boolean isUTC() {
        return m_isUTC;
    }
    
    private IDateImpl m_utcDate;
    
    
    
    
    /**
     * Built once under this object's lock and reused; on a UTC object it returns this.
     */
    public synchronized IDate toUTC() {
        if (m_utcDate == null) {
            m_utcDate = new IDateImpl(m_date, true);
        }
        return m_utcDate;
    }
    
    
    
    
    /**
     * Each getter first fills the fields if needed, so only the first call on a Date-built object
     * does a calendar conversion.
     */
    public int year() {
        initializeFields();
        return m_year;
    }
    
    private int m_year;
    
    
    
    /**
     * Zero-based as in java.util.Calendar: 0 is January and 11 is December.
     */
    public int month() {
        initializeFields();
        return m_month;
    }
    
    private int m_month;
    
    
    
    
    public int day() {
        initializeFields();
        return m_day;
    }
    
    private int m_day;
    
    
    
    
    /**
     * Taken from HOUR_OF_DAY, so it runs from 0 to 23.
     */
    public int hour() {
        initializeFields();
        return m_hour;
    }
    
    private int m_hour;
    
    
    
    
    public int minute() {
        initializeFields();
        return m_minute;
    }
    
    private int m_minute;
    
    
    
    
    public int second() {
        initializeFields();
        return m_second;
    }
    
    private int m_second;
    
    
    
    
    public int millisecond() {
        initializeFields();
        return m_millisecond;
    }
    
    private int m_millisecond;
    
    
    
    
    
    /**
     * True once the fields hold values, set either by the field constructor or by the first
     * initializeFields call.
     */
    private boolean m_areFieldsInitialized;
}

// end-of-file
