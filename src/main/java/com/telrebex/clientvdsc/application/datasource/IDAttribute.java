/*
 * Exposes an identifier attribute of a data source object, typed as IDType. Its stored value and
 * its text form are the same String, so createString and createValue pass values through
 * unchanged, null included.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.IDType;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class IDAttribute
  extends DataSourceAttribute
{
  public IDAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, IDType.getInstance(), sourceName);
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
   * Casts whatever getObject returns to String, so a non-String value stored in the row fails with
   * ClassCastException.
   */
  public String getIDValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (String)getObject(row);
  }
  
  public void setIDValue(String id, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(id, row);
  }
}
