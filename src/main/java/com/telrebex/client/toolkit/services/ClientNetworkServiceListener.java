/*
 * Listener told when the network link goes up or down.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.services.ServiceListener;

public interface ClientNetworkServiceListener extends ServiceListener
{
   void networkUp();
   void networkDown();
}
