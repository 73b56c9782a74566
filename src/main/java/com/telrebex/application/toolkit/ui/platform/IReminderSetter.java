/*
 * Starts and stops reminders, registers a ReminderManagerCallback, and sets the title and close
 * labels as strings.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.reminders.ReminderManagerCallback;

public interface IReminderSetter
{
	public void startReminding();
	public void stopReminding();
	public void setCallback(ReminderManagerCallback callback);
	public void setTitleLabel(String string);
	public void setCloseLabel(String string);
}
