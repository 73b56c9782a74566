/*
 * Holds one in-memory row set per meta data slot and finds them either by position or by the name
 * of their meta data. Name lookups scan the slots in order and return the first match or -1, and
 * the name-based getters turn -1 into null. The constructor only sizes the slot array, and every
 * method that indexes it expects the slot to hold a row set. Destroy releases each row set and
 * leaves the count at zero.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * <p>
 * Description: This object is an in memory representation of all of the
 * data related to an input or output, held as one row set per meta data
 * element.
 * </p>
 */
public abstract class MemoryInputOutput
{
  /**
   * The reference to the data source
   */
  protected DataSource                m_source;

  /**
   * The count of meta data elements
   */
  protected int                       m_count;

  /**
   * The row sets for this object.
   */
  protected MemoryRowSet [ ]          m_rowSet;

  protected MemoryInputOutput(final DataSource source, final int count)
  {
    m_source = source;
    m_count = count;
    // Every slot starts as null until a row set is stored in it.
    m_rowSet = new MemoryRowSet[m_count];
  }

  public final int getMetaDataCount( )
  {
    return m_count;
  }

  protected final DataObjectMetaData getMetaData(final int index)
  {
    return m_rowSet[index].getObjectMetaData( );
  }

  protected final int getMetaDataIndex(final String key)
    throws DataSourceException
  {
    // Linear scan from slot 0, so for duplicate names the lowest index wins; slots whose meta data
    // is null are skipped.
    for (int i = 0; i < m_count; i++)
    {
      final DataObjectMetaData meta = getMetaData(i);

      if (meta != null && meta.getName( ).equals(key))
        return i;
    }

    return -1;
  }

  protected final DataObjectMetaData getMetaData(final String key)
    throws DataSourceException
  {
    final int index = getMetaDataIndex(key);

    if (index == -1)
      return null;

    // The index is already validated, so this reads the same meta data the scan matched.
    return m_rowSet[index].getObjectMetaData( );
  }

  public final DataRowSet getRowSet(final int index)
  {
    return m_rowSet[index];
  }

  public final DataRowSet getRowSet(final String table)
    throws DataSourceException
  {
    final int index = getMetaDataIndex(table);

    if (index == -1)
      return null;

    // For example, with tables named "A" and "B" in slots 0 and 1, "B" returns slot 1 and "C"
    // returns null.
    return m_rowSet[index];
  }

  public final void reset( )
  {
    // Empties each row set but keeps it in its slot, so the container stays usable.
    for (int i = 0; i < m_count; i++)
    {
      m_rowSet[i].clear( );
    }
  }

  public final void setVScriptObject(
    final String attribute, final VScriptObject vscriptObject)
    throws DataSourceException
  {
    final int index = getMetaDataIndex(attribute);

    if (index != -1)
    {
      // An attribute name that matches no slot is ignored and no script object is stored.
      MemoryRowSet rowSet = m_rowSet[index];

      rowSet.setVScriptObject(vscriptObject);
    }
  }

  public final DataRow getNewRow(final String table) throws DataSourceException
  {
    return getNewRow(getMetaDataIndex(table));
  }

  public final DataRow getNewRow(final int tableIndex)
    throws DataSourceException
  {
    return m_rowSet[tableIndex].getNewRow( );
  }

  public final void append(final int tableIndex, final MemoryRowSet rowSet)
  {
    m_rowSet[tableIndex].append(rowSet);
  }

  public final void update(final int tableIndex, final MemoryRowSet rowSet)
    throws DataSourceException
  {
    m_rowSet[tableIndex].update(rowSet);
  }

  public final boolean hasData( ) throws DataSourceException
  {
    // Returns true as soon as any row set has at least one row; with zero slots the result is
    // false.
    final int count = getRowSetCount( );

    for (int i = 0; i < count; i++)
    {
      DataRowSet set = getRowSet(i);

      if (set.getSize( ) > 0)
        return true;
    }

    return false;
  }

  public final int getRowSetCount( )
  {
    return getMetaDataCount( );
  }

  /**
   * Each row set is destroyed before its slot is cleared; afterwards the count is zero, so loops
   * over the slots do nothing.
   */
  public final void Destroy( )
  {
    for (int i = 0; i < m_count; i++)
    {
      m_rowSet[i].Destroy( );
      m_rowSet[i] = null;
    }

    m_source = null;
    m_rowSet = null;
    m_count = 0;
  }
}
