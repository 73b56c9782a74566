/*
 * Binds an attribute of a data source object to TimeType, with its values held as IDate.
 * createString and createValue convert between IDate and text through TimeType, mapping null to
 * null. Both setters end in the inherited setObject.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.TimeType;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class TimeAttribute
  extends DataSourceAttribute
{
  public TimeAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, TimeType.getInstance(), sourceName);
  }
  
  protected String createString(Object value)
    throws DataSourceException
  {
    return value != null ? TimeType.getInstance().encodeString(value) : null;
  }
  
  protected Object createValue(String text)
    throws DataSourceException
  {
    return text != null ? TimeType.getInstance().decodeString(text) : null;
  }
  
  /**
   * A stored value that is not an IDate makes the cast throw ClassCastException.
   */
  public IDate getTimeValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (IDate)getObject(row);
  }
  
  public void setTimeValue(IDate date, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(date, row);
  }
  
  /**
   * Builds an IDate from the long through Platform.createDate, passing false as the second
   * argument. It then stores that date through setTimeValue, so the row holds the type
   * getTimeValue casts to.
   */
  public void setDate(long time, DataRow row)
    throws VScriptException, DataSourceException
  {
    IDate date = Platform.createDate(time, false);
    setTimeValue(date, row);
  }
}
