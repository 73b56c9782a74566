/*
 * Holds one calendar entry: its data row, times, subject, all-day flag, recurrence rule, link to
 * an original instance and optional custom values. Start, end and duration are kept in step:
 * setting the end recomputes the duration from the start, and setting the duration recomputes the
 * end, so the start should be set first. The overlap level is package-private so that only
 * same-package code such as CalendarComponent writes it.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class CalendarItemInfo extends ItemInfo
  {
  private IHashtable m_customStrings;
  private IDate m_endTime;
  private boolean m_isAllDay;
  private CalendarItemInfo m_originalInstance;
  private CalendarItemRecurrenceInfo m_recurrRule;
  private IDate m_startTime;
  private String m_subject;
  
  private int m_overlapLevel = 0;
  private int m_durationInMinutes = 0;
  
  public CalendarItemInfo(DataRow r)
    {
    super.setDataRow(r);
    }
  
  
  // Number of items sharing time with this one, this item included;
  // 0 until computed
  void setOverlapLevel(int overlapLevel)
    {
    m_overlapLevel = overlapLevel;
    }
  
  
  public int getOverlapLevel()
    {
    return m_overlapLevel;
    }
  
  
  public IDate getStartTime()
    {
    return m_startTime;
    }
  
  
  public void setStartTime(IDate time)
    {
    m_startTime = time;
    }
  
  
  public IDate getEndTime()
    {
    return m_endTime;
    }
  
  
  /**
   * Example: start 9:00 and end 10:30 give 90 minutes; leftover seconds are truncated. With either
   * time null, the duration stays unchanged.
   */
  public void setEndTime(IDate time)
    {
    m_endTime = time;
    if( m_startTime != null && m_endTime != null )
      m_durationInMinutes = (int)((m_endTime.getTime() - m_startTime.getTime()) / CalendarComponent.ONE_MIN);
    }
  
  
  public int getDurationInMinutes()
    {
    return m_durationInMinutes;
    }
  
  
  /**
   * Example: start 9:00 and 45 minutes give end 9:45; with no start, only the duration is stored.
   */
  public void setDurationInMinutes(int duration)
    {
    // Change duration only, keep the start time
    m_durationInMinutes = duration;
    if( m_startTime != null )
      m_endTime = Platform.createDate(m_startTime.getTime() + m_durationInMinutes * CalendarComponent.ONE_MIN, false);
    }
  
  
  public boolean isAllDay()
    {
    return m_isAllDay;
    }
  
  
  public void setAllDay(boolean isAllDay)
    {
    this.m_isAllDay = isAllDay;
    }
  
  
  public CalendarItemRecurrenceInfo getRecurrRule()
    {
    return m_recurrRule;
    }
  
  
  public void setRecurrRule(CalendarItemRecurrenceInfo recurrRule)
    {
    this.m_recurrRule = recurrRule;
    }
  
  
  protected CalendarItemInfo getOriginalInstance()
    {
    return m_originalInstance;
    }
  
  
  protected void setOriginalInstance(CalendarItemInfo originalInstance)
    {
    this.m_originalInstance = originalInstance;
    }
  
  
  public String getSubject()
    {
    return m_subject;
    }
  
  
  public void setSubject(String m_subject)
    {
    this.m_subject = m_subject;
    }
  
  
  /**
   * The table is created on first use, so getCustomValue returns null for every name until a value
   * is set.
   */
  protected void setCustomValue(String name, Object value)
    {
    if( m_customStrings == null )
      m_customStrings = Platform.createHashtable();
    m_customStrings.putItem(name, value);
    }
  
  protected Object getCustomValue(String name)
    {
    return m_customStrings == null ? null : m_customStrings.getItem(name);
    }
  }
