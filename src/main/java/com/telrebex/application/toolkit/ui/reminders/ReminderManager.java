package com.telrebex.application.toolkit.ui.reminders;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;
import com.telrebex.application.toolkit.ui.platform.IReminderSetter;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DateAttribute;
import com.telrebex.clientvdsc.application.datasource.TimeAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The Reminder Manager component class.
 * <p>
 * This component allows to create reminder for any application data (DataSource)
 * and this data must be 'time-able', it must supports at least one DataSourceAttribute
 * capable of representing/returning time, that will be used to measure if a given
 * 'reminder line' should yet be displayed.
 * <p>
 * The Reminder Manager consists of the following elements:
 * <p>
 * <ul>
 * <li><b>Alarm/Event Time Attributes</b>: These attributes must point to time fields of your db table.
 * The type of time may be either Date, Time or Timestamp.
 * <br/>
 * These two attributes will be referred to in the Reminder dialog.
 * <li><b>MutableDataQuery object</b> for selecting records: typically, the query will contain a
 * proper filtering to present reminder entries for certain datasource (like Calendar, To Do etc.)
 * <li><b>Enabled attribute.</b> Optional, when given, it is the field that will be checked to
 * consider whether a given 'RECORD' from a given DataSource should be included in the Reminder
 * dialog calculation. When this attribute is given, the value meaning 'enabled' is given with it.
 * <li><b>Row rendering implementation:</b>: this implementation will be used to render reminder dialog
 * text. If the reminder will use a more sophisticated rendering mechanism (several fields, different
 * components show for the row  etc.) than the <code>addListener()</code> method shall be used.
 * </ul>
 */
public final class ReminderManager implements ReminderManagerCallback, IBackgroundRunnable, DataSourceListener
{
    /**
     * The instances of the ReminderManager are kept on a per-UIApplication basis.
     */
    private static IHashtable s_instances = Platform.createHashtable();

    /**
     * The manager is created on first request and registered as the reminder setter's callback
     * before it is cached. Later calls for the same application return the cached instance.
     */
    public static ReminderManager getInstanceFor(final UIApplication application)
    {
        ReminderManager rm = (ReminderManager)s_instances.getItem(application);
        if (rm == null)
        {
            rm = new ReminderManager(application);
            rm.setCallback();
            s_instances.putItem(application, rm);
        }
        return rm;
    }
    
    /** The current rows (i.e. data to be checked and potentially shown to user). */
    private DataRowSet m_rows = null;

    /** Data query for selecting and iterating rows (configurable by the caller object). */
    private MutableDataQuery m_query = null;

    /** Current row for extracting data before showing the dialog. */
    private DataRow m_row = null;

    /** Listeners to manager. */
    private ArrayImpl m_listeners;
    
    /** Lock synchronizing access to listener's array. */
    private final Object m_listenersLock = new Object();
    
    /** Empty array for listeners. */
    private static final ReminderManagerListener[] EMPTY_LISTENERS = new ReminderManagerListener[0];
    
    /** The optional attribute. */
    private BooleanAttribute m_enabledAttribute = null;

    /** The optional attribute's behavior. */
    private boolean m_isEnabledAttributeEnabled = true;
    
    /** The optional text component extracting text for a row. */
    private Component m_textExtractor = null;

    /** Time attributes. */
    private DataSourceAttribute m_alarmTimeAttribute = null;
    private DataSourceAttribute m_eventTimeAttribute = null;

    /** Component UI Application instance */
    protected UIApplication m_application = null;
    
    private IReminderSetter m_reminderSetter = null;

    /**
     * The reminder setter is fetched once from the application's UI. setTitleLabel, setCloseLabel
     * and the start and stop calls all go to that same object.
     */
    private ReminderManager(final UIApplication application)
    {
        m_application = application;
    	m_reminderSetter = m_application.getUI().getReminderSetter();
    }
    

    /**
     * {@inheritDoc}
     */
    public void setCallback()
    {
    	m_reminderSetter.setCallback(this);
    }

    /**
     * Sets the reminder manager with an enabling attribute.
     * 
     * @param attr
     *            Attribute that will be used to determine whether a given row
     *            should be considered for reminder.
     * @param value
     *            Value of the attribute that means 'row enabled'.
     */
    public void setEnabledAttribute(final BooleanAttribute attr, final boolean value)
    {
        // If attr is null, every row counts as enabled. If value is false, rows whose flag is
        // false are the ones reminded.
        m_enabledAttribute = attr;
        m_isEnabledAttributeEnabled = value;
    }

