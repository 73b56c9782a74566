package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

/**
 * DataSourceAttribute represents an attribute of a DataSourceObject (i.e. of a
 * DataSourceTable). DataSourceAttributes are usually created by the design time
 * tooling, from information obtained from the data repository and are
 * essentially an expressions, within the VDSC object space, of the
 * DataTable.DataColumn relationship.
 */
public abstract class DataSourceAttribute implements DataSourceAttributeCallBack,
  com.telrebex.common.toolkit.bl.Comparable
{
  /**
   * Starts as whatever initializeAttribute returns. When null, it is looked up by name on first
   * use. destroy clears it again.
   */
  private IndexedDataAttribute m_attribute;

  /**
   * The DataObject that owns this attribute.
   */
  private DataSourceObject m_object;

  /**
   * The full name of this attribute.
   */
  private String m_name;

  /**
   * The type of this attribute.
   */
  private DataType m_type;

  /**
   * If not null, invoked back to provide the value.
   */
  private DataSourceAttributeListener m_listener;

  /**
   * Use this as the constructor for the DataAttribute.
   * 
   * @param object the DataObject containing this DataAttribute. The
   *          DataAttribute is added to this object as a result of creation
   * @param attributeName the name of the attribute within the DataObject
   * @param type the type for this attribute
   * @param name the full name of the attribute. If this parameter is null then
   *          the object name and the attributeName, joined by a dot, are used
   * @throws DataSourceException if the data attribute cannot be initialized
   */
  protected DataSourceAttribute(DataSourceObject object, String attributeName,
    DataType type, String name) throws DataSourceException
  {
    // m_name is set before this is handed to addAttribute, so the name can be read there. m_type
    // is not yet set at that point.
    m_object = object;
    // With no name given, the default joins the object and attribute names. For example, object
    // "Contacts" with attribute "Email" gives "Contacts.Email".
    m_name = name != null ? name : m_object.getName() + "." + attributeName;
    m_object.addAttribute(this);
    m_type = type;
    // If this gives null, getIndexedAttribute resolves the attribute later by m_name.
    m_attribute = m_object.initializeAttribute(this);
  }

  /**
   * Get the index of this attribute within its DataObject's attribute
   * 
   * @return the AttributeIndex defined for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final int getAttributeIndex() throws DataSourceException
  {
    // Every metadata getter goes through getIndexedAttribute, so each one can trigger the lazy
    // lookup and its DataSourceException.
    return getIndexedAttribute().getAttributeIndex();
  }

  /**
   * Get this attribute's translated display name
   * 
   * @return the DisplayName defined for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final String getDisplayName() throws DataSourceException
  {
    return getIndexedAttribute().getDisplayName();
  }

  /**
   * Determine if this attribute is hidden from the user
   * 
   * @return the IsHidden property for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final boolean isHidden() throws DataSourceException
  {
    return getIndexedAttribute().isHidden();
  }

  /**
   * Get the DataObject that this attribute is a part of
   * 
   * @return the ObjectMetaData defined for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final DataObjectMetaData getObjectMetaData()
    throws DataSourceException
  {
    return getIndexedAttribute().getObjectMetaData();
  }

  /**
   * Get the name of this attribute.
   * 
   * @return the name of this attribute
   */
  public final String getName()
  {
    return m_name;
  }

  /**
   * Determine if the attribute is nullable
   * 
   * @return the IsNullable property for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final boolean isNullable() throws DataSourceException
  {
    return getIndexedAttribute().isNullable();
  }

  /**
   * Determine if the attribute is modifiable by the user
   * 
   * @return the IsModifiable property for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final boolean isModifiable() throws DataSourceException
  {
    return getIndexedAttribute().isModifiable();
  }

  /**
   * Get this attribute's Type
   * 
   * @return the DataType defined for this DataAttribute
   */
  public final DataType getType()
  {
    return m_type;
  }

  /**
   * Get this attribute's default value
   * 
   * @return the DefaultValue for this DataAttribute
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   */
  public final String getDefault() throws DataSourceException
  {
    return getIndexedAttribute().getDefault();
  }

  /**
   * Get the value of this property in the passed row.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if the row is null or belongs to another object
   */
  protected String _getValue(DataRow row) throws VScriptException,
    DataSourceException
  {
    // Rejects a null row, and a row whose metadata is not this attribute's own object metadata,
    // with VScriptException. The metadata is compared by identity, not equals.
    if (row == null || row.getObjectMetaData() != m_object.getObjectMetaData())
      throw new VScriptException(ClientVDSCErrorCodes.ERR_VSCRIPT_RUNTIME_ERROR, "Invalid row");
    return row.getString(getAttributeIndex());
  }

  /**
   * Set the value of this property in the passed row.
   * 
   * @param row the DataRow in which the appropriate value is to be set
   * @param value the value being set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if the row is null or belongs to another object
   */
  protected void _setValue(DataRow row, String value) throws VScriptException,
    DataSourceException
  {
    if (row == null || row.getObjectMetaData() != m_object.getObjectMetaData())
      throw new VScriptException(ClientVDSCErrorCodes.ERR_VSCRIPT_RUNTIME_ERROR, "Invalid row");
    row.updateString(getAttributeIndex(), value);
  }

  /**
   * Set the listener for this attribute. Callbacks are invoked when property
   * values are needed.
   * 
   * @param listener the DataSourceAttributeListener that will provide any
   *          required values. A value of null shall remove any existing
   *          listener
   */
  @Override
  public final void setListener(DataSourceAttributeListener listener)
  {
    m_listener = listener;
  }

  /**
   * Get the value of this property in the passed row.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the
   *           information between the data repository and the object space
   */
  @Override
  public final Object getObject(DataRow row) throws VScriptException,
    DataSourceException
  {
    // Reads the stored string and lets the subclass turn it into its Java type. A null string goes
    // to createValue unchanged.
    return createValue(getValue(row));
  }

  /**
   * Subclasses turn a stored string into their Java value. Handling null input is up to them.
   */
  protected abstract Object createValue(String value) throws DataSourceException;

  /**
   * Set the value of this property in the passed row.
   * 
   * @param row the DataRow in which the appropriate value is to be set
   * @param value the object being set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the
   *           information between the data repository and the object space
   */
  @Override
  public final void setObject(Object value, DataRow row)
    throws VScriptException, DataSourceException
  {
    // The subclass encodes first. The write then goes through _setValue and its row check.
    setValue(createString(value), row);
  }

  protected abstract String createString(Object value)
    throws DataSourceException;

  /**
   * Get the value of this property from the listener.
   * 
   * @param row the DataRow from which the appropriate value is derived
   * @return the requested value, or null if no listener is set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if there is a problem converting the
   *           information between the data repository and the object space
   */
  @Override
  public final String getCallbackValue(DataRow row) throws VScriptException,
    DataSourceException
  {
    // With no listener the result is null. Otherwise the subclass encodes the listener's object,
    // so a null from the listener becomes whatever createString gives for null.
    return m_listener != null ? createString(m_listener.getCallbackValue(this,
      row)) : null;
  }

  /**
   * Get the value of this property in the passed row.
   * 
   * @param row the DataRow from which the appropriate value is to be obtained
   * @return the requested value
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository, or if the row is null or belongs to
   *           another object
   */
  @Override
  public final String getValue(DataRow row) throws DataSourceException
  {
    // Reads by attribute index, which can trigger the lazy metadata lookup.
    try
    {
      return _getValue(row);
    }
    catch (VScriptException e)
    {
      throw new DataSourceException(e);
    }
  }

  /**
   * Set the value of this property in the passed row.
   * 
   * @param row the DataRow in which the appropriate value is to be set
   * @param value the value being set
   * @throws DataSourceException if there is a problem getting the information
   *           from the data repository
   * @throws VScriptException if the row is null or belongs to another object
   */
  @Override
  public final void setValue(String value, DataRow row)
    throws VScriptException, DataSourceException
  {
    _setValue(row, value);
  }

  /**
   * Get this attribute's DataSourceObject
   * 
   * @return the DataSourceObject
   */
  public final DataSourceObject getDataObject()
  {
    return m_object;
  }

  /**
   * Release the references held by this attribute.
   */
  void destroy()
  {
    // The name is kept, so getName and compareTo still work afterwards. Anything that needs the
    // object or its metadata then fails with NullPointerException.
    m_object = null;
    m_type = null;
    m_attribute = null;
    m_listener = null;
  }

  /**
   * Decode a string value based on this type
   * 
   * @param value the encoded string
   * @return the object
   * @throws DataSourceException if there is a problem getting the object meta
   *           data or decoding the value
   */
  public final Object decodeString(String value) throws DataSourceException
  {
    // Uses the type recorded in the metadata attribute, not m_type.
    return getIndexedAttribute().getType().decodeString(value);
  }

  /**
   * Encode an object value based on this type to a string
   * 
   * @param value the object
   * @return the encoded string
   * @throws DataSourceException if there is a problem getting the object meta
   *           data or encoding the value
   */
  public final String encodeString(Object value) throws DataSourceException
  {
    return getIndexedAttribute().getType().encodeString(value);
  }

  /**
   * Get the indexed data attribute for this attribute, looking it up by name
   * in the object meta data if not yet known
   * 
   * @return the indexed attribute
   * @throws DataSourceException if the object meta data cannot be obtained
   */
  @Override
  public IndexedDataAttribute getIndexedAttribute() throws DataSourceException
  {
    // Resolved by full name on first need and then cached. The lookup result is cast, so an
    // attribute that is not indexed raises ClassCastException.
    if (m_attribute == null)
      m_attribute = (IndexedDataAttribute)m_object.getObjectMetaData().
        getAttribute(m_name);
    return m_attribute;
  }

  // Implementation of Comparable
  /**
   * Compare this attribute's name with the name of another attribute or with
   * a name given as a String.
   */
  @Override
  public final int compareTo(Object obj)
  {
    // Orders by full name only, so two attributes with the same name compare as equal.
    if (obj instanceof DataSourceAttribute)
    {
      DataSourceAttribute other = (DataSourceAttribute)obj;
      return m_name.compareTo(other.m_name);
    }
    // Anything else is taken as a String name. Any other type raises ClassCastException, and null
    // raises NullPointerException from String.compareTo.
    return m_name.compareTo((String)obj);
  }
}
