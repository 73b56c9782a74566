package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.DataChangeEventHandler;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Base of every field model: a string value, optionally bound to an attribute of a data row.
 * <p>
 * The value is read from the first attribute of the bound row (setValueFromRow) and written back
 * to it (updateRow). A component that is not nullable is invalid while its value is empty. Colors
 * and fonts come in a valid and an invalid variant: the boolean of the two-argument accessors says
 * which, and the one-argument setters set the valid one. Each setter fires its change event.
 * <p>
 * setRow subscribes to the changes of the row's connection: a modification of the row re-reads the
 * value, a deletion unbinds the row. setRowSilentAndUpdateValue only points the component at a row
 * and reads the value, as done when one component serves many rows.
 */
public abstract class Component extends GenericDataModel implements ValueDataModel
{
  /**
   * The raw value last given to setValue.
   */
  private String m_value;

  private boolean m_editable = true;

  private boolean m_nullable = true;

  /**
   * Names of the attributes the component is bound to; the first one holds the value.
   */
  private List m_attributes = new List();

  private DataRow m_row;

  /**
   * Key of m_row, kept to match delete and modify events.
   */
  private String m_keyString;

  private ApplicationColor m_foreColor;
  private ApplicationColor m_invalidForeColor;
  private ApplicationColor m_backColor;
  private ApplicationColor m_invalidBackColor;
  private ApplicationColor m_focusedForeColor;
  private ApplicationColor m_focusedInvalidForeColor;
  private ApplicationColor m_focusedBackColor;
  private ApplicationColor m_focusedInvalidBackColor;
  private ApplicationFont m_font;
  private ApplicationFont m_invalidFont;

  public Component(UIApplication app, String name)
  {
    super(app, name);
  }

  // ------------------------------------------------------------------ value

  public String getValue()
  {
    return m_value;
  }

  /**
   * Stores the raw value and checks it against the nullability. Subclasses call this first, then
   * parse the value and fire their change event.
   */
  public void setValue(String value)
  {
    m_value = value;
    checkIfEmpty(isEmpty(value));
  }

  protected static boolean isEmpty(String s)
  {
    return s == null || s.length() == 0;
  }

  /**
   * An empty value makes a component that is not nullable invalid.
   */
  protected void checkIfEmpty(boolean empty)
  {
    setValid(!empty || isNullable());
  }

  public boolean isEditable()
  {
    return m_editable;
  }

  public void setEditable(boolean editable)
  {
    if (m_editable != editable)
    {
      m_editable = editable;
      fireModelChangeEvent(DataModelChangeEvent.EDITABLE);
    }
  }

  public boolean isNullable()
  {
    return m_nullable;
  }

  public void setNullable(boolean nullable)
  {
    m_nullable = nullable;
  }

  public String getClientString(String key)
  {
    return getApplication().getClientString(key);
  }

  /**
   * Replaces whatever name the component had.
   */
  public void setComponentName(String name)
  {
    m_name = name;
  }

  // ------------------------------------------------------------------ attributes

  /**
   * Binds the component to the attribute and takes over its nullability.
   */
  public void addField(DataSourceAttribute attribute)
  {
    addAttribute(attribute.getName());
    try
    {
      setNullable(attribute.isNullable());
    }
    catch (DataSourceException e)
    {
      getLog().println(LogConstants.ERROR, "Cannot read nullability of " + attribute.getName(), e);
    }
  }

  public void addAttribute(String attributeName)
  {
    m_attributes.add(attributeName);
  }

  public boolean hasAttributes()
  {
    return m_attributes.size() > 0;
  }

  public List getAttributes()
  {
    return m_attributes;
  }

  /**
   * The name of the attribute at index, or null when there is no such attribute.
   */
  public String getAttribute(int index)
  {
    return (index >= 0 && index < m_attributes.size()) ? m_attributes.getItem(index) : null;
  }

  // ------------------------------------------------------------------ row binding

  public DataRow getRow()
  {
    return m_row;
  }

  public boolean hasRow()
  {
    return m_row != null;
  }

  /**
   * Binds the row, subscribes to its changes and reads the value from it. The same or an equal row
   * changes nothing.
   */
  public void setRow(DataRow row)
  {
    if (m_row != row && (m_row == null || row == null || !m_row.equals(row)))
    {
      if (m_row != null)
      {
        // Must run before m_row is replaced: the connection is found through m_row.
        unsubscribeFromDataChanges();
      }
      m_row = row;
      m_keyString = null;
      if (m_row != null)
      {
        subscribeToDataChanges();
        try
        {
          m_keyString = m_row.getKeyString();
        }
        catch (DataSourceException e)
        {
          getLog().println(LogConstants.ERROR, "Row has no key string:" + e.getMessage(), e);
        }
      }
      setValueFromRow();
      fireDataRowChange();
    }
  }

  /**
   * Points the component at the row without subscribing or firing a row change, then reads the
   * value from it.
   */
  public void setRowSilentAndUpdateValue(DataRow row)
  {
    m_row = row;
    m_keyString = null;
    if (m_row != null)
    {
      try
      {
        m_keyString = m_row.getKeyString();
      }
      catch (DataSourceException e)
      {
        getLog().println(LogConstants.ERROR, "Row has no key string:" + e.getMessage(), e);
      }
    }
    setValueFromRow();
  }

  /**
   * Sets the value from the first attribute of the bound row (null without a row). A component
   * without attributes keeps its value.
   */
  public void setValueFromRow()
  {
    if (!hasAttributes())
      return;
    String value = null;
    if (m_row != null)
    {
      try
      {
        value = m_row.getString(getAttribute(0));
      }
      catch (DataSourceException e)
      {
        getLog().println(LogConstants.ERROR, "Error reading " + getAttribute(0) + " for " + getName(), e);
      }
    }
    setValue(value);
  }

