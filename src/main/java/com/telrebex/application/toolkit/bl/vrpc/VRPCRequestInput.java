/*
 * Wraps the BaseVRPCInput sent to a VRPC together with the send mode chosen at send time. When the
 * reply arrives, VRPCRequest.replyReceived reads getSendMode back from the input it is given and
 * uses it to append, update or replace its output. Every data call is passed straight to the
 * wrapped input.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.client.core.bl.vrpc.BaseVRPCInput;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPC;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;

final class VRPCRequestInput implements VRPCInput, VRPCOutput
{
    private BaseVRPCInput m_object;
    private int m_sendMode;

    VRPCRequestInput(BaseVRPCInput object, int sendMode)
    {
	m_object = object;
	m_sendMode = sendMode;
    }

    public int getSendMode()
    {
	return m_sendMode;
    }

    @Override
    public VRPC getVRPC()
    {
	return m_object.getVRPC();
    }
    
    @Override
    public DataRow getNewRow(int rowSetNumber) throws DataSourceException
    {
	return m_object.getNewRow(rowSetNumber);
    }
    
    @Override
    public DataRow getNewRow(String rowSetName) throws DataSourceException
    {
	return m_object.getNewRow(rowSetName);
    }

    @Override
    public void reset()
    {
	m_object.reset();
    }

    @Override
    public int hashCode()
    {
	// Hashing and equality follow the wrapped input, so the wrapper hashes like that input and
	// wrapper.equals(input) holds. The reverse comparison depends on BaseVRPCInput's own equals.
	return m_object.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
	return this == o || m_object == o;
    }

    @Override
    public boolean hasData() throws DataSourceException
    {
	return m_object.hasData();
    }

    @Override
    public int getRowSetCount()
    {
	return m_object.getRowSetCount();
    }

    @Override
    public DataRowSet getRowSet(int rowSetNumber)
    {
	return m_object.getRowSet(rowSetNumber);
    }

    @Override
    public DataRowSet getRowSet(String rowSetName)
	throws DataSourceException
    {
	return m_object.getRowSet(rowSetName);
    }
}
