/*
 * Keeps one attribute's value of a row as an old and a new value, where a difference between them
 * marks a pending update. A linked attribute starts uninitialized: on first read it takes the
 * row's value of the link's target attribute, finds the row with that value in the container's row
 * set named after the link's source object, and copies the linked attribute from there into both
 * values. Linked elements reject writes.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * <p>Description: This class represents a single element of a row in memory.</p>
 */
class MemoryRowElement
{
  private String               m_new;
  private String               m_old;
  private MemoryRow            m_row;
  private DataAttribute        m_from;
  private DataAttribute        m_to;
  private DataAttribute        m_attribute;
  private boolean              m_initialized;

  MemoryRowElement(final MemoryRow row, final DataAttribute attribute)
    throws DataSourceException
  {
    // Only linked attributes keep the row and link details; plain elements are marked initialized
    // at once and never resolve anything.
    if (attribute instanceof LinkedAttribute)
    {
      m_row = row;

      final LinkedAttribute linked = (LinkedAttribute)attribute;
      final DataLink link = linked.getLink( );

      m_from = link.getFrom( );
      m_to = link.getTo( );
      m_attribute = linked.getAttribute( );
    }
    else
    {
      m_initialized = true;
    }
  }

  String getValue( ) throws DataSourceException
  {
    if ( ! m_initialized)
    {
      String value;

      // Marked before the lookup, so a lookup that finds nothing is not retried on later reads.
      m_initialized = true;

      value = m_row.getString(m_to.getName( ));

      // linked values are resolved lazily through the linked row set
      if (value != null)
      {
        MemoryRowSet set = (MemoryRowSet)m_row.
          m_rowSet.m_object.
            getRowSet(m_from.getObjectMetaData( ).getName( ));
        // Uses the source row set's sorted lookup on the link's source attribute; with no matching
        // row both values stay null.
        DataRow row = set.find(m_from, value);

        if (row != null)
          m_old = m_new = row.getString(m_attribute.getName( ));
      }
    }

    return m_new;
  }

  void setValue(final String value) throws DataSourceException
  {
    // error code for an update of a linked attribute
    if (m_attribute != null)
      throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_ATTRIBUTE_IS_NOT_MODIFIABLE);

    // If the new value equals the old one by content, the old reference itself is kept; for
    // example, with old "a", setting another "a" leaves isUpdated false.
    m_new = m_old != value && (m_old == null || ! m_old.equals(value)) ?
      value : m_old;
  }

  void reset( )
  {
    m_new = m_old;
  }

  void save( )
  {
    m_old = m_new;
  }

  boolean isUpdated( )
  {
    // A reference comparison is enough because setValue keeps the old reference when the content
    // is equal.
    return m_old != m_new;
  }

  boolean isSet( )
  {
    // True when either value is non-null; the row uses this to decide whether to ask the script
    // object.
    return m_old != null || m_new != null;
  }

  void Destroy( )
  {
    m_row = null;
  }

  void load(final EncodableInput in) throws IOException
  {
    // Old value first, then new, the same order save writes.
    m_old = in.decodeString( );
    m_new = in.decodeString( );
  }

  void save(final EncodableOutput out) throws IOException
  {
    out.encodeString(m_old);
    out.encodeString(m_new);
  }
}
