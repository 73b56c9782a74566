/*
 * Gives one user's view of a shared MainConnection, reference-counted and registered in a list
 * that callers supply. The static getConnection methods, under one lock, either create an entry or
 * find one by a user#superUser#uid key, and raise its counter. Each close lowers the counter, and
 * only the last one unregisters the entry, detaches its UserObjects and closes the main
 * connection. Most other methods forward to the main connection; save and after add validation
 * steps, and addEvent queues object events that close fires.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.StringComparatorImpl;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.datasource.DataObjectEvent;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.datasource.DataSourceMetaData;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public final class UserConnection
  implements VDSCConnection
{
  /**
   * Flag bit for close(int) that refreshes the main connection's data before the counter is
   * touched.
   */
  public static final int REFRESH_DATA = 4;
  /**
   * Serializes lookup, creation, counting and unregistering in getConnection and close.
   */
  private static final Object s_lock = new Object();
  /**
   * Object events queued by addEvent; null until the first one arrives.
   */
  private ArrayImpl m_events;
  /**
   * Number of getConnection calls not yet matched by a close; reaching zero means the last
   * reference is gone.
   */
  private int m_counter = 0;
  /**
   * Shared registry this connection was added to, and from which it is removed on its last close.
   */
  private final ArrayImpl m_userConnections;
  MainConnection m_connection;
  private VDSCConnectionParameters m_parameters;
  final String m_user;
  final boolean m_superUser;
  /**
   * Taken from the main connection's config at construction and used in the lookup key.
   */
  private long m_uid;
  /**
   * One UserObject per main object, in the main connection's object order, so getObject(int)
   * indexes line up with it.
   */
  private ArrayImpl m_userObjects;

  private UserConnection(ArrayImpl userConnections, MainConnection connection, VDSCConnectionParameters parameters, String user, boolean superUser)
  {
    this.m_userConnections = userConnections;
    this.m_connection = connection;
    this.m_parameters = parameters;
    this.m_user = user;
    this.m_superUser = superUser;
    this.m_uid = connection.getConfig().getUID();

    this.m_userObjects = new ArrayImpl();
    int objectCount = connection.getObjectCount();
    for (int j = 0; j < objectCount; j++)
      this.m_userObjects.add(new UserObject(this, (MainObject)connection.getObject(j)));
  }

  private static String key(String user, boolean superUser, long uid) {
    // Builds the registry key; e.g. user "u1", not superuser, uid 7 gives "u1#false#7". toString
    // returns the same text for this connection.
    return user + '#' + superUser + '#' + uid;
  }

  public String toString() {
    return key(this.m_user, this.m_superUser, this.m_uid);
  }

  /**
   * Returns the UserConnection on an exact key match. Otherwise it returns the MainConnection of
   * any registered entry with the same uid, so another user can share it, and null if there is
   * none. Callers tell the cases apart with instanceof.
   */
  private static Object getConnection(ArrayImpl connections, String user, boolean superUser, long uid)
  {
    int index = connections.indexOf(key(user, superUser, uid), StringComparatorImpl.getInstance(true));

    if (index == -1) {
      for (int j = 0; j < connections.size(); j++) {
        UserConnection userConnection = (UserConnection)connections.getElement(j);
        if (userConnection.m_uid == uid)
          return userConnection.m_connection;
      }
      return null;
    }
    return connections.getElement(index);
  }

  private static UserConnection getConnection(ArrayImpl connections, UserConnection userConnection, MainConnection mainConnection, VDSCConnectionParameters parameters, String user, boolean superUser)
    throws DataSourceException
  {
    // A null userConnection means a new entry is created and registered. In both cases the counter
    // is raised, so each successful call must be matched by one close.
    if (userConnection == null) {
      userConnection = new UserConnection(connections, mainConnection, parameters, user, superUser);

      connections.add(userConnection, StringComparatorImpl.getInstance(true));
    }
    userConnection.m_counter++;

    return userConnection;
  }

  public static UserConnection getConnection(ArrayImpl connections, MainConnection mainConnection, VDSCConnectionParameters parameters, String user, boolean superUser)
    throws DataSourceException
  {
    synchronized (s_lock) {
      // This overload always creates a new entry and never reuses an existing one for the same
      // key.
      return getConnection(connections, null, mainConnection, parameters, user, superUser);
    }
  }

  public static UserConnection getConnection(ArrayImpl connections, long uid, String user, boolean superUser, boolean initializeFlag, VDSCConnectionParameters parameters)
    throws DataSourceException
  {
    synchronized (s_lock) {
      Object found = getConnection(connections, user, superUser, uid);
      UserConnection userConnection = (found instanceof UserConnection) ? (UserConnection)found : null;

      MainConnection mainConnection = (found instanceof MainConnection) ? (MainConnection)found : null;

      if (userConnection != null) {
        mainConnection = userConnection.m_connection;
      }
      // No entry with this uid exists, so there is no main connection to attach to.
      if (mainConnection == null) {
        return null;
      }
      // The main connection is initialized before the user connection is returned, whether the
      // entry is new or reused.
      mainConnection.initialize(initializeFlag);
      return getConnection(connections, userConnection, mainConnection, parameters, user, superUser);
    }
  }

  public boolean hasData()
    throws DataSourceException
  {
    return this.m_connection.hasData();
  }

  public long getLSD()
    throws DataSourceException
  {
    return this.m_connection.getLSD();
  }

  public VDSCConfig getConfig()
  {
    return this.m_connection.getConfig();
  }

  public VDSCConnectionParameters getConnectionParameters()
  {
    return this.m_parameters;
  }

  public void save()
    throws DataSourceException
  {
    // Superusers save without the validation step.
    if (!this.m_superUser) {
      validate(false);
    }
    this.m_connection.save();
  }

  public int getObjectCount()
  {
    return this.m_connection.getObjectCount();
  }

  public VDSCObject getObject(int index)
  {
    return (VDSCObject)this.m_userObjects.getElement(index);
  }

  public VDSCObject getObject(String name)
    throws DataSourceException
  {
    // An unknown name raises OBJECT_NOT_FOUND rather than returning null.
    int index = this.m_userObjects.indexOf(name, StringComparatorImpl.getInstance(true));
    if (index < 0) {
      throw new DataSourceException(ErrorCodes.ERR_VDSC_OBJECT_NOT_FOUND, name);
    }
    return getObject(index);
  }

  public DataObjectMetaData getObjectMetaData(int index) throws DataSourceException
  {
    return this.m_connection.getObjectMetaData(index);
  }

  public DataObjectMetaData getObjectMetaData(String name)
    throws DataSourceException
  {
    return this.m_connection.getObjectMetaData(name);
  }

  public int getObjectMetaDataCount()
    throws DataSourceException
  {
    return this.m_connection.getObjectMetaDataCount();
  }

  public DataSourceMetaData getMetaData()
  {
    // The main connection itself serves as the metadata.
    return this.m_connection;
  }

  public void close()
    throws DataSourceException
  {
    close(false);
  }

  public void close(boolean rollbackFlag)
    throws DataSourceException
  {
    // Passing true maps to flag bit 1, and false to no flags.
    close(rollbackFlag ? 1 : 0);
  }

  public void close(int flags)
    throws DataSourceException
  {
    // REFRESH_DATA is honoured on every close, not only the last one.
    if ((flags & 0x4) != 0) {
      this.m_connection.refresh();
    }
    boolean last;
    synchronized (s_lock) {
      this.m_counter -= 1;
      last = this.m_counter == 0;
      if (last) {
        this.m_userConnections.remove(this.m_userConnections.indexOf(this, StringComparatorImpl.getInstance(true)));
      }
    }
    if (last) {
      // Detaching clears each UserObject's references, so objects handed out earlier no longer
      // reach the main connection after the last close.
      int objectCount = this.m_connection.getObjectCount();
      for (int j = 0; j < objectCount; j++) {
        UserObject userObject = (UserObject)this.m_userObjects.getElement(j);
        userObject.m_connection = null;
        userObject.m_object = null;
      }
      this.m_userObjects.clear();
      this.m_userObjects = null;
      this.m_parameters = null;
    }

    // Events queued by addEvent are fired once here.
    if (this.m_events != null) {
      int eventCount = this.m_events.size();
      for (int m = 0; m < eventCount; m++) {
        fireDataSourceEvent((DataObjectEvent)this.m_events.getElement(m));
      }
      this.m_events.clear();
      this.m_events = null;
    }

    // Only the last reference closes the main connection with the same flags and removes this
    // connection's listeners; it was unregistered from the shared list above, using the same key
    // comparator as the lookup.
    if (last) {
      this.m_connection.close(flags);
      this.m_connection.removeListeners(this);
      this.m_connection = null;
    }
  }

  public long getCurrentTime()
    throws DataSourceException
  {
    return this.m_connection.getCurrentTime();
  }

  public long getValidationTime()
    throws DataSourceException
  {
    return this.m_connection.getValidationTime();
  }

  public void validate(boolean forceInvalidation)
    throws DataSourceException
  {
    this.m_connection.validate(forceInvalidation);
  }

  public void clear()
    throws DataSourceException
  {
    this.m_connection.clear();
  }

  public void fireDataSourceEvent(DataSourceEvent event)
  {
    this.m_connection.fireDataSourceEvent(event);
  }

  public WrapperLog getWrapperLog()
  {
    return this.m_connection.getWrapperLog();
  }

  public void addDataSourceListener(DataSourceListener listener)
  {
    this.m_connection.addDataSourceListener(this, listener);
  }

  public void removeDataSourceListener(DataSourceListener listener)
  {
    this.m_connection.removeDataSourceListener(this, listener);
  }

  public Properties getProperties() {
    return this.m_connection.getProperties();
  }

  public long getLeaseExpirationTime()
    throws DataSourceException
  {
    return this.m_connection.getLeaseExpirationTime();
  }

  public void after()
    throws DataSourceException, VScriptException
  {
    // Calculated attributes are processed first, so the validation and save that follow see their
    // values.
    this.m_connection.processCalculatedAttributes();
    this.m_connection.validate(false);
    this.m_connection.save();
  }

  void addEvent(DataObjectEvent event) {
    if (this.m_events == null) {
      this.m_events = new ArrayImpl();
    }
    // Skips an event the queue already contains, as found by the list's indexOf.
    if (this.m_events.indexOf(event) == -1)
      this.m_events.add(event);
  }
}
