/*
 * Describes a strict less-than condition on one attribute. The constraint value is the maximum and
 * is excluded, and no minimum is set. Construction only hands the attribute and a value of one of
 * several types to DataSourceAttributeConstraint. Readers of DataAttributeConstraint then see the
 * range through the bound getters and inclusion flags.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class LTConstraint
  extends DataSourceAttributeConstraint
  implements DataAttributeConstraint
{
  public LTConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
  }
  
  public LTConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    super(attribute, value);
  }
  
  public LTConstraint(DataSourceAttribute attribute, String value)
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
   * The stored constraint value is the upper bound. With a value of 10 and isMaxIncluded false, 10
   * itself fails and only smaller values pass.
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
    return false;
  }
  
  /**
   * Label placed before the inherited string form, so this constraint type shows in output.
   */
  protected String toStringPrefix()
  {
    return "LTConstraint: ";
  }
  
  /**
   * Factory overloads for primitive, IDate and String values, each building a new instance. An
   * Object value has to use the constructor instead.
   */
  public static LTConstraint getInstance(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
  
  public static LTConstraint getInstance(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
  
  public static LTConstraint getInstance(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
  
  public static LTConstraint getInstance(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
  
  public static LTConstraint getInstance(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
  
  public static LTConstraint getInstance(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    return new LTConstraint(attribute, value);
  }
}
