/*
 * Holds browser content as one of three kinds (a URL, inline HTML or a file), records the kind in
 * an integer type code and mirrors the latest content in a shared value field. Each typed setter
 * switches the code, stores the string in both its own field and the value, and fires a VALUE
 * change event. The generic setValue keeps the current code and routes the value into the field
 * that matches it.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.BrowserDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;

public final class BrowserComponent extends Component implements BrowserDataModel
  {
  public static final String SCHEMA_HTTP = "http://";
  public static final String SCHEMA_HTTPS = "https://";

  private String m_file;
  private String m_html;
  private String m_url;
  private String m_value;

  // 1 = URL, 2 = HTML, 3 = file
  private int m_type = 1;

  public BrowserComponent(UIApplication application, String name)
    {
    super(application, name);
    }

  public int getContentType()
    {
    return m_type;
    }

  /**
   * Changes only the code: no stored string moves and no event fires, so this decides which field
   * a later setValue fills.
   */
  public void setContentType(int type)
    {
    m_type = type;
    }

  public String getValue()
    {
    return m_value;
    }

  public String getUrl()
    {
    return m_url;
    }

  public void setUrl(String url)
    {
    m_type = 1;
    m_url = m_value = url;
    fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

  public String getHtml()
    {
    return m_html;
    }

  public void setHtml(String html)
    {
    m_type = 2;
    m_html = m_value = html;
    fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

  public String getFile()
    {
    return m_file;
    }

  public void setFile(String file)
    {
    m_type = 3;
    m_file = m_value = file;
    fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

  /**
   * A code outside 1 to 3 still stores the value here, but no typed field is updated and no VALUE
   * event fires.
   */
  public void setValue(String value)
    {
    super.setValue(value);
    m_value = value;

    switch(m_type)
      {
      case 1:
        m_url = value;
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
        break;
      case 2:
        m_html = value;
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
        break;
      case 3:
        m_file = value;
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
        break;
      }
    }
  }
