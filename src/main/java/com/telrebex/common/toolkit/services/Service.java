/*
 * Base contract: a service reports whether it has started and accepts ServiceListener
 * registration.
 */
package com.telrebex.common.toolkit.services;

public interface Service
{
    public void addServiceListener(ServiceListener listener);

    public boolean isStarted();

    public void removeServiceListener(ServiceListener listener);
}
