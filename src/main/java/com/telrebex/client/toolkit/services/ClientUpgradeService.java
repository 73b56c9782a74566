/*
 * Upgrade service contract: start and stop it, check for and apply upgrades, and ask whether an
 * upgrade or the service is available. ClientUpgradeServiceListener callbacks register here for
 * pending-upgrade and availability events.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.client.toolkit.bl.upgrade.ClientUpgradeServiceListener;
import com.telrebex.client.toolkit.bl.upgrade.UpgradeException;
import com.telrebex.common.toolkit.services.Service;

public interface ClientUpgradeService extends Service
{
   void checkForUpgrade() throws UpgradeException;
   boolean upgrade() throws UpgradeException;
   boolean isUpgradeAvailable() throws UpgradeException;
   boolean isServiceAvailable();
   void start();
   void stop();
   void addUpgradeServiceListener(ClientUpgradeServiceListener listener);
   void removeUpgradeServiceListener(ClientUpgradeServiceListener listener);
}
