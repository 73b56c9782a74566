/*
 * Keeps a date and shows it as text. The row value string is decoded into an IDate through the
 * DataType, and the display text is built from that date with the IFormat chosen by the style. The
 * text is cached until the date or style changes, and each such change clears the cache and fires
 * a VALUE model change event.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DateDataModel;
import com.telrebex.common.core.bl.vdsc.types.DateType;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public class DateFormatComponent extends Component implements HasText, DateDataModel
{
  private static DateComponentStyles s_styles = new DateComponentStyles();
  private DataType m_type;
  private IFormat  m_format;
  private int      m_style;
  private String   m_text;
  private boolean  m_isTextValid;
  private IDate    m_date;

  /**
   * Drops the cached text so the next getText rebuilds it, and tells listeners the value changed;
   * it is called after every date or style change.
   */
  private void resetText()
  {
    m_text = null;
    m_isTextValid = false;
    fireModelChangeEvent(DataModelChangeEvent.VALUE);
  }

  /**
   * Uses the date type for string conversion and the full-date style for display.
   */
  public DateFormatComponent(UIApplication app, String strName)
  {
    this(app, strName, DateType.getInstance());
    setStyle(DateComponentStyles.DATE_FULL);
  }

  protected DateFormatComponent(UIApplication app, String strName, DataType type)
  {
    super(app, strName);
    m_type = type;
  }

  public final void setStyle(int nStyle)
  {
    if (m_style != nStyle)
    {
      m_style = nStyle;

      // The format is rebuilt only when the style really changes, so the cached text is cleared
      // right after.
      m_format = DateComponentStyles.createDateTimeFormat(nStyle);

      resetText();

      if (hasRow())
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }
  }

  public final int getStyle()
  {
    return m_style;
  }

  /**
   * Encodes the current date back to the type's string form. On a conversion error the error is
   * logged only if ERROR output is enabled, and null is returned.
   */
  public final String getValue()
  {
    String result = null;

    try
    {
      result = m_type.encodeString(m_date);
    }
    catch (DataSourceException e)
    {
      if (getLog().isPrintable(LogConstants.ERROR))
      {
        getLog().println(LogConstants.ERROR,
                       "error converting date " + Platform.toString(m_date) +
                       " to <" + m_type.getName() + "> string", e);
      }
    }

    return result;
  }

  public final void setValue(IDate date)
  {
    m_date = date;
    resetText();
  }

  /**
   * Empty input clears the date. A string that fails to decode is logged and also clears the date,
   * so no earlier date survives a bad value.
   */
  public final void setValue(String str)
  {
    super.setValue(str);

    try
    {
      if (!isEmpty(str))
        m_date = (IDate)m_type.decodeString(str);
      else
        m_date = null;
    }
    catch (DataSourceException e)
    {
      getLog().println(LogConstants.ERROR,
                       "error converting <" + m_type.getName() + "> string: " + str, e);
      m_date = null;
    }

    resetText();
  }

  /**
   * Formats lazily: the first call after a reset builds the text and later calls return the cache;
   * a null date yields an empty string.
   */
  public final String getText()
  {
    if (!m_isTextValid)
    {
      m_isTextValid = true;
      m_text = (m_date == null) ? "" : m_format.format(m_date);
    }

    return m_text;
  }

  public final IDate getDate()
  {
    return m_date;
  }

  public final void setDate(IDate date)
  {
    m_date = date;
    resetText();
  }
}
