/*
 * Gives rows shared read, null-test and update behaviour on top of four abstract hooks. Every
 * name-based accessor first resolves an attribute number with indexOfAttribute, using forUpdate
 * false for reads and true for updates and isUpdated, then delegates to the number-based form.
 * Read failures of any kind are rewrapped as DataSourceException tagged with the operation name,
 * while update paths let exceptions pass unchanged. The user offset is resolved from the
 * connection on first use and then cached.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.FollowConstraint;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataFollowConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataLink;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

abstract class AbstractRow implements VDSCRow {

  /**
   * True for rows built on a MainConnection; rows built on a UserConnection copy that connection's
   * flag.
   */
  final boolean m_superUser;
  final VDSCConnection m_connection;
  /**
   * Cached result of string2offset for the connection's user name; 0 means it has not been
   * resolved yet.
   */
  private int m_user;

  AbstractRow(MainConnection connection) {
    m_superUser = true;
    m_connection = connection;
  }

  AbstractRow(UserConnection connection) {
    m_superUser = connection.m_superUser;
    m_connection = connection;
  }

  abstract int getHistoryType() throws DataSourceException;
  abstract long getHistoryTime() throws DataSourceException;
  abstract String getString(int number, String attributeName) throws DataSourceException, VScriptException;
  abstract int indexOfAttribute(String name, boolean forUpdate) throws DataSourceException;

  /**
   * Answers without resolving anything, so it is true for a UserConnection with a user name even
   * before getUser has run.
   */
  final boolean hasUser() {
    return m_user != 0 ||
        m_connection instanceof UserConnection && ((UserConnection)m_connection).m_user != null;
  }

  /**
   * Resolution runs only while the cache is 0, so if string2offset yields 0 the lookup is repeated
   * on every call.
   */
  final int getUser() throws DataSourceException {
    if (m_user == 0 && m_connection instanceof UserConnection) {
      UserConnection connection = (UserConnection)m_connection;
      String user = connection.m_user;
      if (user != null)
        m_user = connection.m_connection.string2offset(user, true);
      }
    return m_user;
  }

  public final VDSCConnection getConnection() {
    return m_connection;
  }

  /**
   * A null string from the abstract getString is what counts as a null attribute; attributeName is
   * passed as null because only the number is known here.
   */
  public final boolean isNull(int number) throws DataSourceException {
    try {
      return getString(number, null) == null;
    } catch (Exception e) {
      throw DataSourceException.wrap(e, "isNull", this);
    }
  }

  public final boolean isNull(String name) throws DataSourceException {
    try {
      return getString(indexOfAttribute(name, false), name) == null;
    } catch (Exception e) {
      throw DataSourceException.wrap(e, "isNull", this);
    }
  }

  public final String getString(int number) throws DataSourceException {
    try {
      return getString(number, null);
    } catch (Exception e) {
      throw DataSourceException.wrap(e, "getString", this);
    }
  }

  public final String getString(String name) throws DataSourceException {
    try {
      return getString(indexOfAttribute(name, false), name);
    } catch (Exception e) {
      throw DataSourceException.wrap(e, "getString", this);
    }
  }

  /**
   * A null value passed to updateString is how a null is written, and the name-based variants
   * below share this path.
   */
  public final void updateNull(int number) throws DataSourceException {
    updateString(number, null);
  }

  public final void updateNull(String name) throws DataSourceException {
    updateString(indexOfAttribute(name, true), null);
  }

  public final void updateString(String name, String value) throws DataSourceException {
    updateString(indexOfAttribute(name, true), value);
  }

  public final long getTimestamp() throws DataSourceException {
    return getHistoryTime();
  }

  /**
   * Only links of type 0 whose from attribute belongs to this row's object metadata (same
   * instance) yield a constraint, built on the link's to attribute with this row's current value;
   * every other case, including a null value, returns null.
   */
  public final DataFollowConstraint getFollowConstraint(DataLink link) throws DataSourceException {
    if (link.getLinkType() == 0) {
      DataAttribute attribute = link.getFrom();
      if (attribute.getObjectMetaData() == getObjectMetaData()) {
        IndexedDataAttribute toAttribute = (IndexedDataAttribute)link.getTo();
        String value = getString(attribute.getName());
        if (value != null)
          return new FollowConstraint(toAttribute, value);
      }
    }
    return null;
  }

  /**
   * Uses the update lookup (forUpdate true), unlike the name-based reads above.
   */
  public final boolean isUpdated(String name) throws DataSourceException {
    return isUpdated(indexOfAttribute(name, true));
  }
}
