/*
 * Holds the fixed element names of the configuration document as string constants, plus two
 * storable kind codes copied from ConfigStore. Configuration classes such as IndexImpl and Link
 * extend it, so they can name tags without qualification. They use these names to ask a
 * ConfigElement for required or optional values, child elements, or the presence of a flag
 * element.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;

public class ConfigTags implements Persistable {
   /** Storable kinds returned by IndexImpl.kind() and Link.kind(); equal to ConfigStore.INDEX / LINK. */
   static final int INDEX = ConfigStore.INDEX;
   static final int LINK = ConfigStore.LINK;
   /**
    * ATTRIBUTE_TAG and ASCENDING_ATTRIBUTE_TAG both mark an ascending sort attribute inside an
    * index's ATTRIBUTES element. IndexImpl matches them against child element names ignoring
    * letter case.
    */
   public static final String ATTRIBUTE_TAG       = "ATTRIBUTE";
   public static final String ATTRIBUTES_TAG      = "ATTRIBUTES";
   /**
    * Each value is the element name itself in upper case. Changing a string changes which
    * configuration elements a lookup with it finds, while renaming the Java constant does not.
    */
   public static final String BINARY_TYPE_TAG     = "BINARY_TYPE";
   public static final String BOOLEAN_TYPE_TAG    = "BOOLEAN_TYPE";
   public static final String CONNECTION_PROPERTIES_TAG = "CONNECTION_PROPERTIES";
   public static final String CONNECTOR_TAG       = "CONNECTOR";
   /**
    * COPY, DEPEND, FOLLOW, REQUIRE and VSCRIPT_DEPEND are flag elements under LINK_TYPE.
    * Link.getLinkType checks FOLLOW, COPY, DEPEND, REQUIRE and then VSCRIPT_DEPEND, mapping them
    * to 0, 1, 2, 3 and VScriptLinkType.VSCRIPT_DEPEND.
    */
   public static final String COPY_TAG            = "COPY";
   public static final String CURRENCY_TYPE_TAG   = "CURRENCY_TYPE";
   public static final String DATE_TYPE_TAG       = "DATE_TYPE";
   public static final String DEFAULT_TAG         = "DEFAULT";
   public static final String DEPEND_TAG          = "DEPEND";
   public static final String DISPLAY_NAME_TAG    = "DISPLAY_NAME";
   public static final String DOCUMENT_TAG        = "DOCUMENT";
   public static final String DOUBLE_TYPE_TAG     = "DOUBLE_TYPE";
   public static final String DRIVER_TAG          = "DRIVER";
   public static final String DRIVER_ID_TAG       = "DRIVER_ID";
   public static final String FLOAT_TYPE_TAG      = "FLOAT_TYPE";
   public static final String FOLLOW_TAG          = "FOLLOW";
   /**
    * FROM_ATTRIBUTE and TO_ATTRIBUTE are read as required values of a link element by the Link
    * constructor.
    */
   public static final String FROM_OBJECT_TAG     = "FROM_OBJECT";
   public static final String FROM_ATTRIBUTE_TAG  = "FROM_ATTRIBUTE";
   public static final String HIDDEN_TAG          = "HIDDEN";
   public static final String ID_TYPE_TAG         = "ID_TYPE";
   /**
    * An index element must carry NAME, OBJECT and an ATTRIBUTES child, all of which IndexImpl
    * reads through the required lookups.
    */
   public static final String INDEX_TAG          = "INDEX";
   public static final String INDICES_TAG        = "INDICES";
   public static final String INPUT_TAG           = "INPUT";
   public static final String INTEGER_TYPE_TAG    = "INTEGER_TYPE";
   public static final String LINK_TYPE_TAG       = "LINK_TYPE";
   public static final String LINK_TAG            = "LINK";
   public static final String LINKS_TAG           = "LINKS";
   public static final String LINKED_ATTRIBUTES_TAG = "LINKED_ATTRIBUTES";
   public static final String LINKED_ATTRIBUTE_TAG  = "LINKED_ATTRIBUTE";
   public static final String LONG_TYPE_TAG         = "LONG_TYPE";
   public static final String MODIFIABLE_TAG      = "MODIFIABLE";
   public static final String NAME_TAG            = "NAME";
   public static final String NULLABLE_TAG        = "NULLABLE";
   public static final String OBJECT_TAG          = "OBJECT";
   public static final String OBJECTS_TAG         = "OBJECTS";
   public static final String OUTPUT_TAG          = "OUTPUT";
   public static final String PICKLIST_TAG        = "PICKLIST";
   public static final String PROPERTY_TAG        = "PROPERTY";
   public static final String REQUIRE_TAG         = "REQUIRE";
   public static final String ROW_NAME_TAG        = "ROW_NAME";
   public static final String STRING_TYPE_TAG     = "STRING_TYPE";
   public static final String SYNCABLE_TAG        = "SYNCABLE";
   public static final String TIMESTAMP_TYPE_TAG  = "TIMESTAMP_TYPE";
   public static final String TIME_TYPE_TAG       = "TIME_TYPE";
   public static final String TO_OBJECT_TAG       = "TO_OBJECT";
   public static final String TO_ATTRIBUTE_TAG    = "TO_ATTRIBUTE";
   public static final String TYPE_TAG            = "TYPE";
   public static final String UID_TAG             = "UID";
   public static final String UTC_TAG             = "UTC";
   public static final String VALUE_TAG           = "VALUE";
   public static final String VDSC_TAG            = "VDSC";
   public static final String VDSC_PROVIDER_TAG   = "VDSC_PROVIDER";
   public static final String VERSION_TAG         = "VERSION";
   public static final String VRPC_TAG            = "VRPC";
   public static final String VRPC_VERSION_TAG    = "VRPC_VERSION";
   public static final String VRPC_PROVIDER_TAG   = "VRPC_PROVIDER";
   public static final String VSCRIPT_DEPEND_TAG  = "VSCRIPT_DEPEND";
   public static final String VSCRIPT_TAG         = "VSCRIPT";
   public static final String VSCRIPT_RESOURCE_TYPE_TAG= "VSCRIPT_RESOURCE_TYPE";
   public static final String VSSC_TAG            = "VSSC";
   public static final String VSSC_PROVIDER_TAG   = "VSSC_PROVIDER";
   public static final String VSSC_VERSION_TAG    = "VSSC_VERSION";
   /**
    * STARTS_WITH_ATTRIBUTE and CONTAINS_ATTRIBUTE are optional values of an index element, read
    * with getValue rather than getRequiredValue.
    */
   public static final String STARTS_WITH_ATTRIBUTE_TAG = "STARTS_WITH_ATTRIBUTE";
   public static final String CONTAINS_ATTRIBUTE_TAG    = "CONTAINS_ATTRIBUTE";
   public static final String KEY_ATTRIBUTE_TAG         = "KEY_ATTRIBUTE";
   /**
    * ASCENDING_ATTRIBUTE and DESCENDING_ATTRIBUTE set each sort column's direction in the order
    * the children appear. A child with any other name inside ATTRIBUTES is skipped, apart from
    * ATTRIBUTE.
    */
   public static final String ASCENDING_ATTRIBUTE_TAG   = "ASCENDING_ATTRIBUTE";
   public static final String DESCENDING_ATTRIBUTE_TAG  = "DESCENDING_ATTRIBUTE";
}