    /**
     * Sets the reminder manager with an alarm time attribute.
     * 
     * @param attr
     *            Attribute that will be used as the alarm time for reminder calculation.
     */
    public void setAlarmTimeAttribute(final DataSourceAttribute attr)
    {
        m_alarmTimeAttribute = attr;
    }

   
    /**
     * Sets the reminder manager with an event time attribute.
     *
     * @param attr
     *            Attribute that will be used as the event time of the reminder.
     */
    public void setEventTimeAttribute(final DataSourceAttribute attr)
    {
        m_eventTimeAttribute = attr;
    }
    
    
    /**
     * Sets the component that extracts text associated with the row.
     * 
     * @param component
     *            The component. If null is passed, no text is extracted.
     */
    public void setAlarmTextComponent(final Component component)
    {
        m_textExtractor = component;
    }

    /**
     * Sets the title of the reminder dialog.
     * 
     * @param caption Label of the dialog window
     */
    public void setTitleLabel(final String caption)
    {
    	m_reminderSetter.setTitleLabel(caption);
    }
    
    /**
     * Sets the caption of the reminder dialog's close control.
     * 
     * @param caption Label of the close control
     */
    public void setCloseLabel(final String caption)
    {
    	m_reminderSetter.setCloseLabel(caption);
    }


    /**
     * Starts reminding for the rows selected by the given query.
     * 
     * @param query
     *            The query selecting the reminder rows.
     */
    public void start(final MutableDataQuery query)
    {
        // When the time attributes are missing or of the wrong type, nothing changes and the
        // previous query stays active.
        if (!isValid())
        {
            return;
        }

        // Stop the dialog before the query is swapped, because getNextReminderInfo reads the
        // current row and row set.
        m_reminderSetter.stopReminding();// close dialog, if running...
        
        // Detach from the old data source so its changes no longer call startReminding.
        if (m_query != null)
        {
            final DataSource ds = m_query.getDataSource();
            if (ds != null)
            {
                ds.removeDataSourceListener(this);
            }
        }

        closeRowSet();

        // A null query stops reminding and detaches the listener without queuing a new run.
        m_query = query;

        if (m_query != null)
        {
            final DataSource ds = m_query.getDataSource();
            if (ds != null)
            {
                ds.addDataSourceListener(this);
            }
            // Rows are loaded later in run(). Until then, m_rows and m_row still refer to the
            // previous rows.
            UIPlatform.backgroundRun(this, null);   // queue a run call....
        }
    }

    /**
     * {@inheritDoc}
     */
    public void run(final Object data)
    {
        // The data argument is ignored.
        startReminding();
    }

    /**
     * {@inheritDoc}
     */
    public ReminderDialogInfo getNextReminderInfo()
    {
        // Returns null when there is no current row. Each successful call consumes one row. If an
        // exception occurs, the partly filled info is still returned and the cursor may not have
        // moved.
        ReminderDialogInfo data = null;

        if (m_row != null)
        {
            try 
            {
                data = new ReminderDialogInfo();

                data.setRow(m_row);

                // Either time may be null if extraction fails. getTime logs the failure instead of
                // throwing.
                data.setAlarmTime(getTime(m_alarmTimeAttribute));

                data.setEventTime(getTime(m_eventTimeAttribute));

                if (m_textExtractor != null)
                {
                    // The row must be set before getValue so the text comes from the current row.
                    m_textExtractor.setRow(m_row);
                    data.setText(m_textExtractor.getValue());
                }

                // Listeners run after the defaults are filled in, so they can override the text
                // and times.
                fillReminderInfoFromListeners(data);

                // Advance only after filling, so data keeps the row it was built from.
                m_row = m_rows.next();
                advanceIfRowIsDisabled();
            } 
            catch (Exception e)
            {
            	m_application.getLog().println(LogConstants.ERROR, "Exception getting next row.", e);
            } 
        }

        return data;
    }
    
    /**
     * {@inheritDoc}
     */
    public ReminderDialogInfo getNextReminderInfoMatching(IDate instant)
    {
        // The current row is consumed only when its alarm time has exactly the same getTime()
        // value as instant. Otherwise null is returned and the cursor stays put.
        ReminderDialogInfo info = null;
        
        if (m_row != null)
        {
            IDate date = getTime(m_alarmTimeAttribute);            
            if(date != null && date.getTime()==instant.getTime())                
            	info = getNextReminderInfo();
        }
        
        return info;
    }

