package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.VDSCHistoryRow;
import com.telrebex.common.core.bl.vdsc.historystore.History;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataUnsupportedOperationException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

/**
 * The History Row.
 */
final class HistoryRow extends Row implements VDSCHistoryRow
{
  /**
   * Reference to the current history of this row.
   * A value of 0 means that the row is invalid.
   */
  private int m_history;

  /**
   * Create a history row belonging to a UserObject and make it point to a specific history.
   * @param userObject
   *            The UserObject used for this row.
   * @param history
   *            The history that this row must point to.
   */
  HistoryRow( UserObject userObject, int history ) throws DataSourceException
  {
    super( userObject );
    m_history = history;
  }

  /**
   * Create a history row belonging to a MainObject and make it point to a specific history.
   * @param object
   *            The MainObject used for this row.
   * @param history
   *            The history that this row must point to.
   */
  HistoryRow( MainObject object, int history ) throws DataSourceException
  {
    super( object );
    m_history = history;
  }

  History getHistory() throws DataSourceException
  {
    // The history is looked up by reference under the object store lock, as every accessor here
    // does.
    synchronized ( m_objectStore )
    {
      return m_object.getHistoryStore().getHistory( m_history );
    }
  }

  public boolean isDeleted() throws DataSourceException
  {
    // A history type of 0 marks the row as deleted; this reads the history without
    // checkIfRowDeletedOrLeaseExpired.
    return getHistory().getType() == 0;
  }

  String getString( int attribute, String component ) throws DataSourceException
  {
    synchronized ( m_objectStore )
    {
      // The row must still be live before its history is read.
      checkIfRowDeletedOrLeaseExpired();

      String s = null;
      // Attribute indexes at or beyond m_objectAttributeCount return null instead of reading the
      // history.
      if ( attribute < m_object.m_objectAttributeCount )
      {
        // The history holds an offset per attribute, which the connection turns into the string.
        s = m_object.m_connection.offset2string( getHistory().getValue( attribute ) );
      }
      return s;
    }
  }

  /**
   * History rows are read-only: updateString, applyUpdates and cancelUpdates all throw.
   */
  public void updateString( int code, String value ) throws DataSourceException
  {
    throw new DataUnsupportedOperationException();
  }

  public boolean isUpdated( int attribute ) throws DataSourceException
  {
    synchronized ( m_objectStore )
    {
      checkIfRowDeletedOrLeaseExpired();
      return getHistory().isModified( attribute );
    }
  }

  public void applyUpdates() throws DataSourceException
  {
    throw new DataUnsupportedOperationException();
  }

  public void cancelUpdates() throws DataSourceException
  {
    throw new DataUnsupportedOperationException();
  }

  public void delete() throws DataSourceException
  {
    synchronized ( m_objectStore )
    {
      checkIfRowDeletedOrLeaseExpired();
      // Deletion acts on the history entry this row points to, through its owning object.
      m_object.deleteHistory( getHistory() );
    }
  }

  public int getHistoryType() throws DataSourceException
  {
    synchronized ( m_objectStore )
    {
      checkIfRowDeletedOrLeaseExpired();
      return getHistory().getType();
    }
  }

  public long getHistoryTime() throws DataSourceException
  {
    synchronized ( m_objectStore )
    {
      checkIfRowDeletedOrLeaseExpired();
      return getHistory().getTime();
    }
  }

  /**
   * Are two row objects equal ? They are considered equal if the rows are equal and point to the same history.
   * @param object
   *            other row
   */
  public boolean equals( Object object )
  {
    // The cast relies on super.equals being false for anything that is not a HistoryRow; otherwise
    // it throws ClassCastException.
    return super.equals( object ) && m_history == ( (HistoryRow)object ).m_history;
  }

  public Object getAttributeValue( IndexedDataAttribute attribute ) throws DataSourceException
  {
    throw new DataUnsupportedOperationException();
  }

  void setHistory( int history )
  {
    m_history = history;
  }
}
