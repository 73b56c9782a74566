package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.BinaryType;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * BinaryAttribute is used to get and set the value of a Binary attribute on a
 * DataObject or DataRow.
 * 
 * @see com.telrebex.common.core.bl.vdsc.types.BinaryType
 */
public class BinaryAttribute extends DataSourceAttribute
{
  /**
   * Create a BinaryAttribute with the given objectName and attributeName.
   * de: Alternativ kann statt des Objektnamens auch ein im jeweiligen
   * Kontext bekannter Name angegeben werden, um bestimmte z.B.
   * Tabellennamen vorzugeben oder von dort abweichen zu koennen. Falls der
   * Parameter 'name' nicht gesetzt ist (oder null ist), wird der Standard
   * Attributname verwendet.
   * 
   * @param object the DataObject containing this BinaryAttribute
   * @param attributeName the DataAttributes name within the DataObject being
   *          referred to
   * @param name the full name of the attribute, or null to use the default
   * @throws DataSourceException if there is a problem retrieving information
   *           about the data attribute
   */
  public BinaryAttribute(DataSourceObject object, String attributeName,
    String name) throws DataSourceException
  {
    // The base constructor registers this attribute with its object and sets BinaryType as its
    // type, so construction alone adds it to the object.
    super(object, attributeName, BinaryType.getInstance(), name);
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
    // A null string maps to null without reaching BinaryType, so a row with no stored value reads
    // back as null.
    return value != null ? BinaryType.getInstance().decodeString(value) : null;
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
    return value != null ? BinaryType.getInstance().encodeString(value) : null;
  }

  /**
   * Get the binary value of this attribute in the given DataRow.
   * 
   * @param row the DataRow from which the value is obtained
   * @return the value of this attribute in the specified DataRow, or null if
   *         the DataRow has not had any value set
   * @throws VScriptException if there is a problem retrieving the value
   * @throws DataSourceException if one of the arguments are invalid
   */
  public Object getBinaryValue(DataRow row) throws VScriptException,
    DataSourceException
  {
    // The result is whatever BinaryType decodes, typed only as Object, so callers must cast it
    // themselves.
    return getObject(row);
  }

  /**
   * Set the binary value of this attribute in the given DataRow.
   * <p>
   * The row must be writable and the argument must be createable
   * </p>
   * 
   * @param value the value to set
   * @param row the DataRow to set the value into
   * @throws VScriptException if there is a problem setting the value
   * @throws DataSourceException if one of the arguments are invalid
   */
  public void setBinaryValue(Object value, DataRow row) throws VScriptException,
    DataSourceException
  {
    // The value goes through createString first, so it must be something BinaryType can encode;
    // null writes a null string.
    setObject(value, row);
  }
}
