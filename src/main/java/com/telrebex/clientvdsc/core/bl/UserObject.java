/*
 * Binds one MainObject to one UserConnection, implementing VDSCObject by forwarding to the main
 * object and passing itself along, so each call carries the user's context. Row sets, cursors and
 * queries are all built from a cursor that the main object creates for this user object.
 * UserConnection's last close clears both references.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.DataRowSet2DataCursor;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeValues;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

final class UserObject
  implements VDSCObject
{
  /**
   * Set by UserConnection and cleared on its last close, after which this object can no longer be
   * used.
   */
  UserConnection m_connection;
  MainObject m_object;

  UserObject(UserConnection connection, MainObject object)
  {
    this.m_connection = connection;
    this.m_object = object;
  }

  public VDSCConnection getConnection()
  {
    return this.m_connection;
  }

  public DataObjectMetaData getObjectMetaData()
  {
    // The main object's info is returned directly as the metadata.
    return this.m_object.m_objectInfo;
  }

  public DataCursor createCursor(DataConstraint[] constraints, DataSortOrder order)
    throws DataSourceException
  {
    // Wraps a RowSet over a fresh main-object cursor, the same row set that getRowSet returns.
    return new DataRowSet2DataCursor(getRowSet(constraints, order));
  }

  public DataQuery createQuery(DataConstraint[] constraints, DataSortOrder order) throws DataSourceException
  {
    // The query reports the user connection, not the main one, as its data source, and closing the
    // query closes this cursor.
    return new RowSetCursor2DataQuery(this.m_connection, this.m_object.createCursor(this, constraints, order));
  }

  public DataRow getNewRow()
    throws DataSourceException
  {
    // A null record id is passed through, leaving its handling to the main object.
    return getNewRow(null);
  }

  public DataRow getNewRow(String recordId)
    throws DataSourceException
  {
    return this.m_object.getNewRow(this, recordId);
  }

  public DataRow findRow(String key)
    throws DataSourceException
  {
    return this.m_object.findRow(this, key);
  }

  public DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder order)
    throws DataSourceException
  {
    return new RowSet(this.m_object.createCursor(this, constraints, order));
  }

  public DataRowSet getAddedRows(long fromTime, long toTime)
    throws DataSourceException
  {
    return this.m_object.getAddedRows(this, fromTime, toTime);
  }

  public DataRowSet getModifiedRows(long fromTime, long toTime)
    throws DataSourceException
  {
    return this.m_object.getModifiedRows(this, fromTime, toTime);
  }

  public DataRowSet getDeletedRows(long fromTime, long toTime)
    throws DataSourceException
  {
    return this.m_object.getDeletedRows(this, fromTime, toTime);
  }

  public String toString()
  {
    return this.m_object.toString();
  }

  public void setVScriptObject(VScriptObject object) throws DataSourceException, VScriptException
  {
    this.m_object.setVScriptObject(object);
  }

  public DataAttributeValues getAttributeValues(DataAttribute attribute, DataAttributeConstraint[] constraints) throws DataSourceException
  {
    return this.m_object.getAttributeValues(this, attribute, constraints);
  }
}
