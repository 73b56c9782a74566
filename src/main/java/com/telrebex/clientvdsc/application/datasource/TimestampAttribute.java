/*
 * Binds an attribute of a data source object to TimestampType, with its values held as IDate.
 * createString and createValue convert between IDate and text through TimestampType, mapping null
 * to null. Both setters end in the inherited setObject.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.TimestampType;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class TimestampAttribute
  extends DataSourceAttribute
{
  public TimestampAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, TimestampType.getInstance(), sourceName);
  }
  
  protected String createString(Object value)
    throws DataSourceException
  {
    return value != null ? TimestampType.getInstance().encodeString(value) : null;
  }
  
  protected Object createValue(String text)
    throws DataSourceException
  {
    return text != null ? TimestampType.getInstance().decodeString(text) : null;
  }
  
  /**
   * A stored value that is not an IDate makes the cast throw ClassCastException.
   */
  public IDate getTimestampValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (IDate)getObject(row);
  }
  
  public void setTimestampValue(IDate date, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(date, row);
  }
  
  /**
   * Builds an IDate from the long through Platform.createDate, passing false as the second
   * argument. It then stores that date through setTimestampValue, so the row holds the type
   * getTimestampValue casts to.
   */
  public void setDate(long time, DataRow row)
    throws VScriptException, DataSourceException
  {
    IDate date = Platform.createDate(time, false);
    setTimestampValue(date, row);
  }
}
