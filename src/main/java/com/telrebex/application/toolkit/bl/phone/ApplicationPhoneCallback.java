/*
 * Declares what a phone bridge offers: it takes platform call callbacks and keeps a set of
 * application listeners.
 */
package com.telrebex.application.toolkit.bl.phone;

import com.telrebex.application.toolkit.ui.platform.phone.IPhoneListener;

public interface ApplicationPhoneCallback extends IPhoneListener {
    public void addListener(ApplicationPhoneListener listener);
    public void removeListener(ApplicationPhoneListener listener);
}
