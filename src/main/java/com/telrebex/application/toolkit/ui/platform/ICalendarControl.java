/*
 * Declares a heavyweight calendar control. It tracks a selected date, a selected item and a
 * selected time slot with start and end dates, and it switches views by an int code. It also
 * offers menus, a settings dialog, 15-minute slots and a 12 or 24 hour display.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.component.CalendarItemInfo;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public interface ICalendarControl extends IHeavyweightControl
{
	public void addCalendarMenus();
	public void reloadEvents();
	public CalendarItemInfo getSelectedItem();
	public boolean isTimeDisplay24Hour();
	public void set24HourTimeDisplay(boolean b24Hr);
	public IDate getSelectedDate();
	public void setSelectedDate(IDate date);
	public IDate getSelectedSlotStart();
	public IDate getSelectedSlotEnd();
	public void setDefaultViewSwitcherMenu();
	public void setCurrentView(int view);
	public void setAmImage(IImage image);
	public void setPmImage(IImage image);
	/**
	 * The setter takes a DataRow, but getSelectedItem returns a CalendarItemInfo.
	 */
	public void setSelectedItem(DataRow item);
	public void set15MinuteTimeSlots();
	public void doSettingsDialog();
	public void setAgendaViewHeader(String format);
}
