/*
 * Timer service that schedules a listener callback for a given timer ID.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.bl.ITimer;
import com.telrebex.common.toolkit.services.Service;

public interface ClientTimerService extends ITimer, Service
{
    /**
     * The flags choose single-shot or repeated firing and whether the timer activates by itself.
     */
    void schedule(long timerID, int delay, boolean singleShot,
            boolean autoActivation, ClientTimerServiceListener listener);
}
