/*
 * Abstract backend for one repository type, to which DefaultRepositoryProviderFactory delegates
 * list, open, create and exists. It keeps the type string and a RepositoryUpdateNotifier that
 * subclasses can use to report created or removed repositories and connections.
 */
package com.telrebex.common.core.bl.repository;

import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * Represents meta data associated with a document repository.
 * 
 */
public abstract class RepositoryMetaData
{
	/**
	 * Protected so subclasses can call it to report repository and connection events.
	 */
	protected final RepositoryUpdateNotifier m_notifier;
	private final String m_type;
	
	protected RepositoryMetaData( RepositoryUpdateNotifier notifier, String type )
	{
		m_notifier = notifier;
		m_type = type;
	}
	
	public String getType()
	{
		return m_type;
	}
	
	abstract public Repository[] list( 
		Credentials credentials 
		)
	    throws RepositoryException;
	
	abstract public Repository open( 
		String uri, 
		Credentials credentials 
		) 
		throws RepositoryException;
	
	abstract public Repository create( 
		String uri, 
		Credentials credentials 
		) 
	    throws RepositoryException;

	abstract public boolean exists(
		String uri, 
		Credentials credentials 
		)
	    throws RepositoryException;
}
