/*
 * Client session service: identifies the client, the device and the application version, holds the
 * current user, password and domain, and drives login and logout. It also gets and sets the data
 * encryption type.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.encryption.UnsupportedEncryptionTypeException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.services.Service;

public interface ClientService extends Service
{
   String getID();
   String getDeviceID();
   String getDeviceType();
   String getDataEncryptionType();
   String getCurrentUser();
   String getCurrentPassword();
   String getCurrentUserDomain();
   String getCurrentUserWithDomain();
   ApplicationVersion getVersion();
   Properties getProperties();
   Credentials getUserCredentials();
   boolean isLoggedIn();
   void login();
   void logout();
   void setCurrentUser(String username);
   void setCurrentPassword(String password);
   void setCurrentUserDomain(String domain);
   /**
    * Throws UnsupportedEncryptionTypeException when the requested type is not supported.
    */
   void setDataEncryptionType(String type) throws UnsupportedEncryptionTypeException;
}
