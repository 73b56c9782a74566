/*
 * Keeps a client repository's data in a storage file that is encrypted with the client's current
 * password, and exposes it both as a DataStorage and as repository metadata. The constructor works
 * out the file paths, then opens the password file and data file, creating them when missing or
 * rebuilding them when the password no longer matches, and finally registers itself as a listener
 * on the client service. DataStorage calls go straight to the wrapped storage. Repository calls go
 * to the entries supplied by the subclass, and notifier callbacks are forwarded to m_notifier.
 * After each completed login, the password file's password is changed to the service's current
 * one.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.ClientLoginEvent;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.common.core.bl.datastorage.DataPassword;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.datastorage.DataStorageFactory;
import com.telrebex.common.core.bl.repository.RepositoryMetaData;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.services.Service;

public abstract class ClientRepositoryMetaData extends RepositoryMetaData implements DataStorage, ClientServiceListener, RepositoryUpdateNotifier {
  protected final Client m_client;
  protected final ClientServiceImpl m_clientService;
  protected final String m_path;
  /**
   * Last password applied to the password file, compared in setPassword so an unchanged password
   * is not rewritten.
   */
  private String m_passwordString;
  /**
   * Stays null when the encryption type is 0, so close, delete and setPassword all check for null
   * before using it.
   */
  private DataPassword m_password;
  private DataStorage m_storage;


  public ClientRepositoryMetaData(RepositoryUpdateNotifier notifier, String tag, Client client, String passfile, String datafile, String path) throws RepositoryException {
    super(notifier, tag);
    m_client = client;
    m_clientService = (ClientServiceImpl)m_client.getClientService();
    m_passwordString = m_clientService.getCurrentPassword();
    String prefixPath = m_client.getPropertiesService().getProperties("DATATRANSFERSERVICE", true).getString("PATH_PREFIX", null);
    // An optional prefix from the data transfer properties is joined by plain string
    // concatenation, so prefix "a/" and path "b/" give "a/b/". Both file names are appended to
    // this result.
    m_path = prefixPath == null ? path :prefixPath + path; 
    String passFullPath = m_path + passfile;
    int type = m_clientService.getDataEncryptionTypeIndex();
    try {
      DataStorageFactory factory = ClientCorePlatformRegistry.getPlatform().getDataStorageFactory(null);
      m_password = null;
      // If the password file is missing, m_password is still null when the catch below runs. If
      // only the data file is missing, the password that was opened is kept and reused.
      try {
        m_password = factory.openDataPassword(passFullPath, m_passwordString);
        m_storage = factory.openDataStorage(m_path + datafile, m_password);
      } catch (InputNotFoundException ex) {
        // Encryption type 0 means no password file
        if (m_password == null && type != 0)
          m_password = factory.createDataPassword(passFullPath, m_passwordString, type);
        // Runs whether or not a password was opened or created; with type 0 the storage is created
        // with a null password.
        m_storage = factory.createDataStorage(m_path + datafile, m_password);
      } catch (EncryptionException ex) {
        // A wrong password means the existing data cannot be read, so any old data file is opened
        // without a password, deleted and created again. The stored content is lost; every other
        // encryption error is rethrown.
        if (ex.getError() == ErrorCodes.ERR_ENCRYPTION_INVALID_PASSWORD) {
          try {
            m_storage = factory.openDataStorage(m_path + datafile, null);
            m_storage.delete();
          } catch (InputNotFoundException ignore) {
            // Ignored
          }
          // m_password is non-null here only when the password file opened and the data file then
          // failed to decrypt, in which case that password object is reused.
          if (m_password == null && type != 0)
            m_password = factory.createDataPassword(passFullPath, m_passwordString, type);
          m_storage = factory.createDataStorage(m_path + datafile, m_password);
        } else {
          throw ex;
        }
      }
      // Registered only after the storage is ready, so if construction fails the object is never
      // added as a listener.
      m_clientService.addServiceListener(this);
    } catch (Throwable ex) {
      if (m_password != null) {
        try {
          m_password.close();
        } catch (IOException ignore) {
          // Ignored
        }
      }
      throw new RepositoryException(ex);
    }
  }
  
  public String getPath() {
    return m_path;
  }


  public void connectionCreated(RepositoryConnection conn) {
    m_notifier.connectionCreated(conn);
  }


  public void connectionRemoving(RepositoryConnection conn) {
    m_notifier.connectionRemoving(conn);
  }


  public void repositoryCreated(Repository repo) {
    m_notifier.repositoryCreated(repo);
  }


  public void repositoryRemoving(Repository repo) {
    m_notifier.repositoryRemoving(repo);
  }


  /**
   * Credentials are ignored by open, create, exists and list; only the tag reaches the entries.
   */
  public Repository open(String tag, Credentials credentials) throws RepositoryException {
    return getEntries().open(tag);
  }


  public Repository create(String tag, Credentials credentials) throws RepositoryException {
    return getEntries().create(tag);
  }


  public boolean exists(String tag, Credentials credentials) throws RepositoryException {
    return getEntries().exists(tag);
  }


  public Repository[] list(Credentials credentials) throws RepositoryException {
    return getEntries().list();
  }


  public int size() throws IOException {
    return m_storage.size();
  }


  public void open() throws IOException {
    m_storage.open();
  }


  public void create(int size) throws IOException {
    m_storage.create(size);
  }


  public int read(int offset, byte[] buffer, int start, int length) throws IOException {
    return m_storage.read(offset, buffer, start, length);
  }


  public void write(int offset, byte[] buffer, int start, int length) throws IOException {
    m_storage.write(offset, buffer, start, length);
  }


  public void flush() throws IOException {
    m_storage.flush();
  }


  public void close() throws IOException {
    // The storage is closed before the password. If the storage close throws, the password stays
    // open.
    m_storage.close();
    if (m_password != null)
      m_password.close();
  }


  public DataStorage getDataStorage() {
    return m_storage;
  }
  
  
  public void delete() throws IOException {
    m_storage.delete();
    if (m_password != null)
      m_password.delete();
  }


  /**
   * Changes the password only when a password file exists and the new value differs, with null
   * handled on both sides. For example, stored "a" and new null triggers a change, while null on
   * both sides does nothing.
   */
  void setPassword(String password) throws IOException {
    if (m_password != null &&
        (password == null && m_passwordString != null ||
         password != null && !password.equals(m_passwordString))) {
      m_password.changePassword(password);
      m_passwordString = password;
    }
  }


  /**
   * Subclasses supply the entry table that backs the repository operations above.
   */
  protected abstract BaseRepositoryEntries getEntries();


  public void clientLoggedIn() {
    // Do nothing
  }


  public void clientLoggedOut(int reason) {
    // Do nothing
  }


  public void dayChanged() {
    // Do nothing
  }


  public void usernameChanged() {
    // Do nothing
  }


  public void loginFailed(ClientLoginEvent event) {
    // Do nothing
  }


  public void loginStarting() {
    // Do nothing
  }


  /**
   * Brings the password file into line with the password just used to log in. Failures are logged
   * at error level and not passed to the caller.
   */
  public void loginCompleted(ClientLoginEvent event) {
    try {
      setPassword(m_clientService.getCurrentPassword());
    } catch (Exception ex) {
      m_clientService.getLog().println("Exception while changing password", LogConstants.ERROR, ex);
    }
  }


  public void serviceStarted(Service service) {
    // nothing
  }


  public void serviceStopped(Service service) {
    // nothing
  }
}
