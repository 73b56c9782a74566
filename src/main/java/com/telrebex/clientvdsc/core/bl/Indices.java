package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.datasource.config.AttributeImpl;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.Config;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;

/**
 * Indices for an ObjectInfo.
 */
public final class Indices {
  /**
   * MetaData info.
   */
  private final ObjectInfo m_objectInfo;

  /**
   * Indices that are used on a given ObjectMetaData.
   */
  private final ArrayImpl m_indices;

  /**
   * Create indices for a given ObjectInfo and a default sort key.
   * @param objectInfo
   *            ObjectInfo info.
   * @param defaultSortKey
   *            default sort key.
   */
  public Indices(Config config, ObjectInfo objectInfo, IndexedDataAttribute defaultSortKey) throws DataSourceException {
    m_objectInfo = objectInfo;
    m_indices = new ArrayImpl();

    //
    // Look for an Index with the keysort as first attribute.
    //
    IndexImpl keyIndex = null;
    // The loop stops at the first match, so the earliest qualifying index in the config wins.
    for (int i = 0, count = config.getIndexCount(); i < count && keyIndex == null; i++) {
      IndexImpl index = (IndexImpl) config.getIndex(i);
      // Only plain indices qualify: same ObjectInfo by identity, no starts-with or contains
      // attribute, no calculated attributes, and the default sort key as first sort attribute.
      if (objectInfo == index.getObjectMetaData() &&
          index.getStartsWithAttribute() == null &&
          index.getContainsAttribute() == null &&
          !index.containsCalculatedAttributes() &&
          index.getSortAttribute(0).equals(defaultSortKey.getName())) {
        keyIndex = index;
      }
    }

    //
    // The found index, or else a key index on the default sort key, comes first.
    //
    ConfigIndex keyIndex2 = (keyIndex != null) ? (ConfigIndex) keyIndex : (ConfigIndex) (new KeyIndex(objectInfo, defaultSortKey));
    m_indices.add(keyIndex2);
    for (int i = 0, count = config.getIndexCount(); i < count; i++) {
      ConfigIndex index = config.getIndex(i);
      // The identity check keeps the found index from being listed twice; a created KeyIndex is
      // never in the config, so nothing is skipped for it.
      if (index != keyIndex2 && objectInfo == index.getObjectMetaData()) {
        m_indices.add(index);
      }
    }
  }

  public final int size() {
    return m_indices.size();
  }

  public final ConfigIndex getIndex(int index) {
    return (ConfigIndex)m_indices.getElement(index);
  }

  private void addAttribute(DataAttribute[] attributes, String name) throws DataSourceException {
    if (name != null) {
      DataAttribute attribute = m_objectInfo.getAttribute(name);
      // The array is indexed by attribute index, so it must cover every attribute of the object;
      // an attribute used by several indices fills the same slot. Null names are skipped.
      attributes[((AttributeImpl)attribute).getAttributeIndex()] = attribute;
    }
  }

  /**
   * Add all attributes needed to calculate all indices to the given array of attributes.
   */
  public final DataAttribute[] addAttributes(DataAttribute[] attributes) throws DataSourceException {
    // Fills the given array in place and returns that same array.
    for (int i = 0, size = size(); i < size; i++) {
      ConfigIndex index = getIndex(i);
      for (int j = 0, count = index.getSortAttributeCount(); j < count ; j++) {
        addAttribute(attributes, index.getSortAttribute(j));
      }
      addAttribute(attributes, index.getStartsWithAttribute());
      addAttribute(attributes, index.getContainsAttribute());
    }
    return attributes;
  }
}
