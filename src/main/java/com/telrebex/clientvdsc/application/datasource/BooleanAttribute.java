package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.BooleanType;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * BooleanAttribute is used to get and set the value of a Boolean attribute on a
 * DataObject or DataRow.
 * 
 * @see com.telrebex.common.core.bl.vdsc.types.BooleanType
 */
public class BooleanAttribute extends DataSourceAttribute
{
  /**
   * Create a BooleanAttribute with the given objectName and attributeName.
   * de: Alternativ kann statt des Objektnamens auch ein im jeweiligen
   * Kontext bekannter Name angegeben werden, um bestimmte z.B.
   * Tabellennamen vorzugeben oder von dort abweichen zu koennen. Falls der
   * Parameter 'name' nicht gesetzt ist (oder null ist), wird der Standard
   * Attributname verwendet.
   * 
   * @param object the DataObject containing this BooleanAttribute
   * @param attributeName the name of the attribute being referred to in the
   *          DataObject
   * @param name the full name of the attribute, or null to use the default
   */
  public BooleanAttribute(DataSourceObject object, String attributeName,
    String name) throws DataSourceException
  {
    // Registers with the object through the base constructor, with BooleanType as the type.
    super(object, attributeName, BooleanType.getInstance(), name);
  }

  /**
   * Create the Java value for this type and string representation.
   * 
   * @param value the string value to parse.
   * @return the new java object
   * @throws DataSourceException if the object cannot be created.
   */
  @Override
  protected Object createValue(String value) throws DataSourceException
  {
    // Unlike createString, null is not caught here. It is handed to decodeString, so what a row
    // with no stored value reads back as depends on BooleanType.
    return BooleanType.getInstance().decodeString(value);
  }

  /**
   * Create the string value for this type and Java value.
   * 
   * @param value the Java value for this type.
   * @return the new string object
   * @throws DataSourceException if the object cannot be created.
   */
  @Override
  protected String createString(Object value) throws DataSourceException
  {
    // Null is written as a null string rather than being encoded.
    return value != null ? BooleanType.getInstance().encodeString(value) : null;
  }

  /**
   * Get the boolean value of this attribute in the given DataRow.
   * 
   * @param row the DataRow from which to obtain the value
   * @return the value of this attribute in the specified DataRow
   * @throws VScriptException if there is a problem retrieving the value
   * @throws DataSourceException if the row is invalid
   */
  public IBoolean getBooleanValue(DataRow row) throws VScriptException,
    DataSourceException
  {
    // The cast assumes BooleanType decodes to IBoolean. Any other result raises ClassCastException
    // here.
    return (IBoolean)getObject(row);
  }

  /**
   * Set the boolean value of this attribute in the given DataRow. The row must
   * be writable and the argument must be createable
   * 
   * @param value the value to set
   * @param row the DataRow to set the value into
   * @throws VScriptException if there is a problem setting the value
   * @throws DataSourceException if the row is invalid
   */
  public void setBooleanValue(IBoolean value, DataRow row)
    throws VScriptException, DataSourceException
  {
    // Goes through createString, so null writes a null string.
    setObject(value, row);
  }
}
