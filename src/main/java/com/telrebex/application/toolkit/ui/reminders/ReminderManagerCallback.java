/*
 * Declares what ReminderManager exposes once setCallback has handed it to the reminder setter;
 * getNextReminderInfo, getNextReminderInfoMatching and advanceToRowAfter all move the same current
 * row forward, so calls consume rows in order.
 */
package com.telrebex.application.toolkit.ui.reminders;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;

public interface ReminderManagerCallback {
	public void setCallback();
	public void run(final Object data);

    public ReminderDialogInfo getNextReminderInfo();
    public ReminderDialogInfo getNextReminderInfoMatching(IDate instant);
    public void advanceToRowAfter(final IDate instant);
    public void close();

    public void addListener(final ReminderManagerListener listener);
    public void removeListener(final ReminderManagerListener listener);
    
    public void dataChanged(DataSource dataSource, DataSourceEvent event);
}
