/*
 * Defines integer codes for recurrence frequencies from daily to yearly, and a flag telling
 * whether a recurrence has an end date.
 */
package com.telrebex.application.toolkit.ui.component;

public class CalendarItemRecurrenceInfo
  {
  public static final int RECUR_DAILY = 1;
  public static final int RECUR_BIZDAY = 2;
  public static final int RECUR_WEEKLY = 3;
  public static final int RECUR_MONTHLY = 4;
  public static final int RECUR_YEARLY = 5;
  protected boolean hasEndDate;
  }
