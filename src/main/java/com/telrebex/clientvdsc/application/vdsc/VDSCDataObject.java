/*
 * A named data object that adds itself to its project when constructed and forwards every
 * metadata, cursor, query, row-set and new-row request to a VDSCObject obtained from the project's
 * connection. initialize() fetches that object by this wrapper's name on first use, binds this
 * wrapper to it as its script object and caches it. If binding fails, the cache is cleared so a
 * later call can retry. Any call made before the project has a connection fails, because the
 * lookup goes through VDSCProject.getConnection, which throws in that case.
 */
package com.telrebex.clientvdsc.application.vdsc;

import com.telrebex.clientvdsc.application.datasource.DataSourceObject;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class VDSCDataObject extends DataSourceObject {
	private VDSCProject m_project;
	private VDSCObject m_object;

	public VDSCDataObject(VDSCProject project, String name) {
		super(name);
		// Registration happens before m_project is assigned; it puts this object in the list that
		// VDSCProject.open initializes in order.
		project.addObject(this);
		m_project = project;
	}

	public final VDSCProject getProject() {
		return m_project;
	}

	/**
	 * Package-private so VDSCProject.open can initialize every registered object eagerly; every
	 * delegating method below also calls it, so objects added after the project opened are
	 * initialized on first use.
	 */
	final VDSCObject initialize() throws DataSourceException {
		if (m_object == null) {
			m_object = m_project.getObject(getName());
			try {
				m_object.setVScriptObject(this);
			} catch (VScriptException e) {
				// Dropping the half-bound object makes the next call fetch and bind it again
				// instead of returning an unbound object.
				m_object = null;
				throw DataSourceException.wrap(e, "getObject", this);
			}
		}
		return m_object;
	}

	@Override
	public final DataObjectMetaData getObjectMetaData() throws DataSourceException {
		return initialize().getObjectMetaData();
	}

	@Override
	public final DataSource getDataSource() throws DataSourceException {
		// Throws DataSourceException while the project has no connection.
		return m_project.getConnection();
	}

	@Override
	public final DataCursor createCursor(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
		return initialize().createCursor(constraints, sortOrder);
	}

	@Override
	public final DataQuery createQuery(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
		return initialize().createQuery(constraints, sortOrder);
	}

	@Override
	public final DataRowSet getRowSet() throws DataSourceException {
		return initialize().getRowSet(null, null);
	}

	@Override
	public final DataRowSet getRowSet(DataSortOrder sortOrder) throws DataSourceException {
		return initialize().getRowSet(null, sortOrder);
	}

	@Override
	public final DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
		return initialize().getRowSet(constraints, sortOrder);
	}

	@Override
	public final DataRow getNewRow() throws DataSourceException {
		return initialize().getNewRow(null);
	}

}
