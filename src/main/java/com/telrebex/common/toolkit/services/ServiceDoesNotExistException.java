/*
 * Thrown by ServiceManager.getService when nothing is stored under the id.
 */
package com.telrebex.common.toolkit.services;

public final class ServiceDoesNotExistException extends ServiceRuntimeException
{
    public ServiceDoesNotExistException(String serviceId)
    {
        super(serviceId);
    }
}
