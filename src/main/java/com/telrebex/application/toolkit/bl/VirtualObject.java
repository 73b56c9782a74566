/*
 * Provides an in-memory data object whose rows sit in a MemoryRowSet, which is created lazily by
 * the first getNewRow. Until that happens, the query, cursor and row-set calls return null; once
 * it exists, they return views over it filtered and sorted by createConstrainedRowSet. The class
 * describes itself as a data source holding exactly one object metadata, and it builds execution
 * plans over other objects. It can save its rows to named snapshots in a file repository derived
 * from its name and load them back, and destroy releases the rows, metadata and references.
 */
package com.telrebex.application.toolkit.bl;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.client.core.bl.datasource.MemoryRow;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceObject;
import com.telrebex.clientvdsc.core.bl.VirtualObjectMetaData;
import com.telrebex.clientvdsc.toolkit.bl.ConstrainedArrayRowSet2DataQuery;
import com.telrebex.clientvdsc.toolkit.bl.DataRowSet2DataCursor;
import com.telrebex.clientvdsc.toolkit.bl.ExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.JoinExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.MappingExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.RenameExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.SortedExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.UnionExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.ViewExecutionPlan;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;
import com.telrebex.common.toolkit.bl.datasource.DataSourceMetaData;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.io.FixedEncodableInput;
import com.telrebex.common.toolkit.bl.io.FixedEncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class VirtualObject extends DataSourceObject
	implements DataSource, DataSourceMetaData
{
    private UIApplication m_application;
    private MemoryRowSet m_rowSet;
    /**
     * Holds this object's attribute definitions; it is created in the constructor and set to null
     * by destroy.
     */
    private VirtualObjectMetaData m_metadata;
    private Repository m_repository;
    private String m_url;

    public VirtualObject(UIApplication application, String name)
    {
        super(name);

        m_application = application;
        m_metadata = new VirtualObjectMetaData(name, this);
    }

    public final UIApplication getApplication()
    {
        return m_application;
    }

    public final RenameExecutionPlan createObjectRenamePlan(DataObject object, String name) throws DataSourceException
    {
        return new RenameExecutionPlan(this, createObjectPlan(object, null, null), name);
    }

    public final RenameExecutionPlan createObjectRenamePlanForJoinPlan(DataObject object, String name, DataSourceAttribute orderBy, boolean bAscending) throws DataSourceException
    {
        // The sort key is the name of the attribute that getAttribute returns for orderBy, not the
        // name of orderBy itself.
        return new RenameExecutionPlan(this, createObjectPlan(object, null, SortOrder.getInstance(getAttribute(orderBy).getName(), bAscending)), name);
    }

    public final MappingExecutionPlan createMappingForObjectPlan(ExecutionPlan plan, String[] newNames, String[] oldNames) throws DataSourceException
    {
        return new MappingExecutionPlan(plan, newNames, oldNames, getObjectMetaData(), this);
    }

    public final MappingExecutionPlan createMappingForJoinPlan(SortedExecutionPlan[] plans, String[] newNames, String[] oldNames) throws DataSourceException
    {
        return new MappingExecutionPlan(new JoinExecutionPlan(this, plans), newNames, oldNames, getObjectMetaData(), this);
    }

    public final ViewExecutionPlan createViewPlanForJoinPlan(SortedExecutionPlan[] plans, String orderBy, boolean bAscending) throws DataSourceException
    {
        return new ViewExecutionPlan(new JoinExecutionPlan(this, plans), SortOrder.getInstance(orderBy, bAscending));
    }

    public final UnionExecutionPlan createUnionPlan(final ExecutionPlan plans[]) throws DataSourceException
    {
        return new UnionExecutionPlan(plans);
    }

    public final DataSource getDataSource()
    {
        return this;
    }

    public final DataCursor createCursor(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException
    {
        // Each call builds a fresh constrained view over the current rows and wraps it as a
        // cursor.
        return m_rowSet == null ? null : (DataCursor) new DataRowSet2DataCursor(createConstrainedRowSet(m_rowSet, constraints, sortOrder));
    }

    public final DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException
    {
        return m_rowSet == null ? null : createConstrainedRowSet(m_rowSet, constraints, sortOrder);
    }

    public final DataRowSet getRowSet() throws DataSourceException
    {
        return getRowSet(null, (DataSortOrder)null);
    }

    public final DataRowSet getRowSet(final DataSortOrder sortOrder) throws DataSourceException
    {
        return getRowSet(null, sortOrder);
    }

    public final DataObjectMetaData getObjectMetaData()
    {
        return m_metadata;
    }

    public final DataQuery createQuery(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException
    {
        return m_rowSet == null ? null : (DataQuery) new ConstrainedArrayRowSet2DataQuery(createConstrainedRowSet(m_rowSet, constraints, sortOrder));
    }

    /**
     * The first call creates the row set, so it is the only path that turns the query methods from
     * returning null to returning views.
     */
    public final DataRow getNewRow() throws DataSourceException
    {
        if (m_rowSet == null) {
            m_rowSet = new MemoryRowSet(this, null, m_metadata);
            m_rowSet.setVScriptObject(this);
        }
        return m_rowSet.getNewRow();
    }

    /**
     * Listener registration and event firing do nothing, so no listener is ever notified of
     * changes to this object.
     */
    public final void addDataSourceListener(DataSourceListener listener)
    {
        // nothing
    }

    public final void removeDataSourceListener(DataSourceListener listener)
    {
        // nothing
    }

    public final void fireDataSourceEvent(DataSourceEvent event)
    {
        // nothing
    }

    public final WrapperLog getWrapperLog()
    {
        return m_application.getLog();
    }

    /**
     * Exactly one metadata is exposed: index 0 yields it and any other index yields null.
     */
    public final int getObjectMetaDataCount()
    {
        return 1;
    }

    public final DataObjectMetaData getObjectMetaData(int nIndex) throws DataSourceException
    {
        return nIndex == 0 ? (DataObjectMetaData) m_metadata : null;
    }

    /**
     * Any name other than this object's own name throws, so lookups by name succeed only for the
     * object itself.
     */
    public final DataObjectMetaData getObjectMetaData(String name) throws DataSourceException
    {
        if (!getName().equals(name)) {
            throw new DataSourceException(ErrorCodes.ERR_OBJECT_METADATA_NOT_FOUND, name);
        }
        return m_metadata;
    }

    /**
     * Adds each data source attribute to the metadata by name and type and returns the new indexed
     * attribute.
     */
    protected IndexedDataAttribute initializeAttribute(DataSourceAttribute dataSourceAttr) throws DataSourceException
    {
        return m_metadata.add(dataSourceAttr.getName(), dataSourceAttr.getType());
    }

    /**
     * Sorts the attribute metadata and returns this same instance.
     */
    protected VirtualObject _I_VirtualObject()
    {
        m_metadata.sort();
        return this;
    }

    /**
     * Rows are destroyed through clear and the repository reference is dropped before the parent
     * cleanup runs.
     */
    public void destroy()
    {
        m_application = null;
        m_metadata.Destroy();
        m_metadata = null;
        clear();
        if (m_repository != null)
        {
            m_repository = null;
        }
        super.cleanup();
    }

    /**
     * Setting the field to null after Destroy makes the query methods return null again until the
     * next getNewRow.
     */
    public final void clear()
    {
        if (m_rowSet != null) {
            m_rowSet.Destroy();
            m_rowSet = null;
        }
    }

    public boolean remove(DataRow dataRow)
    {
        return m_rowSet == null ? false : m_rowSet.remove(dataRow);
    }

    /**
     * Runs only once; later calls see the repository and keep the existing URL, so the slash is
     * appended a single time.
     */
    private void initializeRepository() throws RepositoryException
    {
        if (m_repository == null) {

            m_url = "file://" + getName();
            Client client = (Client) m_application.getClient();
            m_repository = client.getRepositoryService().createRepository(m_url, client.getClientService().getUserCredentials());
            m_url += "/";
        }
    }

    /**
     * Reads a row count followed by that many rows, the same layout save writes. The existing rows
     * are cleared first, so loaded rows replace them rather than add to them. A count of 0 leaves
     * no row set at all.
     */
    private void load(RepositoryConnection connection) throws IOException, RepositoryException, DataSourceException
    {
        FixedEncodableInput input = null;
        try {
            input = new FixedEncodableInput(connection.openInputStream());

            clear();
            final int count = input.decodeInt();
            // Each row is loaded into a fresh row from getNewRow, which recreates the row set
            // after the clear above.
            for (int j = 0; j < count; j++) {
                ((MemoryRow) this.getNewRow()).load(input);
            }
        }
        finally {
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Writes the row count and then each row in index order; with no row set it writes only a
     * count of 0.
     */
    private void save(RepositoryConnection connection) throws IOException, RepositoryException, DataSourceException
    {
        FixedEncodableOutput output = null;
        try {
            output = new FixedEncodableOutput(connection.openOutputStream());
            if (m_rowSet == null) {
                output.encodeInt(0);
            }
            else {
                final int count = m_rowSet.getSize();
                output.encodeInt(count);
                for (int j = 0; j < count; j++) {
                    MemoryRow row = (MemoryRow) m_rowSet.getRow(j);
                    row.save(output);
                }
            }
        }
        finally {
            if (output != null) {
                output.close();
            }
        }
    }

    public void saveSnapshot(String filename) throws IOException, RepositoryException, DataSourceException
    {
        RepositoryConnection connection = null;

        try {
            initializeRepository();
            // create is used rather than open, so saving under an existing file name goes through
            // the repository's create path.
            connection = m_repository.create(m_url + filename);
            save(connection);
        }
        finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * Returns false without touching the current rows when no snapshot with that name exists.
     */
    public boolean loadSnapshot(String filename) throws IOException, RepositoryException, DataSourceException
    {
        RepositoryConnection connection = null;

        try {
            initializeRepository();
            final String url = m_url + filename;

            if (m_repository.exists(url)) {
                connection = m_repository.open(url);
                load(connection);
                return true;
            }
            else {
                return false;  //nothing to load
            }
        }
        finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    public List listSnapshots() throws RepositoryException
    {
        List result = new List();
        initializeRepository();

        RepositoryConnection[] connections = m_repository.list();
        if (connections != null) {
            final int length = m_url.length();
            for (RepositoryConnection connection : connections) {
                result.add(connection.getUrl().substring(length));
            }
        }
        return result;
    }

    /**
     * Clears the whole repository for this object, not only the snapshots that listSnapshots
     * reports.
     */
    public void removeAllSnapshots() throws RepositoryException
    {
    	initializeRepository();
        m_repository.removeAll();
    }

    public boolean hasSnapshot(String filename) throws RepositoryException
    {
        initializeRepository();
        return m_repository.exists(m_url + filename);
    }

    public boolean removeSnapshot(String filename) throws RepositoryException
    {
        initializeRepository();
        return m_repository.remove(m_url + filename);
    }
}
