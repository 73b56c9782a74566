/*
 * A one-attribute ascending index on an object's key attribute, used when no configured index
 * sorts by that attribute first. It has no starts-with or contains attribute, takes its name and
 * root from the ObjectInfo, and reports through startsWith whether a requested sort order matches
 * it.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Key Index that is used if no explicit index is specified with the same key attribute.
 */
final class KeyIndex implements ConfigIndex {
  /**
   * ObjectInfo.
   */
  private final ObjectInfo m_objectInfo;

  /**
   * Name of the key attribute.
   */
  private final String m_keyAttribute;

  KeyIndex(ObjectInfo objectInfo, IndexedDataAttribute keyAttribute) throws DataSourceException {
    m_objectInfo = objectInfo;
    m_keyAttribute = keyAttribute.getName();
  }

  public String getName() {
    return m_objectInfo.getName();
  }

  public DataObjectMetaData getObjectMetaData() {
    return m_objectInfo;
  }

  public String getStartsWithAttribute() {
    return null;
  }

  public String getContainsAttribute() {
    return null;
  }

  public int getSortAttributeCount() {
    return 1;
  }

  public String getSortAttribute(int index) {
    // Position 0 is the only valid one, because getSortAttributeCount returns 1.
    Check.isTrue(index == 0);
    return m_keyAttribute;
  }

  public IBoolean isSortAscending(int index) {
    Check.isTrue(index == 0);
    return Platform.TRUE;
  }

  public int startsWith(DataSortOrder sortOrder) {
    int i = 0;
    // Returns 1 for this key ascending or with no direction given (null), -1 for descending, and 0
    // otherwise; for example, an order on the key plus a second attribute has count 2 and gives 0.
    if (sortOrder.getSortAttributeCount() == 1 && m_keyAttribute.equals(sortOrder.getSortAttribute(0))) {
      IBoolean ascending = sortOrder.isSortAscending(0);
      i = (ascending == null || ascending.booleanValue()) ? 1 : -1;
    }
    return i;
  }

  public DataRoot getRoot() {
    return m_objectInfo.getKeyIndexRoot();
  }
}
