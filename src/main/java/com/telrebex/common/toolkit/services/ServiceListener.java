/*
 * Callbacks run when a service starts or stops, each receiving that service.
 */
package com.telrebex.common.toolkit.services;

public interface ServiceListener
{
    public void serviceStarted(Service service);
    
    public void serviceStopped(Service service);
}
