package com.telrebex.common.core.bl.vdsc;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataManagerConfig;
import com.telrebex.common.core.bl.datasource.config.ConfigImpl;
import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;

/**
 * The parameters of a VDSC data source: its application, its configuration and the storage of its
 * local database, of which they are the DataStorage (every storage call goes to the storage given
 * to initialize). initialize opens the DataManager of the storage, or creates it when the storage
 * does not exist yet.
 * <p>
 * The data roots of the configuration are numbered here: 0 the data store buffers, 1 the data
 * store index, then three per object (object store, history store, key index), then one per
 * index. The store's version is the configuration's version, so a store written for another
 * configuration does not open.
 * </p>
 */
public abstract class ConnectionParameters implements VDSCConnectionParameters, DataStorage,
        DataManagerConfig
{
    /** Layout of the VDSC data in the store. */
    private static final long MINOR = 1;

    private Object m_application;
    private VDSCConfig m_config;
    private DataStorage m_storage;
    private DataManager m_dataManager;

    protected ConnectionParameters()
    {
    }

    /**
     * Keeps application, configuration and storage and opens (or creates) the DataManager.
     * 
     * @param application the application (a clientvdsc Application)
     * @param config the configuration
     * @param storage the storage of the local database
     * @param hasDefault whether the data source has default data; a storage that cannot be
     *            opened is then replaced by the caller
     * @throws DataSourceException if the storage cannot be created or opened
     */
    protected void initialize(Object application, VDSCConfig config, DataStorage storage,
            boolean hasDefault) throws DataSourceException
    {
        m_application = application;
        m_config = config;
        m_storage = storage;
        int rootCount = assignRoots((ConfigImpl) config);
        try
        {
            DataManager dataManager;
            if (storage.size() == -1)
            {
                storage.create(0);
                dataManager = CorePlatformRegistry.getPlatform().createDataManager(this, rootCount,
                        this);
            }
            else
            {
                dataManager = CorePlatformRegistry.getPlatform().openDataManager(this, this);
                if (dataManager.getRootCount() != rootCount)
                {
                    dataManager.close();
                    throw new DataSourceException("Data roots " + dataManager.getRootCount()
                            + " instead of " + rootCount);
                }
            }
            m_dataManager = dataManager;
        }
        catch (IOException ex)
        {
            throw new DataSourceException(ex);
        }
    }

    /** Numbers the data roots of the configuration and returns their count. */
    private static int assignRoots(ConfigImpl config)
    {
        int root = 0;
        config.setBuffersRoot(root++);
        config.setIndexRoot(root++);
        for (int i = 0, n = config.getObjectMetaDataCount(); i < n; i++)
        {
            ObjectInfo objectInfo = (ObjectInfo) config.getObjectMetaData(i);
            objectInfo.setObjectStoreRoot(root++);
            objectInfo.setHistoryStoreRoot(root++);
            objectInfo.setKeyIndexRoot(root++);
        }
        for (int i = 0, n = config.getIndexCount(); i < n; i++)
        {
            ((IndexImpl) config.getIndex(i)).setRoot(root++);
        }
        return root;
    }

    public Object getApplication()
    {
        return m_application;
    }

    public VDSCConfig getConfig()
    {
        return m_config;
    }

    public DataManager getDataManager()
    {
        return m_dataManager;
    }

    /**
     * Reads the store anew, e.g. after its storage was replaced; uncommitted changes are dropped.
     * 
     * @throws DataSourceException upon storage problems
     */
    public void refresh() throws DataSourceException
    {
        m_dataManager.reload();
    }

    /**
     * Returns whether the storage of the data source exists.
     * 
     * @return true if there is local data
     * @throws DataSourceException upon storage problems
     */
    public abstract boolean hasData() throws DataSourceException;

    //----------------------------------------------------------------------
    // DataManagerConfig
    public long getMinorVersion()
    {
        return MINOR;
    }

    public long getMicroVersion()
    {
        return m_config.getVersion();
    }

    //----------------------------------------------------------------------
    // DataStorage
    public void close() throws IOException
    {
        m_storage.close();
    }

    public void create(int size) throws IOException
    {
        m_storage.create(size);
    }

    public void delete() throws IOException
    {
        m_storage.delete();
    }

    public void flush() throws IOException
    {
        m_storage.flush();
    }

    public void open() throws IOException
    {
        m_storage.open();
    }

    public int read(int address, byte[] buffer, int offset, int length) throws IOException
    {
        return m_storage.read(address, buffer, offset, length);
    }

    public int size() throws IOException
    {
        return m_storage.size();
    }

    public void write(int address, byte[] buffer, int offset, int length) throws IOException
    {
        m_storage.write(address, buffer, offset, length);
    }
}
