package com.telrebex.clientvdsc.toolkit.services;

/**
 * Class <code>SyncOperationException</code> represents the exception related to sync operation.
 *
 */
public class SyncOperationException extends ClientSyncException
{
}
