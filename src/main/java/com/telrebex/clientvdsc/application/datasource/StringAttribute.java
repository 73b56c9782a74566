/*
 * Exposes a String-valued attribute of a data source object, typed as StringType. The stored value
 * is already text, so createString and createValue return their argument unchanged, null included.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.StringType;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class StringAttribute
  extends DataSourceAttribute
{
  public StringAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, StringType.getInstance(), sourceName);
  }
  
  protected String createString(Object value)
    throws DataSourceException
  {
    return value == null ? null : (String)value;
  }
  
  protected Object createValue(String text)
    throws DataSourceException
  {
    return text;
  }
  
  /**
   * Casts the row's object to String, so any other stored type throws ClassCastException.
   * setStringValue writes through the inherited setObject without any conversion.
   */
  public String getStringValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (String)getObject(row);
  }
  
  public void setStringValue(String value, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(value, row);
  }
}
