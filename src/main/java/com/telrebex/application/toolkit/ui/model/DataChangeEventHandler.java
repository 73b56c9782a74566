/*
 * Wraps one data source event and its model as a runnable, so the model's handleDataChangeEvent
 * can run later, as MultiRowDataModel does through invokeLater. Any exception is logged to the
 * model's log instead of escaping run().
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public final class DataChangeEventHandler
  implements IRunnable
{
  private GenericDataModel m_model;
  private DataSourceEvent m_event;

  public DataChangeEventHandler(GenericDataModel model, DataSourceEvent event)
  {
    this.m_model = model;
    this.m_event = event;
  }

  public void run()
  {
    try
    {
      this.m_model.handleDataChangeEvent(this.m_event);
    }
    catch (Exception e)
    {
      this.m_model.getLog().println(LogConstants.ERROR, "Error handling data event handling", e);
    }
  }
}
