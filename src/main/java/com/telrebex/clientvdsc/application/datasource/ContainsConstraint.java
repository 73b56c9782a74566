package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeContainsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * ContainsConstraint defines the selection criteria applied when selecting
 * DataRows using the select method with the SELECT_CONTAINS option. This
 * SELECT_CONTAINS option uses instances of this sub-class of
 * DataAttributeConstraint to describe the criteria to be applied in the SELECT
 * operation.
 */
public final class ContainsConstraint extends DataSourceAttributeConstraint
  implements DataAttributeContainsConstraint
{
  /**
   * The contains value, stored in upper case; null if the constraint value is
   * not a String.
   */
  private final String m_value;

  /**
   * Create an ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   */
  public ContainsConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    super(attribute);
    // No value is given, so there is no contains text and getContainsValue returns null.
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, Object value)
    throws DataSourceException
  {
    super(attribute, value);
    // Only a String gets contains text. Any other object leaves m_value null. The upper-cased copy
    // goes into m_value only; the stored object value keeps its case.
    if (value instanceof String)
      m_value = ((String)value).toUpperCase();
    else
      m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    super(attribute, value);
    // Numeric and date values never yield contains text.
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    super(attribute, value);
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, IDate value)
    throws DataSourceException
  {
    super(attribute, value);
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    super(attribute, value);
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain
   */
  public ContainsConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    super(attribute, value);
    m_value = null;
  }

  /**
   * Create a ContainsConstraint to represent the contains constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the value to constrain, may be null
   */
  public ContainsConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    super(attribute, value);
    // toUpperCase() uses the default locale, so the upper-cased text for some letters can differ
    // between locales.
    m_value = value == null ? null : value.toUpperCase();
  }

  /**
   * Get the upper-cased contains value.
   * 
   * @return the contains value, or null if none was given as a String
   */
  @Override
  public String getContainsValue()
  {
    return m_value;
  }

  /**
   * Get a String to prefix to the result of toString.
   */
  @Override
  protected String toStringPrefix()
  {
    // A constraint without String text prints as "ContainsConstraint:null: ".
    return "ContainsConstraint:" + m_value + ": ";
  }

  /**
   * The String parameter makes a null value resolve to the String constructor. A bare null literal
   * passed straight to a constructor is ambiguous between the String and IDate overloads and does
   * not compile.
   */
  public static ContainsConstraint getInstance(DataSourceAttribute attribute,
    String value) throws DataSourceException
  {
    return new ContainsConstraint(attribute, value);
  }
}
