/*
 * Builds the metadata for one data object from its configuration element and then freezes it for
 * lookup and persistence. The constructor reads the name, flags and attributes, sorts them unless
 * a subclass turns sorting off, and keeps the LINKS element unprocessed. addLinks,
 * addVScriptLinks, addReverseLinks and addLinkedAttribute must then run while the working lists
 * still exist. finish comes last: it copies those lists into fixed arrays and drops them.
 * Accessors read the fixed arrays once they exist and the working lists before that, so lookups
 * work at any stage.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.ComparableComparatorImpl;
import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datasource.IndexedDataObjectMetaData;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.ComparableComparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributePath;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataPickListMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptObjectMetaData;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class ObjectInfo extends ConfigTags implements Storable, IndexedDataObjectMetaData,
	com.telrebex.common.toolkit.bl.Comparable, Persistable
{
	private ConfigImpl m_config;
	private String m_name;
	private String m_displayName;
	private String m_rowName;
	private String m_keyAttribute;
	private boolean m_isHidden;
	private boolean m_isSyncable;

	private ArrayImpl m_attributeArray;
	private AttributeImpl[] m_attributes;		// final attributes

	private ArrayImpl m_linkArray;
	/**
	 * Held from construction until addLinks processes it; null afterwards marks that links were
	 * already added, so a second addLinks call adds nothing.
	 */
	private ConfigElement m_linksElement;
	private Link[] m_links;						// final links
	/**
	 * VScript link elements are parked here by addLinks and turned into Links by addVScriptLinks,
	 * which clears it back to null.
	 */
	private ArrayImpl m_vscriptLinkArray;

	/**
	 * Stays null when isSortable returns false, and is then passed as null to every attribute
	 * search and insert in this class.
	 */
	private ComparableComparatorImpl m_attributeComparator;
	private int m_attributeCount;				// may include VScript attributes
	private int m_vscriptAttributeCount;
	private int m_linkedAttributeCount;

	private DataRoot m_objectStoreRoot;
	private DataRoot m_historyStoreRoot;
	private DataRoot m_keyIndexRoot;

	ObjectInfo()
	{
		// isSortable is a virtual call made during construction, so a subclass override runs
		// before that subclass's own fields are initialised and must not rely on them.
		if (isSortable())
			m_attributeComparator = ComparableComparator.getInstance();
	}

	ObjectInfo(ConfigImpl config, ConfigElement objectElement, boolean countVScriptAttributes, boolean checkForeignKeys)
		throws ConfigException
	{
		this();

		m_config = config;
		m_name = objectElement.getRequiredValue("NAME");
		m_displayName = objectElement.getValue("DISPLAY_NAME");
		m_rowName = objectElement.getValue("ROW_NAME");
		m_keyAttribute = objectElement.getValue("KEY_ATTRIBUTE");
		m_isHidden = objectElement.hasElement("HIDDEN");
		m_isSyncable = objectElement.hasElement("SYNCABLE");

		m_attributeArray = new ArrayImpl();
		m_linkArray = new ArrayImpl();

		ConfigElement containerElement = objectElement.getRequiredElement("ATTRIBUTES");
		ConfigElement element = null;
		while ((element = containerElement.getNextElement("ATTRIBUTE", element)) != null)
		{
			// VScript attributes always enter the list but count toward getAttributeCount only
			// when countVScriptAttributes is set; for example 4 plain and 2 VScript attributes
			// with the flag off give a count of 4 while the list holds 6.
			if (element.hasElement("VSCRIPT"))
			{
				m_vscriptAttributeCount++;
				m_attributeArray.add(new VScriptAttributeImpl(this, element));

				if (countVScriptAttributes)
					m_attributeCount++;
			}
			else
			{
				m_attributeArray.add(new AttributeImpl(this, element, checkForeignKeys));
				m_attributeCount++;
			}
		}

		// Sort the attributes unless a subclass disables sorting
		if (isSortable())
			m_attributeArray.sort(m_attributeComparator);

		// Only stored here; the links are built later by addLinks, which looks each TO_OBJECT up
		// in the configuration.
		m_linksElement = objectElement.getRequiredElement("LINKS");
	}

	boolean isSortable()
	{
		return true;
	}

	void addLinks(ConfigImpl config, boolean addVScriptLinks)
		throws DataSourceException, ConfigException
	{
		// LINKS element is set to null at end of this method.  If non-null, not yet processed.
		if (m_linksElement != null)
		{
			ConfigElement element = null;
			while ((element = m_linksElement.getNextElement("LINK", element)) != null)
			{
				// Elements whose link type is -1 are skipped without creating anything.
				int linkType = Link.getLinkType(element);
				if (linkType == -1)
					continue;

				// Bit 0x100 marks a VScript link; with addVScriptLinks false such links are
				// dropped entirely, otherwise a copy of the element waits for addVScriptLinks.
				if ((linkType & 0x100) == 256)
				{
					// VScript links are kept as element copies and created later by addVScriptLinks()
					if (addVScriptLinks)
					{
						if (m_vscriptLinkArray == null)
							m_vscriptLinkArray = new ArrayImpl();
						m_vscriptLinkArray.add(element.getCopy());
					}
				}
				else
				{
					// The TO_OBJECT name is resolved through the configuration, and the cast
					// requires the result to be an ObjectInfo.
					m_linkArray.add(new Link(this,
						(ObjectInfo)config.getObjectMetaData(element.getRequiredValue("TO_OBJECT")), element, linkType));
				}
			}

			m_linksElement = null;		// we've been called
		}
	}

	void addVScriptLinks(ConfigImpl config)
		throws DataSourceException, ConfigException
	{
		// A no-op unless addLinks kept VScript elements; the list is cleared and nulled at the
		// end, so a second call adds nothing.
		if (m_vscriptLinkArray != null)
		{
			int linkCount = m_vscriptLinkArray.size();
			for (int i = 0; i < linkCount; i++)
			{
				ConfigElement element = (ConfigElement)m_vscriptLinkArray.getElement(i);
				// The link type is recomputed from the stored copy, so the Link is created with
				// the VScript bit still set.
				m_linkArray.add(new Link(this,
					(ObjectInfo)config.getObjectMetaData(element.getRequiredValue("TO_OBJECT")),
					element, Link.getLinkType(element)));
			}

			m_vscriptLinkArray.clear();
			m_vscriptLinkArray = null;
		}
	}

	///////////////
	// Implements DataObjectMetaData
	///////////////

	public final String getName()
	{
		return m_name;
	}

	public final String getDisplayName()
	{
		return m_displayName;
	}

	private String getRowName()
	{
		return m_rowName;
	}

	public final boolean isHidden()
	{
		return m_isHidden;
	}

	public final boolean isSyncable()
	{
		return m_isSyncable;
	}

	public final int getAttributeCount()
	{
		return m_attributeCount;			// may include VScript attributes
	}

	public final int getVScriptAttributeCount()
	{
		return m_vscriptAttributeCount;
	}

	public final int getLinkedAttributeCount()
	{
		return m_linkedAttributeCount;
	}

	public final DataAttribute getAttribute(int index)
	{
		// Before finish the working list is read instead, so indexes follow that list's current
		// order.
		return m_attributes != null ? m_attributes[index] : (DataAttribute)m_attributeArray.getElement(index);
	}

	public final DataAttribute getAttribute(String name)
		throws DataSourceException
	{
		return getAttribute(getAttributeIndex(name, true));
	}

	public final int getAttributeIndex(String name, boolean throwIfMissing)
		throws DataSourceException
	{
		int vscriptAttributeCount = m_vscriptAttributeCount;
		int linkedAttributeCount = m_linkedAttributeCount;
		int index;

		// Searches the plain block, then the VScript block, then the linked block, stopping at the
		// first hit; with 10 attributes, 2 VScript and 3 linked, indexEnd is 5 and the ranges
		// tried are [0,5), [5,7) and [7,10).
		if (m_attributes != null)
		{
			// The attributes are divided into groups: plain, VScript, linked.

			int indexEnd = m_attributes.length - vscriptAttributeCount - linkedAttributeCount;
			index = Arrays.indexOf(m_attributes, name, m_attributeComparator, 0, indexEnd);

			if (index == -1 && vscriptAttributeCount > 0)
				index = Arrays.indexOf(m_attributes, name, m_attributeComparator, indexEnd, indexEnd + vscriptAttributeCount);

			if (index == -1 && linkedAttributeCount > 0)
				index = Arrays.indexOf(m_attributes, name, m_attributeComparator,
					indexEnd + vscriptAttributeCount, indexEnd + vscriptAttributeCount + linkedAttributeCount);
		}
		else
		{
			// The attributes are divided into groups: plain, VScript, linked.

			int indexEnd = m_attributeArray.size() - vscriptAttributeCount - linkedAttributeCount;
			index = m_attributeArray.indexOf(name, 0, indexEnd, m_attributeComparator);

			if (index == -1 && vscriptAttributeCount > 0)
				index = m_attributeArray.indexOf(name, indexEnd, indexEnd + vscriptAttributeCount, m_attributeComparator);

			if (index == -1 && linkedAttributeCount > 0)
				index = m_attributeArray.indexOf(name, indexEnd + vscriptAttributeCount,
					indexEnd + vscriptAttributeCount + linkedAttributeCount, m_attributeComparator);
		}

		// -1 is returned for a missing name when throwIfMissing is false; getAttribute(String)
		// passes true, so it throws instead.
		if (index == -1 && throwIfMissing)
			throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE, getName(), name);

		return index;
	}

	public final DataAttribute getKeyAttribute()
		throws DataSourceException
	{
		// Null when no KEY_ATTRIBUTE was configured; a configured name that matches no attribute
		// throws.
		return m_keyAttribute == null ? null : getAttribute(m_keyAttribute);
	}

	public final int getLinkCount()
	{
		return m_links != null ? m_links.length : m_linkArray.size();
	}

	public final DataLink getLink(int index)
	{
		return m_links != null ? m_links[index] : (DataLink)m_linkArray.getElement(index);
	}

	///////////////
	// Implements Comparable
	///////////////

	public final int compareTo(Object object)
	{
		// Accepts either another ObjectInfo or a bare String name, so name searches can use a
		// String key; any other type throws ClassCastException.
		return getName().compareTo(object instanceof ObjectInfo ? ((ObjectInfo)object).getName() : (String)object);
	}

	public final String toString()
	{
		return getName();
	}

	///////////////

	void addReverseLinks(ObjectInfo linkedObject)
		throws DataSourceException
	{
		// Scans the other object's links and appends those whose target metadata is this very
		// instance, compared by identity rather than by name.
		int linkCount = linkedObject.getLinkCount();
		for (int i = 0; i < linkCount; i++)
		{
			DataLink link = linkedObject.getLink(i);
			if (link.getTo().getObjectMetaData() == this)
				m_linkArray.add(link);
		}
	}

	void finish()
	{
		// Must run once, after every add step: it nulls both working lists, which addLinks,
		// addVScriptLinks, addReverseLinks and addLinkedAttribute write to.
		m_attributes = new AttributeImpl[m_attributeArray.size()];
		m_attributeArray.copyTo(m_attributes);
		m_attributeArray.clear();
		m_attributeArray = null;

		m_links = new Link[m_linkArray.size()];
		m_linkArray.copyTo(m_links);
		m_linkArray.clear();
		m_linkArray = null;
	}

	void addLinkedAttribute(LinkedAttribute linkedAttribute, boolean addAttributeCount)
	{
		// With addAttributeCount false the linked attribute is stored and counted in the linked
		// block but left out of getAttributeCount.
		if (addAttributeCount)
			m_attributeCount++;

		m_linkedAttributeCount++;

		m_attributeArray.add(linkedAttribute, m_attributeComparator);
	}

	private DataType getAttributePathType(DataAttributePath path, int index)
		throws DataSourceException
	{
		// Path elements come in object name pairs followed by the attribute name
		String fromName = path.getPathElement(index);
		// For the path A, B, name, this object must be A: a type-0 link between A and B in either
		// direction is found, and the search continues in the object at the other end with index
		// 2, where name is the last element and its attribute type is returned.
		if (index != path.getPathLength() - 1)
		{
			String toName = path.getPathElement(index + 1);
			index += 2;

			int linkCount = getLinkCount();
			for (int i = 0; i < linkCount; ++i)
			{
				DataLink link = getLink(i);
				// Only links of type 0 are followed when walking a path; all others are skipped.
				if (link.getLinkType() != 0)
					continue;

				String linkFromName = link.getFrom().getName();
				String linkToName = link.getTo().getName();

				if (linkFromName.equals(fromName) && linkToName.equals(toName))
				{
					ObjectInfo to = (ObjectInfo)link.getTo().getObjectMetaData();
					return to.getAttributePathType(path, index);
				}

				if (linkFromName.equals(toName) && linkToName.equals(fromName))
				{
					ObjectInfo from = (ObjectInfo)link.getFrom().getObjectMetaData();
					return from.getAttributePathType(path, index);
				}
			}

			// Reached when no type-0 link joins the two named objects in either direction.
			throw new DataSourceException(ErrorCodes.ERR_VDSC_LINK_NOT_FOUND, fromName, toName);
		}

		return getAttribute(fromName).getType();
	}

	public final DataType getAttributePathType(DataAttributePath path)
		throws DataSourceException
	{
		return path == null ? null : getAttributePathType(path, 0);
	}

	void print(String prefix)
		throws DataSourceException
	{
		prefix += "<object " + getName() + ">:";
		Platform.println(prefix);
		Platform.println("\t\t\t display name=" + getDisplayName() +
			" row name=" + getRowName() +
			" key attribute=" + Platform.toString(getKeyAttribute()) +
			" hidden=" + isHidden() +
			" syncable=" + isSyncable() +
			" vscript=" + (this instanceof VScriptObjectMetaData) +
			" picklist=" + (this instanceof DataPickListMetaData));

		// Reads the fixed arrays, so it needs finish or read to have run first.
		int attributeCount = m_attributes.length;
		for (int i = 0; i < attributeCount; i++)
			m_attributes[i].print(prefix);

		int linkCount = m_links.length;
		for (int i = 0; i < linkCount; i++)
			m_links[i].print(prefix);
	}

	////////////////
	// Data roots
	////////////////

	public final DataRoot getObjectStoreRoot()
	{
		return m_objectStoreRoot;
	}

	public final void setObjectStoreRoot(int index)
	{
		// Each setter replaces the root with a new DataRoot for the given index; roots are not
		// persisted, so after read they stay null until set again.
		m_objectStoreRoot = new DataRoot(index);
	}

	public DataRoot getHistoryStoreRoot()
	{
		return m_historyStoreRoot;
	}

	public final void setHistoryStoreRoot(int index)
	{
		m_historyStoreRoot = new DataRoot(index);
	}

	public final DataRoot getKeyIndexRoot()
	{
		return m_keyIndexRoot;
	}

	public final void setKeyIndexRoot(int index)
	{
		m_keyIndexRoot = new DataRoot(index);
	}

	///////////////
	// Implements Persistable
	///////////////

	public int kind()
	{
		return 6;
	}

	public final void write(Store store, DataWriter writer)
		throws IOException
	{
		// Reads the fixed arrays, so finish must have run; read below must consume the fields in
		// exactly this order.
		store.writeReference(m_config, writer);
		store.writeReference(m_name, writer);
		store.writeReference(m_displayName, writer);
		store.writeReference(m_rowName, writer);
		store.writeReference(m_keyAttribute, writer);
		writer.writeBoolean(m_isHidden);
		writer.writeBoolean(m_isSyncable);

		store.writeReferences(m_attributes, writer);
		store.writeReferences(m_links, writer);

		writer.writeShort(m_attributeCount);
		writer.writeShort(m_vscriptAttributeCount);
		writer.writeShort(m_linkedAttributeCount);

		// DataRoot's are not serialized
	}

	public final void read(Store store, DataReader reader)
		throws IOException
	{
		m_config = (ConfigImpl)store.getStorable(reader);
		m_name = store.getString(reader);
		m_displayName = store.getString(reader);
		m_rowName = store.getString(reader);
		m_keyAttribute = store.getString(reader);
		m_isHidden = reader.readBoolean();
		m_isSyncable = reader.readBoolean();

		// The working lists, LINKS element and VScript link copies are not restored, so a read
		// object behaves like a finished one; the comparator comes from the no-arg constructor,
		// not from the stream.
		m_attributes = (AttributeImpl[])store.getStorableArray(1, reader);
		m_links = (Link[])store.getStorableArray(4, reader);
		m_attributeCount = reader.readUnsignedShort();
		m_vscriptAttributeCount = reader.readUnsignedShort();
		m_linkedAttributeCount = reader.readUnsignedShort();
	}
}
