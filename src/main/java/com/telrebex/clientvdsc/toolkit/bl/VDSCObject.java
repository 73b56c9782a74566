package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeValues;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * DataObject with VDSC specific methods.
 * 
 */
public interface VDSCObject extends DataObject {
    /**
     * Find a flagged row.
     * 
     * @param key
     * @return flagged DataRow
     */
    DataRow findRow(String key) throws DataSourceException;

    /**
     * Get an added row set.
     * 
     * @param min
     * @param max
     * @return added row set.
     */
    DataRowSet getAddedRows(long min, long max) throws DataSourceException;

    /**
     * Get attribute values from this object.
     * 
     * @param attribute
     * @param constraints
     * @return attribute values from this object
     */
    DataAttributeValues getAttributeValues(DataAttribute attribute, DataAttributeConstraint[] constraints) throws DataSourceException;

    /**
     * Get connection for this object.
     * 
     * @return VDSCConnection for this object.
     */
    VDSCConnection getConnection();

    /**
     * Get a deleted row set.
     * 
     * @param min
     * @param max
     * @return DataRowSet of deleted rows.
     */
    DataRowSet getDeletedRows(long min, long max) throws DataSourceException;

    /**
     * Get a modified row set.
     * 
     * @param min
     * @param max
     * @return DataRowSet of modified rows.
     */
    DataRowSet getModifiedRows(long min, long max) throws DataSourceException;

    /**
     * Get a new flagged row.
     * 
     * @return a new flagged row
     */
    DataRow getNewRow() throws DataSourceException;

    /**
     * Get a new flagged row.
     * 
     * @param recordId
     * @return new flagged row
     */
    DataRow getNewRow(String recordId) throws DataSourceException;

    /**
     * Get meta data.
     * 
     * @return the meta data
     */
    @Override
    DataObjectMetaData getObjectMetaData() throws DataSourceException;

    /**
     * Get a DataRowSet.
     * 
     * @param constraints
     * @param order
     * @return DataRowSet
     */
    DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder order) throws DataSourceException;

    /**
     * Set the VScriptObject.
     * 
     * @param object
     */
    void setVScriptObject(VScriptObject object) throws DataSourceException, VScriptException;

}
