package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * DataSourceAttributeSortOrder specifies the ascending or descending direction
 * of the sort for a specific attribute, when selecting DataObjects. All sort
 * attributes must be level 0 (not indirect) attributes of the DataObject being
 * sorted.
 */
public final class DataSourceAttributeSortOrder implements DataSortOrder
{
  /**
   * Only the attribute's name is kept; this order holds no reference to the attribute itself.
   */
  private final String m_attribute;

  private final IBoolean m_isAscending;

  /**
   * Create a DataSourceAttributeSortOrder to specify the sort ordering for an
   * attribute when selecting DataObjects.
   */
  public DataSourceAttributeSortOrder(DataSourceAttribute attribute,
    boolean isAscending)
  {
    m_attribute = attribute.getName();
    m_isAscending = isAscending ? Platform.TRUE : Platform.FALSE;
  }

  /**
   * Determine the number of sort attributes that are defined in this object. At
   * least 1 sort attribute is always defined.
   * 
   * @return the number of sort attributes in this SortOrder
   */
  @Override
  public final int getSortAttributeCount()
  {
    // There is always exactly one sort attribute, so 0 is the only valid index.
    return 1;
  }

  /**
   * Get the name of the attribute used for the ascending/descending property. A
   * sort attribute must not be prefixed with an indirect like .MasterTable
   * 
   * @param index the 0-based index of the attribute, up to the number of sort
   *          attributes minus 1
   * @return the name of the attribute used for this part of the sort order
   */
  @Override
  public final String getSortAttribute(int index)
  {
    // Any index other than 0 fails the check.
    Check.isTrue(index == 0);
    return m_attribute;
  }

  /**
   * Get the ascending/descending property of the sort attribute. The result is
   * true if the DataObjects are sorted in ascending order. A null result means
   * we are not bothered what order results are returned in. Return the
   * ascending/descending property of the indexed attribute: t=ascending,
   * f=descending.
   */
  @Override
  public final IBoolean isSortAscending(int index)
  {
    Check.isTrue(index == 0);
    return m_isAscending;
  }

  /**
   * Return whether this SortOrder starts with the other SortOrder.
   * 
   * @return 1 if the other SortOrder sorts only on the same attribute in the
   *         same or an unspecified direction, -1 if it sorts on the same
   *         attribute in the opposite direction, 0 otherwise.
   */
  @Override
  public final int startsWith(DataSortOrder other)
  {
    // Matches only an order with a single attribute of the same name. A null or equal direction
    // gives 1, and the opposite direction gives -1. For example, this ascending on "Name" against
    // other descending on "Name" gives -1, and an other order sorting on two attributes gives 0.
    if (other.getSortAttributeCount() == 1
      && m_attribute.equals(other.getSortAttribute(0)))
    {
      IBoolean otherAscending = other.isSortAscending(0);
      return otherAscending != null
        && otherAscending.booleanValue() != m_isAscending.booleanValue() ? -1
        : 1;
    }
    return 0;
  }
}
