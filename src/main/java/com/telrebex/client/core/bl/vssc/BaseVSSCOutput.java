/*
 * In-memory container for a service call's reply, with one MemoryRowSet for each output object in
 * the service metadata. BaseVSSC builds one when a reply arrives and fills it from the message's
 * row sets before handing it to the caller's callback.
 */
package com.telrebex.client.core.bl.vssc;

import com.telrebex.client.core.bl.datasource.MemoryInputOutput;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSC;
import com.telrebex.common.toolkit.bl.vssc.VSSCInput;
import com.telrebex.common.toolkit.bl.vssc.VSSCOutput;

public  class                           BaseVSSCOutput
extends                                 MemoryInputOutput
implements                              VSSCInput, VSSCOutput
{
public BaseVSSCOutput(BaseVSSC vssc) throws DataSourceException
{
    // Uses the output object count, unlike BaseVSSCInput, so the reply's row-set slots follow the
    // output metadata.
    super(vssc, vssc.getMetaData().getOutputObjectMetaDataCount());

    for (int i = 0; i < m_count; i++)
        {
        m_rowSet[i] = new MemoryRowSet(vssc, this, vssc.getMetaData().getOutputObjectMetaData(i));
        }
}



public  final   VSSC            getVSSC()
{
    return (VSSC) m_source;
}
}
