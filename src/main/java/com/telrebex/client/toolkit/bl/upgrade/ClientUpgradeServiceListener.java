/*
 * Callback contract for upgrade listeners, told when an upgrade is pending and when service
 * availability changes.
 */
package com.telrebex.client.toolkit.bl.upgrade;

import com.telrebex.common.toolkit.services.ServiceListener;

public interface ClientUpgradeServiceListener extends ServiceListener
{
   void upgradePending();
   void serviceAvailable(boolean isAvailable);
}
