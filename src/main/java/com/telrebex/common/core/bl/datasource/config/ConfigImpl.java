/*
 * Builds and holds a data source's configuration from a config element tree: its UID, version,
 * document name, object metadata, linked attributes and indices. The constructor runs in a fixed
 * order. Objects are parsed and sorted, each adds its links, and linked attributes are attached to
 * their target objects. Optional VScript and reverse links follow, every object is finished, and
 * indices are parsed last. Lookups by position or name read the resulting arrays. write and read
 * persist them through a Store, while the two DataRoot fields are made only by their setters.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.ComparableComparatorImpl;
import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.ConfigIndex;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class ConfigImpl extends ConfigTags implements Storable, VDSCConfig, Persistable {

    /**
     * Null until setBuffersRoot runs, and not part of write or read.
     */
    private DataRoot m_buffersRoot;
    private DataRoot m_indexRoot;
    private long m_uid;
    private long m_version;
    private String m_documentName;
    /**
     * Number of entries in m_objects. It is 0 when there is no OBJECTS element, and m_objects then
     * stays null.
     */
    private int m_objectCount;
    /**
     * Sorted during construction; getObjectMetaData(String) searches it by name.
     */
    private ObjectInfo m_objects[];
    private LinkedAttributeImpl m_linkedAttributes[];
    private IndexImpl m_indices[];

    /**
     * Leaves every field unset for read to fill.
     */
    ConfigImpl() {}

    public ConfigImpl(ConfigElement element, boolean workspaceSupport, boolean exposeLinks, boolean vscriptSupport)
        throws DataSourceException, ConfigException {
        // A missing UID or VERSION defaults to 0.
        String s = element.getValue("UID");
        m_uid = s != null ? Platform.parseLong(s) : 0L;
        s = element.getValue("VERSION");
        m_version = s != null ? Platform.parseLong(s) : 0L;
        ConfigElement documentElement = element.getElement("DOCUMENT");
        if (documentElement != null)
            m_documentName = documentElement.getValue("NAME");
        // Passed to every object so that its timestamp attributes choose the UTC type.
        boolean isUTC = element.hasElement("UTC");
        ArrayImpl objectInfos = null;
        ConfigElement objectElements = element.getElement("OBJECTS");
        if (objectElements != null) {
            ConfigElement objectElement = null;
            // getNextElement is given the previous element in order to step to the next OBJECT.
            // When it returns null, the collected objects are sorted and copied into m_objects,
            // and the loop ends.
            do
                if ((objectElement = objectElements.getNextElement("OBJECT", objectElement)) != null) {
                    if (objectInfos == null)
                        objectInfos = new ArrayImpl();
                    // An OBJECT with a PICKLIST child becomes a PickListInfo.
                    objectInfos.add(objectElement.hasElement("PICKLIST") ? new PickListInfo(this, objectElement, vscriptSupport, isUTC) : new ObjectInfo(this, objectElement, vscriptSupport, isUTC));
                    m_objectCount++;
                } else
                if (objectInfos != null) {
                    objectInfos.sort();
                    objectInfos.copyTo(m_objects = new ObjectInfo[m_objectCount]);
                }
            while (objectElement != null);
        }
        // objectInfos was sorted above, so position i here matches m_objects[i]. With no objects,
        // m_objectCount is 0 and this loop and the later ones never touch the null list.
        for (int i = 0; i < m_objectCount; i++)
            ((ObjectInfo) objectInfos.getElement(i)).addLinks(this, vscriptSupport);

        ConfigElement linkedElements = element.getElement("LINKED_ATTRIBUTES");
        if (linkedElements != null) {
            ArrayImpl linkedAttributes = null;
            ConfigElement linkedElement = null;
            do
                if ((linkedElement = linkedElements.getNextElement("LINKED_ATTRIBUTE", linkedElement)) != null) {
                    // Both named objects must already be parsed, because getObjectMetaData throws
                    // for an unknown name. The attribute is looked up on the FROM object.
                    DataObjectMetaData objectInfo0 = getObjectMetaData(linkedElement.getRequiredValue("FROM_OBJECT"));
                    DataObjectMetaData objectInfo1 = getObjectMetaData(linkedElement.getRequiredValue("TO_OBJECT"));
                    DataAttribute attribute = objectInfo0.getAttribute(linkedElement.getRequiredValue("ATTRIBUTE"));
                    // The link runs from FROM to TO, and the new attribute is added to the TO
                    // object, with exposeLinks passed along.
                    LinkedAttributeImpl linkedAttribute = new LinkedAttributeImpl(new Link((ObjectInfo) objectInfo0, (ObjectInfo) objectInfo1, linkedElement, 0), (AttributeImpl) attribute, linkedElement.getRequiredValue("NAME"), linkedElement.getValue("DISPLAY_NAME"));
                    if (linkedAttributes == null)
                        linkedAttributes = new ArrayImpl();
                    linkedAttributes.add(linkedAttribute);
                    ((ObjectInfo) objectInfo1).addLinkedAttribute(linkedAttribute, exposeLinks);
                } else
                if (linkedAttributes != null)
                    linkedAttributes.copyTo(m_linkedAttributes = new LinkedAttributeImpl[linkedAttributes.size()]);
            while (linkedElement != null);
        }
        // VScript links are added only after every linked attribute has been attached.
        if (vscriptSupport) {
            for (int i = 0; i < m_objectCount; i++)
                ((ObjectInfo) objectInfos.getElement(i)).addVScriptLinks(this);

        }
        // Each object receives reverse links from every other object but never from itself; 3
        // objects make 6 calls.
        if (workspaceSupport) {
            for (int i = 0; i < m_objectCount; i++) {
                ObjectInfo o1 = (ObjectInfo) objectInfos.getElement(i);
                for (int j = 0; j < m_objectCount; j++)
                    if (i != j)
                        ((ObjectInfo) objectInfos.getElement(j)).addReverseLinks(o1);

            }

        }
        // Finishing runs only after all kinds of links have been added.
        for (int i = 0; i < m_objectCount; i++)
            ((ObjectInfo) objectInfos.getElement(i)).finish();

        // Indices are parsed after the objects are finished, and each IndexImpl is given this
        // config.
        ConfigElement indicesConfig = element.getElement("INDICES");
        if (indicesConfig != null) {
            ArrayImpl indexInfos = null;
            ConfigElement indexConfig = null;
            do
                if ((indexConfig = indicesConfig.getNextElement("INDEX", indexConfig)) != null) {
                    if (indexInfos == null)
                        indexInfos = new ArrayImpl();
                    indexInfos.add(new IndexImpl(this, indexConfig));
                } else
                if (indexInfos != null) {
                    indexInfos.sort();
                    indexInfos.copyTo(m_indices = new IndexImpl[indexInfos.size()]);
                }
            while (indexConfig != null);
        }
    }

    public final long getUID() {
        return m_uid;
    }

    public final long getVersion() {
        return m_version;
    }

    public final String getRealSyncDocumentName() {
        return m_documentName;
    }

    public final int getObjectMetaDataCount() {
        return m_objectCount;
    }

    public final DataObjectMetaData getObjectMetaData(int objectInfoIndex) {
        return m_objects[objectInfoIndex];
    }

    public final DataObjectMetaData getObjectMetaData(String objectName)
        throws DataSourceException {
        // Returns the matching entry or throws ERR_OBJECT_METADATA_NOT_FOUND. With no objects it
        // throws without searching.
        int index = m_objectCount == 0 ? -1 : Arrays.indexOf(m_objects, objectName, ComparableComparatorImpl.getInstance());
        if (index == -1)
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_NOT_FOUND, objectName);
        else
            return m_objects[index];
    }

    public final int getLinkedAttributeCount() {
        return m_linkedAttributes != null ? m_linkedAttributes.length : 0;
    }

    /**
     * Callers must keep the position below getLinkedAttributeCount.
     */
    public final LinkedAttribute getLinkedAttribute(int linkedAttributeIndex) {
        return m_linkedAttributes[linkedAttributeIndex];
    }

    public final int getIndexCount() {
        return m_indices != null ? m_indices.length : 0;
    }

    public final ConfigIndex getIndex(int index) {
        return m_indices[index];
    }

    public final ConfigIndex getIndex(String indexName)
        throws DataSourceException {
        // Throws ERR_VDSC_INDEX_NOT_FOUND_BY_NAME when there are no indices or none matches.
        int index = m_indices == null ? -1 : Arrays.indexOf(m_indices, indexName, ComparableComparatorImpl.getInstance());
        if (index == -1)
            throw new DataSourceException(ErrorCodes.ERR_VDSC_INDEX_NOT_FOUND_BY_NAME, indexName);
        else
            return m_indices[index];
    }

    /**
     * Prints the header values, then the objects, indices and linked attributes in that order,
     * skipping any null array.
     */
    public final void print(String indent)
        throws DataSourceException {
        Platform.println(indent + "UID=" + getUID());
        Platform.println(indent + "Version=" + getVersion());
        Platform.println(indent + "RealSyncDocumentName=" + getRealSyncDocumentName());
        if (m_objects != null) {
            int count = m_objects.length;
            for (int i = 0; i < count; i++)
                m_objects[i].print(indent);

        }
        if (m_indices != null) {
            int count = m_indices.length;
            for (int i = 0; i < count; i++)
                m_indices[i].print(indent);

        }
        if (m_linkedAttributes != null) {
            int count = m_linkedAttributes.length;
            for (int i = 0; i < count; i++)
                m_linkedAttributes[i].print(indent);

        }
    }

    public final DataRoot getBuffersRoot() {
        return m_buffersRoot;
    }

    /**
     * Replaces any existing root with a new one of the given capacity; setIndexRoot does the same
     * for the index root.
     */
    public final void setBuffersRoot(int nCapacity) {
        m_buffersRoot = new DataRoot(nCapacity);
    }

    public final DataRoot getIndexRoot() {
        return m_indexRoot;
    }

    public final void setIndexRoot(int nCapacity) {
        m_indexRoot = new DataRoot(nCapacity);
    }

    public final int kind() {
        return 2;
    }

    /**
     * read must consume these items in the same order. The object count goes out as a short and is
     * read back unsigned.
     */
    public final void write(Store store, DataWriter writer)
        throws IOException {
        store.writeReferences(m_objects, writer);
        writer.writeShort(m_objectCount);
        store.writeReferences(m_linkedAttributes, writer);
        store.writeReferences(m_indices, writer);
        writer.writeLong(m_uid);
        writer.writeLong(m_version);
        store.writeReference(m_documentName, writer);
    }

    /**
     * The arrays and the document name are restored through the store's references in the order
     * write produced them.
     */
    public final void read(Store store, DataReader reader)
        throws IOException {
        m_objects = (ObjectInfo[]) store.getStorableArray(6, reader);
        m_objectCount = reader.readUnsignedShort();
        m_linkedAttributes = (LinkedAttributeImpl[]) store.getStorableArray(5, reader);
        m_indices = (IndexImpl[]) store.getStorableArray(3, reader);
        m_uid = reader.readLong();
        m_version = reader.readLong();
        m_documentName = store.getString(reader);
    }
}
