package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCLeaseExpiredException;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datasource.config.ConfigImpl;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.bl.vdsc.util.VDSCLog;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.datasource.DataSourceMetaData;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The database connection shared by all users of one configuration: one MainObject per object of
 * the configuration over the DataManager of the connection parameters, the DataStore of its
 * strings, and the listeners (kept per UserConnection). The times (current time, LSD, lease
 * expiration, validation time) are those kept in the DataManager.
 * <p>
 * The data counts as present (hasData) once a synchronization has set the LSD; until then a full
 * data refresh is going on (isFDR).
 * </p>
 */
public class MainConnection implements VDSCConnection
{
    private final VDSCLog m_log;
    private final DataManager m_dataManager;
    private final ConfigImpl m_config;
    private final Properties m_properties;
    private final ConnectionParameters m_parameters;
    private final DataStore m_dataStore;
    private final MainObject[] m_objects;

    /** Pairs: the UserConnection (or null) at 2i, its DataSourceListener at 2i+1. */
    private final ArrayImpl m_listeners = new ArrayImpl();

    protected MainConnection(VDSCLog log, DataManager dataManager, ConfigImpl config,
            Properties configProperties, boolean clear, ConnectionParameters parameters)
            throws DataSourceException, VScriptException
    {
        m_log = log;
        m_dataManager = dataManager;
        m_config = config;
        m_properties = configProperties;
        m_parameters = parameters;
        // The roots were numbered by the connection parameters when they opened the store.
        m_dataStore = new DataStore(dataManager, config.getBuffersRoot(), config.getIndexRoot());

        int count = config.getObjectMetaDataCount();
        m_objects = new MainObject[count];
        for (int i = 0; i < count; i++)
        {
            m_objects[i] = new MainObject(this, (ObjectInfo) config.getObjectMetaData(i));
        }
        // Linked attributes whose values are stored are kept up to date from the attributes they
        // depend on.
        for (int i = 0; i < count; i++)
        {
            MainObject object = m_objects[i];
            for (int a = object.m_updateAttributeCount; a < object.m_attributeCount; a++)
            {
                LinkedAttribute linkedAttribute = (LinkedAttribute) object.m_objectInfo
                        .getAttribute(a);
                if (object.isLinkedAttributeStored(linkedAttribute))
                {
                    object.addDependentLinkedAttribute(linkedAttribute);
                }
            }
            object.checkDependencies();
        }
    }

    //----------------------------------------------------------------------
    // Used by UserConnection and the objects

    /**
     * Prepares the connection for another user connection.
     * 
     * @param rollback whether uncommitted changes are dropped
     */
    void initialize(boolean rollback) throws DataSourceException
    {
        if (rollback)
        {
            refresh();
        }
    }

    /**
     * Called when the last user connection closes: bit 1 drops uncommitted changes, otherwise
     * they are committed.
     */
    void close(int flags) throws DataSourceException
    {
        if ((flags & 1) != 0)
        {
            refresh();
        }
        else
        {
            save();
        }
    }

    /** Reads the store anew, dropping uncommitted changes. */
    synchronized void refresh() throws DataSourceException
    {
        m_dataManager.reload();
        m_dataStore.refresh();
        for (int i = 0; i < m_objects.length; i++)
        {
            m_objects[i].refresh();
        }
    }

    void processCalculatedAttributes() throws DataSourceException, VScriptException
    {
        for (int i = 0; i < m_objects.length; i++)
        {
            m_objects[i].processCalculatedAttributes();
        }
    }

    DataStore getDataStore()
    {
        return m_dataStore;
    }

    DataManager getDataManager()
    {
        return m_dataManager;
    }

    String offset2string(int offset) throws DataSourceException
    {
        return m_dataStore.offset2string(offset);
    }

    int string2offset(String value, boolean trim) throws DataSourceException
    {
        return m_dataStore.string2offset(value, trim, 0);
    }

    /** Returns a key for a new row; keys made here start with "_vdsc". */
    String getNewKey()
    {
        return "_vdsc" + Platform.toString(Platform.createUID());
    }

    boolean isFDR() throws DataSourceException
    {
        return !hasData();
    }

    long markTime()
    {
        return Platform.getCurrentTime();
    }

    /** Logs the time since start and returns the current time. */
    long elapsedTime(long start, String what)
    {
        long time = Platform.getCurrentTime();
        m_log.println(what + ": " + Platform.toString(time - start) + " ms");
        return time;
    }

    /**
     * Throws VDSCLeaseExpiredException when the lease stored with the data has run out (0 is no
     * lease).
     */
    protected void checkIfLeaseExpired() throws DataSourceException
    {
        long expiration = getLeaseExpirationTime();
        if (expiration != 0 && Platform.getCurrentTime() >= expiration)
        {
            throw new VDSCLeaseExpiredException();
        }
    }

