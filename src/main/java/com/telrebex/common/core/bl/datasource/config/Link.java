/*
 * Holds one link between attributes of two configured objects: the two ObjectInfo owners, the
 * attribute name on each side, and an integer link type decoded from the LINK_TYPE element. The
 * attribute objects are resolved lazily through getFrom and getTo and kept once found. equals and
 * hashCode rest only on the type and the two attribute names. write and read stream the fields in
 * one fixed order.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptLinkType;
import com.telrebex.common.toolkit.platform.Platform;

/**
 *  Class used to hold a link meta-data.
 */
public final class Link extends ConfigTags implements Storable, DataLink, Persistable {
   
   /**
    * Resolved lazily from the owning object and attribute name, or restored directly by read.
    */
   private AttributeImpl    m_from;
   private AttributeImpl    m_to;
   private ObjectInfo       m_fromObject;
   private String           m_fromAttribute;
   private ObjectInfo       m_toObject;
   private String           m_toAttribute;
   private int              m_linkType;
   /**
    * No argument constructor to support the Storable interface.
    */
   Link() {
   }
   /**
    *  Constructor
    */
   public Link(ObjectInfo fromObject, ObjectInfo toObject, ConfigElement linkElement, int linkType) throws ConfigException {
      m_fromObject = fromObject;
      m_fromAttribute = linkElement.getRequiredValue(FROM_ATTRIBUTE_TAG);
      m_toObject = toObject;
      m_toAttribute = linkElement.getRequiredValue(TO_ATTRIBUTE_TAG);
      m_linkType = linkType;
   }
   /**
    * Checks the flag elements under the required LINK_TYPE child in a fixed order and returns the
    * code of the first one present. FOLLOW gives 0, COPY 1, DEPEND 2, REQUIRE 3, VSCRIPT_DEPEND
    * the VScriptLinkType constant, and none of them -1. So a LINK_TYPE holding both COPY and
    * REQUIRE gives 1.
    */
   static int getLinkType(ConfigElement linkElement) throws ConfigException {
      ConfigElement linkTypeElement = linkElement.getRequiredElement(LINK_TYPE_TAG);
      return linkTypeElement.hasElement(FOLLOW_TAG) ? 0 :
             linkTypeElement.hasElement(COPY_TAG) ? 1 :
             linkTypeElement.hasElement(DEPEND_TAG) ? 2 :
             linkTypeElement.hasElement(REQUIRE_TAG) ? 3 :
             linkTypeElement.hasElement(VSCRIPT_DEPEND_TAG) ? VScriptLinkType.VSCRIPT_DEPEND : -1;
   }
   /**
    *  Return the link type.
    */
   public int getLinkType() {
      return m_linkType;
   }
   /**
    *  Return the link from attribute.
    */
   public DataAttribute getFrom() throws DataSourceException {
      // Looked up on the first call and then cached. If the lookup returns null, the field stays
      // null and the lookup repeats on the next call. The cast requires the attribute to be an
      // AttributeImpl. getTo works the same way.
      if (m_from == null) {
         m_from = (AttributeImpl)m_fromObject.getAttribute(m_fromAttribute);
      }
      return m_from;
   }
   /**
    *  Return the link to attribute.
    */
   public DataAttribute getTo() throws DataSourceException {
      if (m_to == null) {
         m_to = (AttributeImpl)m_toObject.getAttribute(m_toAttribute);
      }
      return m_to;
   }
   /**
    *  Return the hash code of this object.
    */
   public int hashCode() {
      // XORs the same three fields that equals compares, so equal links share a hash code. The
      // owning objects are part of neither method, so links joining same-named attributes of
      // different objects with the same type are equal.
      return m_linkType ^ m_fromAttribute.hashCode() ^ m_toAttribute.hashCode();
   }
   /**
    *  Return true if the objects are the same, or the link types and attribute names are the same.
    */
   public boolean equals(Object o) {
      boolean equals = (this == o);
      if (!equals) {
         if (o instanceof Link) {
            Link l = (Link)o;
            equals = m_linkType == l.m_linkType &&
                     m_fromAttribute.equals(l.m_fromAttribute) &&
                     m_toAttribute.equals(l.m_toAttribute);
         }
      }
      return equals;
   }
   /**
    * Prints the type, then resolves and prints both endpoint attributes. Printing can therefore
    * trigger the lazy lookups and their DataSourceException.
    */
   void print(String parent) throws DataSourceException {
      parent = parent + "<link>:";
      Platform.println(parent + "type=" + getLinkType());
      ((AttributeImpl)(getFrom())).print(parent + "from:");
      ((AttributeImpl)(getTo())).print(parent + "to:");
   }






   /************************************************************************

    STORABLE INTERFACE METHODS

   ************************************************************************/

   public int kind() {
      return LINK;
   }
   /**
    * Order is from object, from name, from attribute, to object, to name, to attribute, then type,
    * and read consumes the same order. The type is written as a 16-bit short.
    */
   public void write(Store store, DataWriter out) throws IOException {
      store.writeReference(m_fromObject, out);
      store.writeReference(m_fromAttribute, out);
      store.writeReference(m_from, out);
      store.writeReference(m_toObject, out);
      store.writeReference(m_toAttribute, out);
      store.writeReference(m_to, out);
      out.writeShort(m_linkType);
   }
   public void read(Store store, DataReader in) throws IOException {
      m_fromObject = (ObjectInfo)store.getStorable(in);
      m_fromAttribute = store.getString(in);
      m_from = (AttributeImpl)store.getStorable(in);
      m_toObject = (ObjectInfo)store.getStorable(in);
      m_toAttribute = store.getString(in);
      m_to = (AttributeImpl)store.getStorable(in);
      m_linkType = in.readUnsignedShort();
   }
}
