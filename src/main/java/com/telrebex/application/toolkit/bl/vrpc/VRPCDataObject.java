/*
 * Base for data objects bound to one VRPCRequest: each object keeps its request and reaches the
 * client VRPC, its metadata and the data source through it. The VRPC is fetched from the request
 * on every call rather than held here, so a failure surfaces as DataSourceException at the moment
 * of use. The shorter getRowSet overloads delegate to the two-argument form supplied by
 * subclasses.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.application.datasource.DataSourceObject;
import com.telrebex.clientvdsc.toolkit.bl.vrpc.ClientVRPC;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;

public abstract class VRPCDataObject extends DataSourceObject
{
  private VRPCRequest m_vrpc;


  protected VRPCDataObject(VRPCRequest vrpc, String objectID)
  {
    super(objectID);

    m_vrpc = vrpc;

    return;
  }


  public final VRPCRequest getRequest()
  {
    return m_vrpc;
  }


  protected final ClientVRPC getVRPC() throws DataSourceException
  {
    return m_vrpc.getVRPC();
  }


  protected final VRPCMetaData getMetaData() throws DataSourceException
  {
    return getVRPC().getMetaData();
  }


  public final DataSource getDataSource() throws DataSourceException
  {
    return getVRPC();
  }


  public final DataRowSet getRowSet() throws DataSourceException
  {
    // The cast pins the call to the overload whose second parameter is a sort order.
    return getRowSet(null, (DataSortOrder)null);
  }


  public final DataRowSet getRowSet(DataSortOrder sortOrder)
    throws DataSourceException
  {
    return getRowSet(null, sortOrder);
  }
}
