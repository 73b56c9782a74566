/*
 * Base for repository providers. It forwards list, open, create and exists to a RepositoryMetaData
 * that a subclass builds in createMetaData(), and it relays repository and connection events to
 * its registered listeners. The metadata is created lazily on first use under a private lock,
 * while the listener list is guarded by the instance monitor. Events reported through the
 * RepositoryUpdateNotifier methods go to the notify methods, which walk a snapshot of the
 * listeners taken by getListeners().
 */
package com.telrebex.common.core.bl.repository;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.repository.RepositoryListener;
import com.telrebex.common.toolkit.bl.repository.RepositoryProvider;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public abstract class DefaultRepositoryProviderFactory implements RepositoryProvider, RepositoryUpdateNotifier
{
	public static final String SECTION_NAME = "REPOSITORY_PROVIDERS";
	
	public static final String FILE_PROTOCOL = "file://";
	public static final String DATA_PROTOCOL = "data://";
	public static final String VFILE_PROTOCOL = "vfile://";
	public static final String LOG_PROTOCOL =	"log://";
	public static final String UPGRADE_PROTOCOL =	"upgrade://";
	
	public static final String FILE_PATH = "FILE_PATH";
	public static final String DATA_PATH = "DATA_PATH";
	public static final String VFILE_PATH = "VFILE_PATH";
	public static final String LOG_PATH = "LOG_PATH";
	public static final String UPGRADE_PATH = "UPGRADE_PATH";
	
	public static final String FILE_DEFAULT = "file";
	public static final String DATA_DEFAULT = "data";
	public static final String VFILE_DEFAULT = "vfile";
	public static final String LOG_DEFAULT = "log";
	public static final String UPGRADE_DEFAULT = "upgrade";
	
	/**
	 * Shared zero-length array that getListeners() returns when no listener list exists, so
	 * notifications need no allocation.
	 */
	protected static final RepositoryListener[] EMPTY_LISTENERS = new RepositoryListener[] {};
	
	/**
	 * Created on the first addRepositoryListener call and guarded by this object's monitor. Null
	 * means no listener has been added yet.
	 */
	private ArrayImpl m_listeners;
	
	private final Object m_lock = new Object();
	
	/**
	 * Reads keyPath from the REPOSITORY_PROVIDERS section of config. When that section is missing,
	 * def is returned directly; otherwise def is passed to getString as its default, so with no
	 * section getBasePath(config, FILE_DEFAULT, FILE_PATH) gives "file".
	 */
	protected static String getBasePath( 
			Properties config, 
			String def, 
			String keyPath )
	{
		// Get the provider configuration properties.
		Properties providerConfig = config.getProperties(SECTION_NAME, false);
		
		// Get the corresponding repository path 
		// in order to construct the metadata instance.
		return (providerConfig != null) ? 
				providerConfig.getString(keyPath, def) : 
					def;
	}
	
	/**
	 * Filled lazily by getMetaData(); within this class it is read and written only inside the
	 * m_lock block there.
	 */
	RepositoryMetaData m_metadata;
	
	protected RepositoryMetaData getMetaData() throws RepositoryException 
	{
		// The lock makes concurrent first calls build a single metadata instance. If
		// createMetaData() throws, the field stays null and the next call tries again.
		synchronized (m_lock) 
		{
			if (m_metadata == null)
				m_metadata = createMetaData();
			
			return m_metadata;
		}
	}
	
	protected final String m_path;
	protected final String m_type;

	protected DefaultRepositoryProviderFactory( 
			String path,
			String type )
	{
		m_path = path;
		m_type = type;
	}
	
	public String getPath()
	{
		return m_path;
	}
	
	public String getType()
	{
		return m_type;
	}
	
	/**
	 * By default this refuses with ERR_DX_UNSUPPORTED_PROTOCOL. Unless a subclass overrides it,
	 * every list, open, create and exists call throws.
	 */
	protected RepositoryMetaData createMetaData() throws RepositoryException
	{
		throw new RepositoryException( ErrorCodes.ERR_DX_UNSUPPORTED_PROTOCOL );
	}
	
	/**
	 * Copies the list under the monitor so the notify methods call listeners without holding the
	 * lock. A listener added or removed during a notification does not disturb the loop already
	 * running.
	 */
	protected synchronized RepositoryListener[] getListeners()
	{
		RepositoryListener[] listeners;
		if ( m_listeners != null )
		{
			listeners = new RepositoryListener[ m_listeners.size() ];
			m_listeners.copyTo( listeners );
		}
		else
			listeners = EMPTY_LISTENERS;
		return listeners;
	}
	
	protected void notifyCreated( Repository document )
	{
		RepositoryListener[] listeners = getListeners();
		// A listener that throws ends this loop and the exception reaches the caller, so later
		// listeners are not called.
		for ( int index = 0; index < listeners.length; index++ )
			listeners[ index ].added( document );
	}

	protected void notifyRemoving( Repository document )
	{
		RepositoryListener[] listeners = getListeners();
		for ( int index = 0; index < listeners.length; index++ )
			listeners[ index ].removing( document );
	}
	
	protected void notifyCreated( RepositoryConnection connection )
	{
		RepositoryListener[] listeners = getListeners();
		for (int index = 0; index < listeners.length; index++)
			listeners[index].added(connection);
	}

	protected void notifyRemoving(RepositoryConnection connection) 
	{
		RepositoryListener[] listeners = getListeners();
		for (int index = 0; index < listeners.length; index++)
			listeners[index].removing(connection);
	}

	/**
	 * @see com.telrebex.common.toolkit.bl.repository.RepositoryProvider#addRepositoryListener(com.telrebex.common.toolkit.bl.repository.RepositoryListener)
	 */
	public synchronized void addRepositoryListener(
			RepositoryListener listener
			) 
	{
		if (m_listeners == null)
			m_listeners = new ArrayImpl();
		
		// Adding the same listener twice leaves one entry, so each listener gets one call per
		// event.
		if (!m_listeners.contains(listener))
			m_listeners.add(listener);
	}

	/**
	 * @see com.telrebex.common.toolkit.bl.repository.RepositoryProvider#removeRepositoryListener(com.telrebex.common.toolkit.bl.repository.RepositoryListener)
	 */
	public synchronized void removeRepositoryListener(
			RepositoryListener listener 
			) 
	{
		if (m_listeners != null)
			m_listeners.remove( listener );
	}

	public void repositoryCreated(Repository document) {
		notifyCreated( document );
	}

	public void repositoryRemoving(Repository document) {
		notifyRemoving( document );
	}

	public void connectionCreated(RepositoryConnection connection) {
		notifyCreated( connection );
	}

	public void connectionRemoving(RepositoryConnection connection) {
		notifyRemoving( connection );
	}

	public Repository[] list(
			Credentials credentials 
			) throws RepositoryException {
		
		return getMetaData().list(credentials);
	}

	public Repository open(
			String uri, 
			Credentials credentials
			) throws RepositoryException {
		
		return getMetaData().open(uri, credentials);
	}

	public Repository create(
			String uri,
			Credentials credentials
			) throws RepositoryException {
		
		return getMetaData().create(uri, credentials);
	}

	public boolean exists(
			String uri, 
			Credentials credentials
			) throws RepositoryException {
		
		return getMetaData().exists(uri, credentials);
	}
}