    protected void setLeaseExpirationTime(long time) throws DataSourceException
    {
        m_dataManager.setLeaseExpirationTime(time);
        m_dataManager.commit();
    }

    /**
     * Removes all data; the store then has no synchronization date.
     * 
     * @param commit whether the cleared store is committed
     */
    protected synchronized void clear(boolean commit) throws DataSourceException
    {
        for (int i = 0; i < m_objects.length; i++)
        {
            m_objects[i].clear();
        }
        m_dataStore.clear();
        m_dataManager.setLSD(0);
        m_dataManager.setValidationTime(0);
        if (commit)
        {
            m_dataManager.commit();
        }
    }

    void addDataSourceListener(UserConnection connection, DataSourceListener listener)
    {
        synchronized (m_listeners)
        {
            m_listeners.add(connection);
            m_listeners.add(listener);
        }
    }

    void removeDataSourceListener(UserConnection connection, DataSourceListener listener)
    {
        synchronized (m_listeners)
        {
            for (int i = m_listeners.size() - 2; i >= 0; i -= 2)
            {
                if (m_listeners.getElement(i) == connection
                        && m_listeners.getElement(i + 1) == listener)
                {
                    m_listeners.remove(i, i + 2);
                    break;
                }
            }
        }
    }

    void removeListeners(UserConnection connection)
    {
        synchronized (m_listeners)
        {
            for (int i = m_listeners.size() - 2; i >= 0; i -= 2)
            {
                if (m_listeners.getElement(i) == connection)
                {
                    m_listeners.remove(i, i + 2);
                }
            }
        }
    }

    //----------------------------------------------------------------------
    // VDSCConnection

    public void clear() throws DataSourceException
    {
        clear(true);
    }

    public void close(boolean rollbackFlag) throws DataSourceException
    {
        close(rollbackFlag ? 1 : 0);
    }

    public void close() throws DataSourceException
    {
        close(false);
    }

    public VDSCConfig getConfig()
    {
        return m_config;
    }

    public VDSCConnectionParameters getConnectionParameters()
    {
        return m_parameters;
    }

    /**
     * Returns the time for history entries: the clock, but always later than the last time given
     * out (kept with the data).
     */
    public synchronized long getCurrentTime() throws DataSourceException
    {
        long time = Platform.getCurrentTime();
        long last = m_dataManager.getTime();
        if (time <= last)
        {
            time = last + 1;
        }
        m_dataManager.setTime(time);
        return time;
    }

    public long getLSD() throws DataSourceException
    {
        return m_dataManager.getLSD();
    }

    public long getLeaseExpirationTime() throws DataSourceException
    {
        return m_dataManager.getLeaseExpirationTime();
    }

    public DataSourceMetaData getMetaData()
    {
        return this;
    }

    public VDSCObject getObject(int index)
    {
        return m_objects[index];
    }

    public VDSCObject getObject(String name) throws DataSourceException
    {
        for (int i = 0; i < m_objects.length; i++)
        {
            if (m_objects[i].m_name.equals(name))
            {
                return m_objects[i];
            }
        }
        throw new DataSourceException(ErrorCodes.ERR_VDSC_OBJECT_NOT_FOUND, name);
    }

    public int getObjectCount()
    {
        return m_objects.length;
    }

    public Properties getProperties()
    {
        return m_properties;
    }

    public long getValidationTime() throws DataSourceException
    {
        return m_dataManager.getValidationTime();
    }

    public boolean hasData() throws DataSourceException
    {
        return getLSD() != 0;
    }

    public void save() throws DataSourceException
    {
        m_dataManager.commit();
    }

    /** Checks that the data may be changed: the lease must not have expired. */
    public void validate(boolean forceInvalidation) throws DataSourceException
    {
        checkIfLeaseExpired();
    }

    public void addDataSourceListener(DataSourceListener listener)
    {
        addDataSourceListener(null, listener);
    }

    public void removeDataSourceListener(DataSourceListener listener)
    {
        removeDataSourceListener(null, listener);
    }

    /** Tells every listener, of every user connection, about the event. */
    public void fireDataSourceEvent(DataSourceEvent event)
    {
        Object[] listeners;
        synchronized (m_listeners)
        {
            listeners = m_listeners.copyTo(new Object[m_listeners.size()]);
        }
        for (int i = 1; i < listeners.length; i += 2)
        {
            ((DataSourceListener) listeners[i]).dataChanged(this, event);
        }
    }

    public WrapperLog getWrapperLog()
    {
        return m_log;
    }

    public DataObjectMetaData getObjectMetaData(int index) throws DataSourceException
    {
        return m_config.getObjectMetaData(index);
    }

    public DataObjectMetaData getObjectMetaData(String name) throws DataSourceException
    {
        return m_config.getObjectMetaData(name);
    }

    public int getObjectMetaDataCount()
    {
        return m_config.getObjectMetaDataCount();
    }
}
