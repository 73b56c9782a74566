/*
 * Models a row as one element per attribute of its row set's indexed meta data, each element
 * keeping an old and a new string value. Values are read and written by attribute index or name;
 * the name forms resolve the index through the meta data and then use the index forms. A row
 * counts as deleted once it is detached from its row set, after which most accessors throw. Unset
 * script-backed attributes are computed on demand by the row set's script object, and load and
 * save stream the elements in attribute order.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.clientvdsc.core.bl.ValueDataRow;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.core.bl.datasource.IndexedDataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * <p>
 * Description: This class is a simple representation of a row.  It is really
 * a series of originals and updates to them.
 * </p>
 */
public class MemoryRow implements ValueDataRow
{
  /**
   * Package-visible so elements can reach the owning row set; null once the row is deleted or
   * destroyed, which is what marks it as deleted.
   */
  MemoryRowSet                       m_rowSet;
  private IndexedDataObjectMetaData   m_metadata;
  private MemoryRowElement []  m_elements;

  public MemoryRow(final MemoryRowSet rowSet) throws DataSourceException
  {
    m_rowSet = rowSet;
    m_metadata = (IndexedDataObjectMetaData)m_rowSet.getObjectMetaData( );
    m_elements = new MemoryRowElement[m_metadata.getAttributeCount( )];

    for (int i = 0, count = m_elements.length; i < count; i++)
    {
      // Element i is built from attribute i, so element and attribute indexes always match.
      m_elements[i] = new MemoryRowElement(this, m_metadata.getAttribute(i));
    }

    // Creating a row adds it to its row set, whose add also drops the set's lookup caches.
    m_rowSet.add(this);
  }

  // Begin DataRow interface definition

  private void checkIfDeleted( ) throws DataSourceException
  {
    // error code for a deleted row
    if (isDeleted( ))
      throw new DataSourceException(ErrorCodes.ERR_VDSC_ROW_WAS_DELETED);
  }

  /**
   * This method returns the object meta data for a data row.
   *
   * @return          the object meta data for this data row.
   * @exception       DataSourceException fires a data source exception.
   */
  public DataObjectMetaData getObjectMetaData( ) throws DataSourceException
  {
    checkIfDeleted( );
    return m_metadata;
  }

  /**
   * This method returns the key value of a value data row.
   *
   * @return          the key value.
   * @exception       DataSourceException fires a data source exception.
   */
  public String getKeyString( ) throws DataSourceException
  {
    checkIfDeleted( );
    DataAttribute key = m_metadata.getKeyAttribute( );

    if (key == null)
      return null;

    return getString(key.getName( ));
  }

  public boolean isNull(final int attribute) throws DataSourceException
  {
    // Goes through getString, so for a script-backed attribute this can evaluate the script.
    return getString(attribute) == null;
  }

  public boolean isNull(final String attribute) throws DataSourceException
  {
    return getString(attribute) == null;
  }

  public String getString(final String attribute) throws DataSourceException
  {
    checkIfDeleted( );

    return getString(m_metadata.getAttributeIndex(attribute, true));
  }

  public String getString(final int attribute) throws DataSourceException
  {
    checkIfDeleted( );

    final DataAttribute def = m_metadata.getAttribute(attribute);
    final MemoryRowElement value = m_elements[attribute];

    // An element with neither an old nor a new value on a script-backed attribute takes its value
    // from the row set's script object; a script error is wrapped in a DataSourceException.
    if ( ! value.isSet( ) && def instanceof VScriptAttribute)
    {
      if (m_rowSet != null)
      {
        VScriptObject vscriptObject = m_rowSet.m_vscriptObject;

        if (vscriptObject != null)
        {
          try
          {
            return vscriptObject.getVScriptAttributeValue(def, this);
          }
          catch (VScriptException exception)
          {
            throw new DataSourceException(exception);
          }
        }
      }

      // A script-backed attribute with no script object available reads as null.
      return null;
    }

    return value.getValue( );
  }

