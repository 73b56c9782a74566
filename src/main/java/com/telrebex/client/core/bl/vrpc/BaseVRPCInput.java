/*
 * In-memory container for the row sets a caller fills before an invocation, with one MemoryRowSet
 * per input object declared in the VRPC metadata. The row sets are kept in metadata order, so
 * toArray can read them back by index through the VRPCOutput interface.
 */
package com.telrebex.client.core.bl.vrpc;

import com.telrebex.client.core.bl.datasource.MemoryInputOutput;
import com.telrebex.client.core.bl.datasource.MemoryRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vrpc.VRPC;
import com.telrebex.common.toolkit.bl.vrpc.VRPCInput;
import com.telrebex.common.toolkit.bl.vrpc.VRPCOutput;

public class BaseVRPCInput extends MemoryInputOutput implements VRPCInput, VRPCOutput {

    BaseVRPCInput(BaseVRPC vrpc) throws DataSourceException {
        super(vrpc, vrpc.getMetaData().getInputObjectMetaDataCount());
        for (int i = 0; i < m_count; i++) {
            // Slot i is shaped by input object metadata i, which keeps this object's indexes
            // aligned with the order toArray serializes.
            m_rowSet[i] = new MemoryRowSet(vrpc, this, vrpc.getMetaData().getInputObjectMetaData(i));
        }
    }

    @Override
    public VRPC getVRPC() {
        return (VRPC) m_source;
    }

}
