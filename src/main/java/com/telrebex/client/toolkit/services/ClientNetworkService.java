/*
 * Service that reports the current network status as an integer code.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.services.Service;

public interface ClientNetworkService extends Service
{
   int getNetworkStatus();
}
