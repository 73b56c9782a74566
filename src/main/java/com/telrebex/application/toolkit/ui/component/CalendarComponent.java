/*
 * Turns rows of a data object into CalendarItemInfo entries for a calendar view. setSourceObject
 * moves the data-source listener to the new object, and the column setters choose which attributes
 * give start, end, duration, subject, text and the all-day flag. setDisplayedDatesRange loads
 * m_rows, sorted by start time and limited to the range, and it must run before the item queries,
 * because they all iterate m_rows. row2ItemInfo fills only the times, prefillItemInfo adds
 * subject, text and all-day, and the two overlap methods set each item's overlap level.
 * Data-source events for this object are passed on as ALL model changes.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.CalendarDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.GEConstraint;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.LTConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.application.vdsc.VDSCDataObject;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public final class CalendarComponent extends GenericDataModel implements CalendarDataModel
  {
  /**
   * ONE_DAY is 86,400,000 ms and ONE_MIN is 60,000 ms; CalendarItemInfo uses ONE_MIN to turn times
   * into minutes and back.
   */
  static final long ONE_DAY = 24 * 60 * 60 * 1000L;
  static final long ONE_MIN = 60 * 1000L;

  private IntegerAttribute m_durationAttr;
  private TimestampAttribute m_endDateAttr;
  private TextComponent m_itemTextComponent;
  private VDSCDataObject m_object;
  private DataRowSet m_rows;
  private DataRow m_selectedRow;
  private TimestampAttribute m_startDateAttr;
  private TextComponent m_subjectComponent;


  public CalendarComponent(UIApplication application, String name)
    {
    super(application, name);
    }


  public DataRowSet getRowSet()
    {
    return m_rows;
    }


  /**
   * Unsubscribing before the swap removes the listener from the old object's data source; a null
   * object leaves no subscription.
   */
  public void setSourceObject(VDSCDataObject object)
    {
    unsubscribeFromDataChanges();
    m_object = object;

    subscribeToDataChanges();
    }


  /**
   * Reaching the data source can fail; that failure is logged, not thrown, so the component then
   * simply receives no change events.
   */
  protected void subscribeToDataChanges()
    {
    // Register to listen for data changes
    if( m_object != null )
      {
      try
        {
        DataSource ds;
        ds = m_object.getDataSource();
        if( ds != null )
          ds.addDataSourceListener(this);
        }
      catch( DataSourceException e )
        {
        getLog().println(LogConstants.ERROR, "Error registring to listen for data changes", e);
        }
      }
    }


  protected void unsubscribeFromDataChanges()
    {
    // Remove data change listener
    if( m_object != null )
      {
      try
        {
        DataSource ds;
        ds = m_object.getDataSource();
        if( ds != null )
          {
          ds.removeDataSourceListener(this);
          }
        }
      catch( DataSourceException e )
        {
        getLog().println(LogConstants.ERROR, "Error registring to listen for data changes", e);
        }
      }
    }


  public void setStartDateDataColumn(TimestampAttribute attr)
    {
    m_startDateAttr = attr;
    }


  public void setEndDateDataColumn(TimestampAttribute attr)
    {
    m_endDateAttr = attr;
    }


  public void setDurationDataColumn(IntegerAttribute attr)
    {
    m_durationAttr = attr;
    }


  /**
   * Builds a fresh text component bound to the attribute's name, which replaces any model given
   * through setSubjectDataModel; a null attr gives a component with no attribute.
   */
  public void setSubjectDataColumn(StringAttribute attr)
    {
    m_subjectComponent = new TextComponent(super.getApplication(), "subj");
    if( attr != null )
      m_subjectComponent.addAttribute(attr.getName());
    }


  public void setSubjectDataModel(TextComponent component)
    {
    m_subjectComponent = component;
    }


  /**
   * Same pattern as the subject column: a fresh component replaces any model set through
   * setItemTextDataModel.
   */
  public void setItemTextDataColumn(StringAttribute attr)
    {
    m_itemTextComponent = new TextComponent(super.getApplication(), "txt");
    if( attr != null )
      m_itemTextComponent.addAttribute(attr.getName());
    }


  public void setItemTextDataModel(TextComponent component)
    {
    m_itemTextComponent = component;
    }


  public DataRow getRow()
    {
    return m_selectedRow;
    }


  public boolean hasRow()
    {
    return m_selectedRow != null;
    }


  /**
   * Returns null for a null attribute or on any read failure. The failure is logged with the row
   * key, and if reading the key itself throws DataSourceException it is logged without it.
   */
  private IDate getDateSafe(TimestampAttribute attr, DataRow r)
    {
    if( attr != null )
      {
      try
        {
        return attr.getTimestampValue(r);
        }
      catch( Exception e )
        {
        try
          {
          getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value, row " + r.getKeyString() + ": " + e.getMessage(), e);
          }
        catch( DataSourceException e1 )
          {
          getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value: " + e.getMessage(), e);
          }
        return null;
        }
      }
    else
      return null;
    }


  private String getStringSafe(StringAttribute attr, DataRow r)
    {
    if( attr != null )
      {
      try
        {
        return attr.getStringValue(r);
        }
      catch( Exception e )
        {
        try
          {
          getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value, row " + r.getKeyString() + ": " + e.getMessage(), e);
          }
        catch( DataSourceException e1 )
          {
          getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value: " + e.getMessage(), e);
          }
        return null;
        }
      }
    else
      return null;
    }


  /**
   * On any failure this logs and returns -1; fillItemTimes treats -1 like a zero duration.
   */
  private int getIntSafe(IntegerAttribute attr, DataRow r)
    {
    try
      {
      return attr.getIntegerValue(r).intValue();
      }
    catch( Exception e )
      {
      try
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value, row " + r.getKeyString() + ": " + e.getMessage(), e);
        }
      catch( DataSourceException e1 )
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value: " + e.getMessage(), e);
        }
      return -1;
      }
    }


  /**
   * A failed read counts as false, so an unreadable flag makes the item a timed entry rather than
   * all-day.
   */
  private boolean getBooleanSafe(BooleanAttribute attr, DataRow r)
    {
    try
      {
      return attr.getBooleanValue(r).booleanValue();
      }
    catch( Exception e )
      {
      try
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value, row " + r.getKeyString() + ": " + e.getMessage(), e);
        }
      catch( DataSourceException e1 )
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value: " + e.getMessage(), e);
        }
      return false;
      }
    }


  /**
   * Same pattern as the other readers, giving null for an unreadable value of any type.
   */
  private Object getDataSafe(DataSourceAttribute attr, DataRow r)
    {
    try
      {
      return attr.getObject(r);
      }
    catch( Exception e )
      {
      try
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value, row " + r.getKeyString() + ": " + e.getMessage(), e);
        }
      catch( DataSourceException e1 )
        {
        getLog().println(LogConstants.ERROR, "Error getting " + attr.getName() + " value: " + e.getMessage(), e);
        }
      return null;
      }
    }


  /**
   * Fills only the times; subject, text and all-day come from prefillItemInfo.
   */
  public CalendarItemInfo row2ItemInfo(DataRow r)
    {
    CalendarItemInfo item;
    item = new CalendarItemInfo(r);

    fillItemTimes(item);
    return item;
    }


  /**
   * The end is chosen in order: the end column if set, else a positive duration, else the start
   * itself. Example: start 9:00 and duration 30 give end 9:30, while a duration of 0 or the -1
   * failure value gives a zero-length item at 9:00. A null start leaves the end unset.
   */
  protected void fillItemTimes(CalendarItemInfo item)
    {
    // Get what is common between prefillItemInfo() and row2ItemInfo()
    // to find an occurence in the data set and fill the item's times

    DataRow r = item.getDataRow();
    IDate start = getDateSafe(m_startDateAttr, r);
    // The start must be stored before any end or duration, because setEndTime and
    // setDurationInMinutes both compute from it.
    item.setStartTime(start);
    if( start != null )
      {
      if( m_endDateAttr != null )
        {
        IDate t = getDateSafe(m_endDateAttr, r);
        item.setEndTime(t);
        }
      else if( m_durationAttr != null )
        {
        int d = getIntSafe(m_durationAttr, r);
        if( d > 0 )
          item.setDurationInMinutes(d);
        else
          item.setEndTime(start);
        }
      else
        {
        item.setEndTime(start);
        }
      }
    }


  /**
   * Times are computed only when the start is missing, so times already set on the item are kept.
   */
  public void prefillItemInfo(CalendarItemInfo item)
    {
    // Fill the times if missing, then subject, text and all-day flag

    if( item.getStartTime() == null )
      fillItemTimes(item);

    DataRow r = item.getDataRow();

    if( m_subjectComponent != null )
      {
      // The subject component is shared across rows, so it is moved silently onto this row before
      // its text is read.
      m_subjectComponent.setRowSilentAndUpdateValue(r);
      item.setSubject(m_subjectComponent.getText());
      }

    if( m_itemTextComponent != null )
      {
      m_itemTextComponent.setRowSilentAndUpdateValue(r);
      item.setText(m_itemTextComponent.getText());
      }

    if( m_bAllDayAttribute != null )
      {
      item.setAllDay(getBooleanSafe(m_bAllDayAttribute, r));
      }
    }


  /**
   * Sweeps the start-sorted rows while the stack holds the items still running at the current
   * start. The level is 1 plus the number still running, and every stacked item is then given that
   * level, overwriting what it had. Example: A 9-11 and B 10-12 give both level 2, and C 11:30-12
   * drops A and sets B and C to 2. Needs m_rows loaded and non-null start and end times.
   */
  public ArrayImpl GetCurrentApptsWithExactOverlap()
    {
    ArrayImpl output;
    output = new ArrayImpl();
    try
      {
      //Create a collection that will be cleaned at every iteration
      ArrayImpl stack;
      stack = new ArrayImpl();

      //iterate trough all the meeting in the day
      for( DataRow r = m_rows.first() ; r != null ; r = m_rows.next() )
        {
        int level = 1;
        CalendarItemInfo current_meeting = row2ItemInfo(r);

        //Meeting start time in milliseconds
        long startTime = (current_meeting.getStartTime()).getTime();

        //iterate an clear all the meetings in the stack that have fully expired before the new start time
        for( int i = 0, sz = stack.size() ; i < sz ; i++ )
          {
          CalendarItemInfo overlapping_meeting = (CalendarItemInfo)stack.getElement(i);
          // The comparison is strict, so an item ending exactly when the next starts is dropped,
          // not counted as overlapping.
          if( overlapping_meeting.getEndTime().getTime() > startTime )
            ++level;
          else
            {
            stack.remove(i);
            // After a removal, i and sz step back so the element that shifted into slot i is still
            // examined.
            --i; sz--;
            }
          }

        //add the new meeting to the stack
        output.add(current_meeting);
        stack.add(current_meeting);

        for( int i = 0, sz = stack.size() ; i < sz ; i++ )
          {
          CalendarItemInfo overlapping_meeting = (CalendarItemInfo) stack.getElement(i);
          overlapping_meeting.setOverlapLevel(level);
          }
        }
      }
    catch( DataSourceException e )
      {
      getLog().println(LogConstants.ERROR, "Error retrieving calendar data", e);
      }
    return output;
    }


  /**
   * Splits [dateFrom, dateTo) into intervalStep-minute slots and counts the items touching each
   * slot; intervalStep must be positive. Example: 7 h 10 min with a 60-minute step gives 7 full
   * slots plus 1 for the remainder, so 8 in all. When output is given, it is refilled with the
   * scanned items and each gets an overlap level.
   */
  public int[] TimeSlotsBusy(IDate dateFrom, IDate dateTo, int intervalStep, ArrayImpl output)
    {
    //initialize the output
    long step_interval_millis = intervalStep * 60000L;
    long start_time = dateFrom.getTime();
    long end_time = dateTo.getTime();

    int array_size = (int)((end_time - start_time) / step_interval_millis);

    if( ((end_time - start_time) % step_interval_millis) > 0 ) //the user has asked for 7 hours and 10 min, but step is 1 hour
      array_size++;    //when user asks for 7 hours, and step is 1 hour, array size is 7

    int[] timeslots = new int[array_size];

    for( int i = 0 ; i < array_size ; i++ )
      timeslots[i] = 0;


    //iterate trough the collection
    try
      {
      DataRow r = m_rows.first();

      // startInterval holds the upper bound of slot interval_index and endInterval its lower
      // bound.
      long startInterval = start_time + step_interval_millis;
      long endInterval = start_time;
      int interval_index = 0;
      if( output != null )
        output.clear();

      while( r != null )
        {
        CalendarItemInfo meeting = row2ItemInfo(r);

        long meeting_start = meeting.getStartTime().getTime();

        //find the first interval in which the meeting fits
        while( startInterval <= meeting_start )
          {
          interval_index++;
          endInterval = startInterval;
          startInterval += step_interval_millis;
          }

        // Because rows are sorted by start, the first item past the last slot ends the scan; it
        // and later items are not added to output.
        if( interval_index >= array_size )
          break;


        long meeting_end = meeting.getEndTime().getTime();
        long iterativeInterval = endInterval;

        //Fill in the intervals from previously computed index until the interval gets beyond the meeting's end
        int interval_index_copy = interval_index;
        // The <= test counts a slot whose lower bound equals the item's end. Example: slots start
        // at 9:00 with a 60-minute step, and 9:30-10:00 increments slot 0 (9:00) and slot 1
        // (10:00), then stops at 11:00.
        while( (interval_index_copy < array_size) && (iterativeInterval <= meeting_end) )
          {
          timeslots[interval_index_copy] += 1;
          iterativeInterval += step_interval_millis;
          interval_index_copy++;
          }

        r = m_rows.next();

        if( output != null )
          output.add(meeting);
        }

      // Each item's level is the highest count over the slots from its start index to its end
      // index, clamped to the array. In the 9:30-10:00 example it is the larger of slots 0 and 1.
      if( output != null )
        {
        //Loop given the meetings
        for( int ideal = 0, length = output.size() ; ideal < length ; ideal++ )
          {
          //Get the index of the given meeting in timeslots
          CalendarItemInfo meeting = (CalendarItemInfo) output.getElement(ideal);

          //Get the array indexes of start and end time
          int startTimeIndex = (int)((meeting.getStartTime().getTime() - start_time) / step_interval_millis);
          int endTimeIndex = (int)((meeting.getEndTime().getTime() - start_time) / step_interval_millis);

          //Get the maximum for the range
          int maximum = 0; //initialized with 0
          if( startTimeIndex < 0 )
            startTimeIndex = 0;
          if( endTimeIndex >= timeslots.length )
            endTimeIndex = timeslots.length - 1;

          for( int j = startTimeIndex; j <= endTimeIndex ; j++ )
            maximum = Math.max(maximum, timeslots[j]);

          meeting.setOverlapLevel(maximum);
          }
        }

      // If a DataSourceException occurs, the array filled so far is still returned.
      return timeslots;
      }
    catch( DataSourceException e )
      {
      getLog().println(LogConstants.ERROR, "Error retrieving calendar data", e);
      }
    return timeslots;
    }


  /**
   * Keeps only items lying wholly inside [dateFrom, dateTo]. Items crossing either bound are left
   * out even though the loaded row set holds them, and a null output does nothing.
   */
  public void getAppts(IDate dateFrom, IDate dateTo, ArrayImpl output)
    {
    if( output != null )
      {
      long start_time = dateFrom.getTime();
      long end_time = dateTo.getTime();

      try
        {
        output.clear();

        // Iterate trough the collection
        for( DataRow r = m_rows.first() ; r != null ; r = m_rows.next() )
          {
          CalendarItemInfo meeting = row2ItemInfo(r);

          long meeting_start = meeting.getStartTime().getTime();
          long meeting_end = meeting.getEndTime().getTime();

          if( meeting_start >= start_time && meeting_end <= end_time )
            output.add(meeting);
          }
        }
      catch( DataSourceException e )
        {
        getLog().println(LogConstants.ERROR, "Error retrieving calendar data", e);
        }
      }
    }


  /**
   * Closes the previous row set and clears the selection before loading. With an end column, the
   * filter end >= from and start < to fetches every item overlapping the range; without one, only
   * items starting inside it. The ascending start sort is what the sweep methods depend on.
   */
  public void setDisplayedDatesRange(IDate dateFrom, IDate dateTo)
    {
    try
      {
      if( m_rows != null )
        m_rows.close();
      setSelectedRow(null);
      DataConstraint[] constraints;
      constraints = new DataConstraint[2];
      if( m_endDateAttr != null )
        constraints[0] = new GEConstraint(m_endDateAttr, dateFrom);
      else
        constraints[0] = new GEConstraint(m_startDateAttr, dateFrom);
      constraints[1] = new LTConstraint(m_startDateAttr, dateTo);
      m_rows = m_object.getRowSet(constraints, SortOrder.getInstance(m_startDateAttr.getName(), true));
      }
    catch( Exception e )
      {
      // Error getting time range
      DateFormatComponent dtc;
      // The formatter is used only to render both dates readably in the error log.
      dtc = new DateFormatComponent(super.getApplication(), "");
      dtc.setDate(dateFrom);
      String dateFromStr = dtc.getValue();
      dtc.setDate(dateTo);
      String dateToStr = dtc.getValue();
      getLog().println(LogConstants.ERROR, "Calendar: Error getting time range for " + m_object.getName() + " from "  + dateFromStr + " to " + dateToStr + ": " + e.getMessage(), e);
      }
    }


  public DataRow getSelectedRow()
    {
    return m_selectedRow;
    }


  /**
   * The test compares references, so events fire only when a different row object is selected,
   * including a change to or from null.
   */
  public void setSelectedRow(DataRow row)
    {
    if( m_selectedRow != row )
      {
      m_selectedRow = row;
      fireModelChangeEvent(0);
      fireDataRowChange();
      }
    }


  /**
   * Finds which object changed. Event kinds with no metadata refresh everything, otherwise only
   * events for an object of the same name do; the == test also covers both names being null.
   */
  public void dataChanged(DataSource source, DataSourceEvent change)
    {
    if( m_object != null )
      {
      try
        {
        DataObjectMetaData dom = null;
        if( change instanceof DataRowEvent )
          dom = ((DataRowEvent)change).getObjectMetaData();
        else if( change instanceof DataRowSetEvent )
          dom = ((DataRowSetEvent)change).getRowSet().getObjectMetaData();

        if( dom == null )
          fireModelChangeEvent(DataModelChangeEvent.ALL);
        else
          {
          String changedName = dom.getName();
          String objectName = m_object.getObjectMetaData().getName();
          if( changedName == objectName || (changedName != null && changedName.equals(objectName)) )
            fireModelChangeEvent(DataModelChangeEvent.ALL);
          }
        }
      catch( Exception e )
        {
        // Error handling data changes
        getLog().println(LogConstants.ERROR, "Error in data event handling", e);
        }
      }
    }


  /**
   * While null, no all-day flag is read and items keep their default of false.
   */
  private BooleanAttribute m_bAllDayAttribute = null;

  public final BooleanAttribute getAllDayAttribute()
    {
    return m_bAllDayAttribute;
    }

  public final void setAllDayAttribute(BooleanAttribute attribute)
    {
    m_bAllDayAttribute = attribute;
    }

  }
