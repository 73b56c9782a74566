/*
 * Listener for the client session lifecycle: login start, login failure and completion with a
 * ClientLoginEvent, logged in, logged out, day changes and username changes.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.services.ServiceListener;

public interface ClientServiceListener extends ServiceListener
{
   void loginStarting();
   void loginFailed(ClientLoginEvent clientLoginEvent);
   void loginCompleted(ClientLoginEvent clientLoginEvent);
   void clientLoggedIn();
   void dayChanged();
   void clientLoggedOut(int type);
   void usernameChanged();
}
