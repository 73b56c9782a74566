/*
 * Describes an attribute reached through a link to another object by pairing a Link with an
 * underlying attribute under its own name and display name. Object metadata is resolved through
 * the link's target, and the attribute always reports itself as not modifiable. The persisted form
 * holds the superclass data first, then the link, name and display name, and read restores them in
 * that same order.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public final class LinkedAttributeImpl extends AttributeImpl implements LinkedAttribute, Persistable
{
	private Link m_link;
	private String m_name;
	private String m_displayName;

	LinkedAttributeImpl()
	{
	}

	public LinkedAttributeImpl(DataLink link, AttributeImpl attribute, String name, String displayName)
	{
		super(attribute);
		// The cast requires a Link from this package; any other DataLink implementation throws
		// ClassCastException here.
		m_link = (Link)link;
		m_name = name;
		m_displayName = displayName;
	}

	public final DataLink getLink()
	{
		return m_link;
	}

	public final DataAttribute getAttribute()
	{
		return m_attribute;
	}

	public final DataObjectMetaData getObjectMetaData()
		throws DataSourceException
	{
		return m_link.getTo().getObjectMetaData();
	}

	public final String getName()
	{
		return m_name;
	}

	public final String getDisplayName()
	{
		return m_displayName;
	}

	public final boolean isModifiable()
	{
		return false;
	}

	public final void print(String prefix)
		throws DataSourceException
	{
		// Only the local prefix grows, so the link and wrapped attribute printed next appear
		// nested under this attribute's tag.
		prefix += "<linked attribute " + getName() + ">:";
		Platform.println(prefix);
		m_link.print(prefix);
		m_attribute.print(prefix);

		Platform.println("\t\t\t display name=" + getDisplayName());
	}

	///////////////
	// Implements Persistable
	///////////////

	public final int kind()
	{
		// Persisted kind code; ObjectInfo uses 6, PickListInfo 7 and RequestReplyFactoryMetaData
		// 9.
		return 5;
	}

	public final void write(Store store, DataWriter writer)
		throws IOException
	{
		super.write(store, writer);

		store.writeReference(m_link, writer);
		store.writeReference(m_name, writer);
		store.writeReference(m_displayName, writer);
	}

	public final void read(Store store, DataReader reader)
		throws IOException
	{
		super.read(store, reader);

		// Must mirror write: superclass part first, then link, name and display name, since any
		// reordering on one side misaligns the stream.
		m_link = (Link)store.getStorable(reader);
		m_name = store.getString(reader);
		m_displayName = store.getString(reader);
	}
}
