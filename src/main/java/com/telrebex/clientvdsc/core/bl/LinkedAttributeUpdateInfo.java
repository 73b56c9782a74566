package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;

/**
 * Linked attributes that must be updated when an attribute that is used in their calculation is updated.<br>
 * <p>
 * This data structure is a tree: each node follows a link between the attributes <code>from</code> and
 * <code>to</code>, and its children are either further nodes or the Linked Attributes to recalculate.
 * It is built during calls to {@link #add(IndexedDataAttribute[][], int, LinkedAttribute)}.
 * </p>
 */
class LinkedAttributeUpdateInfo {
  /**
   * LinkedAttribute or LinkedAttributeUpdateInfo linked to this LinkedAttributeUpdateInfo.
   */
  ArrayImpl m_children;

  /**
   * Attribute from UserObject.
   */
  IndexedDataAttribute m_from;

  /**
   * Attribute to UserObject.
   */
  IndexedDataAttribute m_to;

  /**
   * Add a Linked Attribute to this Linked Attribute Info.
   * If the Linked Attribute was already added then don't add it again.
   * @param linkedAttribute the LinkedAttribute to add.
   * @return true if the Linked Attribute was added.
   */
  private boolean add(LinkedAttribute linkedAttribute) {
    // Duplicates are detected by identity; the first call creates the child list.
    boolean added = false;

    if (m_children != null) {
      boolean found = false;
      for (int i = 0, size = m_children.size(); !found && i < size; i++) {
        if (m_children.getElement(i) == linkedAttribute) {
          found = true;
        }
      }
      if (!found) {
        added = true;
      }
    } else {
      m_children = new ArrayImpl();
      added = true;
    }
    if (added) {
      m_children.add(linkedAttribute);
    }

    return added;
  }

  /**
   * Get the LinkedAttributeUpdateInfo corresponding to attributes <code>from</code> and <code>to</code>.
   * It is created if it doesn't exist yet.
   */
  LinkedAttributeUpdateInfo getFromToUpdateInfo(IndexedDataAttribute from, IndexedDataAttribute to) {
    LinkedAttributeUpdateInfo updateInfo = null;

    if (m_children != null) {
      // Only node children are matched, with from and to compared by identity, so distinct
      // attribute objects with the same name make separate nodes.
      for (int i = 0, size = m_children.size(); updateInfo == null && i < size; i++) {
        Object o = m_children.getElement(i);
        if (o instanceof LinkedAttributeUpdateInfo) {
          updateInfo = (LinkedAttributeUpdateInfo) o;
          if (updateInfo.m_from != from || updateInfo.m_to != to) {
            updateInfo = null;
          }
        }
      }
    } else {
      m_children = new ArrayImpl();
    }

    if (updateInfo == null) {
      updateInfo = new LinkedAttributeUpdateInfo();
      updateInfo.m_from = from;
      updateInfo.m_to = to;
      m_children.add(updateInfo);
    }

    return updateInfo;
  }

  /**
   * Add a Linked Attribute below the path of from/to attribute pairs
   * <code>linkedAttributes[index]</code> down to <code>linkedAttributes[0]</code>.
   * @param linkedAttributes the from/to attribute pairs to follow before reaching the Linked Attribute
   * @param index the next index relative to <code>linkedAttributes</code> to use, or a negative value to add here
   * @param linkedAttribute the Linked Attribute to add.
   * @return true if the Linked Attribute was added.
   */
  boolean add(IndexedDataAttribute[][] linkedAttributes, int index, LinkedAttribute linkedAttribute) {
    boolean added = false;
    // A negative index means the path is used up and the Linked Attribute belongs to this node.
    if (index < 0) {
      added = add(linkedAttribute);
    } else {
      // The path is walked from the highest index down to 0: with two pairs, the node for pairs[1]
      // hangs under this one, the node for pairs[0] under that, and the Linked Attribute below it.
      LinkedAttributeUpdateInfo updateInfo = getFromToUpdateInfo(linkedAttributes[index][0], linkedAttributes[index][1]);
      added = updateInfo.add(linkedAttributes, index - 1, linkedAttribute);
    }
    return added;
  }

  /**
   * Update all linked attributes in row and all its linked rows.
   * @param row Objectrow.
   */
  void updateLinkedAttributes(ObjectRow row) throws VScriptException, DataSourceException {
    // A node with from and to follows that link to the linked rows; the root has neither and
    // passes the same row to its children.
    if (m_from != null && m_to != null) {
      ArrayImpl linkedRows = new ArrayImpl();
      row.addLinkedRows(m_from, m_to, linkedRows);
      for (int i = 0, childCount = linkedRows.size(); i < childCount; i++) {
        ObjectRow linkedRow = (ObjectRow) linkedRows.getElement(i);
        if (m_children != null) {
          int count = m_children.size();
          int a = -1;
          // All calculated attributes are invalidated first so each linked row is applied only
          // once; a stays -1 when there is no Linked Attribute child, and then nothing is applied.
          for (int j = 0; j < count; j++) {
            Object o = m_children.getElement(j);
            if (o instanceof LinkedAttribute) {
              a = linkedRow.indexOfAttribute(((LinkedAttribute) o).getName(), true);
              linkedRow.invalidateCalculatedAttribute(a);
            }
          }
          if (a != -1) {
            linkedRow.applyUpdates(false);
          }
          // Nested nodes run after this linked row's updates are applied, each starting from the
          // linked row.
          for (int j = 0, size = m_children.size(); j < size; j++) {
            Object o = m_children.getElement(j);
            if (o instanceof LinkedAttributeUpdateInfo) {
              ((LinkedAttributeUpdateInfo)o).updateLinkedAttributes(linkedRow);
            }
          }
        }
      }
    } else {
      // A node must have both from and to or neither, and the root's children must all be nodes,
      // never Linked Attributes directly.
      Check.isTrue(m_from == null && m_to == null);
      if (m_children != null) {
        for (int i = 0, size = m_children.size(); i < size; i++) {
          Object o = m_children.getElement(i);
          Check.isTrue(o instanceof LinkedAttributeUpdateInfo);
          ((LinkedAttributeUpdateInfo) o).updateLinkedAttributes(row);
        }
      }
    }
  }
}
