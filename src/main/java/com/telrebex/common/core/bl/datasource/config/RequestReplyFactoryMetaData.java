/*
 * Holds the metadata for a factory of request/reply definitions and serves both the VRPC and VSSC
 * interfaces from the same fields. The two static creators differ only in the child tag and
 * version tag they pass to the shared constructor. That constructor reads the UID, version and
 * DOCUMENT values and turns each child element into a RequestReplyMetaData. The children are
 * sorted and frozen into an array that both index and name lookups read, and write and read
 * persist the same fields in one fixed order.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.ComparableComparatorImpl;
import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCFactoryMetaData;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;
import com.telrebex.common.toolkit.bl.vssc.VSSCFactoryMetaData;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class RequestReplyFactoryMetaData extends ConfigTags implements Storable, VRPCFactoryMetaData, VSSCFactoryMetaData, Persistable
{
	/**
	 * Kept as text and parsed on each getUID call.
	 */
	private String m_uid;
	private String m_connectorVersion; // VSSCVersion or VRPCVersion
	private String m_version; // Version
	private String m_document;
	private int m_metadataCount;
	private RequestReplyMetaData[] m_metadata;

	RequestReplyFactoryMetaData()
	{
	}

	public static RequestReplyFactoryMetaData createVRPCFactoryMetaData(
		ConfigElement rpcFactoryElement, boolean addRequestReplyPath, boolean validate, boolean resolveObjectPaths)
		throws DataSourceException, ConfigException
	{
		return new RequestReplyFactoryMetaData("VRPC", "VRPC_VERSION", rpcFactoryElement, addRequestReplyPath, validate, resolveObjectPaths);
	}

	public static RequestReplyFactoryMetaData createVSSCFactoryMetaData(
		ConfigElement ssccFactoryElement, boolean addRequestReplyPath, boolean validate, boolean resolveObjectPaths)
		throws DataSourceException, ConfigException
	{
		return new RequestReplyFactoryMetaData("VSSC", "VSSC_VERSION", ssccFactoryElement, addRequestReplyPath, validate, resolveObjectPaths);
	}

	protected RequestReplyFactoryMetaData(
		String requestReplyType, String requestReplyVersionTag, ConfigElement requestReplyFactoryElement, boolean addRequestReplyPath, boolean validate, boolean resolveObjectPaths)
		throws DataSourceException, ConfigException
	{
		// requestReplyType and requestReplyVersionTag are "VRPC" and "VRPC_VERSION" or "VSSC" and "VSSC_VERSION"
		m_uid = requestReplyFactoryElement.getValue("UID");

		ConfigElement versionElement = requestReplyFactoryElement.getElement("VERSION");
		ConfigElement connectorVersionElement = requestReplyFactoryElement.getElement(requestReplyVersionTag);

		// With both tags, the connector version comes from the connector version tag.
		// With only VERSION, VERSION is used as the connector version.

		if (connectorVersionElement != null && versionElement != null)
		{
			m_connectorVersion = connectorVersionElement.getValue();
			m_version = versionElement.getValue();
		}
		else if (connectorVersionElement == null && versionElement != null)
		{
			// For example, VERSION 3 alone gives getVRPCVersion "3" and getVersion 0.
			m_connectorVersion = versionElement.getValue();
		}
		// m_version remains null unless both tags are present

		m_document = requestReplyFactoryElement.getValue("DOCUMENT");

		ConfigElement rpcMetaDataElement = null;
		ArrayImpl list = null;
		// Each child carrying the request/reply type tag becomes one entry, and m_metadataCount
		// tracks how many were added.
		while ((rpcMetaDataElement = requestReplyFactoryElement.getNextElement(requestReplyType, rpcMetaDataElement)) != null)
		{
			if (list == null)
				list = new ArrayImpl();

			list.add(new RequestReplyMetaData(rpcMetaDataElement, addRequestReplyPath, validate, resolveObjectPaths));
			m_metadataCount++;
		}

		// With no child elements the array stays null and the count stays 0; otherwise the count
		// equals the array length.
		if (list != null)
		{
			list.sort();
			list.copyTo(m_metadata = new RequestReplyMetaData[m_metadataCount]);
		}
	}

	public final long getUID()
	{
		// A missing UID reads as 0; otherwise the text is parsed as a long, and getVersion below
		// follows the same rule.
		return m_uid == null ? 0 : Platform.parseLong(m_uid);
	}

	public final long getVersion()
	{
		return m_version == null ? 0 : Platform.parseLong(m_version);
	}

	public final String getVRPCVersion()
	{
		return m_connectorVersion;
	}

	public final String getDocument()
	{
		return m_document;
	}

	public final int getVRPCCount()
	{
		return m_metadataCount;
	}

	/**
	 * index must lie within 0 to getVRPCCount()-1; a factory with no entries has no array at all.
	 */
	public final VRPCMetaData getVRPCMetaData(int index)
	{
		return m_metadata[index];
	}

	public final VRPCMetaData getVRPCMetaData(String name)
		throws DataSourceException
	{
		// The count check returns -1 without touching the null array of an empty factory, so a
		// lookup there throws not-found like any other miss.
		int index = m_metadataCount == 0 ? -1 : Arrays.indexOf(m_metadata, name, ComparableComparatorImpl.getInstance(), 0, m_metadataCount);
		if (index == -1)
			throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_NOT_FOUND, new Object[] { name });

		return m_metadata[index];
	}

	///////////////

	public final void print(String prefix)
		throws DataSourceException
	{
		// Guarded because a factory without entries has no array.
		if (m_metadata != null)
		{
			int count = m_metadata.length;
			for (int i = 0; i < count; i++)
				m_metadata[i].print(prefix);
		}
	}

	///////////////
	// Implements Persistable
	///////////////

	public int kind()
	{
		return 9;
	}

	public void write(Store store, DataWriter writer)
		throws IOException
	{
		// read must take these in exactly this order: entries, count, UID, version, connector
		// version, document.
		store.writeReferences(m_metadata, writer);
		writer.writeShort(m_metadataCount);
		store.writeReference(m_uid, writer);
		store.writeReference(m_version, writer);
		store.writeReference(m_connectorVersion, writer);
		store.writeReference(m_document, writer);
	}

	public void read(Store store, DataReader reader)
		throws IOException
	{
		m_metadata = (RequestReplyMetaData[])store.getStorableArray(8, reader);
		m_metadataCount = reader.readUnsignedShort();
		m_uid = store.getString(reader);
		m_version = store.getString(reader);
		m_connectorVersion = store.getString(reader);
		m_document = store.getString(reader);
	}

	///////////////
	// Implements VSSCFactoryMetaData
	///////////////

	public final String getVSSCVersion()
	{
		// Same field as getVRPCVersion, filled from whichever version tag the factory was created
		// with.
		return m_connectorVersion;
	}

	public final int getVSSCCount()
	{
		return m_metadataCount;
	}

	public final VSSCMetaData getVSSCMetaData(int index)
	{
		return m_metadata[index];
	}

	public final VSSCMetaData getVSSCMetaData(String name)
		throws DataSourceException
	{
		// Same lookup as getVRPCMetaData(String), returning the entry through the VSSC interface.
		int index = m_metadataCount == 0 ? -1 : Arrays.indexOf(m_metadata, name, ComparableComparatorImpl.getInstance(), 0, m_metadataCount);
		if (index == -1)
			throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_NOT_FOUND, new Object[] { name });

		return m_metadata[index];
	}
}
