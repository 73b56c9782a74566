package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * DataSourceAttributeListener is used when callback of a value is required.
 * When callback is requested, an object containing the values to be used shall
 * be returnd.
 */
public interface DataSourceAttributeListener
{
  /**
   * Callback to obtain an object from client storing the values for the
   * passed row object.
   * 
   * @param attribute a DataSourceAttribute who needs storing the row
   * @param row the DataRow that requires storage
   * @return an object representing the values of the row
   */
  Object getCallbackValue(DataSourceAttribute attribute, DataRow row);
}
