package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

/**
 * DataSourceAttributeCallBack interface defines the interface between the
 * DataSourceAttribute and DataSourceAttributeListener for retreiving callback
 * values.
 */
public interface DataSourceAttributeCallBack
{
  /**
   * Get the value of this property for the passed row from the listener.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the information
   *           between the data repository and the object space
   */
  String getCallbackValue(DataRow row) throws VScriptException,
    DataSourceException;

  /**
   * Get the indexed data attribute for this data attribute
   * 
   * @return the indexed attribute
   */
  IndexedDataAttribute getIndexedAttribute() throws DataSourceException;

  /**
   * Get the value of this property in the passed row.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the information
   *           between the data repository and the object space
   */
  Object getObject(DataRow row) throws VScriptException, DataSourceException;

  /**
   * Get the value of this property in the passed row.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  String getValue(DataRow row) throws DataSourceException;

  /**
   * Set the listener for this attribute. Callbacks are invoked when property
   * values are needed. A value of null shall remove any existing listener
   * 
   * @param listener the DataSourceAttributeListener that will provide any
   *          required values
   */
  void setListener(DataSourceAttributeListener listener);

  /**
   * Set the value of this property in the passed row.
   * 
   * @param row the DataRow in which the appropriate value is to be set
   * @param value is the object data value being set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the information
   *           between the data repository and the object space
   */
  void setObject(Object value, DataRow row) throws VScriptException,
    DataSourceException;

  /**
   * Set the value of this property in the passed row.
   * 
   * @param row the DataRow in which the appropriate value is to be set
   * @param value is the string data value being set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the information
   *           between the data repository and the object space
   */
  void setValue(String value, DataRow row) throws VScriptException,
    DataSourceException;
}
