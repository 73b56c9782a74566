/*
 * Describes a less-than-or-equal condition on one attribute. The constraint value is the maximum
 * and is included, and no minimum is set. Construction only hands the attribute and a value of one
 * of several types to DataSourceAttributeConstraint. Readers of DataAttributeConstraint then see
 * the range through the bound getters and inclusion flags.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class LEConstraint
  extends DataSourceAttributeConstraint
  implements DataAttributeConstraint
{
  public LEConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
  }
  
  public LEConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LEConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  /**
   * Null means the range is open at the bottom. isMinIncluded still answers true, so the null
   * minimum, not that flag, is what marks the missing bound.
   */
  public Object getMinValue()
  {
    return null;
  }
  
  /**
   * The stored constraint value is the upper bound. With a value of 10 and isMaxIncluded true, 10
   * passes and anything greater fails.
   */
  public Object getMaxValue()
    throws DataSourceException
  {
    return getObjectValue();
  }
  
  public boolean isMinIncluded()
  {
    return true;
  }
  
  public boolean isMaxIncluded()
  {
    return true;
  }
  
  /**
   * Label placed before the inherited string form, so this constraint type shows in output.
   */
  protected String toStringPrefix()
  {
    return "LEConstraint: ";
  }
  
  /**
   * Factory overloads for primitive, IDate and String values, each building a new instance. An
   * Object value has to use the constructor instead.
   */
  public static LEConstraint getInstance(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
  
  public static LEConstraint getInstance(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
  
  public static LEConstraint getInstance(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
  
  public static LEConstraint getInstance(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
  
  public static LEConstraint getInstance(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
  
  public static LEConstraint getInstance(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    return new LEConstraint(attribute, value);
  }
}