    /**
     * {@inheritDoc}
     */
    public void advanceToRowAfter(final IDate instant)
    {
        // Skips every row whose alarm time is at or before instant. For example, with alarms at
        // 9:00, 9:05 and 9:10 and an instant of 9:05, it stops on 9:10. This relies on the rows
        // arriving in ascending alarm time, because an earlier row after a later one is not
        // skipped.
        try 
        {
	        while (true) 
	        {
	            IDate date = getTime(m_alarmTimeAttribute);
	            if (date.getTime() > instant.getTime()) 
	            {
	                break;
	            }
	            m_row = m_rows.next();
	            advanceIfRowIsDisabled();
	
	            // Reaching the end of the row set leaves m_row as null.
	            if (m_row == null) 
	            {
	                break;
	            }
	        }
        } 
        catch (Exception e)
        {
        	m_application.getLog().println(LogConstants.ERROR, "Exception getting next row.", e);
        } 
    }

    /**
     * {@inheritDoc}
     */
    public void close()
    {
        closeRowSet();
    }

    /**
     * Validate this component's state. In case it doesn't match the requirements the 
     * error message is printed to log.
     * Valid means that the alarm time and event time attributes are set and are
     * Timestamp, Time or Date attributes.
     * @return <code>true</code> if valid, <code>false</code> otherwise.
     */
    private boolean isValid()
    {
        // Checks stop at the first failure, so only one message is logged per call. Both
        // attributes must be one of the three types getTime can read.
        boolean result = true;

        if (m_alarmTimeAttribute == null)
        {
        	m_application.getLog().println(LogConstants.ERROR,"Alarm Time Attribute is not set.");
            result = false;
        }
        else if (!(m_alarmTimeAttribute instanceof TimestampAttribute)
                    && !(m_alarmTimeAttribute instanceof TimeAttribute)
                    && !(m_alarmTimeAttribute instanceof DateAttribute))
        {
            m_application.getLog().println(LogConstants.ERROR, "Cannot extract  time from "
                    + m_alarmTimeAttribute.getName());
            result = false;
        }
        else if (m_eventTimeAttribute == null)
        {
        	m_application.getLog().println(LogConstants.ERROR,"Event Time Attribute is not set.");
            result = false;
        }
        else if (!(m_eventTimeAttribute instanceof TimestampAttribute)
                    && !(m_eventTimeAttribute instanceof TimeAttribute)
                    && !(m_eventTimeAttribute instanceof DateAttribute))
        {
            m_application.getLog().println(LogConstants.ERROR, "Cannot extract time from "
                    + m_eventTimeAttribute.getName());
            result = false;
        }

        return result;
    }

    /**
     * Close current rowset. Currently nothing needs to be released.
     */
    private void closeRowSet()
    {
    }

