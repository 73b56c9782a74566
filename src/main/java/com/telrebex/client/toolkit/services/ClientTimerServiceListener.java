/*
 * Callback invoked with a ClientTimerEvent that carries the source and the timer ID.
 */
package com.telrebex.client.toolkit.services;

public interface ClientTimerServiceListener
{
    void timerFired(final ClientTimerEvent event);
}
