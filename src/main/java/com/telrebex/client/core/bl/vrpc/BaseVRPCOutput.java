/*
 * In-memory container for a reply, holding one MemoryRowSet per output object declared in the VRPC
 * metadata. BaseVRPC.received creates one, fills it from the reply message with fromArray and
 * passes it to the caller's replyReceived.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.client.core.bl.datasource.MemoryInputOutput;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPC;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;

public class BaseVRPCOutput extends MemoryInputOutput implements VRPCInput, VRPCOutput {

    public BaseVRPCOutput(BaseVRPC vrpc) throws DataSourceException {
        super(vrpc, vrpc.getMetaData().getOutputObjectMetaDataCount());
        for (int i = 0; i < m_count; i++) {
            // Slot i follows output object metadata i, so the reply row sets fill the slots in the
            // same order.
            m_rowSet[i] = new MemoryRowSet(vrpc, this, vrpc.getMetaData().getOutputObjectMetaData(i));
        }
    }

    @Override
    public final VRPC getVRPC() {
        return (VRPC) m_source;
    }

}
