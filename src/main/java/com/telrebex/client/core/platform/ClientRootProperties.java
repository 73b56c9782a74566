package com.telrebex.client.core.platform;

import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.common.core.bl.PersistentObject;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.LogService;

//--------------------------------- classes ----------------------------------

/**
 * Properties implementation that is read at start up, and stored to the
 * connection / persistent object whenever it is committed.
 * 
 */
public class ClientRootProperties extends PropertiesImpl
{
	/***************************************************** attributes ***/

	private LogService m_log;
	private PersistentObject m_persistentObject;
	private Connection m_propertiesConnection;

	/***************************************************** methods ***/

	/**
	 * Create client properties
	 * 
	 * @param log
	 *            A log service to document error.
	 * @param readOnlyPropertiesUrl
	 *            The properties URL
	 * @throws IOException
	 *             Will be thrown if reading access is not possible.
	 */
	public ClientRootProperties(LogService log, InputConnection readOnlyPropertiesUrl) throws IOException
	{
		// This instance has no parent and keeps neither a connection nor a persistent object, so
		// commit writes nothing and only clears changes.
		super(null);
		m_log = log;
		read(readOnlyPropertiesUrl);
	}

	/**
	 * Create client properties
	 * 
	 * @param log
	 *            A log service to document error.
	 * @param propertiesUrl
	 *            The properties URL
	 * @param readOnlyParentPropertiesUrl
	 *            The URL to a read-only parent property connection
	 * @throws IOException
	 *             Will be thrown if reading access is not possible.
	 */
	public ClientRootProperties(LogService log, Connection propertiesUrl, InputConnection readOnlyParentPropertiesUrl)
			throws IOException
	{
		// A non-null read-only URL becomes a read-only parent built by the single-argument
		// constructor; null means no parent.
		super(readOnlyParentPropertiesUrl == null ? null : new ClientRootProperties(log, readOnlyParentPropertiesUrl));
		m_log = log;
		m_propertiesConnection = propertiesUrl;
		read(propertiesUrl);
	}

	/**
	 * Create client properties
	 * 
	 * @param log
	 *            A log service to document error.
	 * @param persistentObject
	 *            A persistent object to store properties
	 * @param readOnlyParentPropertiesUrl
	 *            The URL to a read-only parent property connection
	 * @throws IOException
	 *             Will be thrown if reading access is not possible.
	 */
	public ClientRootProperties(LogService log, PersistentObject persistentObject,
			InputConnection readOnlyParentPropertiesUrl) throws IOException
	{
		super(readOnlyParentPropertiesUrl == null ? null : new ClientRootProperties(log, readOnlyParentPropertiesUrl));
		m_log = log;
		m_persistentObject = persistentObject;
		// A null persistent object, or one holding no bytes, leaves the properties empty instead
		// of failing. The cast expects the stored value to be a byte array.
		byte[] persistable = m_persistentObject == null ? null : (byte[]) m_persistentObject.getPersistable();
		if (persistable != null)
		{
			read(new ByteArrayInputStream(persistable));
		}
	}

	/**
	 * Write the properties to the connection and / or persistent object.
	 */
	@Override
	public void commit()
	{
		try
		{
			// Each constructor sets at most one of the two targets; with neither set, nothing is
			// written.
			if (m_propertiesConnection != null)
			{
				write(m_propertiesConnection);
			}
			if (m_persistentObject != null)
			{
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				write(byteArrayOutputStream);
				m_persistentObject.setPersistable(byteArrayOutputStream.toByteArray());
			}
		}
		catch (IOException e)
		{
			// The IOException is logged, not rethrown. If the connection write fails, the
			// persistent object is not written either.
			m_log.println(
					ClientException.getErrorString(e, "commit", "ClientPropertiesService"), LogConstants.ERROR);
		}
		finally
		{
			// Changes are cleared even after a failed write, so a later commit does not see them
			// as pending.
			clearChanges();
		}
	}
}

/* ------------------------------------------------------------------------ */
