/*
 * In-memory container for a service call's input, with one MemoryRowSet for each input object in
 * the service metadata. It also implements VSSCOutput, which lets BaseVSSC.toArray read its row
 * sets by index when building the request message.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.client.core.bl.datasource.MemoryInputOutput;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSC;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;

public  class                           BaseVSSCInput
extends                                 MemoryInputOutput
implements                              VSSCInput, VSSCOutput
{
BaseVSSCInput(BaseVSSC vssc) throws DataSourceException
{
    // The superclass sizes m_rowSet and m_count from the input object count, and the loop fills
    // each slot with that object's metadata.
    super(vssc, vssc.getMetaData().getInputObjectMetaDataCount());

    for (int i = 0; i < m_count; i++)
        {
        m_rowSet[i] = new MemoryRowSet(vssc, this, vssc.getMetaData().getInputObjectMetaData(i));
        }
}



/**
 * Casts the source given to the superclass back to VSSC.
 */
public  VSSC            getVSSC()
{
    return (VSSC) m_source;
}
}
