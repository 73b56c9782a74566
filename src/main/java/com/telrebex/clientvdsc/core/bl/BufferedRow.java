/*
 * Presents one row of a shared row buffer as a client row: every read, update and delete call is
 * handed to the ValueDataRow currently held, while an offset records which buffer element that is.
 * Moving the offset swaps the held row for the buffer element at the new position, so one object
 * can walk the buffer. Diagnostic output prints or joins each attribute's string value and flags
 * updated ones with (*).
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

public class BufferedRow implements ClientDataRow
{
  private DataSource m_source;
  /**
   * Buffer shared with the row set that created this row and with every copy; setOffset reads the
   * new held row from it.
   */
  private Array m_rows;
  private int m_index;
  private ValueDataRow m_row;

  public BufferedRow(DataSource source, Array rows, int index, ValueDataRow r)
  { m_source = source; m_rows = rows; m_index = index; m_row = r; }

  public DataObjectMetaData getObjectMetaData() throws DataSourceException
    { return m_row.getObjectMetaData(); }
  public java.lang.String getKeyString() throws DataSourceException
    { return m_row.getKeyString(); }

  public boolean isNull(int attributeIndex) throws DataSourceException
    { return m_row.isNull(attributeIndex); }
  public boolean isNull(java.lang.String attributeName) throws DataSourceException
    { return m_row.isNull(attributeName); }
  public java.lang.String getString(int attributeIndex) throws DataSourceException
    { return m_row.getString(attributeIndex); }
  public java.lang.String getString(java.lang.String attributeName) throws DataSourceException
    { return m_row.getString(attributeName); }

  public void updateNull(int attributeIndex) throws DataSourceException
    { m_row.updateNull(attributeIndex); }
  public void updateNull(java.lang.String attributeName) throws DataSourceException
    { m_row.updateNull(attributeName); }
  public void updateString(int attributeIndex, java.lang.String value) throws DataSourceException
    { m_row.updateString(attributeIndex, value); }
  public void updateString(java.lang.String attributeName, java.lang.String value) throws DataSourceException
    { m_row.updateString(attributeName, value); }
  public boolean isUpdated(int attributeIndex) throws DataSourceException
    { return m_row.isUpdated(attributeIndex); }
  public boolean isUpdated(java.lang.String attributeName) throws DataSourceException
    { return m_row.isUpdated(attributeName); }
  public boolean isUpdated() throws DataSourceException { return m_row.isUpdated(); }
  public void applyUpdates() throws DataSourceException { m_row.applyUpdates(); }
  public void cancelUpdates() throws DataSourceException { m_row.cancelUpdates(); }
  public void delete() throws DataSourceException { m_row.delete(); }
  public boolean isDeleted() throws DataSourceException { return m_row.isDeleted(); }

  public java.lang.Object getAttributeValue(IndexedDataAttribute a) throws DataSourceException
    { return m_row.getAttributeValue(a); }

  public int getOffset() { return m_index; }
  /**
   * Assigns the new offset and loads the element at that offset in one step, so index and held row
   * stay in step; the element must be a ValueDataRow or the cast fails.
   */
  public void setOffset(int offset) { m_row = (ValueDataRow)m_rows.getElement(m_index = offset); }
  /**
   * The copy shares the buffer and the held row object, so updates made through either one reach
   * the same row; only later setOffset calls move them apart.
   */
  public ClientDataRow copy() throws DataSourceException
    { return new BufferedRow(m_source, m_rows, m_index, m_row); }

  /**
   * Equality and hash use only the offset, so rows at the same position of different buffers also
   * compare equal.
   */
  public boolean equals(Object o)
    { return (o instanceof BufferedRow) && (m_index == ((BufferedRow)o).m_index); }
  public int hashCode() { return m_index; }

  private void printAttribute(String prefix, int i) throws DataSourceException
  {
    Platform.print(prefix + ": " + i + "." +
      getObjectMetaData().getAttribute(i).getName() + "=");
    Platform.print(getString(i));
    if (isUpdated(i)) Platform.println("(*)"); else Platform.println();
  }

  final void printRow(String prefix) throws DataSourceException
  {
    int n = getObjectMetaData().getAttributeCount();
    for (int i = 0; i < n; ++i) printAttribute(prefix, i);
  }

  public final String toString()
  {
    StringBuffer b = new StringBuffer();
    int n = 0;
    // If the metadata cannot be read, the failure is logged and n stays 0, so the result is an
    // empty string.
    try { n = getObjectMetaData().getAttributeCount(); }
    catch (DataSourceException e)
      { DataSourceException.println(m_source.getWrapperLog(), "toString", this, e); }
    // Values are joined with ':' and an updated one gets (*); for example attributes a and b with
    // b updated give a:b(*). An attribute that fails is logged and left empty between its
    // separators.
    for (int i = 0; i < n; ++i)
    {
      if (i > 0) b.append(':');
      try
      {
        b.append(getString(i));
        if (isUpdated(i)) b.append("(*)");
      } catch (DataSourceException e)
        { DataSourceException.println(m_source.getWrapperLog(), "toString", this, e); }
    }
    return b.toString();
  }
}