    /**
     * Is current row enabled?
     * 
     * @return <code>true</code> if the current row can participate in reminder
     *         list calculation, <code>false</code> if the record is disabled.
     */
    private boolean isCurrentRowEnabled()
    {
        if (m_row == null)
        {
            return false;
        }
        
        if (m_enabledAttribute == null)
        {
            return true;
        }
        
        // Starts as false, so a row whose flag cannot be read is treated as disabled and skipped.
        boolean result = false;
        try 
        {
            result = m_isEnabledAttributeEnabled == m_enabledAttribute.getBooleanValue(m_row)
                    .booleanValue();
        } catch (WrappedException e)
        {
        	m_application.getLog().println(LogConstants.FINE,
                    "Exception determining if row is enabled: " + m_row.toString(), e);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public void addListener(final ReminderManagerListener listener)
    {
        // The list is created lazily, and adding a listener that is already present has no effect.
        synchronized (m_listenersLock)
        {
            if (m_listeners == null)
            {
                m_listeners = new ArrayImpl();
            }
            if (!m_listeners.contains(listener))
            {
                m_listeners.add(listener);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeListener(final ReminderManagerListener listener)
    {
        synchronized (m_listenersLock)
        {
            if (m_listeners != null)
            {
                m_listeners.remove(listener);
            }
        }
    }

    /**
     * Call the listeners to fill passed reminder info item.
     * 
     * @param data
     *            The reminder info.
     */
    private void fillReminderInfoFromListeners(final ReminderDialogInfo data)
    {
        // The loop works on a copy, so listeners may add or remove listeners during the callback
        // without holding the lock. A listener that throws is logged, and the remaining listeners
        // still run.
        ReminderManagerListener[] listeners = getListeners();
        int l = listeners.length;
        for (int i = 0; i < l; ++i)
        {
            try 
            {
                listeners[i].onReminderItemInfo(this, data);
            }
            catch (Exception e)
            {
            	DataRow currentRow = data.getRow();
            	if (currentRow != null) {
            		m_application.getLog().println(LogConstants.ERROR, "Exception filling reminder for: " + currentRow.toString(), e);
                } else {
                	m_application.getLog().println(LogConstants.ERROR, "Exception filling reminder for null row.", e);
                }
            }
        }
    }

    /**
     * Moves the cursor to first enabled row.
     * 
     * @throws DataSourceException
     *             If retrieving DATA from the data source fails.
     */
    private void advanceIfRowIsDisabled() throws DataSourceException
    {
        // Skip rows that are disabled.
        while (m_row != null && !isCurrentRowEnabled())
        {
            // The loop ends on the first enabled row or when the row set is exhausted.
            m_row = m_rows.next();
        }
    }

    /**
     * Returns time object for the attribute.
     * 
     * @param attr
     *            Target attribute. Can be either TimeAttribute, DateAttribute
     *            or timestampAttribute.
     * @return Extracted time, <code>null</code> is returned if the extraction
     *         attempt fails.
     */
    private IDate getTime(final DataSourceAttribute attr)
    {
        try 
        {
            // Timestamp is tested first. An attribute of none of the three types, including null,
            // yields null.
            if (attr instanceof TimestampAttribute)
            {
                return ((TimestampAttribute) attr).getTimestampValue(m_row);
            }
            if (attr instanceof TimeAttribute)
            {
                return ((TimeAttribute) attr).getTimeValue(m_row);
            }
            
            if (attr instanceof DateAttribute)
            {
                return ((DateAttribute) attr).getDateValue(m_row);
            }
        } catch (Exception e)
        {
        	
        	m_application.getLog().println(LogConstants.ERROR,
                    "Exception getting time for " + attr.getName() + " in: " + m_row.toString(), e);
        }
        return null;
    }

    /**
     * Get array of the listeners.
     * 
     * @return Current listeners of this reminder manager.
     */
    private ReminderManagerListener[] getListeners()
    {
        synchronized (m_listenersLock)
        {
            // When no listener was ever added, the shared empty array is returned, so callers must
            // not write into it.
            ReminderManagerListener[] result = EMPTY_LISTENERS;

            if (m_listeners != null)
            {
                result = new ReminderManagerListener[m_listeners.size()];
                m_listeners.copyTo(result);
            }
            return result;
        }
    }
    
    /**
     * Always restarts from the first row, so any position reached through getNextReminderInfo or
     * advanceToRowAfter is lost. The setter is started only if an enabled row exists.
     */
    private void startReminding()
    {
        try
        {
            m_rows = m_query.getRowSet();
            m_row = m_rows.first();
            advanceIfRowIsDisabled();
            if (m_row != null)
            {
                m_reminderSetter.startReminding();
            }
            else
            {
                closeRowSet();
            }
        } catch (DataSourceException e)
        {
        	m_application.getLog().println(LogConstants.ERROR, "Exception getting first reminder data.", e);
        }
    }

	public void dataChanged(DataSource dataSource, DataSourceEvent event) {
        if (m_query != null)
        {
            DataObjectMetaData effectedObjectMetaData = null;
            try
            {
                if (event instanceof DataRowEvent)
                {
                    DataRowEvent dre = (DataRowEvent) event;
                    effectedObjectMetaData = dre.getObjectMetaData();
                }
                else
                if (event instanceof DataRowSetEvent)
                {

                    DataRowSetEvent drse = (DataRowSetEvent) event;
                    effectedObjectMetaData = drse.getRowSet().getObjectMetaData();
                }
                // Events that carry no metadata always restart reminding. Other events restart it
                // only when they concern the query's object. The restart runs on the event's
                // thread, not through backgroundRun.
                if (effectedObjectMetaData == null || effectedObjectMetaData.getName() == m_query.getObjectMetaData().getName()
                        || (effectedObjectMetaData.getName() != null
                            && effectedObjectMetaData.getName().equals(m_query.getObjectMetaData().getName())))
                {
                    startReminding();
                }
            }
            catch (Exception e)
            {
            	m_application.getLog().println(LogConstants.ERROR, "Exception in data change event handling.", e);
            }
        }		
	}

	

}
