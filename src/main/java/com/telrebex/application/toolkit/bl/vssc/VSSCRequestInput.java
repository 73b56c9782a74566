/*
 * Adapts a BaseVSSCInput to the VSSCInput and VSSCOutput interfaces and adds a send mode. Every
 * data call is forwarded to the wrapped object, from creating rows to looking up row sets and
 * resetting. The send mode given at construction is the only state of its own, and nothing here
 * changes it.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.client.core.bl.vssc.BaseVSSCInput;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSC;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;

final class VSSCRequestInput implements VSSCInput, VSSCOutput {

  private BaseVSSCInput m_object;
  /**
   * Send mode set by the constructor and reported unchanged by getSendMode.
   */
  private int m_sendMode;

  VSSCRequestInput(BaseVSSCInput object, int sendMode) {
    m_object = object;
    m_sendMode = sendMode;
  }

  public int getSendMode() {
    return m_sendMode;
  }

  public VSSC getVSSC() {
    return m_object.getVSSC();
  }

  public DataRow getNewRow(int rowSetId) throws DataSourceException {
    return m_object.getNewRow(rowSetId);
  }

   public DataRow getNewRow(String rowSetId) throws DataSourceException {
     return m_object.getNewRow(rowSetId);
   }

  public void reset() {
    m_object.reset();
  }

  /**
   * Hashes as the wrapped object. equals accepts either this wrapper or that exact wrapped
   * instance, compared by reference.
   */
  public int hashCode() {
    return m_object.hashCode();
  }

  public boolean equals(Object arg0) {
    return (this == arg0) || (m_object == arg0);
  }

  public boolean hasData() throws DataSourceException {
    return m_object.hasData();
  }

  public int getRowSetCount() {
    return m_object.getRowSetCount();
  }

  public DataRowSet getRowSet(int position) {
    return m_object.getRowSet(position);
  }

  public DataRowSet getRowSet(String rowSetId) throws DataSourceException {
    return m_object.getRowSet(rowSetId);
  }

}
