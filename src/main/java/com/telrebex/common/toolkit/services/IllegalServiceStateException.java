/*
 * Unchecked service error whose message is the service id string.
 */
package com.telrebex.common.toolkit.services;

public final class IllegalServiceStateException extends ServiceRuntimeException
{
    public IllegalServiceStateException(String serviceId)
    {
        super(serviceId);
    }
}
