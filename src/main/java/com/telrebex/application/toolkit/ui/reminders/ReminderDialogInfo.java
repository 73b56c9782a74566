package com.telrebex.application.toolkit.ui.reminders;

import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * A data structure providing details for a reminder item to be shown in the
 * dialog. Used between components implementing individual reminder systems
 * (calendar, phone etc.) and the reminder manager.
 */
public class ReminderDialogInfo
{
    /**
     * All fields start as null. getNextReminderInfo fills them, and listeners may then overwrite
     * them before the dialog shows them.
     */
    private String m_text;
    private IDate m_alarmTime;
    private DataRow m_row;
    private IDate m_eventTime;

    public final String getText()
    {
        return m_text;
    }

    public final void setText(String text)
    {
        m_text = text;
    }

    /**
     * Stores the resolved string, not the resource.
     */
    public final void setText(StringResource stringResource)
    {
        setText(stringResource.getString());
    }

    /**
     * May be null when the manager could not extract a time from the row.
     */
    public final IDate getAlarmTime()
    {
        return m_alarmTime;
    }

    public final void setAlarmTime(IDate alarmTime)
    {
        m_alarmTime = alarmTime;
    }

    public final DataRow getRow()
    {
        return m_row;
    }

    public final void setRow(DataRow row)
    {
        m_row = row;
    }

    public final IDate getEventTime()
    {
        return m_eventTime;
    }

    public final void setEventTime(IDate eventTime)
    {
        m_eventTime = eventTime;
    }
}