  /**
   * Writes the value back to the first attribute of the bound row; a null value writes null.
   */
  public void updateRow()
  {
    if (m_row == null || !hasAttributes())
      return;
    String attribute = getAttribute(0);
    try
    {
      String value = getValue();
      if (value == null)
        m_row.updateNull(attribute);
      else
        m_row.updateString(attribute, value);
    }
    catch (DataSourceException e)
    {
      getLog().println(LogConstants.ERROR, "Error updating " + attribute + " for " + getName(), e);
    }
  }

  protected void subscribeToDataChanges()
  {
    // Only a VDSCRow has a connection to listen on.
    if (m_row instanceof VDSCRow)
    {
      VDSCConnection con = ((VDSCRow)m_row).getConnection();
      if (con != null)
        con.addDataSourceListener(this);
    }
  }

  protected void unsubscribeFromDataChanges()
  {
    if (m_row instanceof VDSCRow)
    {
      VDSCConnection con = ((VDSCRow)m_row).getConnection();
      if (con != null)
        con.removeDataSourceListener(this);
    }
  }

  public void dataChanged(DataSource source, DataSourceEvent evt)
  {
    // Handled later on the UI thread, not inside the connection's callback.
    getApplication().getUI().invokeLater(new DataChangeEventHandler(this, evt));
  }

  /**
   * A modification of the bound row re-reads the value; its deletion unbinds it. Events are
   * matched by object name and key string.
   */
  public void handleDataChangeEvent(DataSourceEvent evt)
  {
    if (m_row != null && evt instanceof DataRowEvent)
    {
      DataRowEvent rowEvt = (DataRowEvent)evt;
      DataSourceEventType type = rowEvt.getType();
      try
      {
        if ((type == DataSourceEventType.ROW_DELETED || type == DataSourceEventType.ROW_MODIFIED)
            && m_row.getObjectMetaData().getName().equals(rowEvt.getObjectMetaData().getName())
            && m_keyString != null && m_keyString.equals(rowEvt.getKeyString()))
        {
          if (type == DataSourceEventType.ROW_DELETED)
            setRow((DataRow)null);
          else
            setValueFromRow();
        }
      }
      catch (DataSourceException e)
      {
        getLog().println(LogConstants.ERROR, "Error matching event and model row metadata/key string", e);
      }
    }
  }

  // ------------------------------------------------------------------ colors and fonts

  public void setForeColor(ApplicationColor color, boolean valid)
  {
    if (valid)
      m_foreColor = color;
    else
      m_invalidForeColor = color;
    fireModelChangeEvent(valid ? DataModelChangeEvent.FORE_COLOR : DataModelChangeEvent.INVALID_FORE_COLOR);
  }

  public ApplicationColor getForeColor(boolean valid)
  {
    return valid ? m_foreColor : m_invalidForeColor;
  }

  public void setBackColor(ApplicationColor color, boolean valid)
  {
    if (valid)
      m_backColor = color;
    else
      m_invalidBackColor = color;
    fireModelChangeEvent(valid ? DataModelChangeEvent.BACK_COLOR : DataModelChangeEvent.INVALID_BACK_COLOR);
  }

  public ApplicationColor getBackColor(boolean valid)
  {
    return valid ? m_backColor : m_invalidBackColor;
  }

  public void setFocusedForeColor(ApplicationColor color, boolean valid)
  {
    if (valid)
      m_focusedForeColor = color;
    else
      m_focusedInvalidForeColor = color;
    fireModelChangeEvent(valid ? DataModelChangeEvent.FOCUSED_FORE_COLOR
        : DataModelChangeEvent.FOCUSED_INVALID_FORE_COLOR);
  }

  public ApplicationColor getFocusedForeColor(boolean valid)
  {
    return valid ? m_focusedForeColor : m_focusedInvalidForeColor;
  }

  public void setFocusedBackColor(ApplicationColor color, boolean valid)
  {
    if (valid)
      m_focusedBackColor = color;
    else
      m_focusedInvalidBackColor = color;
    fireModelChangeEvent(valid ? DataModelChangeEvent.FOCUSED_BACK_COLOR
        : DataModelChangeEvent.FOCUSED_INVALID_BACK_COLOR);
  }

  public ApplicationColor getFocusedBackColor(boolean valid)
  {
    return valid ? m_focusedBackColor : m_focusedInvalidBackColor;
  }

  public void setFont(ApplicationFont font, boolean valid)
  {
    if (valid)
      m_font = font;
    else
      m_invalidFont = font;
    fireModelChangeEvent(valid ? DataModelChangeEvent.FONT : DataModelChangeEvent.INVALID_FONT);
  }

  public ApplicationFont getFont(boolean valid)
  {
    return valid ? m_font : m_invalidFont;
  }

  public void setForeColor(ApplicationColor color)
  {
    setForeColor(color, true);
  }

  public ApplicationColor getForeColor()
  {
    return getForeColor(isValid());
  }

  public void setBackColor(ApplicationColor color)
  {
    setBackColor(color, true);
  }

  public ApplicationColor getBackColor()
  {
    return getBackColor(isValid());
  }

  public void setFocusedForeColor(ApplicationColor color)
  {
    setFocusedForeColor(color, true);
  }

  public ApplicationColor getFocusedForeColor()
  {
    return getFocusedForeColor(isValid());
  }

  public void setFocusedBackColor(ApplicationColor color)
  {
    setFocusedBackColor(color, true);
  }

  public ApplicationColor getFocusedBackColor()
  {
    return getFocusedBackColor(isValid());
  }

  public void setFont(ApplicationFont font)
  {
    setFont(font, true);
  }

  public ApplicationFont getFont()
  {
    return getFont(isValid());
  }
}
