/*
 * Filters data rows in memory, keeping those whose attribute value differs from the constraint
 * value. The constructors only pass the attribute and value to RowFilterConstraint, which boxes
 * primitives through Platform. accept then reads the row's value through the attribute's
 * IndexedDataAttribute and compares it with that attribute's own comparator, so what counts as
 * different follows the attribute type.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.core.bl.ValueDataRow;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class NotEqualsConstraint
  extends RowFilterConstraint
{
  public NotEqualsConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  public NotEqualsConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException, VScriptException
  {
    super(attribute, value);
  }
  
  /**
   * Expects a ValueDataRow, since the row is cast to one before reading. Any other DataRow makes
   * that cast throw ClassCastException.
   */
  public boolean accept(DataRow row)
    throws DataSourceException
  {
    // The same indexed attribute supplies both the key for reading the row and the comparator, so
    // values are read and compared consistently.
    IndexedDataAttribute indexedAttribute = this.m_attribute.getIndexedAttribute();
    Object attributeValue = ((ValueDataRow)row).getAttributeValue(indexedAttribute);
    // A null row value never reaches the comparator. It is accepted only when the constraint value
    // is non-null. With a constraint of 5 a null row passes, while with a null constraint a null
    // row is rejected.
    if (attributeValue == null) {
      return this.m_value != null;
    }
    // A comparator result of 0 means equal and rejects the row. With a constraint of 5, a row
    // holding 5 fails and a row holding 7 passes.
    return indexedAttribute.getComparator().compare(attributeValue, this.m_value) != 0;
  }
  
  /**
   * Factory overloads for primitive, IDate and String values, each returning a new filter.
   */
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, double value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
  
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, float value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
  
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, IDate value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
  
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, int value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
  
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, long value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
  
  public static NotEqualsConstraint getInstance(DataSourceAttribute attribute, String value)
    throws DataSourceException, VScriptException
  {
    return new NotEqualsConstraint(attribute, value);
  }
}
