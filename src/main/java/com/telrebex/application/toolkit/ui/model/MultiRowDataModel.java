/*
 * Base for models backed by a MutableDataQuery: it listens to the query's data source and reloads
 * rows through the subclass's populateRows. Data source callbacks are filtered by object name,
 * then queued onto the UI through invokeLater as DataChangeEventHandler tasks. Each task calls
 * handleDataChangeEvent, which repopulates the rows and fires an ALL event. When the source is a
 * VDSCConnection with no data, the cache is cleared at once and the reload is still queued.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public abstract class MultiRowDataModel extends GenericDataModel
{
  protected MutableDataQuery m_query;
  /**
   * Starts at -1; nothing in this class changes it.
   */
  protected int m_selected = -1;

  public MultiRowDataModel(UIApplication application, String name)
  {
    super(application, name);
  }

  /**
   * Does nothing when there is no query or the query has no data source.
   */
  protected void subscribeToDataChanges()
  {
    if (this.m_query != null) {
      DataSource dataSource = this.m_query.getDataSource();
      if (dataSource != null)
        dataSource.addDataSourceListener(this);
    }
  }

  protected void unsubscribeFromDataChanges()
  {
    if (this.m_query != null) {
      DataSource dataSource = this.m_query.getDataSource();
      if (dataSource != null)
        dataSource.removeDataSourceListener(this);
    }
  }

  /**
   * Returns true whenever the query reference changes, even if populating was skipped or failed,
   * and false for the same query. The old subscription is dropped before the swap so the listener
   * moves to the new source, and this happens whatever the listener count is.
   */
  protected boolean changeDataQuery(MutableDataQuery query)
  {
    if (this.m_query != query) {
      unsubscribeFromDataChanges();
      this.m_query = query;
      subscribeToDataChanges();
      try {
        DataSource dataSource;
        // rows are only populated when the source is not a VDSC connection without data
        if ((this.m_query == null) || (!((dataSource = this.m_query.getDataSource()) instanceof VDSCConnection)) || (((VDSCConnection)dataSource).hasData())) {
          // A null query also reaches here, so populateRows must cope with m_query being null.
          populateRows();
          return true;
        }
      } catch (DataSourceException e) {
        // A failed populate is only logged; the caller still gets true.
        getLog().println(
          LogConstants.ERROR,
          "Error filling Data Component rowset cache",
          e);
      }
      return true;
    }
    return false;
  }

  /**
   * Does no reloading itself; it only decides whether to queue a DataChangeEventHandler through
   * invokeLater.
   */
  public void dataChanged(DataSource source, DataSourceEvent event)
  {
    MutableDataQuery query = this.m_query;
    try
    {
      if (query != null)
        if ((source instanceof VDSCConnection) && (!(((VDSCConnection)source).hasData())))
        {
          // For a VDSCConnection without data the name filter is skipped: the cache is cleared on
          // this call and a reload is still queued.
          clearDataCache();
          getApplication().getUI().invokeLater(
            new DataChangeEventHandler(this, event));
        } else {
          DataObjectMetaData metaData = null;
          if ((event instanceof DataRowEvent))
            metaData = ((DataRowEvent)event).getObjectMetaData();
          else if ((event instanceof DataRowSetEvent))
            metaData = ((DataRowSetEvent)event).getRowSet()
              .getObjectMetaData();
          // Queues the reload when the event has no metadata or its object name matches the
          // query's, either by reference or by equals. For example, equal names queue a reload and
          // different names drop the event; because of the reference test, two null names also
          // match.
          if ((metaData == null) || 
            (metaData.getName() == this.m_query
            .getObjectMetaData().getName()) ||
            (metaData.getName() != null && metaData.getName().equals(this.m_query
            .getObjectMetaData().getName())))
            getApplication().getUI().invokeLater(
              new DataChangeEventHandler(this, event));
        }  }
    catch (Exception e)
    {
      // Failures while inspecting the event or queuing the task are logged, not passed back to the
      // data source.
      getLog().println(LogConstants.ERROR, "Error settin up data event handling", 
        e);
    }
  }

  /**
   * Runs from the queued handler; it reloads rows and then fires ALL. If populateRows throws, no
   * event fires and the error is logged here rather than in the handler.
   */
  public void handleDataChangeEvent(DataSourceEvent event)
  {
    try
    {
      populateRows();
      fireModelChangeEvent(DataModelChangeEvent.ALL);
    } catch (Exception e) {
      getLog().println(LogConstants.ERROR, "Error in data event handling", e);
    }
  }

  /**
   * Called from dataChanged itself, before anything is queued, when a VDSCConnection source has no
   * data.
   */
  protected abstract void clearDataCache();

  protected abstract void populateRows()
    throws DataSourceException;
}
