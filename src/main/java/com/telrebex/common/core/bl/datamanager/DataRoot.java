/*
 * Ties a fixed root slot number to DataManager.getRoot and setRoot, so holders such as DataBuffers
 * can read and replace the address stored in that slot.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public final class DataRoot implements Persistable {
	private int m_root;

	public DataRoot(int root) {
		m_root = root;
	}

	public int getRoot(DataManager data) throws DataSourceException {
		return data.getRoot(m_root);
	}

	public void setRoot(DataManager data, int root) throws DataSourceException {
		data.setRoot(m_root, root);
	}
}
