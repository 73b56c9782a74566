/*
 * Listener subtype that adds no methods of its own.
 */
package com.telrebex.common.toolkit.services;

public interface RepositoryTransferServiceListener extends TransferServiceListener
{
}
