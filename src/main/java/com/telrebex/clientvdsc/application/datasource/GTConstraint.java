/*
 * Describes a strict lower-bound condition on one attribute. The constraint value becomes the
 * minimum and is excluded. The upper end comes from the inherited _getMaxValue and counts as
 * included. The constructors and getInstance factories only pass the attribute and a value of one
 * of several types to DataSourceAttributeConstraint, which holds it. Callers then read the range
 * through getMinValue, getMaxValue and the two inclusion flags of DataAttributeConstraint.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class GTConstraint
  extends DataSourceAttributeConstraint
  implements DataAttributeConstraint
{
  public GTConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
  }
  
  public GTConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public GTConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  /**
   * The stored constraint value is the lower bound. With a value of 10, isMinIncluded returning
   * false means 10 itself fails the bound and only values above it pass.
   */
  public Object getMinValue()
  {
    return getObjectValue();
  }
  
  /**
   * Delegates to the inherited _getMaxValue rather than the constraint value, since a greater-than
   * test fixes only the lower end of the range.
   */
  public Object getMaxValue()
    throws DataSourceException
  {
    return _getMaxValue();
  }
  
  public boolean isMinIncluded()
  {
    return false;
  }
  
  public boolean isMaxIncluded()
  {
    return true;
  }
  
  /**
   * Label placed before the inherited string form, so this constraint type can be told apart in
   * output.
   */
  protected String toStringPrefix()
  {
    return "GTConstraint: ";
  }
  
  /**
   * Factory overloads cover the primitive, IDate and String value types, and each returns a new
   * instance. An Object value has to go through the public constructor instead.
   */
  public static GTConstraint getInstance(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
  
  public static GTConstraint getInstance(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
  
  public static GTConstraint getInstance(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
  
  public static GTConstraint getInstance(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
  
  public static GTConstraint getInstance(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
  
  public static GTConstraint getInstance(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    return new GTConstraint(attribute, value);
  }
}
