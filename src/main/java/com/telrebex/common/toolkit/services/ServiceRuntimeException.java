/*
 * Unchecked base for service errors; the id is used both as the exception message and as a field
 * returned by getService.
 */
package com.telrebex.common.toolkit.services;

public class ServiceRuntimeException extends RuntimeException
{
    private final String m_service;

    public ServiceRuntimeException(String service)
    {
        super(service);
        m_service = service;
    }

    public String getService() { return m_service; }
}
