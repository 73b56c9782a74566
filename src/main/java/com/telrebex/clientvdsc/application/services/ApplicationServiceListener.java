/*
 * ApplicationErrorEvent picks out this listener kind from a service's listeners and calls onError
 * with the reporting service and its error.
 */
package com.telrebex.clientvdsc.application.services;

import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.common.toolkit.services.ServiceListener;

public interface ApplicationServiceListener extends ServiceListener {
    public void onError(ApplicationService source, ApplicationError error);
}
