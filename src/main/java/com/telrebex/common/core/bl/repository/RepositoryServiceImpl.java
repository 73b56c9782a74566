package com.telrebex.common.core.bl.repository;

import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.repository.RepositoryListener;
import com.telrebex.common.toolkit.bl.repository.RepositoryProvider;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.RepositoryService;
import com.telrebex.common.toolkit.services.RepositoryServiceListener;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;
import com.telrebex.common.toolkit.services.ServiceListener;

public class RepositoryServiceImpl 
	extends AbstractService
	implements ServiceFactory, RepositoryService, RepositoryListener 
{
	/**
	 * Delimeter to be used between connection and document names in a URL.
	 */
	public final static String CONNECTION_DELIMETER = "/";
	
	/**
	 * Delimeter to be used between the provider and base path in a URL.
	 */
	public final static String PROVIDER_DELIMETER = "://";
	
	/**
	 * Maps a protocol prefix, including "://", to its RepositoryProvider. Every access is
	 * synchronized on the table itself, and the same provider may be stored under several
	 * protocols.
	 */
	private final IHashtable m_providers = Platform.createHashtable();
	private final WrapperLog m_log;
	
	public RepositoryServiceImpl( Log log )
	{
		super( "Repository Service" );
		m_log = new RepositoryLog( log );
	}
	
	public String getRepositoryUrl( 
			String protocol, 
			String url 
			) throws RepositoryException 
	{
		// Parse the url for connection 
		// name and document name.
		String temp = url.substring( protocol.length(), url.length() );
		
		// Find the end of the repository name.
		int index = temp.indexOf( CONNECTION_DELIMETER );
		if ( index < 1 )
		{
			throw new RepositoryException( 
					ErrorCodes.ERR_DX_INVALID_URL,
					url );
		}
		
		return temp.substring( 0, index );
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#openConnection(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public RepositoryConnection openConnection(
			String connection,
			Credentials credentials
			) throws RepositoryException 
	{
		String protocol = getProtocolFromUrl(connection);
		
		String repositoryUrl = getRepositoryUrl(protocol, connection);

		// Open the connection.
		Repository document = 
			getProvider( protocol ).open( 
					protocol + repositoryUrl, 
					credentials );
		// The provider opens only the repository named by protocol plus repository name. The
		// connection is then opened inside that repository using the full connection URL.
		return document.open( connection );
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#connectionExists(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public boolean connectionExists(
			String connection, 
			Credentials credentials
			) throws RepositoryException 
	{
		String protocol = getProtocolFromUrl(connection);
		
		String repositoryUrl = getRepositoryUrl(protocol, connection);
		
		// Determine if the bottom-level repository exists.
		RepositoryProvider provider = getProvider(protocol);
		
		// Checking the repository first means a missing repository returns false without open ever
		// being called.
		if ( !provider.exists( protocol + repositoryUrl, credentials ) )
		{
			return false;
		}
		else
		{
			// Open the bottom-level repository.
			Repository document = provider.open( 
					protocol + repositoryUrl, 
					credentials );
			return document.exists(connection);
		}
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#createConnection(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public RepositoryConnection createConnection(
			String connection, 
			Credentials credentials
			) throws RepositoryException 
	{
		String protocol = getProtocolFromUrl(connection);
		
		String repositoryUrl = getRepositoryUrl(protocol, connection);
		
		// Get the provider for the protocol.
		RepositoryProvider provider = getProvider(protocol);
		
		// Create the bottom-level repository.
		Repository document = 
			provider.create( 
					protocol + repositoryUrl, 
					credentials );
		// The provider creates the repository first, and then the connection is created inside it
		// using the full connection URL.
		return document.create( connection );
	}
	
	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#openRepository(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public Repository openRepository( 
			String url, 
			Credentials credentials 
			) 
		throws RepositoryException
	{
		// Repository-level calls pass the whole URL to the provider unchanged.
		String protocol = getProtocolFromUrl( url );
		// Delegate to the provider.
		return getProvider( protocol ).open( url, credentials );
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#repositoryExists(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public boolean repositoryExists(
			String url, 
			Credentials credentials
			) throws RepositoryException 
	{
		String protocol = getProtocolFromUrl( url );
		// Delegate to the provider.
		return getProvider( protocol ).exists( url, credentials );
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#createRepository(
	 * java.lang.String, com.telrebex.common.toolkit.bl.repository.Credentials)
	 */
	public Repository createRepository( 
			String url,	
			Credentials credentials 
			) 
		throws RepositoryException
	{
		String protocol =  getProtocolFromUrl( url );
		// Delegate the creation to the provider.
		return getProvider( protocol).create( url, credentials );
	}

	public String getProtocolFromUrl(String url) throws RepositoryException 
	{
		// Extract the provider section name.
		int index = url.indexOf( PROVIDER_DELIMETER );
		if ( index <= 0 )
		{
			throw new RepositoryException( 
					ErrorCodes.ERR_DX_INVALID_URL,
					url );
		}
		return url.substring( 0, 
				index + PROVIDER_DELIMETER.length() );
	}
	
	/**
	 * Fails with ERR_DX_UNSUPPORTED_PROTOCOL when no provider is registered under this exact
	 * prefix.
	 */
	private RepositoryProvider getProvider( 
			String protocol 
			) throws RepositoryException
	{
		synchronized ( m_providers ) 
		{
			if ( !m_providers.containsKey( protocol ) )
				throw new RepositoryException( 
						ErrorCodes.ERR_DX_UNSUPPORTED_PROTOCOL,
						protocol );

			return (RepositoryProvider)m_providers.getItem( protocol );
		}
	}

	/**
	 * Size and keys are read under the same lock, so the array length matches the number of keys
	 * enumerated.
	 */
	public String[] protocols() 
	{
		synchronized ( m_providers ) 
		{
			String[] protocols = new String[ m_providers.size() ];
			int index = 0;
			for( IEnumeration e = m_providers.keys();
						e.hasMoreElements(); index++ )
			{
				protocols[ index ] = (String)e.nextElement();
			}
			return protocols;
		}
	}

	public Repository[] list( 
			String protocol,
			Credentials credentials 
			)
	    throws RepositoryException
	{
		// Delegate to the provider.
		return getProvider( protocol ).list( credentials );
	}


	/**
	 * Each protocol can be registered only once; replacing its provider requires
	 * unregisterProvider first. The service adds itself as a listener only when the provider is
	 * not already stored under another protocol, so a shared provider is subscribed once.
	 */
	public void registerProvider( 
			String protocol, 
			RepositoryProvider provider 
			) 
	  throws RepositoryException
	{
		synchronized ( m_providers )
		{
			if ( m_providers.containsKey( protocol ) ) 
				throw new RepositoryException( 
						ErrorCodes.ERR_DX_PROTOCOL_ALREADY_EXISTS,
						protocol );

			if ( !m_providers.contains( provider ) ) 
				provider.addRepositoryListener( this );

			m_providers.putItem( protocol, provider );
		}
	}

	public void unregisterProvider( String protocol ) 
	{
		synchronized ( m_providers )
		{
			if ( m_providers.containsKey( protocol ) )
			{
				RepositoryProvider provider = 
					(RepositoryProvider)m_providers.remove( protocol );

				// Checked after the removal, so the listener stays attached while the provider is
				// still mapped to another protocol and is detached only with its last mapping.
				if ( !m_providers.contains( provider ) ) 
					provider.removeRepositoryListener( this );
			}
		}
	}

	/**
	 * Each listener call is wrapped so that a failing listener is logged and the rest still get
	 * the event. Listeners that do not implement RepositoryListener are skipped.
	 */
	private void notifyCreated( Repository document )
	{
		// Notify the listeners.
		ServiceListener[] listeners = getListeners();
		for ( int i = 0; i < listeners.length; i++ )
		{
			try
			{
				// Determine if the listener implements the listener interface.
				if ( listeners[i] instanceof RepositoryListener ) 
					((RepositoryListener)listeners[ i ]).added( document );
			}
			catch ( Throwable e )
			{
				m_log.println( 
						LogConstants.ERROR, 
						"Error while calling notifyCreated", 
						e );
			}
		}
	}

	private void notifyRemoving( Repository document )
	{
		// Notify the listeners.
		ServiceListener[] listeners = getListeners();
		for ( int i = 0; i < listeners.length; i++ )
		{
			try
			{
				// Determine if the listener implements the listener interface.
				if ( listeners[ i ] instanceof RepositoryListener ) 
					((RepositoryListener)listeners[ i ]).removing( document );
			}
			catch ( Throwable e )
			{
				m_log.println( 
						LogConstants.ERROR, 
						"Error while calling notifyRemoving", 
						e );
			}
		}
	}
	
	private void notifyCreated( RepositoryConnection connection )
	{
		// Notify the listeners.
		ServiceListener[] listeners = getListeners();
		for ( int i = 0; i < listeners.length; i++ )
		{
			try
			{
				// Determine if the listener implements the listener interface.
				if ( listeners[ i ] instanceof RepositoryListener )
					((RepositoryListener)listeners[ i ]).added( connection );
			}
			catch ( Throwable e )
			{
				m_log.println( 
						LogConstants.ERROR, 
						"Error while calling notifyCreated", 
						e );
			}
		}
	}
	
	/**
	 * Uses the same per-listener isolation as notifyCreated, for connections about to be removed.
	 */
	private void notifyRemoving( RepositoryConnection connection )
	{
		// Notify the listeners.
		ServiceListener[] listeners = getListeners();
		for ( int i = 0; i < listeners.length; i++ )
		{
			try
			{
				// Determine if the listener implements the listener interface.
				if ( listeners[ i ] instanceof RepositoryListener )
					((RepositoryListener)listeners[ i ]).removing( connection );
			}
			catch ( Throwable e )
			{
				m_log.println( 
						LogConstants.ERROR, 
						"Error while calling notifyRemoving", 
						e );
			}
		}
	}
	
	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#addRepositoryServiceListener(
	 * com.telrebex.common.toolkit.services.RepositoryServiceListener)
	 */
	public void addRepositoryServiceListener(
			RepositoryServiceListener listener) 
	{
		addServiceListener( listener );
	}

	/**
	 * @see com.telrebex.common.toolkit.services.RepositoryService#removeRepositoryServiceListener(
	 * com.telrebex.common.toolkit.services.RepositoryServiceListener)
	 */
	public void removeRepositoryServiceListener(
			RepositoryServiceListener listener) 
	{
		removeServiceListener( listener );
	}
	
	/**
	 * As a ServiceFactory it returns this same instance on every call, so all users share one
	 * provider table and one listener set.
	 */
	public Service create() 
	{
		return this;
	}
	
	/**
	 * Called by registered providers, because the service listens to them. Each event is passed on
	 * to this service's own listeners.
	 */
	public void added( 
			Repository document 
			) 
	{
		notifyCreated( document );
	}

	public void removing( 
			Repository document 
			) 
	{
		notifyRemoving( document );
	}

	public void added(RepositoryConnection connection) 
	{
		notifyCreated( connection );
	}

	public void removing(RepositoryConnection connection) 
	{
		notifyRemoving( connection );
	}
}
