/*
 * Holds the definition of one index over a configured object: its name, its ObjectInfo, optional
 * starts-with and contains attribute names, and an ordered list of sort attributes, each with a
 * direction. The public constructor parses it from a configuration element. The no-argument
 * constructor plus read rebuild it from a stream that write produced, so those two methods must
 * list fields in the same order. startsWith tells whether the index fits a requested sort order
 * forwards or reversed, and containsCalculatedAttributes reports, once and then cached, whether
 * any attribute it uses is computed.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 *
 *  Class used to hold the meta-data for an index.
 */
public final class IndexImpl extends ConfigTags implements Storable, ConfigIndex, com.telrebex.common.toolkit.bl.Comparable, Persistable {
   
   private String             m_name;
   private ObjectInfo         m_objectInfo;
   private String             m_startsWithAttribute;
   private String             m_containsAttribute;
   /**
    * Parallel arrays: m_attribute[i] is the i-th sort attribute name and m_isAscending[i] is its
    * direction. The constructor builds both with the same length.
    */
   private String[]           m_attribute;
   private boolean[]          m_isAscending;

   /**
    * Data root
    */
   private DataRoot           m_root; 
   
   /*
    * Cached calculated attribute indicator
    */
   private int m_containsCalculatedAttributes = -1;
   
