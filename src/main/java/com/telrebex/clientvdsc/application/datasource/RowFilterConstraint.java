/*
 * Base for row filters that keep one attribute and one comparison value, while subclasses supply
 * the DataRowFilter test. Each value-taking constructor first stores the attribute through the
 * single-argument constructor and then sets the value once through the private setValue. Because
 * of this the value cannot change after construction, and the final getValue returns it unchanged
 * to subclasses and callers.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class RowFilterConstraint
  implements DataRowFilter
{
  /**
   * Comparison value. Int, long, float and double arguments are boxed through Platform before
   * being stored, while String, IDate and Object values are kept as passed. It stays null when the
   * single-argument constructor is used.
   */
  protected Object m_value;
  protected DataSourceAttribute m_attribute;
  
  /**
   * Public, unlike the value-taking constructors. It leaves m_value null, which subclasses such as
   * NotEqualsConstraint then compare against as an ordinary value.
   */
  public RowFilterConstraint(DataSourceAttribute attribute)
  {
    this.m_attribute = attribute;
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(value);
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(value);
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(Platform.createInteger(value));
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(Platform.createLong(value));
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(Platform.createFloat(value));
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(Platform.createDouble(value));
  }
  
  protected RowFilterConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException, VScriptException
  {
    this(attribute);
    setValue(value);
  }
  
  public final Object getValue()
  {
    return this.m_value;
  }
  
  private void setValue(Object value)
  {
    this.m_value = value;
  }
}
