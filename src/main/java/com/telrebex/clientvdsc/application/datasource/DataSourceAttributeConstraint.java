package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.AttributePath;
import com.telrebex.common.core.bl.vdsc.types.BooleanType;
import com.telrebex.common.core.bl.vdsc.types.DateFormatType;
import com.telrebex.common.core.bl.vdsc.types.DoubleType;
import com.telrebex.common.core.bl.vdsc.types.FloatType;
import com.telrebex.common.core.bl.vdsc.types.IntegerType;
import com.telrebex.common.core.bl.vdsc.types.LongType;
import com.telrebex.common.core.bl.vdsc.types.StringType;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * DataSourceAttributeConstraint defines the form of the selection criteria
 * applied when selecting DataSourceObjects using any of the select methods.
 * These methods use instances of this sub-class to describe the criteria to be
 * applied in the SELECT operation.
 */
abstract class DataSourceAttributeConstraint
{
  /**
   * Resolved once at construction. Its type drives both _getMaxValue and the decoding in
   * printValue.
   */
  private final IndexedDataAttribute m_attribute;

  private final AttributePath m_attributePath;

  /**
   * Holds the constraint constant, with primitives boxed through Platform. The constructor without
   * a value leaves it null.
   */
  Object m_objectValue;

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute)
    throws DataSourceException
  {
    // The indexed attribute is looked up now, so a metadata failure surfaces as
    // DataSourceException from the constructor.
    m_attribute = attribute.getIndexedAttribute();
    m_attributePath = new AttributePath(m_attribute);
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param objectValue the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute,
    Object objectValue) throws DataSourceException
  {
    this(attribute);
    m_objectValue = objectValue;
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, String value)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = value;
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, int value)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = Platform.createInteger(value);
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, long value)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = Platform.createLong(value);
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, boolean value)
    throws DataSourceException
  {
    this(attribute);
    // Booleans share the Platform TRUE and FALSE instances instead of creating new objects.
    m_objectValue = value ? Platform.TRUE : Platform.FALSE;
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, float value)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = Platform.createFloat(value);
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param value the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, double value)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = Platform.createDouble(value);
  }

  /**
   * Create a DataAttributeConstraint to represent the constraint.
   * 
   * @param attribute a DataAttribute to identify the constrained attribute
   * @param objectValue the constant value for the constraint
   */
  DataSourceAttributeConstraint(DataSourceAttribute attribute, IDate objectValue)
    throws DataSourceException
  {
    this(attribute);
    m_objectValue = objectValue;
  }

  /**
   * Get the constraint constant value.
   * 
   * @return the constant value for the constraint
   */
  public final Object getObjectValue()
  {
    return m_objectValue;
  }

  /**
   * Get the path of the constrained attribute.
   */
  public final DataAttributePath getAttributePath()
  {
    return m_attributePath;
  }

  /**
   * Get the max value for the type of the constrained attribute, selected by
   * its type id
   * 
   * @return the max value, or null for an unknown type id
   */
  protected Object _getMaxValue() throws DataSourceException
  {
    Object maxValue;
    // Several type ids share one maximum; for example, ids 1 and 10 both get DoubleType.MAX_VALUE.
    // An id not listed gives null, which callers must allow for.
    switch (m_attribute.getType().getTypeID())
    {
      case 0:
        maxValue = BooleanType.MAX_VALUE;
        break;
      case 1:
      case 10:
        maxValue = DoubleType.MAX_VALUE;
        break;
      case 2:
      case 7:
      case 8:
        maxValue = DateFormatType.MAX_VALUE;
        break;
      case 3:
        maxValue = FloatType.MAX_VALUE;
        break;
      case 4:
      case 5:
        maxValue = IntegerType.MAX_VALUE;
        break;
      case 6:
      case 9:
      case 257:
        maxValue = StringType.MAX_VALUE;
        break;
      case 11:
        maxValue = LongType.MAX_VALUE;
        break;
      default:
        maxValue = null;
        break;
    }
    return maxValue;
  }

  private void printValue(StringBuffer sb, Object value)
    throws DataSourceException
  {
    // A String value is first decoded through the attribute's type, so the printed form is the
    // typed value rather than its encoded text.
    if (value instanceof String)
      value = m_attribute.getType().decodeString((String)value);
    sb.append(Platform.toString(value));
  }

  @Override
  public final String toString()
  {
    // With this class's defaults the text reads: prefix, path, then ", min=", the min value, ",
    // minIncluded=true, max=", the max value, ", maxIncluded=true".
    StringBuffer sb = new StringBuffer(toStringPrefix());
    sb.append(Platform.toString(m_attributePath));
    // A metadata failure is appended to the text instead of thrown, so toString always returns.
    // Fields after the failing one are left out.
    try
    {
      sb.append(", min=");
      printValue(sb, getMinValue());
      sb.append(", minIncluded=");
      sb.append(isMinIncluded());
      sb.append(", max=");
      printValue(sb, getMaxValue());
      sb.append(", maxIncluded=");
      sb.append(isMaxIncluded());
    }
    catch (DataSourceException e)
    {
      sb.append(Platform.toString(e));
    }
    return sb.toString();
  }

  /**
   * Get a String to prefix to the value.
   */
  protected abstract String toStringPrefix();

  /**
   * Get the minimum value to test against is one is specified, else null.
   * 
   * @return the value, usuallay a BaseType or null
   */
  public Object getMinValue() throws DataSourceException
  {
    // There are no bounds by default. Subclasses that constrain a range override these four
    // methods.
    return null;
  }

  /**
   * Get the maximum value to test against is one is specified, else null.
   * 
   * @return the value, usuallay a BaseType or null
   */
  public Object getMaxValue() throws DataSourceException
  {
    return null;
  }

  /**
   * @return whetehr the min value is included in the range
   */
  public boolean isMinIncluded() throws DataSourceException
  {
    // Both ends count as included unless a subclass says otherwise.
    return true;
  }

  /**
   * @return whether the max value is included in the range
   */
  public boolean isMaxIncluded() throws DataSourceException
  {
    return true;
  }
}
