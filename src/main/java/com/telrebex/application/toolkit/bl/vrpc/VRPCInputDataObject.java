/*
 * Exposes one input object of a VRPCRequest as a data source object. The constructor registers the
 * object with its request, which holds the object's rows, and every row operation looks that row
 * set up afresh through the request. When the request has no row set for this object, cursor, row
 * set and query calls return null, clear does nothing and remove returns false. Metadata comes
 * from the VRPC metadata's input entry for this object's name and is kept after the first non-null
 * lookup.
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

public class VRPCInputDataObject extends VRPCDataObject
{
  /**
   * Filled lazily by getInputMetaData; a null result, or a thrown exception, leaves it null so the
   * next call looks it up again.
   */
  private DataObjectMetaData m_meta = null;


  public VRPCInputDataObject(VRPCRequest vrpcRequest, String objectID)
  {
    super(vrpcRequest, objectID);

    // Registration happens in the constructor, so every instance is known to its request from
    // creation onward.
    vrpcRequest.addInputObject(this);

    return;
  }


  public final DataRow getNewRow() throws DataSourceException
  {
    // Row creation is delegated to the request, which is passed this object to identify which
    // input the row belongs to.
    return getRequest().getNewRow(this);
  }


  private DataObjectMetaData getInputMetaData() throws DataSourceException
  {
    if (m_meta == null)
      m_meta = getMetaData().getInputObjectMetaData(getName());

    return m_meta;
  }


  public final DataObjectMetaData getObjectMetaData()
    throws DataSourceException
  {
    return getInputMetaData();
  }


  public final DataCursor createCursor
  (
    DataConstraint[]  constraints,
    DataSortOrder     sortOrder
  )
    throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // Constraints and sort order are applied by the inherited createConstrainedRowSet before the
    // result is wrapped as a cursor.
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

    // Same lookup as createCursor, but the constrained row set is returned directly instead of
    // wrapped.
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

    // A missing row set is treated as already empty rather than as an error.
    if (rowSet != null) rowSet.clear();

    return;
  }


  public final boolean remove(DataRow row) throws DataSourceException
  {
    ArrayRowSet rowSet = getRequest().getRowSet(this);

    // False covers both a row that was not in the set and an object with no row set at all.
    return ((rowSet != null)? rowSet.remove(row) : false);
  }
}
