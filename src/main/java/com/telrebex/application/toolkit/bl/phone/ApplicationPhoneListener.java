/*
 * A single callback for every call state change; type is one of ApplicationPhoneManager's codes,
 * and error is set only for FAILED.
 */
package com.telrebex.application.toolkit.bl.phone;

import com.telrebex.application.toolkit.ui.platform.phone.ICallError;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneCall;

public interface ApplicationPhoneListener {
    public void onCallEvent(int type, IPhoneCall call, ICallError error);
}
