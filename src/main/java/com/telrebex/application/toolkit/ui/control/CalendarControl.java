/*
 * Wraps a platform calendar widget and keeps its selection in step with a CalendarDataModel in
 * both directions. A selection made in the widget is pushed to the model and then to listeners,
 * while model change events either reload the events or move the selection in the widget. The
 * m_bChanging flag stops the model's own events from echoing back into the widget while the
 * control is updating the model. Item info is prefilled by the model and then offered to listeners
 * that implement CalendarControlActionListener.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CalendarItemInfo;
import com.telrebex.application.toolkit.ui.model.CalendarDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.platform.ICalendarControl;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class CalendarControl extends HeavyweightControl implements CalendarControlActionCallback, DataModelChangeListener
{
    /**
     * View codes passed unchanged to the widget's setCurrentView.
     */
    public static final int UNKNOWN_V = 0;
    public static final int AGENDA_V = 1;
    public static final int DAY_V = 2;
    public static final int WEEK_V = 3;
    public static final int MONTH_V = 4;
    public static final int YEAR_V = 5;

    /**
     * True only while fireSelectionChange is writing the row to the model; modelChanged ignores
     * events during that window.
     */
    private boolean m_bChanging = false;

    /**
     * CONSTRUCTOR CalendarControl
     *
     * @param app
     * @param id
     */
    public CalendarControl( UIApplication app, String id )
    {
        super( app, id );

        m_widget = UIPlatform.getControlFactory().createCalendarControl( this );
    }

    private ICalendarControl getCalendarControl()
    {
        return (ICalendarControl)m_widget;
    }

    public CalendarDataModel getCalendarDataModel()
    {
        // Casts whatever model the superclass holds. The typed setDataModel overload below accepts
        // only a CalendarDataModel.
        return (CalendarDataModel)getDataModel();
    }

    public void setDataModel( CalendarDataModel model ) throws DataSourceException
    {
        super.setDataModel( model );
    }

    public void setSelectedDate( IDate date )
    {
        getCalendarControl().setSelectedDate( date );
    }

    public IDate getSelectedDate()
    {
        return getCalendarControl().getSelectedDate();
    }

    public void setCurrentView( int nView )
    {
        getCalendarControl().setCurrentView( nView );
    }

    public void setDefaultViewSwitcherMenu()
    {
        getCalendarControl().setDefaultViewSwitcherMenu();
    }

    public void addCalendarMenus()
    {
        getCalendarControl().addCalendarMenus();
    }

    public boolean isTimeDisplay24Hour()
    {
        return getCalendarControl().isTimeDisplay24Hour();
    }

    public void set24HourTimeDisplay( boolean b24Hr )
    {
        getCalendarControl().set24HourTimeDisplay( b24Hr );
    }

    public void fillItemInfo( CalendarItemInfo info, int nPos, boolean bMemoFlag )
    {
        CalendarDataModel model = getCalendarDataModel();

        // The model fills its part first, so listeners see those values and may overwrite them.
        // With no model, listeners start from the info as it was passed in.
        if( model != null )
            model.prefillItemInfo( info );

        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof CalendarControlActionListener )
                ((CalendarControlActionListener)listener).onItemInfo( this, info, nPos, bMemoFlag );
        }
    }

    public void fireSelectionChange( DataRow row )
    {
        // Set before the model update so that any change event it triggers is not turned back into
        // a setSelectedItem call on the widget.
        m_bChanging = true;

        CalendarDataModel model = getCalendarDataModel();

        if( model != null )
            model.setSelectedRow( row );

        // Cleared before the listeners run, so model changes they make are handled normally by
        // modelChanged.
        m_bChanging = false;

        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof CalendarControlActionListener )
                ((CalendarControlActionListener)listener).onSelectionChanged( this, row );
        }
    }

    public void fireSelectedItemClick( CalendarItemInfo info, int nPos )
    {
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof CalendarControlActionListener )
                ((CalendarControlActionListener)listener).onSelectedItemClick( this, info, nPos );
        }
    }


    /**
     * Left empty because the selection reaches the model through fireSelectionChange.
     */
    protected void setModelValueFromControl( int nAction )
    {
    }

    protected void setSelectedItemFromDataModel() throws DataSourceException
    {
        // Requires a data model to be set; the model's current row becomes the widget's selected
        // item.
        DataRow row = getCalendarDataModel().getRow();
        setSelectedItem( row );
    }

    public void setSelectedItem( DataRow row )
    {
        getCalendarControl().setSelectedItem( row );
    }

    public CalendarItemInfo getSelectedItem()
    {
        return getCalendarControl().getSelectedItem();
    }

    public IDate getSelectedSlotEnd()
    {
        return getCalendarControl().getSelectedSlotEnd();
    }

    public IDate getSelectedSlotStart()
    {
        return getCalendarControl().getSelectedSlotStart();
    }

    protected void setFromDataModel() throws DataSourceException
    {
        // Events are reloaded before the selection is applied, so the selected row is set against
        // the fresh set of events.
        getCalendarControl().reloadEvents();
        setSelectedItemFromDataModel();
    }

    public void doSettingsDialog()
    {
        getCalendarControl().doSettingsDialog();
    }

    public void setAmImage( IImage amImage )
    {
        getCalendarControl().setAmImage( amImage );
    }

    public void setPmImage( IImage pmImage )
    {
        getCalendarControl().setPmImage( pmImage );
    }

    public void set15MinuteTimeSlots()
    {
        getCalendarControl().set15MinuteTimeSlots();
    }

    public void setAgendaViewHeader( String sHeader )
    {
        getCalendarControl().setAgendaViewHeader( sHeader );
    }

    public void modelChanged( DataModelChangeEvent event ) throws DataSourceException
    {
        if( !m_bChanging )
        {
            // Any other event type is ignored, and so is every event that arrives while
            // m_bChanging is true.
            int nEventType = event.getType();
            // 0: selected row moved, -1: data changed
            if( nEventType == 0 )
                setSelectedItemFromDataModel();
            else
            if( nEventType == -1 )
                getCalendarControl().reloadEvents();
        }
    }
}
