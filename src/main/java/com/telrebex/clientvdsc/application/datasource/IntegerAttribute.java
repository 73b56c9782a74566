/*
 * Binds an attribute of a data source object to IntegerType and gives typed access to its value in
 * a DataRow. createString and createValue convert between stored IInteger objects and text through
 * that type, passing null through as null. Every setter ends in the inherited setObject.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.IntegerType;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class IntegerAttribute
  extends DataSourceAttribute
{
  public IntegerAttribute(DataSourceObject object, String name, String sourceName)
    throws DataSourceException
  {
    super(object, name, IntegerType.getInstance(), sourceName);
  }
  
  protected String createString(Object value)
    throws DataSourceException
  {
    return value != null ? IntegerType.getInstance().encodeString(value) : null;
  }
  
  protected Object createValue(String text)
    throws DataSourceException
  {
    return text != null ? IntegerType.getInstance().decodeString(text) : null;
  }
  
  /**
   * Wraps the primitive with Platform.createInteger, so the row holds an IInteger, which is the
   * type getIntegerValue casts back to.
   */
  public void setInteger(int value, DataRow row)
    throws VScriptException, DataSourceException
  {
    IInteger integer = Platform.createInteger(value);
    setIntegerValue(integer, row);
  }
  
  /**
   * A stored value of any other type makes the cast throw ClassCastException.
   */
  public IInteger getIntegerValue(DataRow row)
    throws VScriptException, DataSourceException
  {
    return (IInteger)getObject(row);
  }
  
  public void setIntegerValue(IInteger value, DataRow row)
    throws VScriptException, DataSourceException
  {
    setObject(value, row);
  }
}
