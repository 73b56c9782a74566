package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Object-store provider interface
 */
public interface ObjectStoreProvider {
  
  /**
   * Returns the object-store.
   * @return Object-store reference.
   * @throws DataSourceException
   */
  ObjectStore getObjectStore() throws DataSourceException ;
  
}
