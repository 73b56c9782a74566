package com.telrebex.application.toolkit.ui.reminders;

/**
 * Listener allowing to fill the reminder item with necessary data.
 */
public interface ReminderManagerListener {
    /**
     * Applications shall implement this method to fill the Reminder Item
     * information. Application may take one of the following approaches:
     * <ul>
     * <li>Implement component for the row rendering
     * <li>Iterate the lines
     * <li>Add other listener to acknowledge reminder dismissal (selection or
     * press of 'Close' button by user)
     * </ul>
     * 
     * The approach depends on how much details are needed, whether the row
     * rendering should consist of more than one component etc.
     * 
     * @param manager
     *            Sender (instance of the Reminder Manager).
     * @param data
     *            Current data, containing Row and alarm/event times.
     */
    public void onReminderItemInfo(final ReminderManager manager,
            final ReminderDialogInfo data);
}
