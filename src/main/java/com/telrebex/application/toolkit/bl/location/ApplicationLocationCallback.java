/*
 * Declares what a location bridge offers: it takes platform location callbacks and keeps a set of
 * application listeners.
 */
package com.telrebex.application.toolkit.bl.location;

import com.telrebex.application.toolkit.ui.platform.location.ILocationListener;

public interface ApplicationLocationCallback extends ILocationListener {
    public void addListener(ApplicationLocationListener listener);
    public void removeListener(ApplicationLocationListener listener);
}