   /**
    * No argument constructor to support the Storable interface.
    */
   IndexImpl() {
      super();
   }
   /**
    *  Constructor
    */
   public IndexImpl(ConfigImpl config, ConfigElement indexElement) throws DataSourceException, ConfigException {
      super();
      // Two lists collect names and directions in document order, because the count of sort
      // attributes is only known after the scan. The fixed-size arrays are built afterwards.
      ArrayImpl attributeArrayList = new ArrayImpl();
      ArrayImpl isAscendingArrayList = new ArrayImpl();
      String referencedObject;
      // Name...
      m_name = indexElement.getRequiredValue(NAME_TAG);
      // Object...
      referencedObject = indexElement.getRequiredValue(OBJECT_TAG);
      // The object is looked up by the name given in OBJECT through the owning config. The cast
      // means the result must be an ObjectInfo, or a ClassCastException is thrown here.
      m_objectInfo = (ObjectInfo)config.getObjectMetaData(referencedObject);
      // Starts With Attribute...
      m_startsWithAttribute = indexElement.getValue(STARTS_WITH_ATTRIBUTE_TAG);
      // Contains Attribute...
      m_containsAttribute = indexElement.getValue(CONTAINS_ATTRIBUTE_TAG);
      // Add the Index element Attributes...
      ConfigElement attributesElement = indexElement.getRequiredElement(ATTRIBUTES_TAG);
      ConfigElement attributeElement;
      int attributeCount = 0;
      // Walks the children of ATTRIBUTES by passing the previous child to getNextElement, stopping
      // when it returns null. ATTRIBUTE or ASCENDING_ATTRIBUTE add an ascending entry,
      // DESCENDING_ATTRIBUTE adds a descending one, and other children are ignored. For example,
      // children ATTRIBUTE a and DESCENDING_ATTRIBUTE b give {a, b} and {true, false}.
      for (attributeElement = null;;) {
         attributeElement = attributesElement.getNextElement(null, attributeElement);
         if (attributeElement == null) {
            break;
         }
         String attributeName = attributeElement.getName();
         if (Platform.compareStringsIgnoreCase(attributeName, ATTRIBUTE_TAG) == 0 ||
             Platform.compareStringsIgnoreCase(attributeName, ASCENDING_ATTRIBUTE_TAG) == 0) {
            attributeCount++;
            attributeArrayList.add(attributeElement.getValue());
            isAscendingArrayList.add(Platform.TRUE);
         } else if (Platform.compareStringsIgnoreCase(attributeName, DESCENDING_ATTRIBUTE_TAG) == 0) {
            attributeCount++;
            attributeArrayList.add(attributeElement.getValue());
            isAscendingArrayList.add(Platform.FALSE);
         }
      }
      // If ATTRIBUTES has no recognised children, both arrays are empty and getSortAttributeCount
      // returns 0.
      m_attribute = new String[attributeCount];
      m_isAscending = new boolean[attributeCount];
      for (int attribute = 0; attribute < attributeCount; attribute++) {
         m_attribute[attribute] = (String)attributeArrayList.getElement(attribute);
         m_isAscending[attribute] = ((IBoolean)isAscendingArrayList.getElement(attribute)).booleanValue();
      }
   }
   /**
    *  Get the name
    */
   public String getName() {
      return m_name;
   }
   /**
    *  Get the Object MetaData
    */
   public DataObjectMetaData getObjectMetaData() {
      return m_objectInfo;
   }
   /**
    *  Get the Starts-With Attribute Name
    */
   public String getStartsWithAttribute() {
      return m_startsWithAttribute;
   }
   /**
    *  Get the Contains Attribute Name
    */
   public String getContainsAttribute() {
      return m_containsAttribute;
   }
   /**
    *  Get the number of sort attributes
    */
   public int getSortAttributeCount() {
      return m_attribute.length;
   }
   /**
    *  Get a sort attribute
    */
   public String getSortAttribute(int index) {
      // index must lie in 0 to getSortAttributeCount()-1; otherwise the array access throws
      // ArrayIndexOutOfBoundsException. The same holds for isSortAscending.
      return m_attribute[index];
   }
   /**
    * Does this index use calculated attributes
    * 
    * @throws DataSourceException
    */
   public boolean containsCalculatedAttributes() throws DataSourceException {
   
      // The cache has three states: -1 means not yet computed, 0 means no and 1 means yes. Once
      // set, it is never recomputed for this instance. Checks run on the starts-with attribute,
      // then the contains attribute, then each sort attribute, stopping at the first
      // VScriptAttributeImpl or LinkedAttributeImpl. A null name, or a lookup that returns null,
      // counts as not calculated, since instanceof is false for null.
      if (m_containsCalculatedAttributes == -1) {
         // Get the starts with attribute
         DataAttribute startsWithAttribute = null;
         if (m_startsWithAttribute != null) {
            startsWithAttribute = m_objectInfo.getAttribute(m_startsWithAttribute);
         }
         m_containsCalculatedAttributes = ((startsWithAttribute instanceof VScriptAttributeImpl) || (startsWithAttribute instanceof LinkedAttributeImpl)) ? 1 : 0;
   
         // Get the contains attribute
         if (m_containsCalculatedAttributes == 0) {
            DataAttribute containsAttribute = null;
            if (m_containsAttribute != null) {
               containsAttribute = m_objectInfo.getAttribute(m_containsAttribute);
            }
            m_containsCalculatedAttributes = ((containsAttribute instanceof VScriptAttributeImpl) || (containsAttribute instanceof LinkedAttributeImpl)) ? 1 : 0;
   
            // Get the sort attributes
            int count = getSortAttributeCount();
            // The loop condition ends the scan as soon as one sort attribute sets the flag to 1.
            for (int i = 0; (i < count) && (m_containsCalculatedAttributes == 0); i++) {
               DataAttribute attribute = m_objectInfo.getAttribute(m_attribute[i]);
               m_containsCalculatedAttributes = ((attribute instanceof VScriptAttributeImpl) || (attribute instanceof LinkedAttributeImpl)) ? 1 : 0;
            }
         }
      }
      return m_containsCalculatedAttributes == 1;
   }
   /**
    *  Return true if a sort attribute is ascending.
    */
   public IBoolean isSortAscending(int index) {
      // Converts the stored primitive back to the shared Platform.TRUE or Platform.FALSE object,
      // the same values the constructor put in its temporary list.
      return m_isAscending[index] ? Platform.TRUE : Platform.FALSE;
   }
   /**
    * Compares this object with the specified object.
    */
   public int compareTo(Object o) {
      // Orders by name, using String.compareTo against the text form of the other object. This
      // lets either another index, whose toString is its name, or a plain name be compared.
      return m_name.compareTo(Platform.toString(o));
   }
   public String toString() {
      return m_name;
   }
   /**
    * Prints the index name, the object name and each sort attribute with its direction, each line
    * prefixed by the given parent text.
    */
   void print(String parent) throws DataSourceException {
      Platform.println(parent + "<index " + getName() + ">:");
      Platform.println("\t\t\t object=" + getObjectMetaData().getName());
      int count = m_attribute.length;
      for (int attribute = 0; attribute < count; attribute++) {
         Platform.println("\t\t\t attribute=" + getSortAttribute(attribute) + ",ascending=" + Platform.toString(isSortAscending(attribute)));
      }
   }






