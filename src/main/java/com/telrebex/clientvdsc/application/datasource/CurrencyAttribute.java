package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.CurrencyType;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * CurrencyAttribute is used to get and set the value of a Currency attribute on
 * a DataObject or DataRow.
 * 
 * @see CurrencyType
 */
public class CurrencyAttribute extends DataSourceAttribute
{
  /**
   * Create a CurrencyAttribute with the given objectName and attributeName.
   * de: Alternativ kann statt des Objektnamens auch ein im jeweiligen
   * Kontext bekannter Name angegeben werden, um bestimmte z.B.
   * Tabellennamen vorzugeben oder von dort abweichen zu koennen. Falls der
   * Parameter 'name' nicht gesetzt ist (oder null ist), wird der Standard
   * Attributname verwendet.
   * 
   * @param object the DataObject containing this CurrencyAttribute
   * @param attributeName the DataAttributes name within the DataObject being
   *          referred to
   * @param name the full name of the attribute, or null to use the default
   * @throws DataSourceException if there is a problem retrieving information
   *           about the data attribute
   */
  public CurrencyAttribute(DataSourceObject object, String attributeName,
    String name) throws DataSourceException
  {
    // Registers with the object through the base constructor. CurrencyType decides how values are
    // encoded.
    super(object, attributeName, CurrencyType.getInstance(), name);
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
    // Null is not caught here. It goes to decodeString, so the result for a row with no stored
    // value depends on CurrencyType.
    return CurrencyType.getInstance().decodeString(value);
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
    return value != null ? CurrencyType.getInstance().encodeString(value) : null;
  }

  /**
   * Get the currency value of this attribute in the given DataRow.
   * 
   * @param row the DataRow from which the value is obtained
   * @return the value of this attribute in the specified DataRow
   * @throws VScriptException if the row is invalid
   * @throws DataSourceException if there is a problem retrieving the value
   */
  public IDouble getCurrencyValue(DataRow row) throws VScriptException,
    DataSourceException
  {
    // The cast assumes CurrencyType decodes to IDouble. Any other result raises
    // ClassCastException.
    return (IDouble)getObject(row);
  }

  /**
   * Set the currency value of this attribute in the given DataRow.
   * <p>
   * The row must be writable and the argument must be createable
   * </p>
   * 
   * @param value the value to set
   * @param row the DataRow to set the value into
   * @throws VScriptException if the row is invalid
   * @throws DataSourceException if there is a problem setting the value
   */
  public void setCurrencyValue(IDouble value, DataRow row)
    throws VScriptException, DataSourceException
  {
    // The value is encoded by createString before it is written, so null writes a null string.
    setObject(value, row);
  }
}
