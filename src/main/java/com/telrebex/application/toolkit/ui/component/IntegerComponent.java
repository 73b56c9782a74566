/*
 * Holds an int for a data model. The row value string is decoded through the integer DataType into
 * an int, and getValue encodes it back. setInt fires a VALUE model change event only when the
 * number actually changes.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.IntegerDataModel;
import com.telrebex.common.core.bl.vdsc.types.IntegerType;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public class IntegerComponent extends Component implements IntegerDataModel
{
  private int             m_value;
  private DataType        m_intType;
  private String          m_label;

  /**
   * The name given is also kept as the label, which setLabel can later replace.
   */
  public IntegerComponent(UIApplication app, String label)
  {
    super(app, label);
    m_intType = IntegerType.getInstance();
    m_label = label;
  }

  /**
   * Empty input, a null decode result and an unparsable string all end as 0. The finally block
   * runs setInt even after a conversion error, so a bad string resets the value to 0 instead of
   * leaving the old one.
   */
  public void setValue(String str)
  {
    super.setValue(str);

    int nValue = 0;
    try
    {
      if (!isEmpty(str))
      {
        IInteger value = (IInteger)m_intType.decodeString(str);

        if (value != null)
          nValue = value.intValue();
      }
    }
    catch (DataSourceException e)
    {
      getLog().println(LogConstants.ERROR,
                       "error converting float string: " + str, e);
    }
    finally
    {
      setInt(nValue);
    }
  }

  public String getLabel()
  {
    return m_label;
  }

  public void setLabel(String label)
  {
    m_label = label;
  }

  /**
   * Returns an empty string if encoding fails, after logging the error.
   */
  public String getValue()
  {
    try
    {
      return m_intType.encodeString(Platform.createInteger(m_value));
    }
    catch (DataSourceException e)
    {
      getLog().println(LogConstants.ERROR,
                       "Error converting float to string: " + m_value, e);
    }

    return "";
  }

  public int getInt()
  {
    return m_value;
  }

  /**
   * Comparing first avoids an event when, for example, 0 is set while the value is already 0.
   */
  public void setInt(int value)
  {
    if (m_value != value)
    {
      m_value = value;
      fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }
  }
}