   /************************************************************************

    PERSISTABLE INTERFACE METHODS

    ************************************************************************/
   /**
    * Get the data root associated with this index
    * 
    * @return    The data root
    */
   public final DataRoot getRoot() {
      return m_root;
   }
   /**
    * Set the data root associated with this index
    * 
    * @param    root
    *                      The root value used to create the data root
    * 
    */
   public final void setRoot(int root) {
      // Each call replaces the root with a new DataRoot built from the int. The root is not part
      // of write or read, so an index rebuilt by read has no root until this is called.
      m_root= new DataRoot(root);
   }
   /************************************************************************

    STORABLE INTERFACE METHODS

   ************************************************************************/

   public int kind() {
      return INDEX;
   }
   /**
    * Field order is name, object, sort names, directions, starts-with and contains; read must
    * consume exactly this order. Adding a field means changing both methods. The direction array
    * is written inline by the static Store helper.
    */
   public void write(Store store, DataWriter out) throws IOException {
      store.writeReference(m_name, out);
      store.writeReference(m_objectInfo, out);
      store.writeReferences(m_attribute, out);
      Store.writeBooleanArray(m_isAscending, out);
      store.writeReference(m_startsWithAttribute, out);
      store.writeReference(m_containsAttribute, out); 
   }
   /**
    * Mirrors write step by step. The cached calculated-attribute flag is not in the stream and
    * starts at -1 for an instance made by the no-argument constructor.
    */
   public void read(Store store, DataReader in) throws IOException {
      m_name = store.getString(in);
      m_objectInfo = (ObjectInfo)store.getStorable(in);
      m_attribute = store.getStringArray(in);
      m_isAscending = Store.readBooleanArray(in);
      m_startsWithAttribute = store.getString(in);
      m_containsAttribute = store.getString(in);
   }








   /************************************************************************

    Comparison Methods

    ************************************************************************/
   /**
    *  Compare the index with a sort order.
    *  <p/>
    *  A return value of 1 means the sort attributes and direction all match.
    *  The sort order length must be less than or equal to the number of sort attributes.
    */
   public int startsWith(DataSortOrder sortOrder) {
      // Returns 1 when the index's leading sort attributes match the request in name and
      // direction. Returns -1 when names match and every given direction is reversed. Returns 0
      // otherwise, including when the request is longer than the index. A null direction in the
      // request matches either way, and an empty request yields 1. Example: an index (a asc, b
      // desc) against request (a desc) fails the forward pass on direction and passes the reversed
      // one, giving -1. Against (a null, b desc), the result is 1.
      int compare = 0;
      int sortAttributeCount = sortOrder.getSortAttributeCount();
      if (sortAttributeCount > m_attribute.length) {
         compare = 0;
      } else {
         boolean matchAscending = true;
         for (int i = 0; matchAscending && i < sortAttributeCount; i++) {
            matchAscending = (m_attribute[i].equals(sortOrder.getSortAttribute(i)) &&
               (sortOrder.isSortAscending(i) == null || m_isAscending[i] == sortOrder.isSortAscending(i).booleanValue()));
         }
         if (matchAscending) {
            compare = 1;
         } else {
            boolean matchDescending = true;
            for (int i = 0; matchDescending && i < sortAttributeCount; i++) {
               matchDescending = (m_attribute[i].equals(sortOrder.getSortAttribute(i)) &&
                  (sortOrder.isSortAscending(i) == null || m_isAscending[i] != sortOrder.isSortAscending(i).booleanValue()));
            }
            compare = matchDescending ? -1 : 0;
         }
      }
      return compare;
   }
}
