/*
 * Thrown by ServiceManager.addService when the id is already present.
 */
package com.telrebex.common.toolkit.services;

public final class ServiceAlreadyExistsException extends ServiceRuntimeException
{
    public ServiceAlreadyExistsException(String serviceId)
    {
        super(serviceId);
    }
}
