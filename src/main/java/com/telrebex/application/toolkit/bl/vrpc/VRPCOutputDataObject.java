/*
 * Exposes one output object of a VRPCRequest as a data source object. The constructor registers
 * the object with its request as an output, and every read, clear or remove fetches this object's
 * row set from the request again. A missing row set yields null from the cursor, row set and query
 * calls, a no-op clear and false from remove. Metadata is taken from the VRPC metadata's output
 * entry for this object's name and cached once a lookup returns non-null.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.ConstrainedArrayRowSet2DataQuery;
import com.telrebex.clientvdsc.toolkit.bl.DataRowSet2DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class VRPCOutputDataObject extends VRPCDataObject
{
  /**
   * Filled lazily by getOutputMetaData; stays null after a null result or an exception, so the
   * lookup is retried.
   */
  private DataObjectMetaData m_meta = null;


  public VRPCOutputDataObject(VRPCRequest vrpcRequest, String objectID)
  {
    super(vrpcRequest, objectID);

    // Registered as an output, so the request keeps this object apart from its input objects.
    vrpcRequest.addOutputObject(this);

    return;
  }


  private DataObjectMetaData getOutputMetaData() throws DataSourceException
  {
    if (m_meta == null)
      m_meta = getMetaData().getOutputObjectMetaData(getName());

    return m_meta;
  }


  public final DataRow getNewRow() throws DataSourceException
  {
    // The request creates the row, identifying its target by this object.
    return getRequest().getNewRow(this);
  }


  public final DataObjectMetaData getObjectMetaData()
    throws DataSourceException
  {
    return getOutputMetaData();
  }


  public final DataCursor createCursor
  (
    DataConstraint[]  constraints,
    DataSortOrder     sortOrder
  )
    throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // The inherited createConstrainedRowSet filters and orders the rows; the cursor wraps that
    // result.
    return ((rowSet == null)?
      null :
      new DataRowSet2DataCursor
      (
        createConstrainedRowSet(rowSet, constraints, sortOrder)
      ));
  }


  public final DataRowSet getRowSet
  (
    DataConstraint[]  constraints,
    DataSortOrder     sortOrder
  )
    throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // Returns the constrained row set itself rather than a cursor or query over it.
    return ((rowSet == null)?
      null :
      createConstrainedRowSet(rowSet, constraints, sortOrder));
  }


  public final DataQuery createQuery
  (
    DataConstraint[]  constraints,
    DataSortOrder     sortOrder
  )
    throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // The query is built over the constrained row set, so it sees only rows that pass the
    // constraints.
    return ((rowSet == null)?
      null :
      new ConstrainedArrayRowSet2DataQuery
      (
        createConstrainedRowSet(rowSet, constraints, sortOrder)
      ));
  }


  public final void clear() throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // Without a row set there is nothing to clear, so no exception is raised.
    if (rowSet != null) rowSet.clear();

    return;
  }


  public final boolean remove(DataRow row) throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // Returns false when the row is absent or when this object has no row set.
    return ((rowSet != null)? rowSet.remove(row) : false);
  }
}
