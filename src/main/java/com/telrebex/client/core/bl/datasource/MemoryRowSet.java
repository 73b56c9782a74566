/*
 * Holds MemoryRow objects and builds, per attribute and on demand, a sorted view used to find a
 * row by that attribute's value. Adding, removing, clearing or merging rows drops every view, and
 * a write to one column drops that column's view, so the next search sorts again. It also holds
 * the script object that rows use for computed attributes and a link back to its container, which
 * linked elements use to reach other row sets. update merges another row set by key, giving
 * existing rows the incoming values.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.SortedArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class MemoryRowSet
  extends ArrayRowSet implements DataRowSet
{
  /**
   * Indexed by attribute position; the array is created on the first search and each entry stays
   * null until that attribute is searched.
   */
  private SortedArrayRowSet [ ]   m_cache;
  VScriptObject                   m_vscriptObject;
  MemoryInputOutput               m_object;

  public MemoryRowSet(final DataSource source, final MemoryInputOutput object,
                      final DataObjectMetaData metadata)
  {
    super(source, metadata);

    m_object = object;
  }

  DataRow find(final DataAttribute def, final String value)
    throws DataSourceException
  {
    if (m_cache == null)
      m_cache = new SortedArrayRowSet[getObjectMetaData( ).
        getAttributeCount( )];

    // The attribute must be indexed, since its position selects the cache slot.
    IndexedDataAttribute key = (IndexedDataAttribute)def;
    final int index = key.getAttributeIndex( );

    if (m_cache[index] == null)
      m_cache[index] = new SortedArrayRowSet(this,
        SortOrder.getInstance(key.getName( ), true));

    return m_cache[index].findRow(value);
  }

  private void invalidateCache( )
  {
    if (m_cache != null)
    {
      for (int i = 0, count = m_cache.length; i < count; i ++)
      {
        if (m_cache[i] != null)
        {
          m_cache[i].Destroy( );
          m_cache[i] = null;
        }
      }
    }
  }

  void touch(final int index)
  {
    if (m_cache != null)
    {
      if (m_cache[index] != null)
      {
        m_cache[index].Destroy( );
        m_cache[index] = null;
      }
    }

    // After dropping the column's view, the base class is notified through its own touch.
    this.touch( );
  }

  public void clear( )
  {
    // Rows are destroyed while getRow can still reach them, before the base list is emptied.
    for (int i = 0, count = this.getSize( ); i < count; i++)
      ((MemoryRow)getRow(i)).Destroy( );

    super.clear( );

    invalidateCache( );
  }

  public boolean remove(final DataRow row)
  {
    // Only a row that was actually removed is destroyed and clears the caches.
    if (super.remove(row))
    {
      ((MemoryRow)row).Destroy( );
      invalidateCache( );

      return true;
    }

    return false;
  }

  public void add(final DataRow row)
  {
    super.add(row);
    invalidateCache( );
  }

  void append(final MemoryRowSet rowSet)
  {
    // An empty row set is ignored; otherwise the base add takes the whole set.
    if (rowSet.getSize( ) > 0)
    {
      super.add(rowSet);
      invalidateCache( );
    }
  }

  void update(final MemoryRowSet rowSet) throws DataSourceException
  {
    if (rowSet.getSize( ) > 0)
    {
      IndexedDataAttribute key = (IndexedDataAttribute)
        getObjectMetaData( ).getKeyAttribute( );

      // Without a key attribute nothing can be matched, so every incoming row is appended.
      if (key == null)
        super.add(rowSet);
      else
      {
        final int index = key.getAttributeIndex( );

        if (m_cache == null)
          m_cache = new SortedArrayRowSet[getObjectMetaData( ).
            getAttributeCount( )];

        if (m_cache[index] == null)
          m_cache[index] = new SortedArrayRowSet(this,
            SortOrder.getInstance(key.getName( ), true));

        final SortedArrayRowSet index_table = m_cache[index];

        // rows with a known key replace the existing row's values
        for (DataRow row = rowSet.first( ); row != null; row = rowSet.next( ))
        {
          String value = row.getString(index);

          if (value == null)
            super.add(row);
          else
          {
            MemoryRow mem_row = (MemoryRow)index_table.findRow(value);

            if (mem_row == null)
              super.add(row);
            else
              mem_row.update((MemoryRow)row);
          }
        }
      }

      // The caches are dropped once, after the whole merge.
      invalidateCache( );
    }
  }

  public DataRow getNewRow( ) throws DataSourceException
  {
    // The new row adds itself to this set in its constructor.
    return new MemoryRow(this);
  }

  public void setVScriptObject(final VScriptObject vscriptObject)
  {
    m_vscriptObject = vscriptObject;
  }

  public void Destroy( )
  {
    // Clearing first destroys every row and drops the caches before the links are released.
    clear( );

    m_object = null;
    m_vscriptObject = null;

    super.Destroy( );
  }
}
