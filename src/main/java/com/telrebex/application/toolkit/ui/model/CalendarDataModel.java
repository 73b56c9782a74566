/*
 * Data model behind a calendar view: it exposes a row set, accepts the displayed date range and
 * the selected row, and converts rows to CalendarItemInfo for drawing. getAppts fills a
 * caller-supplied array for a date range, and TimeSlotsBusy returns an int array for a range
 * divided into slotCount slots.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.CalendarItemInfo;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

public abstract interface CalendarDataModel extends DataModel
{
  public abstract DataRowSet getRowSet();

  public abstract void setDisplayedDatesRange(IDate from, IDate to);

  public abstract void setSelectedRow(DataRow row);

  public abstract void prefillItemInfo(CalendarItemInfo info);

  public abstract CalendarItemInfo row2ItemInfo(DataRow row);

  public abstract void getAppts(IDate from, IDate to, ArrayImpl result);

  public abstract int[] TimeSlotsBusy(IDate from, IDate to, int slotCount, ArrayImpl appts);

  public abstract ArrayImpl GetCurrentApptsWithExactOverlap();
}
