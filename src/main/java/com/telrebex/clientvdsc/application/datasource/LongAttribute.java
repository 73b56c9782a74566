/*
 * Binds an attribute of a data source object to LongType and gives typed access to its value in a
 * DataRow. createString and createValue convert between stored ILong objects and text through that
 * type, passing null through as null. Every setter ends in the inherited setObject.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.LongType;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class LongAttribute
  extends DataSourceAttribute
{
  public LongAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, LongType.getInstance(), sourceName);
  }
  
  protected String createString(Object value)
    throws DataSourceException
  {
    return value != null ? LongType.getInstance().encodeString(value) : null;
  }
  
  protected Object createValue(String text)
    throws DataSourceException
  {
    return text != null ? LongType.getInstance().decodeString(text) : null;
  }
  
  /**
   * Wraps the primitive with Platform.createLong, so the row holds an ILong, which is the type
   * getLongValue casts back to.
   */
  public void setLong(long value, DataRow row)
    throws VScriptException, DataSourceException
  {
    ILong longValue = Platform.createLong(value);
    setLongValue(longValue, row);
  }
  
  /**
   * A stored value of any other type makes the cast throw ClassCastException.
   */
  public ILong getLongValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (ILong)getObject(row);
  }
  
  public void setLongValue(ILong value, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(value, row);
  }
}
