/*
 * Joins the platform messaging listener interface and adds no methods.
 */
package com.telrebex.application.toolkit.bl.email;

import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplicationListener;

public interface ApplicationEmailCallback extends IMessagingApplicationListener {

}