  public void updateNull(final int attribute) throws DataSourceException
  {
    updateString(attribute, null);
  }

  public void updateNull(final String attribute) throws DataSourceException
  {
    updateString(attribute, null);
  }

  public void updateString(final String attribute, final String value)
    throws DataSourceException
  {
    checkIfDeleted( );

    updateString(m_metadata.getAttributeIndex(attribute, true), value);
  }

  public void updateString(final int attribute, final String value)
    throws DataSourceException
  {
    checkIfDeleted( );

    // The nullability check runs before the element is touched, so a rejected null leaves the
    // value unchanged.
    final DataAttribute def = m_metadata.getAttribute(attribute);

    // error code for a null value in a non-nullable field
    if (value == null && ! def.isNullable( ))
      throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_ATTRIBUTE_IS_NOT_NULLABLE);

    (m_elements[attribute]).setValue(value);

    // Tells the row set this column changed, so its sorted lookup for the column is dropped and
    // rebuilt on the next search.
    m_rowSet.touch(attribute);
  }

  public boolean isUpdated(final int attribute) throws DataSourceException
  {
    checkIfDeleted( );

    return m_elements[attribute].isUpdated( );
  }

  public boolean isUpdated(final String attribute) throws DataSourceException
  {
    checkIfDeleted( );

    return isUpdated(m_metadata.getAttributeIndex(attribute, true));
  }

  /**
   * True if any element's new value differs from its old one.
   */
  public boolean isUpdated( ) throws DataSourceException
  {
    checkIfDeleted( );

    for (int i = 0, count = m_elements.length; i < count; i++)
    {
      if (m_elements[i].isUpdated( ))
        return true;
    }

    return false;
  }

  /**
   * Copies each new value into the old one, so isUpdated becomes false and cancelUpdates can no
   * longer restore the earlier value.
   */
  public void applyUpdates( ) throws DataSourceException
  {
    checkIfDeleted( );

    for (int i = 0, count = m_elements.length; i < count; i ++)
    {
      m_elements[i].save( );
    }
  }

  public void cancelUpdates( ) throws DataSourceException
  {
    checkIfDeleted( );

    for (int i = 0, count = m_elements.length; i < count; i ++)
    {
      m_elements[i].reset( );
    }
  }

  /**
   * The row set's remove also destroys this row; a second call does nothing because the row set
   * reference is already null.
   */
  public void delete( )
  {
    if (m_rowSet != null)
    {
      m_rowSet.remove(this);
      m_rowSet = null;
    }
  }

  public boolean isDeleted( )
  {
    return m_rowSet == null;
  }

  // End of DataRow interface definition

  void update(final MemoryRow that) throws DataSourceException
  {
    checkIfDeleted( );
    // Takes the other row's element array itself and not a copy, so both rows share the same
    // elements afterwards.
    m_elements = that.m_elements;
  }

  // Start of ValueDataRow interface specification

  public Object getAttributeValue(final IndexedDataAttribute attribute)
    throws DataSourceException
  {
    return getString(attribute.getAttributeIndex( ));
  }

  public void Destroy( )
  {
    // Clearing the row set reference makes later checks report the row as deleted.
    m_rowSet = null;
    m_metadata = null;

    for (int i = 0, count = m_elements.length; i < count; i ++)
    {
      m_elements[i].Destroy( );
      m_elements[i] = null;
    }
  }

  public void load(final EncodableInput in)
    throws IOException, DataSourceException
  {
    this.checkIfDeleted( );

    // Two strings per element in attribute order, matching the order save writes.
    for (int i = 0, count = m_elements.length; i < count; i ++)
    {
      m_elements[i].load(in);
    }
  }

  public void save(final EncodableOutput out)
    throws IOException, DataSourceException
  {
    this.checkIfDeleted( );

    for (int i = 0, count = m_elements.length; i < count; i ++)
    {
      m_elements[i].save(out);
    }
  }

  // End of ValueDataRow interface specification
}
