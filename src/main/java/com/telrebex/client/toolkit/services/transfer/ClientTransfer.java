package com.telrebex.client.toolkit.services.transfer;

/**
 * ClientTransfer is an interface that defines how to transfer resources from
 * sources to syncable things - ie. to sysnable staggers or syncable
 * attachments.
 */
public interface ClientTransfer
{

}
