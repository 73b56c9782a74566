/*
 * Describes a prefix-match condition on one attribute. The full value is handed to
 * DataSourceAttributeConstraint. A separate upper-cased copy of a String value is kept for
 * getStartsWithValue and the string form, and for any non-String value that copy is null.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeStartsWithConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class StartsWithConstraint
  extends DataSourceAttributeConstraint
  implements DataAttributeStartsWithConstraint
{
  /**
   * Upper-cased prefix, set once in every constructor. It is null when the value was null or not a
   * String.
   */
  private final String m_value;
  
  public StartsWithConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException
  {
    super(attribute, value);
    // An Object argument counts only if it really is a String. A boxed number, for example, leaves
    // the prefix null.
    if ((value instanceof String)) {
      this.m_value = ((String)value).toUpperCase();
    } else {
      this.m_value = null;
    }
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    super(attribute, value);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    super(attribute, value);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    super(attribute, value);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    super(attribute, value);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    super(attribute, value);
    this.m_value = null;
  }
  
  public StartsWithConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    super(attribute, value);
    // toUpperCase uses the default locale, so for some letters the stored prefix can differ
    // between locales.
    this.m_value = (value == null ? null : value.toUpperCase());
  }
  
  public String getStartsWithValue()
  {
    return this.m_value;
  }
  
  /**
   * With a value of "abc", the label reads "StartsWithConstraint:ABC: ". Without a String value it
   * shows null in place of the prefix.
   */
  protected String toStringPrefix()
  {
    return "StartsWithConstraint:" + this.m_value + ": ";
  }
  
  public static StartsWithConstraint getInstance(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    return new StartsWithConstraint(attribute, value);
  }
}
