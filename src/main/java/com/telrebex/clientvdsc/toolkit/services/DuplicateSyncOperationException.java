package com.telrebex.clientvdsc.toolkit.services;

/**
 * The Class DuplicateSyncOperationException.
 */
public class DuplicateSyncOperationException extends SyncOperationException
{
	/**
	 * Instantiates a new duplicate sync operation exception.
	 *
	 * @param source the source
	 */
	public DuplicateSyncOperationException(String source)
	{
		// This implicitly chains to ClientSyncException(), so the error code is always the general
		// sync code 0x01020000. The source is kept only here.
		m_source = source;
	}
	
	/**
	 * Gets the source.
	 *
	 * @return the source
	 */
	public String getSource()
	{
		return m_source;
	}
	
	/**
	 * The source.
	 */
	private final String m_source;
}
