package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The metadata for a Stored Procedure VDSC object.
 */
public interface VRPCMetaData {

    /**
     * Gets this VRPC object's name.
     * 
     * @return the VRPC object's name
     */
    public String getName();

    /**
     * Gets the number of input metadata objects for this VRPC.
     * 
     * @return the number of input metadata objects
     */
    public int getInputObjectMetaDataCount();

    /**
     * Gets the input metadata object at the given index.
     * 
     * @param index the index into the list of input objects
     * @return the input <code>DataObjectMetaData</code>
     */
    public DataObjectMetaData getInputObjectMetaData(int index);

    /**
     * Gets only the input metadata object defined with the given name.
     * 
     * @param name the name of the input <code>DataObject</code>
     * @return the input <code>DataObjectMetaData</code> with the
     *      given name
     * @throws DataSourceException If the name is invalid
     */
    public DataObjectMetaData getInputObjectMetaData(String name)
            throws DataSourceException;

    /**
     * Gets the number of output metadata objects for this VRPC.
     * 
     * @return the number of output metadata objects
     */
    public int getOutputObjectMetaDataCount();

    /**
     * Gets the output metadata object at the given index.
     * 
     * @param index the index into the list of output objects
     * @return the output <code>DataObjectMetaData</code>
     */
    public DataObjectMetaData getOutputObjectMetaData(int index);

    /**
     * Gets only the output metadata object defined with the given name.
     * 
     * @param name the name of the output <code>DataObject</code>
     * @return the output <code>DataObjectMetaData</code> with the
     *      given name
     * @throws DataSourceException If the name is invalid
     */
    public DataObjectMetaData getOutputObjectMetaData(String name)
            throws DataSourceException;
}
