/*
 * Resolves an attribute constraint whose path may cross linked objects into the matching rows of
 * the starting object, then acts as a row filter that accepts only those rows. The constructor
 * recurses along the path: it queries the last object with the range, then maps each hit back
 * through link values. Results are sorted by hash code, so accept can search them with the same
 * comparator.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.AttributeConstraint;
import com.telrebex.clientvdsc.toolkit.bl.AttributePath;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

final class SearchResults
  implements DataRowFilter, Comparator
{
  private final ArrayImpl m_results = new ArrayImpl();

  SearchResults(MainObject object, DataAttributeConstraint constraint)
    throws DataSourceException
  {
    this(object, constraint, 0);
  }

  // Follows the attribute path through the object links, collecting the rows matching the constraint at each level
  private SearchResults(MainObject object, DataAttributeConstraint constraint, int index) throws DataSourceException
  {
    DataAttributePath attributePath = constraint.getAttributePath();
    String pathElement = attributePath.getPathElement(index);
    // On the last path element, this object is queried directly, using the constraint's range and
    // inclusion flags restricted to that single attribute.
    if (index == attributePath.getPathLength() - 1) {
      DataRowSet resultRowSet = object.getRowSet(new DataConstraint[] { new AttributeConstraint(new AttributePath(new String[] { attributePath.getPathElement(index) }), constraint.getMinValue(), constraint.getMaxValue(), constraint.isMinIncluded(), constraint.isMaxIncluded()) }, null);

      for (DataRow row = resultRowSet.first(); row != null; row = resultRowSet.next())
        this.m_results.add(row);
      resultRowSet.close();
    }
    else {
      // Elements index and index+1 name the two ends of a link, and the recursion below resumes at
      // index+2 in the linked object. For path [a, b, c]: find a link between a here and b there,
      // collect the linked object's rows matching c, then fetch rows here whose a equals each of
      // those rows' b.
      index++;
      String nextPathElement = attributePath.getPathElement(index);
      int linkCount = object.m_objectInfo.getLinkCount();
      MainObject linkedObject = null;
      for (int j = 0; (j < linkCount) && (linkedObject == null); j++) {
        DataLink link = object.m_objectInfo.getLink(j);
        // Only links of type 0 are followed, in either direction, and the loop stops at the first
        // matching link.
        if (link.getLinkType() == 0) {
          String fromName = link.getFrom().getName();
          String toName = link.getTo().getName();
          if ((fromName.equals(pathElement)) && (toName.equals(nextPathElement))) {
            linkedObject = (MainObject)object.m_connection.getObject(link.getTo().getObjectMetaData().getName());
          }
          if ((fromName.equals(nextPathElement)) && (toName.equals(pathElement)))
            linkedObject = (MainObject)object.m_connection.getObject(link.getFrom().getObjectMetaData().getName());
        }
      }
      if (linkedObject == null) {
        throw new DataSourceException(ErrorCodes.ERR_VDSC_LINK_NOT_FOUND, pathElement, nextPathElement);
      }
      ArrayImpl linkedResults = new SearchResults(linkedObject, constraint, ++index).m_results;

      int valueIndex = linkedObject.indexOf(nextPathElement);
      // This constraint is reused for every lookup, with min and max set to the same value and
      // both ends included, which gives an equality match.
      AttributeConstraint linkConstraint = new AttributeConstraint(new AttributePath(new String[] { pathElement }), null, null, true, true);

      String value;
      int lastHash = 0;
      int size = linkedResults.size(); for (int n = 0; n < size; n++) {
        ObjectRow resultRow = (ObjectRow)linkedResults.getElement(n);
        int hashCode = resultRow.hashCode();
        // The linked rows were sorted by hash code, so skipping a hash equal to the previous one
        // drops repeated rows before they are queried again.
        if (lastHash == hashCode) continue;
        lastHash = hashCode;
        value = resultRow.getString(valueIndex);
        linkConstraint.setMinValue(value);
        linkConstraint.setMaxValue(value);
        DataRowSet rowSet = object.getRowSet(new DataConstraint[] { linkConstraint }, null);
        for (DataRow row = rowSet.first(); row != null; row = rowSet.next())
          this.m_results.add(row);
        rowSet.close();
      }
    }
    this.m_results.sort(this);
  }

  /**
   * Orders rows by hash code; used both for the sort and for the lookup in accept.
   */
  public int compare(Object first, Object second) {
    return first.hashCode() - second.hashCode();
  }

  public boolean accept(DataRow row) {
    return this.m_results.indexOf(row, this) != -1;
  }
}
