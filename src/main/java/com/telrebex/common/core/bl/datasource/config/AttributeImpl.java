/*
 * Describes one attribute of a configured data object: its name, display name, flags, default
 * value, a type code parsed from the config and its owning ObjectInfo. Every getter reads through
 * m_attribute, which points to this instance when it is built from config. An instance made with
 * the copy constructor therefore answers with another attribute's data while keeping its own
 * cached index. getType turns the stored code into a VDSC type singleton, and getComparator builds
 * on it; getAttributeIndex asks the owner's metadata. write and read persist the fields through a
 * Store in one fixed order.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.datasource.IndexedDataObjectMetaData;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.core.bl.vdsc.types.AbstractVDSCType;
import com.telrebex.common.core.bl.vdsc.types.BinaryType;
import com.telrebex.common.core.bl.vdsc.types.BooleanType;
import com.telrebex.common.core.bl.vdsc.types.CurrencyType;
import com.telrebex.common.core.bl.vdsc.types.DateType;
import com.telrebex.common.core.bl.vdsc.types.DoubleType;
import com.telrebex.common.core.bl.vdsc.types.FloatType;
import com.telrebex.common.core.bl.vdsc.types.IDType;
import com.telrebex.common.core.bl.vdsc.types.IntegerType;
import com.telrebex.common.core.bl.vdsc.types.LongType;
import com.telrebex.common.core.bl.vdsc.types.StringType;
import com.telrebex.common.core.bl.vdsc.types.TimeType;
import com.telrebex.common.core.bl.vdsc.types.TimestampType;
import com.telrebex.common.core.bl.vdsc.types.UTCTimestampType;
import com.telrebex.common.core.bl.vscript.vdsc.types.VScriptResourceType;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.Platform;

public class AttributeImpl extends ConfigTags implements Storable, IndexedDataAttribute, com.telrebex.common.toolkit.bl.Comparable, Persistable {

    /**
     * Type code set from the TYPE element. It stays -1 when no known type tag is present, and
     * getType then returns null.
     */
    private int m_type;
    /**
     * Cached position from getAttributeIndex; -1 means it has not been looked up yet.
     */
    private int m_attributeIndex;
    /**
     * Attribute whose data all getters read. It is this for config-built instances and the wrapped
     * attribute for the copy constructor. After the no-arg constructor it is null until read sets
     * it.
     */
    AttributeImpl m_attribute;
    private ObjectInfo m_objectInfo;
    /**
     * Selects the UTC timestamp type for type code 8.
     */
    private boolean m_isUTC;
    private String m_name;
    private String m_displayName;
    private boolean m_isHidden;
    private boolean m_isNullable;
    private boolean m_isModifiable;
    private boolean m_isSyncable;
    private String m_default;

    /**
     * Used when read will fill every field from a Store.
     */
    AttributeImpl() {
        m_attributeIndex = -1;
        m_type = -1;
    }

    /**
     * Every getter delegates to attrInfo, and this instance's own data fields stay unset.
     */
    AttributeImpl(AttributeImpl attrInfo) {
        m_attributeIndex = -1;
        m_type = -1;
        m_attribute = attrInfo;
    }

    /**
     * NAME is required, while DISPLAY_NAME and DEFAULT may be absent. Each flag is true exactly
     * when its child element is present.
     */
    public AttributeImpl(ObjectInfo objectInfo, ConfigElement element, boolean isUTC)
        throws ConfigException {
        m_attributeIndex = -1;
        m_type = -1;
        m_attribute = this;
        m_objectInfo = objectInfo;
        m_isUTC = isUTC;
        m_name = element.getRequiredValue("NAME");
        m_displayName = element.getValue("DISPLAY_NAME");
        m_isHidden = element.hasElement("HIDDEN");
        m_isNullable = element.hasElement("NULLABLE");
        m_isModifiable = element.hasElement("MODIFIABLE");
        m_isSyncable = element.hasElement("SYNCABLE");
        m_default = element.getValue("DEFAULT");
        // The tags are tested in this order and the first match wins. A TYPE with none of them
        // leaves m_type at -1. The codes set here must match the cases in getType.
        ConfigElement typeElement = element.getRequiredElement("TYPE");
        if (typeElement.hasElement("BINARY_TYPE"))
            m_type = 9;
        else
        if (typeElement.hasElement("BOOLEAN_TYPE"))
            m_type = 0;
        else
        if (typeElement.hasElement("CURRENCY_TYPE"))
            m_type = 1;
        else
        if (typeElement.hasElement("DATE_TYPE"))
            m_type = 2;
        else
        if (typeElement.hasElement("DOUBLE_TYPE"))
            m_type = 10;
        else
        if (typeElement.hasElement("FLOAT_TYPE"))
            m_type = 3;
        else
        if (typeElement.hasElement("ID_TYPE"))
            m_type = 4;
        else
        if (typeElement.hasElement("INTEGER_TYPE"))
            m_type = 5;
        else
        if (typeElement.hasElement("LONG_TYPE"))
            m_type = 11;
        else
        if (typeElement.hasElement("STRING_TYPE"))
            m_type = 6;
        else
        if (typeElement.hasElement("TIME_TYPE"))
            m_type = 7;
        else
        if (typeElement.hasElement("TIMESTAMP_TYPE"))
            m_type = 8;
        else
        if (typeElement.hasElement("VSCRIPT_RESOURCE_TYPE"))
            m_type = 257;
    }

    /**
     * Returns the owner of the attribute m_attribute points to, not necessarily this instance's
     * own m_objectInfo.
     */
    public DataObjectMetaData getObjectMetaData()
        throws DataSourceException {
        return m_attribute.m_objectInfo;
    }

    public String getName() {
        return m_attribute.m_name;
    }

    public String getDisplayName() {
        return m_attribute.m_displayName;
    }

    public final boolean isHidden() {
        return m_attribute.m_isHidden;
    }

    public final boolean isNullable() {
        return m_attribute.m_isNullable;
    }

    public boolean isModifiable() {
        return m_attribute.m_isModifiable;
    }

    private boolean isSyncable() {
        return m_attribute.m_isSyncable;
    }

    public final String getDefault() {
        return m_attribute.m_default;
    }

    /**
     * Base attributes report false; compareTo and print use this value.
     */
    boolean isVScriptAttribute() {
        return false;
    }

    /**
     * Maps m_attribute's code to a singleton: STRING_TYPE gives code 6 and StringType. Code 8
     * picks the UTC variant when the config had UTC. Any code without a case, including -1, gives
     * null.
     */
    public final DataType getType() {
        Object dataType = null;
        switch(m_attribute.m_type) {
        case 0:
            dataType = BooleanType.getInstance();
            break;

        case 1:
            dataType = CurrencyType.getInstance();
            break;

        case 2:
            dataType = DateType.getInstance();
            break;

        case 3:
            dataType = FloatType.getInstance();
            break;

        case 4:
            dataType = IDType.getInstance();
            break;

        case 5:
            dataType = IntegerType.getInstance();
            break;

        case 6:
            dataType = StringType.getInstance();
            break;

        case 7:
            dataType = TimeType.getInstance();
            break;

        case 8:
            dataType = m_attribute.m_isUTC ? UTCTimestampType.getInstance() : TimestampType.getInstance();
            break;

        case 9:
            dataType = BinaryType.getInstance();
            break;

        case 10:
            dataType = DoubleType.getInstance();
            break;

        case 11:
            dataType = LongType.getInstance();
            break;

        case 257: 
            dataType = VScriptResourceType.getInstance();
            break;
        }
        return ((VDSCType) (dataType));
    }

    /**
     * Orders plain attributes before LinkedAttributeImpl ones. Within each group, non-VScript
     * attributes come before VScript ones, and ties are then ordered by name. For a plain "zip"
     * against a linked "age" the result is -1 before the names are compared. Any argument that is
     * not an AttributeImpl is cast to a String name, so attributes can be compared against a name
     * being looked up.
     */
    public final int compareTo(Object object) {
        int result = 0;
        if (object instanceof AttributeImpl) {
            AttributeImpl other = (AttributeImpl) object;
            boolean isLinked = this instanceof LinkedAttributeImpl;
            boolean otherIsLinked = other instanceof LinkedAttributeImpl;
            if (!isLinked && otherIsLinked)
                result = -1;
            else
            if (isLinked && !otherIsLinked)
                result = 1;
            else
            {
                // The two linked flags are reused here to hold the VScript check.
                isLinked = isVScriptAttribute();
                otherIsLinked = other.isVScriptAttribute();
                if (!isLinked && otherIsLinked)
                    result = -1;
                else
                if (isLinked && !otherIsLinked)
                    result = 1;
                else
                    result = getName().compareTo(other.getName());
            }
        } else {
            result = getName().compareTo((String)object);
        }
        return result;
    }

    public final String toString() {
        return getName();
    }

    /**
     * Computed once by asking the owner, which must implement IndexedDataObjectMetaData, with true
     * as the second argument. The cache belongs to this instance and is not shared through
     * m_attribute.
     */
    public final int getAttributeIndex()
        throws DataSourceException {
        if (m_attributeIndex == -1)
            m_attributeIndex = ((IndexedDataObjectMetaData) getObjectMetaData()).getAttributeIndex(getName(), true);
        return m_attributeIndex;
    }

    /**
     * Null when getType is null, as for an unknown type code.
     */
    public final DataComparator getComparator() {
        DataType type = getType();
        return type != null ? ((AbstractVDSCType) type).getComparator(this) : null;
    }

    /**
     * Writes this instance's own fields rather than m_attribute's, and read must consume them in
     * the same order. The type code goes out as a short and read takes it back unsigned, so 257
     * survives, while -1 comes back as 65535, which getType does not match.
     */
    public void write(Store store, DataWriter writer)
        throws IOException {
        store.writeReference(m_objectInfo, writer);
        store.writeReference(m_name, writer);
        store.writeReference(m_displayName, writer);
        store.writeReference(m_default, writer);
        store.writeReference(m_attribute, writer);
        writer.writeBoolean(m_isHidden);
        writer.writeBoolean(m_isNullable);
        writer.writeBoolean(m_isModifiable);
        writer.writeBoolean(m_isSyncable);
        writer.writeBoolean(m_isUTC);
        writer.writeShort(m_type);
    }

    public void read(Store store, DataReader reader)
        throws IOException {
        m_objectInfo = (ObjectInfo) store.getStorable(reader);
        m_name = store.getString(reader);
        m_displayName = store.getString(reader);
        m_default = store.getString(reader);
        m_attribute = (AttributeImpl) store.getStorable(reader);
        m_isHidden = reader.readBoolean();
        m_isNullable = reader.readBoolean();
        m_isModifiable = reader.readBoolean();
        m_isSyncable = reader.readBoolean();
        m_isUTC = reader.readBoolean();
        m_type = reader.readUnsignedShort();
    }

    /**
     * Prints a header line, then one line with every property, each read through m_attribute.
     */
    public void print(String indent)
        throws DataSourceException {
        Platform.println(indent + "<attribute " + getName() + ">:");
        Platform.println("\t\t\t display name=" + getDisplayName() + " isVScriptAttribute=" + isVScriptAttribute() + " hidden=" + isHidden() + " nullable=" + isNullable() + " modifiable=" + isModifiable() + " type=" + Platform.toString(getType()) + " syncable=" + isSyncable() + " default=" + getDefault());
    }

    public int kind() {
        return 1;
    }

}
